/*
 * Checks the two tabs of MyPromotionActivity, coupons and share vouchers, against the test server.
 * It covers row text, which rows can be used, the item counts, and the usable count each tab title
 * carries. The use button 立即使用 closes the screen and moves the main pager to tab 0, so the first
 * test sets the pager to tab 4 beforehand. The last test changes values through BackOffice before
 * opening the screen, so the rows show whole-yuan amounts.
 */
package com.velritia.rrdcustomize.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.velritia.rrdcommon.business.jump.JumpEvent;
import com.velritia.rrdcustomize.R;
import com.velritia.rrdcustomize.account.view.activity.MyPromotionActivity;
import com.velritia.rrdcustomize.account.view.fragment.MyCouponFragment;

import org.junit.Test;

import shopserver.BackOffice;

/**
 * My coupons and share vouchers (JumpEvent 17); each tab's title counts the usable ones, and 立即使用
 * goes back to the home tab.
 */
public class CouponTest extends AccountJobTestCase {

    @Test
    public void couponsAndVouchersWithTheirUsableCounts() {
        openMain("13800000001");
        ViewPager tabs = main.findViewById(R.id.view_pager);
        // Starting on tab 4 means a later return to tab 0 can only come from the use button.
        tabs.setCurrentItem(4, false);
        MyPromotionActivity promotion = jump(JumpEvent.ACTION_MyPromotionActivity, null, MyPromotionActivity.class);
        ViewPager pager = promotion.findViewById(R.id.vp_my_cards);

        // Both tab lists are looked up on the activity, so both tab fragments must have their
        // views created.
        RecyclerView coupons = promotion.findViewById(R.id.rv_my_coupon);
        View first = row(coupons, 0);
        assertEquals("新人立减券", text(first, R.id.tv_name));
        assertEquals("¥10.00", text(first, R.id.tv_amount));
        assertEquals("满99.00使用", text(first, R.id.tv_consume_amount));
        assertEquals(View.VISIBLE, first.findViewById(R.id.b_use).getVisibility());
        View expired = row(coupons, 2);
        assertEquals("五一满减券", text(expired, R.id.tv_name));
        assertEquals(View.GONE, expired.findViewById(R.id.b_use).getVisibility());
        // Four coupons are listed while the title counts two: the title counts usable coupons, not
        // all rows.
        assertEquals(4, coupons.getAdapter().getItemCount());
        assertEquals("优惠券(2)", pager.getAdapter().getPageTitle(0).toString());

        RecyclerView vouchers = promotion.findViewById(R.id.rv_my_card);
        // A voucher that is not yet in effect shows 未生效 on its button instead of the use label.
        assertEquals("未生效", text(row(vouchers, 1), R.id.b_use));
        assertEquals(3, vouchers.getAdapter().getItemCount());
        // Three vouchers, one of them usable, give the title 分享抵用券(1).
        assertEquals("分享抵用券(1)", pager.getAdapter().getPageTitle(1).toString());

        click(first.findViewById(R.id.b_use));
        // Using a coupon finishes the promotion screen and switches the main pager back to tab 0.
        assertTrue(promotion.isFinishing());
        assertEquals(0, tabs.getCurrentItem());
    }

    @Test
    public void noCouponsShowTheEmptyHint() {
        openMain("13800000002");
        MyPromotionActivity promotion = jump(JumpEvent.ACTION_MyPromotionActivity, null, MyPromotionActivity.class);
        ViewPager pager = promotion.findViewById(R.id.vp_my_cards);
        // The empty hint lives on the coupon tab's fragment, which is reached through the pager's
        // adapter.
        View hint = ((MyCouponFragment) ((FragmentPagerAdapter) pager.getAdapter()).getItem(0)).getErrorHintView();
        waitFor(() -> hint.getVisibility() == View.VISIBLE);
        assertEquals("暂无相关数据", text(hint, R.id.tv_error_hint));
        // With no coupons, the title count is zero.
        assertEquals("优惠券(0)", pager.getAdapter().getPageTitle(0).toString());
    }

    @Test
    public void wholeYuanValuesShow() {
        // The values are set to whole numbers before the screen opens, to check that amounts drop
        // the decimals. For example, 10 shows as ¥10, while the seeded 10.00 above shows as
        // ¥10.00.
        BackOffice.setCouponValue(server, "501", "10");
        BackOffice.setVoucherValue(server, "601", "5");
        openMain("13800000001");
        MyPromotionActivity promotion = jump(JumpEvent.ACTION_MyPromotionActivity, null, MyPromotionActivity.class);
        assertEquals("¥10", text(row(promotion.findViewById(R.id.rv_my_coupon), 0), R.id.tv_amount));
        assertEquals("¥5", text(row(promotion.findViewById(R.id.rv_my_card), 0), R.id.tv_amount));
    }
}
