package com.velritia.rrdcommon.base.view.activity;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.velritia.rrdcommon.widget.BaseToast;

import java.util.ArrayList;
import java.util.List;

/**
 * 申请运行时权限的透明页面, 用startActivityForResult打开
 * <p>
 * extra_permission_action: 3 读写手机存储(相册), 4 相机。权限都有了以RESULT_OK结束, 被拒绝时提示并以RESULT_CANCELED结束。
 * Android 10起保存到相册(媒体库)和从相册选图不再需要存储权限。
 */
public class RequestPermissionActivity extends Activity {

    private static final int REQUEST_CODE = 3001;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int action = getIntent().getIntExtra("extra_permission_action", 0);
        List<String> missing = new ArrayList<>();
        for (String permission : permissionsOf(action)) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            setResult(RESULT_OK);
            finish();
        } else {
            ActivityCompat.requestPermissions(this, missing.toArray(new String[0]), REQUEST_CODE);
        }
    }

    private static List<String> permissionsOf(int action) {
        List<String> permissions = new ArrayList<>();
        if (action == 4) {
            permissions.add(Manifest.permission.CAMERA);
        }
        if ((action == 3 || action == 4) && Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        return permissions;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            granted &= result == PackageManager.PERMISSION_GRANTED;
        }
        if (!granted) {
            BaseToast.showShort("没有权限，请在系统设置中允许");
        }
        setResult(granted ? RESULT_OK : RESULT_CANCELED);
        finish();
    }
}
