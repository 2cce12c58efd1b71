package com.velritia.rrdcommon.business.goods;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.velritia.rrdcommon.business.goods.view.activity.GoodsInfoActivity;
import com.velritia.rrdcommon.business.manager.AccountManager;
import com.velritia.rrdcommon.constant.BaseURLConstant;
import com.velritia.rrdcustomize.support.ShopTestCase;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** Opens the goods page as its callers do and taps views as a user would (no double taps). */
abstract class GoodsTestCase extends ShopTestCase {

    /** The Intent JumpBusHandler builds for DiscoverFragment.onClickGoods (JumpEvent 24). */
    protected GoodsInfoActivity openGoods(String goodsId) {
        // The shop id fills the URL template, and the goods id is appended to it.
        String url = BaseURLConstant.GOODS_DETAILS_URL.replace("{shop_id}", AccountManager.getInstance().getShopId());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoodsInfoActivity.class)
                .putExtra("param_url", url + goodsId)
                .putExtra("goodsId", goodsId)
                .putExtra("param_support_share", true);
        return Robolectric.buildActivity(GoodsInfoActivity.class, intent).setup().get();
    }

    /** Lets the screen lay out what arrived (a frame later). */
    protected void settle() {
        // Advances the main looper by 100 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** A tap a second after the last one (the app ignores taps closer than 500 ms). */
    protected void tap(View view) {
        // Advancing a second first keeps the app's 500 ms guard from dropping this tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        view.performClick();
        // Runs the work the click posted before the caller checks results.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
