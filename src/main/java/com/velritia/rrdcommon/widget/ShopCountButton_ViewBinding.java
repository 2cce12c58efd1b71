/*
 * Wires ShopCountButton's views by id. It finds the counter field and both buttons in the source
 * view, stores them in the widget's fields and routes debounced clicks to reduce and plus. The
 * button views are kept so unbind can detach their click listeners and clear every reference, and
 * unbind can succeed only once.
 */
package com.velritia.rrdcommon.widget;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velritia.rrdcommon.R;

public class ShopCountButton_ViewBinding implements Unbinder {
    private ShopCountButton target;

    private View btnReduceView;
    private View btnPlusView;

    @UiThread
    public ShopCountButton_ViewBinding(ShopCountButton target) {
        // Uses the widget itself as both the target and the root searched for child views.
        this(target, target);
    }

    @UiThread
    public ShopCountButton_ViewBinding(final ShopCountButton target, View source) {
        this.target = target;

        // findRequiredView throws when the id is absent, and the description string names the
        // field in that error.
        target.mTxtCounter = Utils.findRequiredViewAsType(source, R.id.txt_counter, "field 'mTxtCounter'",
                EditText.class);
        View btnReduce = Utils.findRequiredView(source, R.id.btn_reduce, "field 'btnReduce' and method 'reduce'");
        target.btnReduce = Utils.castView(btnReduce, R.id.btn_reduce, "field 'btnReduce'", Button.class);
        btnReduceView = btnReduce;
        // DebouncingOnClickListener ignores clicks that arrive before the previous click has been
        // handled, so a fast double tap steps only once.
        btnReduce.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.reduce();
            }
        });
        View btnPlus = Utils.findRequiredView(source, R.id.btn_plus, "field 'btnPlus' and method 'plus'");
        target.btnPlus = Utils.castView(btnPlus, R.id.btn_plus, "field 'btnPlus'", Button.class);
        btnPlusView = btnPlus;
        btnPlus.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.plus();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ShopCountButton target = this.target;
        // Clearing target first makes any second unbind call fail with this exception.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTxtCounter = null;
        target.btnReduce = null;
        target.btnPlus = null;

        // Removing the click listeners stops the buttons from holding the listener objects, which
        // refer to the widget.
        btnReduceView.setOnClickListener(null);
        btnReduceView = null;
        btnPlusView.setOnClickListener(null);
        btnPlusView = null;
    }
}
