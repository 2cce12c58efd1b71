/*
 * Shows a document by loading a bundled HTML viewer page from the app assets into the web view and
 * appending the file URL from the launching intent as its query string.
 */
package com.velritia.rrdcommon.business.pdf;

import com.velritia.rrdcommon.base.view.activity.BaseWebActivity;
import com.velritia.rrdcommon.widget.webview.helper.InterceptStrategy;
import com.velritia.rrdcommon.widget.webview.helper.JumpStrategy;

/**
 * pdf 文件显示
 */

public class PdfActivity extends BaseWebActivity {


    @Override
    protected void initView() {
        super.initView();
        getBaseActionBar().customNavigationBarWithBackBtn("协议");

        // The URL is appended raw; if the extra is absent, string concatenation puts the text
        // "null" in the query.
        String fileUrl = getIntent().getStringExtra("fileUrl");
        mWebView.loadUrl("file:///android_asset/pdf_read/index.html?"+fileUrl,false);
    }

    /**
     * Neither a jump nor an intercept strategy is supplied by this activity.
     */
    @Override
    protected JumpStrategy getJumpStrategy() {
        return null;
    }

    @Override
    protected InterceptStrategy getInterceptStrategy() {
        return null;
    }
}
