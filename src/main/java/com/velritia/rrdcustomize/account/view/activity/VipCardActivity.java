/*
 * Shows the user's membership card: avatar, name, level, expiry, discount and an HTML description,
 * with a button that opens BuyVipCardActivity. initView asks the presenter for the card info, and
 * the answer arrives in onGetCardInfo. That method picks between a member look and a plain-member
 * look by whether a level name is present. Payment result events from WeChat Pay or Alipay trigger
 * the same request again, so the card is reloaded after a payment.
 */
package com.velritia.rrdcustomize.account.view.activity;

import android.content.Intent;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velritia.rrdcommon.base.view.activity.BaseActivity;
import com.velritia.rrdcommon.event.AlipayBackEvent;
import com.velritia.rrdcommon.event.BaseEvent;
import com.velritia.rrdcommon.event.WeChatPayResultEvent;
import com.velritia.rrdcommon.utils.StringUtil;
import com.velritia.rrdcustomize.R;
import com.velritia.rrdcustomize.account.model.CardInfo;
import com.velritia.rrdcustomize.account.presenter.VipCardPresenter;
import com.velritia.rrdcustomize.account.view.Iview.IVipCardView;
import com.velritia.rrdcustomize.main.constant.URLConstant;
import com.facebook.drawee.view.SimpleDraweeView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VipCardActivity extends BaseActivity<IVipCardView, VipCardPresenter>
        implements IVipCardView {

    @BindView(R.id.txt_card_name)
    TextView mTxtCardName;

    @BindView(R.id.txt_time)
    TextView mTxtCardTime;

    @BindView(R.id.txt_card_type)
    TextView mTxtCardType;

    @BindView(R.id.txt_card_discount)
    TextView mTxtCardDiscount;

    @BindView(R.id.img_account_head)
    SimpleDraweeView mImgHead;

    @BindView(R.id.txt_desc_label)
    TextView txtDescLabel;//说明标题

    @BindView(R.id.txt_card_desc)
    TextView txtCardDesc;//会员卡描述

    @BindView(R.id.txt_tips)
    TextView txtTips;//没有会员卡说明

    @BindView(R.id.view_card_bg)
    View cardBg;

    @BindView(R.id.btn_buy_card)
    Button btnVip;

    @Override
    protected VipCardPresenter createPresenter() {
        return new VipCardPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_vip_card;
    }

    @Override
    protected void initView() {
        super.initView();
        getBaseActionBar().customNavigationBarWithBackBtn("会员卡");
        mPresenter.getCardInfo();
    }

    @OnClick(R.id.btn_buy_card)
    void buyCard() {
        startActivity(new Intent(this, BuyVipCardActivity.class));
    }

    @Override
    public void onGetCardInfo(CardInfo cardInfo) {
        // A null card leaves every view as it is.
        if (cardInfo != null) {
            mImgHead.setImageURI(URLConstant.parseImageUrl(cardInfo.getAvatar()));
            mTxtCardName.setText(cardInfo.getName());

            String levelName = cardInfo.getLevel_name();

            // A non-empty level name selects the member look: level name, expiry text, HTML
            // description with its label, tips hidden, and the VIP backgrounds for card and
            // button.
            if (StringUtil.isNotEmpty(levelName)) {

                mTxtCardType.setText(levelName);
                mTxtCardTime.setText("到期时间" + cardInfo.getLevel_at());

                //Html 支持富文本展示
                txtCardDesc.setText(Html.fromHtml(cardInfo.getDescription()));
                txtTips.setVisibility(View.GONE);
                txtCardDesc.setVisibility(View.VISIBLE);
                txtDescLabel.setVisibility(View.VISIBLE);
                cardBg.setBackground(getResources().getDrawable(R.drawable.vip_card_bg));
                btnVip.setBackgroundResource(R.drawable.btn_vip_card);

            } else {
                // With no level name, fixed plain-member texts are shown, the status line is
                // centered, the description and its label are hidden and the button turns red. The
                // tips view and card background are not changed here.
                mTxtCardType.setText("普通会员");
                mTxtCardTime.setText("未开启会员卡");
                mTxtCardTime.setGravity(Gravity.CENTER);

                txtCardDesc.setVisibility(View.GONE);
                txtDescLabel.setVisibility(View.GONE);
                btnVip.setBackgroundResource(R.drawable.bg_red_btn);
            }

            // A discount such as 8.5 becomes 8.5折. With no discount the label turns INVISIBLE,
            // which keeps its space in the layout.
            if (StringUtil.isNotEmpty(cardInfo.getDiscount())) {
                mTxtCardDiscount.setText(cardInfo.getDiscount() + "折");
                mTxtCardDiscount.setVisibility(View.VISIBLE);
            } else {
                mTxtCardDiscount.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * 支付结果通知
     *
     * @param event
     */
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BaseEvent event) {

        //微信支付返回
        if (event instanceof WeChatPayResultEvent) {
            // Both payment results only reload the card info, and any other BaseEvent is ignored.
            // ThreadMode.MAIN delivers these events on the main thread, where the views are
            // updated.
            mPresenter.getCardInfo();
            return;
        }

        //支付宝 支付返回
        if (event instanceof AlipayBackEvent) {
            mPresenter.getCardInfo();
            return;
        }
    }
}
