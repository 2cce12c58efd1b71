/*
 * Shows a confirmation popup whose confirm button is enabled only while the chb_apply checkbox is
 * checked. showUp places the popup, fades in the backdrop and slides the ll_apply panel up by its
 * measured height. Every dismiss path runs the reverse animation and closes the window only after
 * 500 ms. Pressing confirm calls the registered onActionListener and then dismisses.
 */
package com.velritia.rrdcustomize.account.view.window;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.velritia.rrdcommon.utils.AnimationUtils;
import com.velritia.rrdcommon.utils.DisplayUtils;
import com.velritia.rrdcustomize.R;

public class ApplyConfirmWindow extends PopupWindow {

	@BindView(R.id.rootview) RelativeLayout mRlApply;
	@BindView(R.id.ll_apply) LinearLayout mLLApply;
	@BindView(R.id.btn_confirm) Button btnConfirm;

	/**
	 * Measured height of the content view, used as the slide distance both when showing and when
	 * dismissing.
	 */
	private int offSet;
	private onActionListener mListener;

	public void setListener(onActionListener listener) {
		this.mListener = listener;
	}

	public ApplyConfirmWindow(Context context, int topOffset) {
		super(context);
		this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		// The window fills the screen below topOffset; for example, a 1920 px screen with
		// topOffset 200 gives a height of 1720.
		this.setHeight(DisplayUtils.getScreenHeight() - topOffset);
		this.setFocusable(true);
		// A non-null background together with setOutsideTouchable lets touches outside the window
		// dismiss it.
		this.setBackgroundDrawable(new BitmapDrawable());
		this.setOutsideTouchable(true);

		View view = LayoutInflater.from(context).inflate(R.layout.window_apply_confirm, null);
		ButterKnife.bind(this, view);

		// Taps on the backdrop dismiss the window, while the panel swallows its own taps further
		// down.
		view.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				ApplyConfirmWindow.this.dismiss();
			}
		});

		view.setOnKeyListener(new View.OnKeyListener() {
			@Override public boolean onKey(View v, int keyCode, KeyEvent event) {
				if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
					ApplyConfirmWindow.this.dismiss();
				}
				// Returning false leaves the key event unconsumed after dismissal has started.
				return false;
			}
		});

		this.setContentView(view);

		// The height is measured once here and reused for every show and dismiss.
		offSet = DisplayUtils.getViewMeasuredHeight(view);

		// Swallow clicks on the panel so they don't dismiss the window
		mLLApply.setOnClickListener(new View.OnClickListener() {
			@Override public void onClick(View v) {

			}
		});
	}

	/**
	 * Sends every dismiss, including those from outside touches, through the animated path.
	 */
	@Override public void dismiss() {
		dismissWithAnim();
	}

	@OnCheckedChanged(R.id.chb_apply) void onCheckedChanged(boolean isChecked) {
		btnConfirm.setEnabled(isChecked);
	}

	@OnClick(R.id.btn_confirm) void confirm() {
		if (mListener != null) {
			mListener.action();
		}
		// The listener runs before the dismiss animation starts.
		this.dismiss();
	}

	private void dismissWithAnim() {
		mRlApply.startAnimation(AnimationUtils.createAlphaAnimation(1, 0));
		mLLApply.startAnimation(AnimationUtils.createTranslateAnimation(0, offSet));
		// super.dismiss runs only after 500 ms, so the fade and the slide have time to finish.
		getContentView().postDelayed(new Runnable() {
			@Override public void run() {
				ApplyConfirmWindow.super.dismiss();
			}
		}, 500);
	}

	public void showUp(View v) {
		// NO_GRAVITY at 0,0 places the window at the top-left of v's window; v only supplies the
		// window token.
		this.showAtLocation(v, Gravity.NO_GRAVITY, 0, 0);
		mRlApply.startAnimation(AnimationUtils.createAlphaAnimation(0, 1));
		mLLApply.startAnimation(AnimationUtils.createTranslateAnimation(offSet, 0));
	}

	public interface onActionListener {
		void action();
	}
}
