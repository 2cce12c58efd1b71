/*
 * Adds to BaseFragment a confirm callback taken from whichever host implements it, held only while
 * the dialog is attached, and a show shortcut tagged by class name.
 */
package com.velritia.rrdcommon.base.view.fragment;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;

import com.velritia.rrdcommon.base.presenter.BasePresenter;
import com.velritia.rrdcommon.base.view.intf.IBaseView;

/**
 * 弹窗基类
 * <p>
 * 宿主(Activity或父Fragment)实现OnConfirmListener时, 弹窗确认的结果交给它。
 */
public abstract class BaseDialogFragment<V extends IBaseView, P extends BasePresenter<V>> extends BaseFragment<V, P> {

    /**
     * 确认结果的接收者
     */
    protected OnConfirmListener listener;

    public interface OnConfirmListener {
        void onConfirm(Object data);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The parent fragment is checked first, so a dialog shown from a fragment reports to that
        // fragment even when the activity also implements the interface.
        if (getParentFragment() instanceof OnConfirmListener) {
            listener = (OnConfirmListener) getParentFragment();
        } else if (context instanceof OnConfirmListener) {
            listener = (OnConfirmListener) context;
        }
    }

    @Override
    public void onDetach() {
        // Cleared before detaching so the dialog keeps no reference to its old host; listener is
        // null whenever the dialog is detached or no host implements the interface.
        listener = null;
        super.onDetach();
    }

    /**
     * 以类名为tag显示弹窗
     */
    public void show(FragmentManager manager) {
        // Every instance of the same class uses the same tag.
        show(manager, getClass().getSimpleName());
    }
}
