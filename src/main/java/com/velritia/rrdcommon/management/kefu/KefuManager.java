/*
 * Singleton that shows a draggable floating support icon as a system overlay window. Construction
 * builds a 48dp icon near the bottom-right corner, loads the account's custom icon or falls back
 * to a bundled image, and tries to attach it hidden. showKefuFloatingView attaches the icon if
 * needed and makes it visible, dismissKefuFloatingView only hides it, and destroyInstance detaches
 * it and drops the singleton. Dragging moves the window, release snaps it to a side, and a short
 * press opens the "kefu" action.
 */
package com.velritia.rrdcommon.management.kefu;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.velritia.rrdcommon.R;
import com.velritia.rrdcommon.base.app.App;
import com.velritia.rrdcommon.business.manager.AccountManager;
import com.velritia.rrdcommon.constant.BaseURLConstant;
import com.velritia.rrdcommon.utils.AppTools;
import com.velritia.rrdcommon.utils.DisplayUtils;
import com.velritia.rrdcommon.utils.LogUtils;
import com.velritia.rrdcommon.utils.PreferencesUtils;

public class KefuManager {

    private static final String TAG = "KefuManager";

    private WindowManager mWindowManager;    //管理器
    private WindowManager.LayoutParams param;//布局属性
    private ImageView kefuFloating;           //视图
    private float x, y;                      //当前视图位置坐标相对左上角如
    /**
     * Finger offset inside the icon at press time; it is subtracted so the icon keeps its grip
     * point instead of jumping its corner under the finger.
     */
    private float mTouchX, mTouchY;                //初始化时触点所在坐标相对左上角

    private long mPressDownTime;    //手指按下的时间

    private static KefuManager instance;

    public static KefuManager getInstance() {
        if (instance == null)
            instance = new KefuManager();
        return instance;
    }

    /**
     * Detaches the icon only if it is attached, then clears the singleton, so the next getInstance
     * rebuilds the icon and reloads it.
     */
    public static void destroyInstance() {
        if (instance == null) return;
        if (instance.kefuFloating.getParent() != null)
            instance.mWindowManager.removeView(instance.kefuFloating);
        instance = null;
    }

    private KefuManager() {
        initKefu();
    }

    private void initKefu() {
        //初始化WindowManager
        mWindowManager = (WindowManager) App.getContext().getSystemService(Context.WINDOW_SERVICE);
        param = new WindowManager.LayoutParams();
        param.format = PixelFormat.TRANSLUCENT;  //不设置这个弹出框的透明遮罩显示为黑色
        param.flags = WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;   //FLAG_NOT_FOCUSABLE                  不能抢占聚焦点 ;      FLAG_LAYOUT_IN_SCREEN 在整个屏幕内布局
        param.alpha = 0.9f;
        param.gravity = Gravity.LEFT | Gravity.TOP; //调整悬浮窗口至左上角
        param.height = DisplayUtils.dp2px(48);//悬浮窗高宽
        param.width = DisplayUtils.dp2px(48);
        // Start position is 48dp in from the right and 104dp up from the bottom; e.g. if dp2px(48)
        // is 144 and dp2px(56) is 168 on a 1080x1920 screen, x = 936 and y = 1608.
        int screenWidth = mWindowManager.getDefaultDisplay().getWidth();
        int screenHeight = mWindowManager.getDefaultDisplay().getHeight();
        param.x = screenWidth - DisplayUtils.dp2px(48);
        param.y = screenHeight - DisplayUtils.dp2px(48) - DisplayUtils.dp2px(56);

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(DisplayUtils.dp2px(48), DisplayUtils.dp2px(48));

        kefuFloating = new ImageView(App.getContext());

        // The custom icon is used only when user info, its kefu data and the icon path are all
        // non-null.
        if (AccountManager.getInstance().getUserInfo() != null && AccountManager.getInstance().getUserInfo().getKefu() != null && AccountManager.getInstance().getUserInfo().getKefu().getIcon() != null) {
            // The bitmap arrives asynchronously, so the icon shows no image until Glide delivers
            // it.
            Glide.with(App.getContext()).asBitmap().load(BaseURLConstant.parseImageUrl(AccountManager.getInstance().getUserInfo().getKefu().getIcon())).into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                    kefuFloating.setImageBitmap(resource);
                }
            });
        } else {
            kefuFloating.setImageDrawable(App.getContext().getResources().getDrawable(R.mipmap.ic_kefu));
        }
        kefuFloating.setLayoutParams(layoutParams);
        kefuFloating.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        // The icon starts hidden even if the add below succeeds; showKefuFloatingView makes it
        // visible.
        kefuFloating.setVisibility(View.GONE);
        kefuFloating.setPadding(DisplayUtils.dp2px(5), 0, DisplayUtils.dp2px(5), 0);

        kefuFloating.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {

                // Raw coordinates are read on every event, so the move and release cases use the
                // current finger position.
                x = event.getRawX();                // x 域数据系自屏幕左上角
                y = event.getRawY();                // Y 域数据系自屏幕左上角
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        //触摸视图相对于当前视图的坐标
                        mTouchX = event.getX();
                        mTouchY = event.getY();
                        mPressDownTime = System.currentTimeMillis();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        updateViewPosition();
                        break;
                    case MotionEvent.ACTION_UP:
                        //当触点移动到屏幕中线的左边时，悬浮窗贴靠左边，否则靠右。
                        if (x - mTouchX >= screenWidth / 2) {
                            // updateViewPosition then sets param.x to x - mTouchX, which equals
                            // screenWidth.
                            x = mTouchX + screenWidth;
                        } else {
                            // Zeroing both values makes param.x 0, while y keeps the release
                            // height minus mTouchY.
                            x = mTouchX = 0;
                        }
                        updateViewPosition();//移动浮标
                        mTouchX = mTouchY = 0;
                        // A press shorter than 120 ms counts as a tap; onTouch returns true for
                        // every event and so consumes it, which makes this the only path to the
                        // click listener.
                        if (System.currentTimeMillis() - mPressDownTime < 120) {
                            kefuFloating.performClick();
                        }
                        break;
                }
                return true;
            }
        });

        kefuFloating.setOnClickListener(v -> {
            if (AppTools.isFastDoubleClick())
                return;

            Intent intent = new Intent();
            intent.setAction("kefu");
            // NEW_TASK is required because the activity is started from the application context
            // rather than from an Activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            App.getContext().startActivity(intent);
        });

        // From Android O the overlay uses TYPE_APPLICATION_OVERLAY and is added only with overlay
        // permission; otherwise it stays detached until showKefuFloatingView tries again.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            param.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
            if (Settings.canDrawOverlays(App.getContext())) {
                try {
                    mWindowManager.addView(kefuFloating, param);
                } catch (Exception e) {
                    LogUtils.e(TAG, e.getLocalizedMessage());
                }
            }
        } else {
            param.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
            try {
                mWindowManager.addView(kefuFloating, param);
            } catch (Exception e) {
                LogUtils.e(TAG, e.getLocalizedMessage());
            }
        }
    }

    /**
     * Places the window's top-left corner at the raw touch point minus the in-view press offset.
     */
    private void updateViewPosition() {
        param.x = (int) (x - mTouchX);
        param.y = (int) (y - mTouchY);
        mWindowManager.updateViewLayout(kefuFloating, param);     //刷新显示
    }

    /**
     * Does nothing when the kefu_switch_closed preference is true; otherwise it attaches the icon
     * if it has no parent and then sets it visible, even when the add failed and was only logged.
     */
    public void showKefuFloatingView() {
        LogUtils.d(TAG, "showKefuFloatingView start ...");
        if (kefuFloating == null)
            return;

        if (PreferencesUtils.getSharePreBoolean(App.getContext(), "kefu_switch_closed"))
            return;

        if (kefuFloating.getParent() == null) {
            //首次进入，添加kefu浮标
            LogUtils.d(TAG, "kefuFloating added.");
            try {
                mWindowManager.addView(kefuFloating, param);
            } catch (Exception e) {
                LogUtils.e(TAG, e.getLocalizedMessage());
            }
        }
        LogUtils.d(TAG, "kefuFloating show.");
        kefuFloating.setVisibility(View.VISIBLE);
    }

    /**
     * Only hides the icon; it stays attached to the window manager until destroyInstance is
     * called.
     */
    public void dismissKefuFloatingView() {
        LogUtils.d(TAG, "dismissKefuFloatingView start ...");
        if (kefuFloating == null)
            return;
        LogUtils.d(TAG, "kefuFloating dismiss.");
        kefuFloating.setVisibility(View.GONE);
    }

    //当期页面能否显示kefu浮标
    public boolean isEnableKefuWithURL(String url) {
        if (TextUtils.isEmpty(url))
            return false;
        boolean isEnableKefu = false;
        if (url.contains("/feature/") && AccountManager.getInstance().isShowKefuOfFeature())
            isEnableKefu = true;
        if (url.contains("/tag/") && AccountManager.getInstance().isShowKefuOfGoodsTag())
            isEnableKefu = true;
        if (url.contains("/order/") && AccountManager.getInstance().isShowKefuOfOrderDetail())
            isEnableKefu = true;
        return isEnableKefu;
    }
}
