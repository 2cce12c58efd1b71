/*
 * Base application class that keeps itself as a static context, initialises MobSDK, BlurKit and
 * the GalleryFinal picker at start-up, and tracks whether the app is in the foreground. Subclasses
 * supply the MobSDK app id, secret and merchant data through the overridable hooks that onCreate
 * calls. It registers itself for activity lifecycle callbacks and keeps a count of started
 * activities. When that count moves between zero and one, it flips the shared
 * BaseConstant.IS_BACKGROUND flag.
 */
package com.velritia.rrdcommon.base.app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.finalteam.galleryfinal.CoreConfig;
import cn.finalteam.galleryfinal.FunctionConfig;
import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.ThemeConfig;

import com.velritia.rrdcommon.constant.BaseConstant;
import com.velritia.rrdcommon.management.kefu.KefuManager;
import com.velritia.rrdcommon.utils.FrescoImageLoader;
import com.velritia.rrdcommon.utils.LogUtils;
import com.mob.MobSDK;

import io.alterac.blurkit.BlurKit;

public class App extends Application implements Application.ActivityLifecycleCallbacks{

    public static final boolean IS_DEBUG = false;
    public static final boolean IS_TEST = false;
    /**
     * Number of activities started and not yet stopped; zero means none is visible.
     */
    private int mActivityCount;

    /**
     * Assigned in onCreate, so getContext returns null until the application has been created.
     */
    private static App mContext;

    public static Context getContext() {
        return mContext;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        mContext = this;
        registerActivityLifecycleCallbacks(this);
        // The id and secret come from getAppId and getSecret, which subclasses override.
        MobSDK.init(this,getAppId(),getSecret());
        BlurKit.init(this);
        saveMerchantInfo();

        initGalleryFinal ();
    }

    @Override
    public void onTerminate() {
        super.onTerminate();

        // 销毁单例，防止单例占用的内存不释放
        KefuManager.destroyInstance();
    }

    /**
     * 保存商户信息
     */
    protected void saveMerchantInfo(){

    }

    protected String getAppId (){
        return "";
    }

    protected String getSecret(){
        return "";
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }

    private void initGalleryFinal () {
        FunctionConfig functionConfig;
        ThemeConfig theme = new ThemeConfig.Builder()
                .build();
        // Pickers allow up to nine images, show a preview and crop to a square.
        functionConfig = new FunctionConfig.Builder()
                .setEnableCrop (true)
                .setEnablePreview (true)
                .setMutiSelectMaxSize (9)
                .setCropSquare(true)
                .build();
        //配置imageloader
        FrescoImageLoader imageLoader = new FrescoImageLoader(getApplicationContext());
        CoreConfig coreConfig = new CoreConfig.Builder(getApplicationContext(),imageLoader, theme)
                .setFunctionConfig (functionConfig)
                .setNoAnimcation (true)
                .build();
        GalleryFinal.init(coreConfig);
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        LogUtils.d("onActivityStarted start ... is_background:" + BaseConstant.IS_BACKGROUND);
        // The check runs before the increment, so only the first started activity clears the flag.
        // For example, moving from A to B starts B (count 1 to 2) before A stops (2 to 1), so the
        // flag never turns true in between.
        if(mActivityCount == 0){
            BaseConstant.IS_BACKGROUND = false;
        }
        mActivityCount++;

    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
        mActivityCount--;

        // The decrement runs first, so the flag is set and the floating view dismissed only when
        // the last started activity stops.
        if(mActivityCount == 0){
            BaseConstant.IS_BACKGROUND = true;

            KefuManager.getInstance().dismissKefuFloatingView();

        }
        LogUtils.d("onActivityStopped start ... is_background" + BaseConstant.IS_BACKGROUND);
    }


    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle bundle) {

    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {

    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle bundle) {

    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {

    }
}
