/*
 * Shows one of the user's tweets in the inherited web page and lets the user share it. Tapping the
 * right-hand share icon asks the presenter for the tweet's details. The presenter answers through
 * showTweetDetail, which fills a share board with the page url, the image, the title and the
 * description, then shows the board. A successful share is reported back through the presenter
 * unless the screen was opened with the pushed flag set.
 */
package com.velritia.rrdcustomize.account.view.activity;

import android.view.Gravity;
import android.view.View;

import com.velritia.rrdcommon.widget.BaseToast;
import com.velritia.rrdcommon.widget.CustomShareBoard;
import com.velritia.rrdcustomize.R;
import com.velritia.rrdcustomize.account.model.MyTweet;
import com.velritia.rrdcustomize.account.presenter.MyTweetDetailPresenter;
import com.velritia.rrdcustomize.account.view.Iview.IMyTweetDetailView;
import com.velritia.rrdcustomize.main.view.activity.WebActivity;

/**
 * 我的推文详情
 */
public class MyTweetDetailActivity extends WebActivity<IMyTweetDetailView, MyTweetDetailPresenter> implements IMyTweetDetailView {
    public static final String PARAM_KEY_ID = "id";
    public static final String PARAM_KEY_PUSHED = "pushed";
    private String tweetId;
    private CustomShareBoard customShareBoard;
    private boolean isPushed;


    @Override
    protected MyTweetDetailPresenter createPresenter() {
        return new MyTweetDetailPresenter();
    }

    @Override
    protected void initView() {
        super.initView();
        // Both values come from the launching intent; when the pushed extra is missing, it counts
        // as false.
        tweetId = getIntent().getStringExtra(PARAM_KEY_ID);
        isPushed = getIntent().getBooleanExtra(PARAM_KEY_PUSHED, false);
        getBaseActionBar().customNavigationBarWithRightImgBtn(mPageTitle, getResources().getDrawable(R.mipmap.fenxiang));
        getBaseActionBar().getIvLeftIcon().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        getBaseActionBar().getIvRightIcon().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Details are fetched again on every tap, and the share board opens only after
                // they arrive.
                mPresenter.reqMyTweetDetail(tweetId);
            }
        });
    }

    @Override
    public void showTweetDetail(final MyTweet myTweet) {
        // The board is built on the first call and reused by later taps.
        if (customShareBoard == null)
            customShareBoard = new CustomShareBoard(this);

        if (myTweet == null) {
            BaseToast.showShort("分享数据没有准备好.");
            return;
        }

        // The tweet's image path is appended to a fixed host prefix to form the image link.
        String shareImgUrl = "https://img.example/" + myTweet.getImg();
        // The shared link is the url of the page this activity loaded, not a link taken from the
        // tweet.
        String url = this.url;
        String shareTitle = myTweet.getTitle();
        String shareDesc = myTweet.getDescription();
        // Only an empty description is replaced with a placeholder; a null description passes
        // through unchanged.
        if ("".equals(shareDesc)) shareDesc = "暂无说明";
        customShareBoard.setSharecontent(url, shareImgUrl, shareTitle, shareDesc);
        customShareBoard.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        customShareBoard.setShareCallback(new CustomShareBoard.ShareCallback() {
            @Override
            public void onSuccess() {
                // When the screen was opened with pushed set, a successful share is not reported
                // to the presenter.
                if (!isPushed)
                    mPresenter.reqMyTweetShared(myTweet.getId(), myTweet.getTMid());
            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onFail() {

            }
        });
    }
}
