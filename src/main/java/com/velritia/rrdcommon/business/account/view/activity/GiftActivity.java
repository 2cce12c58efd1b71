/*
 * Presents a gift as a popup that grows out of the point the user tapped and shrinks back into it
 * on close. getParameters reads the tap coordinates and the gift from the intent extras; initView
 * then fills the title, validity period, image and button colour, falling back to the gift held by
 * AccountManager when none was passed. Opening runs a 350 ms scale-and-fade followed by a 150 ms
 * bounce, and each close handler runs a 300 ms reverse animation that finishes the activity when
 * it ends. Claiming goes to the presenter, and onGetGiftResult swaps the gift card for the result
 * panel.
 */
package com.velritia.rrdcommon.business.account.view.activity;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.velritia.rrdcommon.R;
import com.velritia.rrdcommon.R2;
import com.velritia.rrdcommon.base.model.GiftBean;
import com.velritia.rrdcommon.base.view.activity.BaseActivity;
import com.velritia.rrdcommon.business.account.presenter.GiftPresenter;
import com.velritia.rrdcommon.business.account.view.iview.IGiftView;
import com.velritia.rrdcommon.business.manager.AccountManager;
import com.velritia.rrdcommon.constant.BaseURLConstant;
import com.velritia.rrdcommon.utils.AppTools;
import com.velritia.rrdcommon.utils.DisplayUtils;
import com.velritia.rrdcommon.utils.LogUtils;
import com.velritia.rrdcommon.utils.StringUtil;
import com.velritia.rrdcommon.widget.CommonStatusBar;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * 礼品 activity
 */
public class GiftActivity extends BaseActivity<IGiftView, GiftPresenter> implements IGiftView {

    @BindView(R2.id.ll_content)
    LinearLayout llContent;
    /**
     * Backdrop whose alpha is faded in by the display animation and out by the dismiss animation.
     */
    @BindView(R2.id.view_bg)
    View llBg;
    @BindView(R2.id.txt_title)
    TextView txtTitle;
    @BindView(R2.id.txt_time)
    TextView txtTime;
    @BindView(R2.id.img_gift)
    SimpleDraweeView imgGift;

    /**
     * Result panel, kept hidden until onGetGiftResult replaces the gift card with it.
     */
    @BindView(R2.id.ll_result)
    LinearLayout llResult;
    @BindView(R2.id.txt_result_desc)
    TextView txtResultDesc;

    @BindView(R2.id.btn_get)
    Button btnGet;

    /**
     * Screen coordinates of the tap that opened the popup, read from the "curX" and "curY" extras;
     * -1 means no tap position was given, and both animations branch on that value.
     */
    private float clickX;
    private float clickY;

    /**
     * Gift being shown: the "gift_info" extra, or AccountManager's gift when the intent carried
     * none.
     */
    private GiftBean mGift;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_gift;
    }

    @Override
    protected GiftPresenter createPresenter() {
        return new GiftPresenter();
    }

    @Override
    protected void initView() {
        super.initView();
        // With swipe-back off, closing goes through the back and click handlers, which all run the
        // dismiss animation.
        setSwipeBackEnable(false);
        setGiftInfo();
        startAnimation();
    }

    private void setGiftInfo() {
        // The intent's gift takes precedence; AccountManager is asked only when mGift is still
        // null.
        if (mGift == null) {
            mGift = AccountManager.getInstance().getGift();
        }
        // Resets to the gift card, hiding any result panel shown earlier.
        llResult.setVisibility(View.GONE);
        llContent.setVisibility(View.VISIBLE);

        if (mGift != null) {
            imgGift.setImageURI(BaseURLConstant.parseImageUrl(mGift.getImg()));
            txtTitle.setText(mGift.getName());
            String time = "使用时间: " + mGift.getStart_at() + " - " + mGift.getEnd_at();
            txtTime.setText(time);

            String color = mGift.getBgcolor();
            // The button gets a custom background only when the gift carries a colour string;
            // Color.parseColor throws IllegalArgumentException for a string it cannot parse.
            if (StringUtil.isNotEmpty(color)) {
                StateListDrawable bg = new StateListDrawable();
                GradientDrawable drawable = new GradientDrawable();
                drawable.setColor(Color.parseColor(color));
                // A 1000 dp radius exceeds any button height, so the corners become full
                // half-circles, giving a pill shape.
                drawable.setCornerRadius(DisplayUtils.dp2px(1000));
                // The coloured drawable is registered for the not-pressed state only.
                bg.addState(new int[]{-android.R.attr.state_pressed}, drawable);
                btnGet.setBackground(bg);
            }
        }
    }

    @Override
    protected void getParameters() {
        super.getParameters();

        if (getIntent().getExtras() != null) {
            // Both coordinates default to -1 when the extra is absent, which the animations read
            // as no tap position.
            clickX = getIntent().getExtras().getFloat("curX", -1);
            clickY = getIntent().getExtras().getFloat("curY", -1);

            mGift = (GiftBean) getIntent().getExtras().getSerializable("gift_info");
        }
    }

    @Override
    public void onBackPressed() {
        // Back presses that AppTools.isFastDoubleClick flags are ignored; any other starts the
        // dismiss animation, and the activity finishes when it ends.
        if (AppTools.isFastDoubleClick())
            return;
        displayDismissAnimation();
    }

    public void close(View view) {
        displayDismissAnimation();
    }

    private void startAnimation() {
        // Posted to the view's queue so it runs after layout, when getWidth and getHeight return
        // real sizes rather than 0.
        llContent.post(new Runnable() {
            @Override
            public void run() {
                startDisplayAnimation();
            }
        });
    }

    /**
     * 显示动画
     */
    private void startDisplayAnimation() {

        // Offset from the content's centre to the tap point. Example: width 800 and clickX 100
        // give animX 300, so translationX starts at -300, placing the centre on the tap, and
        // slides back to 0.
        float animX = llContent.getWidth() / 2 - clickX;
        float animY = llContent.getHeight() / 2 - clickY;

        // The keyframes 0, 1, 1, 1 fade the backdrop in during the first third of the 350 ms and
        // hold it opaque for the rest.
        ObjectAnimator alpha = ObjectAnimator.ofFloat(llBg, "alpha", 0f, 1f, 1f, 1f);
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(llContent, "scaleX", 0f, 1f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(llContent, "scaleY", 0f, 1f);

        ObjectAnimator transX = ObjectAnimator.ofFloat(llContent, "translationX", -animX, 0f);
        ObjectAnimator transY = ObjectAnimator.ofFloat(llContent, "translationY", -animY, 0f);

        AnimatorSet animSet = new AnimatorSet();
        animSet.setDuration(350);
        animSet.setInterpolator(new LinearInterpolator());
        animSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                startBounceAnim();
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        // Without a tap position only scale and fade play, so the popup grows from its own centre.
        if (clickX == -1)
            animSet.playTogether(alpha, scaleX, scaleY);
        else
            animSet.playTogether(alpha, scaleX, scaleY, transX, transY);
        animSet.start();
    }

    /**
     * 显示最后的回弹动画
     */
    private void startBounceAnim() {
        // 显示回弹的动画
        AnimatorSet animSet = new AnimatorSet();
        animSet.setDuration(150);
        animSet.setInterpolator(new LinearInterpolator());
        // Over 150 ms the scale overshoots to 1.05, dips to 0.95 and settles at 1.
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(llContent, "scaleX", 1f, 1.05f, 0.95f, 1f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(llContent, "scaleY", 1f, 1.05f, 0.95f, 1f);
        animSet.playTogether(scaleX, scaleY);
        animSet.start();
    }

    /**
     * 关闭动画
     */
    private void displayDismissAnimation() {

        // With no tap position the popup shrinks toward the screen centre instead; these values
        // replace the -1 for any later dismiss too.
        if (clickX == -1) {
            clickX = DisplayUtils.getScreenWidth() / 2;
            clickY = DisplayUtils.getScreenHeight() / 2;

        }
        // Distance from the content's current centre to the target point. Example: clickX 100,
        // getX 40 and width 800 give 100 - 40 - 400 = -340, moving the centre from 440 to 100.
        float animX = clickX - llContent.getX() - llContent.getWidth() / 2;
        float animY = clickY - llContent.getY() - llContent.getHeight() / 2;

        LogUtils.d("animY: " + animY);

        ObjectAnimator alpha = ObjectAnimator.ofFloat(llBg, "alpha", 1, 0f);
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(llContent, "scaleX", 1f, 0f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(llContent, "scaleY", 1f, 0f);

        ObjectAnimator transX = ObjectAnimator.ofFloat(llContent, "translationX", 0, animX);
        ObjectAnimator transY = ObjectAnimator.ofFloat(llContent, "translationY", 0f, animY);

        AnimatorSet animSet = new AnimatorSet();
        animSet.setDuration(300);
        animSet.setInterpolator(new LinearInterpolator());
        animSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // Finishing only after the animation ends keeps the popup on screen while it
                // shrinks.
                finish();
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        animSet.playTogether(alpha, scaleX, scaleY, transX, transY);
        animSet.start();
    }

    public void getGift(View view) {
        // An empty id is sent when no gift is present.
        mPresenter.getGift(mGift == null ? "" : mGift.getId());
    }

    public void result(View view) {
        displayDismissAnimation();
    }

    @Override
    protected void setStatusBar() {
        CommonStatusBar.setStatusBarByTransparent(this);
    }

    @Override
    public void finish() {
        super.finish();
        // Passing 0, 0 removes the window's exit transition, leaving the dismiss animation as the
        // only close effect.
        overridePendingTransition(0, 0);
    }

    @Override
    public void onGetGiftResult(String code, String desc) {
        // Hides the gift card and shows desc in the result panel; code is not read here.
        llResult.setVisibility(View.VISIBLE);
        llContent.setVisibility(View.GONE);

        txtResultDesc.setText(desc);
    }
}
