/*
 * Lazily created singleton that sends Google Analytics screen views, events and timings through a
 * single tracker, and starts Crashlytics crash reporting through Fabric. The constructor builds
 * the tracker, turns on exception reporting, caches the app name and calls crashlytics, so App's
 * context must be ready before the first getInstance call. Screen names and timing categories are
 * prefixed with "Android_", the app name and an underscore, while event categories and actions are
 * sent unchanged.
 */
package com.velritia.rrdcommon.management.analysis;

import android.content.Context;

import com.crashlytics.android.Crashlytics;
import com.velritia.rrdcommon.base.app.App;
import com.velritia.rrdcommon.utils.AppTools;
import com.velritia.rrdcommon.utils.LogUtils;
import com.velritia.rrdcommon.utils.StringUtil;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import io.fabric.sdk.android.Fabric;

public class AnalyticsManager {

    private static final String TAG = "AnalyticsManager";

    private static AnalyticsManager instance = null;

    private Tracker mTracker;

    private final String appName;

    /**
     * The first call builds the instance, and that also starts the tracker and crash reporting.
     */
    public static AnalyticsManager getInstance() {
        if (instance == null) {
            instance = new AnalyticsManager();
        }
        return instance;
    }

    private AnalyticsManager() {

        GoogleAnalytics analytics = GoogleAnalytics.getInstance(App.getContext());
        // Queued hits are flushed now, and later hits are dispatched every 30 seconds.
        analytics.dispatchLocalHits();
        analytics.setLocalDispatchPeriod(30);
        mTracker = analytics.newTracker("UA-XXXXXXXXX-X");

        // 开启异常报告
        mTracker.enableExceptionReporting(true);

        appName = AppTools.getAppName(App.getContext());

        //Crashcatch
        crashlytics(App.getContext());
    }

    /**
     * 以pageTitle打点，注意保持<br/>
     * i. 带前缀分多级<br/>
     * ii. 带前缀大小写敏感，MyTest是另一个page<br/>
     * 例：首页-秀场
     *
     * @param pageTitle 页面标题
     */
    public void traceWithPageTitle(String pageTitle) {
        LogUtils.i(TAG, "Setting screen name: " + pageTitle);

        // Nothing is sent when there is no tracker; the log line above still runs.
        if (mTracker == null) {
            return;
        }

        if (StringUtil.isEmpty(pageTitle)) {
            LogUtils.w(TAG, "pageTitle is null.");
            return;
        }
        //发送后清空
        mTracker.setScreenName("Android_" + appName + "_" + pageTitle);
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
        mTracker.setScreenName(null);
    }

    /**
     * 以事件打点，注意保持<br/>
     * i. 带前缀分多级<br/>
     * ii. 带前缀大小写敏感，eg:home与Home是不同的两个action<br/>
     * i. category & action 当个性化的事件产生时，可独立使用，这对于一个特定的事件，比如载入内容。<br/>
     * eg. 首页, 访问秀场
     *
     * @param category 事件分类
     * @param action   事件动作
     */
    public void traceWithCategoryAndAction(String category, String action) {
        LogUtils.d(TAG, "trace category : " + category + " action : " + action);
        if (mTracker == null) {
            return;
        }
        mTracker.send(new HitBuilders.EventBuilder().setCategory(category).setAction(action).build());

    }

    /**
     * 页面加载打点，Value不得低于0！<br/>
     * 注意事项：<br/>
     * 1.category 不允许为空<br/>
     * 2.value （值）没有大小写敏感规定
     *
     * @param category 分类
     * @param value    耗时（毫秒），超过60000不上报
     * @param name     变量名
     * @param label    标签
     */
    public void traceWithTimer(String category, long value, String name, String label) {

        LogUtils.d(TAG, "traceWithTimer : " + category + " value : " + value + " name : " + name + " label : " + label);
        // An empty category drops the hit before the tracker is checked.
        if (StringUtil.isEmpty(category))
            return;
        // 毫秒
        if (value > 60000)
            return;
        if (mTracker == null) {
            return;
        }
        mTracker.send(new HitBuilders.TimingBuilder()
                .setCategory("Android_" + appName + "_" + category)
                .setValue(value)
                .setVariable(name)
                .setLabel(label)
                .build());
    }


    /**
     * 使用fabric+Crashlytics检测异常
     *
     * @param context
     */
    public void crashlytics(Context context) {

        // Starts Fabric with the Crashlytics kit and debug mode off; the constructor calls this,
        // so it runs each time an instance is built.
        Fabric.with(new Fabric.Builder(context)
                .kits(new Crashlytics())
                .debuggable(false)
                .build());
    }
}
