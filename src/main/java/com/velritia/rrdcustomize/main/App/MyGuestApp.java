/*
 * Sets up the application process: onCreate configures Fresco for Java-only image handling, runs
 * the base App startup, then starts the customer-service JsManager. saveMerchantInfo gives the
 * base class the fixed app, merchant and shop ids to cache. logout is a static entry that clears
 * the account cache and relaunches the app from its launcher activity in a fresh task.
 */
package com.velritia.rrdcustomize.main.App;

import android.content.Context;
import android.content.Intent;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.core.ImageTranscoderType;
import com.facebook.imagepipeline.core.MemoryChunkType;
import com.velritia.rrdcommon.base.app.App;
import com.velritia.rrdcommon.business.manager.AccountManager;
import com.velritia.rrdcommon.utils.CacheUtil;
import com.velritia.rrdcustomize.kefu.JsManager;

/**
 * 应用(商户10003057的店铺)
 */
public class MyGuestApp extends App {

    /**
     * 商户信息: 每个请求都带上(见AccountTokenInfo)
     */
    private static final String APP_ID = "rrd10003057";
    private static final String MERCHANT_ID = "10003057";
    private static final String SHOP_ID = "10003057";

    @Override
    public void onCreate() {
        // 图片加载: 用Java实现的内存和转码, 不加载native库
        ImagePipelineConfig config = ImagePipelineConfig.newBuilder(this)
                .setMemoryChunkType(MemoryChunkType.BUFFER_MEMORY)
                .setImageTranscoderType(ImageTranscoderType.JAVA_TRANSCODER)
                .experiment().setNativeCodeDisabled(true)
                .build();
        // The final false keeps Fresco from loading native code, matching setNativeCodeDisabled in
        // the config; null leaves the Drawee config at its default.
        Fresco.initialize(this, config, null, false);
        super.onCreate();
        // 客服: 从启动起记下用户浏览的商品(ReadingGoodsEvent)
        JsManager.getInstance().init();
    }

    @Override
    protected void saveMerchantInfo() {
        // The three ids go under the cache keys app_id, merchant_id and shop_id; the merchant and
        // shop ids hold the same number.
        CacheUtil.putCache("app_id", APP_ID);
        CacheUtil.putCache("merchant_id", MERCHANT_ID);
        CacheUtil.putCache("shop_id", SHOP_ID);
    }

    /**
     * 退出登录: 清除帐号缓存, 回到启动页(清空页面栈)
     */
    public static void logout(Context context) {
        AccountManager.getInstance().cleanCache();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // getLaunchIntentForPackage gives null when the package has no launcher activity, and then
        // logout only clears the cache.
        if (intent != null) {
            // NEW_TASK lets a context that is not an activity start it, and CLEAR_TASK drops every
            // open page so Back cannot return to logged-in screens.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            context.startActivity(intent);
        }
    }
}
