/*
 * Service that checks the server for a newer app version. Each start with the right action asks
 * BaseLoginBiz for version data; the request's onStop stops the service for that start id. If the
 * server version code is above the installed one, UpdateActivity is opened with the content,
 * download URL and force flag as extras. When the "flag" extra is true the user asked, so failures
 * and "already latest" are shown as toasts; automatic checks stay silent.
 */
package com.velritia.rrdcommon.update;

import android.app.Service;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.IBinder;

import androidx.annotation.Nullable;
import androidx.core.content.pm.PackageInfoCompat;

import com.alibaba.fastjson.JSONObject;
import com.velritia.rrdcommon.business.login.model.BaseLoginBiz;
import com.velritia.rrdcommon.net.callback.Callback;
import com.velritia.rrdcommon.utils.ExceptionUtil;
import com.velritia.rrdcommon.widget.BaseToast;

/**
 * 检查新版本(GET_APP_VERSION): 服务器上的版本号比本机新时打开更新弹窗(UpdateActivity)。
 * extra "flag" 为true是用户主动检查(设置页"检查更新"), 这时已是最新版本或检查失败也给出提示。
 */
public class CheckUpdateService extends Service {

    public static final String ACTION_CHECK_UPDATE = "action_check_update";

    @Override
    public int onStartCommand(Intent intent, int flags, final int startId) {
        // Any other intent, or a null one after a restart, is ignored and that start id is stopped
        // right away.
        if (intent == null || !ACTION_CHECK_UPDATE.equals(intent.getAction())) {
            stopSelf(startId);
            return START_NOT_STICKY;
        }
        // Final so the anonymous callback below can read it.
        final boolean userInitiated = intent.getBooleanExtra("flag", false);
        new BaseLoginBiz().getAppVersion(new Callback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onStop() {
                // stopSelf(startId) stops the service only if no later start has come in, so
                // overlapping checks do not cut each other off.
                stopSelf(startId);
            }

            @Override
            public void onSuccess(JSONObject jsonBean) {
                // data may be null here; handleResult treats that like "no newer version".
                handleResult(jsonBean.getJSONObject("data"), userInitiated);
            }

            @Override
            public void onFail(int code, String msg) {
                if (userInitiated) {
                    BaseToast.showShort(msg);
                }
            }
        });
        // Not sticky: if the process is killed the check is not rerun with a null intent.
        return START_NOT_STICKY;
    }

    private void handleResult(JSONObject data, boolean userInitiated) {
        // getLongValue yields 0 for a missing key, so a reply without version_code never triggers
        // an update. Example: server 120, installed 118 opens the dialog; server 118 only toasts,
        // and only for a user check.
        if (data != null && data.getLongValue("version_code") > getVersionCode()) {
            Intent intent = new Intent(this, UpdateActivity.class);
            intent.putExtra("content", data.getString("content"));
            intent.putExtra("url", data.getString("download_url"));
            // Only the exact string "1" marks a forced update; any other value or a missing key
            // means optional.
            intent.putExtra("force", "1".equals(data.getString("is_force")));
            //从服务中启动页面需要新任务标志
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } else if (userInitiated) {
            BaseToast.showShort("已是最新版本");
        }
    }

    private long getVersionCode() {
        try {
            return PackageInfoCompat.getLongVersionCode(getPackageManager().getPackageInfo(getPackageName(), 0));
        } catch (PackageManager.NameNotFoundException e) {
            ExceptionUtil.showException(e);
            // Falls back to 0, so any positive server version code will count as newer.
            return 0;
        }
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
