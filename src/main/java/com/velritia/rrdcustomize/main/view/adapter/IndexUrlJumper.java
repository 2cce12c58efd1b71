/*
 * Routes a tapped link. URLs containing "/goods/" followed by digits open GoodsInfoActivity with
 * the extracted goods id, and every other non-empty link opens WebActivity, with links that lack a
 * scheme first prefixed by URLConstant.getWebUrl(). jump is the only public entry: it tests the
 * URL with isForward2GoodsDetail and then uses either parseGoodsId or completeUrl.
 */
package com.velritia.rrdcustomize.main.view.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.velritia.rrdcommon.business.goods.view.activity.GoodsInfoActivity;
import com.velritia.rrdcustomize.main.constant.URLConstant;
import com.velritia.rrdcustomize.main.view.activity.WebActivity;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Opens a link either in the goods detail page or in the web page.
 */
public class IndexUrlJumper {

    public static void jump(Context context, String url) {
        // A null or empty link starts no activity.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        if(isForward2GoodsDetail(url)) {
            Intent intent = new Intent(context, GoodsInfoActivity.class);
            String goodsId = parseGoodsId(url);
            // The goods page receives the original url, the parsed id and a share flag set to
            // true.
            intent.putExtra("param_url", url);
            intent.putExtra("goodsId", goodsId);
            intent.putExtra("param_support_share", true);
            context.startActivity(intent);

        } else {
            Intent intent = new Intent(context, WebActivity.class);
            intent.putExtra("param_url", completeUrl(url));
            // The web page is started with an empty title.
            intent.putExtra("param_title", "");
            context.startActivity(intent);
        }
    }

    private static boolean isForward2GoodsDetail(String url) {
        // Pattern.matches requires the whole string to match, hence the .* on both sides.
        // "/shop/goods/123?from=1" matches, but "/goods/abc" does not.
        String matchCondition = ".*" + "/goods/[0-9]+" + ".*";
        return Pattern.matches(matchCondition, url);
    }

    private static String parseGoodsId(String url) {
        // find returns the first occurrence, so "/goods/12/goods/34" yields "12".
        Matcher matcher = Pattern.compile("/goods/([0-9]+)").matcher(url);
        if (matcher.find()) {
            return matcher.group(1);
        }
        // The fallback takes the text after the last slash, or the whole string when there is no
        // slash, since lastIndexOf gives -1 and -1 + 1 is 0.
        return url.substring(url.lastIndexOf("/") + 1);
    }

    /**
     * 补全url
     */
    private static String completeUrl(String url) {
        if(TextUtils.isEmpty(url)) {
            return url;
        }
        // A scheme anywhere in the string is enough for the url to be returned as given. Otherwise
        // "/page/1" becomes getWebUrl() + "/page/1".
        if (url.contains("http://") || url.contains("https://")) {

        } else {
            return URLConstant.getWebUrl() + url;
        }
        return url;
    }
}
