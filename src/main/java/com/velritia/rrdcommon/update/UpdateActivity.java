/*
 * Transparent host activity for the update dialog. On first creation it reads the extras
 * CheckUpdateService set and shows UpdateFragment; it listens on EventBus and finishes when the
 * fragment posts CheckUpdateDismissEvent on close. It registers in onCreate and unregisters in
 * onDestroy, so it only receives events while alive.
 */
package com.velritia.rrdcommon.update;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.velritia.rrdcommon.event.CheckUpdateDismissEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 新版本弹窗(UpdateFragment)的透明宿主页: 服务不能显示Fragment, CheckUpdateService发现新版本时打开它,
 * 弹窗关闭(CheckUpdateDismissEvent)时它也关闭。
 */
public class UpdateActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered before the dialog is shown so the dismiss event from the fragment cannot be
        // missed.
        EventBus.getDefault().register(this);
        // After a recreation the fragment manager restores the existing dialog, so showing again
        // would add a second copy.
        if (savedInstanceState == null) {
            UpdateFragment.newInstance(getIntent().getStringExtra("content"), getIntent().getStringExtra("url"),
                    getIntent().getBooleanExtra("force", false)).show(getSupportFragmentManager());
        }
    }

    /**
     * Delivered on the main thread, where finish must run.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CheckUpdateDismissEvent event) {
        finish();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
