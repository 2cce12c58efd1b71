package com.velritia.rrdcommon.business.withdraw.view.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.velritia.rrdcommon.R;
import com.velritia.rrdcommon.utils.ImageUtil;
import com.velritia.rrdcommon.widget.BaseToast;

import java.io.File;

/**
 * 裁剪身份证照片: 显示 extra "path" 的图片, 点"确定"截取中间身份证比例(85.6:54)的部分,
 * 存成文件后以 RESULT_OK 返回, 路径在 extra "crop_image"
 */
public class ClipImageActivity extends AppCompatActivity {

    private static final float ID_CARD_RATIO = 85.6f / 54f;

    private Bitmap bitmap;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clip_image);
        bitmap = ImageUtil.getBitmap(getIntent().getStringExtra("path"));
        if (bitmap == null) {
            BaseToast.showShort("资源不存在");
            finish();
            return;
        }
        ((ImageView) findViewById(R.id.iv_clip)).setImageBitmap(bitmap);
        findViewById(R.id.tv_cancel).setOnClickListener(v -> finish());
        findViewById(R.id.tv_confirm).setOnClickListener(v -> clip());
    }

    private void clip() {
        int width = bitmap.getWidth();
        int height = Math.min(bitmap.getHeight(), Math.round(width / ID_CARD_RATIO));
        width = Math.min(width, Math.round(height * ID_CARD_RATIO));
        Bitmap clipped = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - width) / 2,
                (bitmap.getHeight() - height) / 2, width, height);
        String path = new File(getCacheDir(), "crop_" + System.currentTimeMillis() + ".jpg").getAbsolutePath();
        ImageUtil.saveBitmap(clipped, path);
        setResult(RESULT_OK, new Intent().putExtra("crop_image", path));
        finish();
    }
}
