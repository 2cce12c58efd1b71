/*
 * Lets the user buy a membership card by picking a card type, a duration with its price and a
 * payment method, then paying. initView sets up three adapters whose clicks return to the three
 * onItemClick overloads, asks BuyVipCardPresenter for the card list and registers a WeChat API
 * handle. The presenter replies through the IBuyVipCardView callbacks. The chosen card, duration
 * and pay type are kept in fields that payCard reads to create an order. WeChat orders are paid
 * through the presenter, Alipay responses open in WebActivity, and a WeChat result event of 0
 * closes the screen.
 */
package com.velritia.rrdcustomize.account.view.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velritia.rrdcommon.base.view.activity.BaseActivity;
import com.velritia.rrdcommon.event.BaseEvent;
import com.velritia.rrdcommon.event.WeChatPayResultEvent;
import com.velritia.rrdcommon.widget.BaseToast;
import com.velritia.rrdcustomize.R;
import com.velritia.rrdcustomize.account.model.PayType;
import com.velritia.rrdcustomize.account.model.VipCard;
import com.velritia.rrdcustomize.account.model.VipCardOrder;
import com.velritia.rrdcustomize.account.presenter.BuyVipCardPresenter;
import com.velritia.rrdcustomize.account.view.Iview.IBuyVipCardView;
import com.velritia.rrdcustomize.account.view.adapter.CardTimeAdapter;
import com.velritia.rrdcustomize.account.view.adapter.CardTypeAdapter;
import com.velritia.rrdcustomize.account.view.adapter.PayTypeAdapter;
import com.velritia.rrdcustomize.main.view.activity.WebActivity;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @category 购买会员卡
 */

public class BuyVipCardActivity extends BaseActivity<IBuyVipCardView, BuyVipCardPresenter> implements IBuyVipCardView,
        CardTypeAdapter.OnItemClickListener, CardTimeAdapter.OnItemClickListener, PayTypeAdapter.OnItemClickListener {

    @BindView(R.id.list_card_type)
    RecyclerView mCardTypeList;
    @BindView(R.id.list_card_time)
    RecyclerView mCardTimeList;
    @BindView(R.id.list_pay_type)
    RecyclerView mPayTypeList;
    @BindView(R.id.btn_pay)
    Button btnPay;
    @BindView(R.id.content)
    NestedScrollView llContent;


    private CardTypeAdapter cardTypeAdapter;
    private CardTimeAdapter cardTimeAdapter;
    private PayTypeAdapter payTypeAdapter;

    private IWXAPI api;

    /**
     * Current selections. payCard does nothing while any of them is null, for example before pay
     * types arrive or when the chosen card has no durations.
     */
    private VipCard currentVipCard;
    private VipCard.MonthBean currentMonth;
    private PayType currentPayType;


    @Override
    protected BuyVipCardPresenter createPresenter() {
        return new BuyVipCardPresenter();
    }

    @Override
    protected void initView() {
        super.initView();

        getBaseActionBar().customNavigationBarWithBackBtn("会员卡");


        cardTimeAdapter = new CardTimeAdapter();
        mCardTimeList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        mCardTimeList.setAdapter(cardTimeAdapter);
        cardTimeAdapter.setOnClickListener(this);

        cardTypeAdapter = new CardTypeAdapter();
        mCardTypeList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        mCardTypeList.setAdapter(cardTypeAdapter);
        cardTypeAdapter.setOnClickListener(this);

        payTypeAdapter = new PayTypeAdapter();
        mPayTypeList.setLayoutManager(new LinearLayoutManager(this));
        mPayTypeList.setAdapter(payTypeAdapter);
        payTypeAdapter.setOnClickListener(this);

        mPresenter.getVipCardList();

        // The handle created here is passed to the presenter in onGetPayData to start a WeChat
        // payment.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        api.registerApp("YOUR_WECHAT_APP_ID");
    }

    @OnClick(R.id.btn_pay)
    void payCard() {
        if (currentVipCard == null || currentMonth == null || currentPayType == null) return;
        // The order is built from the card id, the chosen duration's member_time and price, and
        // the pay type id.
        mPresenter.createVipCardOrder(currentVipCard.getId(), currentMonth.getMember_time(), currentMonth.getPrice(), currentPayType.getId());
    }

    @Override
    public void onGetVipCardList(List<VipCard> mVipList) {
        llContent.setVisibility(View.VISIBLE);

        cardTypeAdapter.setData(mVipList);

        // The first card is selected by default, along with its first duration if it has one, so
        // the pay button shows that price at once.
        currentVipCard = mVipList.get(0);

        List<VipCard.MonthBean> month = currentVipCard.getMonth();
        cardTimeAdapter.refreshData(month);

        currentMonth = month == null || month.isEmpty() ? null : month.get(0);
        if (currentMonth != null) {
            btnPay.setText("确认支付 ￥" + currentMonth.getPrice());
        }
    }

    @Override
    public void onGetPayType(List<PayType> mPayList) {
        // A null or empty list keeps currentPayType null, which blocks payCard; otherwise the
        // first pay type is chosen by default.
        if (mPayList != null && !mPayList.isEmpty()) {
            payTypeAdapter.setData(mPayList);
            currentPayType = mPayList.get(0);
        }
    }

    @Override
    public void onGetPayData(VipCardOrder mVipCardOrder) {
        mPresenter.onWXPay(api, mVipCardOrder);
    }

    @Override
    public void onGetPayDataAlipay(String htmlResponseContent) {
        Intent intent = new Intent(this, WebActivity.class);
        // The Alipay response content goes to WebActivity as param_url together with the
        // param_alipay_speial flag, and this screen then closes.
        intent.putExtra("param_url", htmlResponseContent);
        intent.putExtra("param_alipay_speial", true);
        startActivity(intent);
        finish();
    }

    @Override
    public void onPaySuccess() {
        BaseToast.showShort("购买成功");
        // Result 0 is the value that onEvent treats as a successful payment, so other subscribers
        // see the same success signal.
        EventBus.getDefault().post(new WeChatPayResultEvent(0));
        finish();
    }

    @Override
    public void onItemClick(VipCard vipCard) {
        // Switching the card type reloads the durations and resets the choice to the new card's
        // first duration. If the card has none, currentMonth becomes null and payCard is blocked.
        if (vipCard != null) {
            cardTimeAdapter.refreshData(vipCard.getMonth());

            currentVipCard = vipCard;

            currentMonth = currentVipCard.getMonth() == null || currentVipCard.getMonth().isEmpty() ? null : currentVipCard.getMonth().get(0);
            if (currentMonth != null) {
                btnPay.setText("确认支付 ￥" + currentMonth.getPrice());
            }
        }
    }

    @Override
    public void onItemClick(VipCard.MonthBean monthBean) {
        if (monthBean == null) return;
        currentMonth = monthBean;
        btnPay.setText("确认支付 ￥" + currentMonth.getPrice());
    }

    @Override
    public void onItemClick(PayType payType) {
        // A null pay type is accepted here and makes payCard return early.
        currentPayType = payType;
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BaseEvent event) {
        if (event instanceof WeChatPayResultEvent) {
            WeChatPayResultEvent resultEvent = (WeChatPayResultEvent) event;
            // Only result 0 closes the screen; any other result leaves it open.
            if (resultEvent.getResult() == 0) {
                finish();
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_buy_vip_card;
    }
}
