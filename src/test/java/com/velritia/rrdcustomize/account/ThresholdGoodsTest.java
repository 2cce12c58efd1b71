/*
 * Follows an applicant from the tweeter tab's threshold goods list through the goods page and the
 * spec confirm to the threshold order confirm page, then to paying and entering the tweeter
 * centre. The goods intent carries threshold "1". Confirming the spec creates a server order for
 * goods 102, and its id appears in the confirm URL. Payment is checked in two steps: following the
 * page's pay link loads the cashier but leaves the order at status 0. Only the server's WeChat Pay
 * notice sets it to 1. The confirm page's centre link is then run as a native call, after which
 * the tab shows TweeterCenterFragment.
 */
package com.velritia.rrdcustomize.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.velritia.rrdcommon.business.goods.view.activity.GoodsInfoActivity;
import com.velritia.rrdcommon.business.goods.view.fragment.SpecFragment;
import com.velritia.rrdcommon.widget.webview.JSCallHandler;
import com.velritia.rrdcustomize.R;
import com.velritia.rrdcustomize.account.view.fragment.TweeterApplyGoodsFragment;
import com.velritia.rrdcustomize.account.view.fragment.TweeterCenterFragment;
import com.velritia.rrdcustomize.main.view.activity.MainActivity;
import com.velritia.rrdcustomize.main.view.activity.WebActivity;
import com.velritia.rrdcustomize.support.WebPages;

import org.junit.Test;
import org.robolectric.shadows.ShadowWebView;

import java.util.List;

import shopserver.State;

/**
 * With the threshold open an applicant's tab lists the threshold goods; buying one leads to the threshold order page,
 * and once the order is paid the buyer is a tweeter.
 */
public class ThresholdGoodsTest extends TweeterTestCase {

    @Test
    public void listsTheThresholdGoodsAsDesignedAndBuyingOneConfirmsAThresholdOrder() throws Exception {
        MainActivity main = openTweeterTab(APPLICANT);
        View page = shown(main, TweeterApplyGoodsFragment.class).requireView();
        RecyclerView list = page.findViewById(R.id.rv_goods_list);
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("陈一鸣", text(page, R.id.txt_name));
        assertEquals("(推荐人：林小满)", text(page, R.id.text_rec_name));
        // The header web view is read through its last loadDataWithBaseURL call, whose HTML must
        // hold the designed title.
        String header = shadowOf((android.webkit.WebView) page.findViewById(R.id.webview_header)).getLastLoadDataWithBaseURL().data;
        assertTrue(header.contains("成为拾光咖啡小铺推客"));
        assertEquals("手冲咖啡壶 600ml", text(item(list, 0), R.id.tv_goods_name));

        click(item(list, 0));
        Intent goodsIntent = shadowOf(main).getNextStartedActivity();
        assertEquals("1", goodsIntent.getStringExtra("threshold"));
        GoodsInfoActivity goods = open(GoodsInfoActivity.class, goodsIntent);
        waitFor(() -> goods.findViewById(R.id.ll_bottom).getVisibility() == View.VISIBLE);
        click(goods.findViewById(R.id.tv_buy));
        // The spec sheet appears only after the buy tap. spec() returns it only once its view
        // exists.
        waitFor(() -> spec(goods) != null);
        click(spec(goods).requireView().findViewById(R.id.b_confirm));

        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent confirm = shadowOf(main).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), confirm.getComponent().getClassName());
        List<State.Order> orders = server.state().getOrdersOf(APPLICANT);
        // The newest order of the applicant is the last one in the server's list.
        State.Order order = orders.get(orders.size() - 1);
        assertEquals("102", order.getItems().get(0).getGoodsId());
        String url = confirm.getStringExtra("param_url");
        assertEquals(server.host() + "/h5/threshold/order/confirm?_=13290509&order_id=" + order.getId(), url);
        // The confirm URL has no token, so the test adds one to fetch the page. The page must name
        // the order number and mark the goods as 请货商品.
        String[] shown = fetch(url + "&token=" + token);
        assertEquals("200", shown[0]);
        assertTrue(shown[1].contains(order.getOrderSn()) && shown[1].contains("（请货商品）"));

        // 立即支付 leads to the cashier, which doesn't pay; WeChat Pay's notice does, and the buyer is a tweeter
        WebActivity web = open(WebActivity.class, confirm);
        WebView view = web.findViewById(R.id.base_webview);
        ShadowWebView shadow = shadowOf(view);
        String confirmPage = shadow.getLastLoadedUrl();
        // The cashier URL comes from the confirm page's link with id="pay". It is passed to the
        // web view client as a navigation.
        String cashier = WebPages.href(WebPages.link(WebPages.get(confirmPage), "id=\"pay\""));
        shadow.getWebViewClient().shouldOverrideUrlLoading(view, cashier);
        assertTrue(shadow.getLastLoadedUrl().startsWith(cashier)); // the page loads it itself
        assertTrue(WebPages.get(shadow.getLastLoadedUrl()).contains("待支付") && "0".equals(order.getStatus()));
        assertTrue(server.wechatPayOrder(order.getOrderSn()));
        // wechatPayOrder returns true once the notice is accepted. The same order object then
        // reads status 1, so it reflects the server's state.
        assertEquals("1", order.getStatus());
        // the confirm page, loaded again, takes him to the centre: the tweeter tab shows it
        String[] call = WebPages.nativeCall(WebPages.link(WebPages.get(confirmPage), "进入推客中心"));
        ((JSCallHandler) shadow.getJavascriptInterface("WebviewContainer")).callNative(call[0], call[1]);
        // The centre link's native call must leave the main screen showing TweeterCenterFragment.
        shown(main, TweeterCenterFragment.class);
    }

    /**
     * Scans the activity's fragments for a SpecFragment that has a view. Null means none is shown
     * yet.
     */
    private static SpecFragment spec(GoodsInfoActivity activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof SpecFragment && f.getView() != null) return (SpecFragment) f;
        }
        return null;
    }
}
