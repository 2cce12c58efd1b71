/*
 * Shows the saved bank cards in a RecyclerView and lets the user pick, add or delete one. A tap
 * posts a ChooseCardEvent and closes the screen, while a long press asks for confirmation and then
 * has CardListPresenter delete the card by id. The list is filled from BankCardManager at start-up
 * and on RefreshCardEvent, or by the presenter through onGetCardList. A FinishCardListEvent closes
 * the screen from elsewhere.
 */
package com.velritia.rrdcommon.business.withdraw.view.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chinatelecom.dialoglibrary.listener.OnBtnClickL;
import com.velritia.rrdcommon.R;
import com.velritia.rrdcommon.R2;
import com.velritia.rrdcommon.base.view.activity.BaseActivity;
import com.velritia.rrdcommon.business.withdraw.model.BankCardManager;
import com.velritia.rrdcommon.business.withdraw.model.CardBean;
import com.velritia.rrdcommon.business.withdraw.presenter.CardListPresenter;
import com.velritia.rrdcommon.business.withdraw.view.adapter.BankCardListAdapter;
import com.velritia.rrdcommon.business.withdraw.view.iview.ICardListView;
import com.velritia.rrdcommon.event.BaseEvent;
import com.velritia.rrdcommon.event.ChooseCardEvent;
import com.velritia.rrdcommon.event.FinishCardListEvent;
import com.velritia.rrdcommon.event.RefreshCardEvent;
import com.velritia.rrdcommon.utils.AppTools;
import com.velritia.rrdcommon.widget.CommonDialogsInBase;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * <pre>
 *     desc   : 银行卡列表
 * </pre>
 */
public class CardListActivity extends BaseActivity<ICardListView, CardListPresenter> implements ICardListView, BankCardListAdapter.OnItemClickListener {

    @BindView(R2.id.txt_card_name)
    TextView txtCardName;
    @BindView(R2.id.list_card)
    RecyclerView listCard;

    private BankCardListAdapter cardListAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_card_list;
    }

    @Override
    protected CardListPresenter createPresenter() {
        return new CardListPresenter();
    }

    /**
     * The adapter is filled from BankCardManager only when the launching intent has extras;
     * without them the list stays empty until onGetCardList or a RefreshCardEvent supplies data.
     */
    @Override
    protected void initView() {
        super.initView();
        getBaseActionBar().customNavigationBarWithBackBtn("提现银行卡");

        cardListAdapter = new BankCardListAdapter();
        cardListAdapter.setOnClickListener(this);
        listCard.setLayoutManager(new LinearLayoutManager(this));
        listCard.setAdapter(cardListAdapter);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null){
            cardListAdapter.refreshData(BankCardManager.getInstance().getCardList());
            // The card passed under current_card is cast to CardBean and handed to the adapter; it
            // is null if that key is absent.
            cardListAdapter.setCardBean((CardBean) bundle.getSerializable("current_card"));
        }
    }

    @OnClick(R2.id.ll_add_card)
    void addCard() {
        // A rapid second tap is ignored, so only one AddCardActivity is started.
        if (AppTools.isFastDoubleClick()) {
            return;
        }
        startActivity(new Intent(this, AddCardActivity.class));
    }

    @Override
    public void onGetCardList(List<CardBean> list) {
        // An empty list is passed on as null, so the adapter receives the same value for null and
        // for empty input.
        if (list != null && !list.isEmpty()) {
            cardListAdapter.refreshData(list);
        } else {
            cardListAdapter.refreshData(null);
        }
    }

    @Override
    public void onItemClick(CardBean cardBean) {
        // A null card is ignored and the screen stays open.
        if(cardBean !=null){
            EventBus.getDefault().post(new ChooseCardEvent(cardBean));
            finish();
        }
    }

    @Override
    public void onItemLongClick(final CardBean cardBean) {
        // Nothing is deleted when the dialog opens; only the supplied listener dismisses it and
        // sends the card's id to the presenter.
        new CommonDialogsInBase().displayTwoBtnDialog(this, null,
                "取消", "确定", "确定删除该银行卡嘛", null,
                new OnBtnClickL() {
                    @Override
                    public void onBtnClick(DialogInterface dialog) {
                        dialog.dismiss();
                        mPresenter.deleteCard(cardBean.getId());
                    }
                });
    }

    /**
     * Runs on the main thread, so the adapter can be updated directly whichever thread posted the
     * event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void onEvent(BaseEvent event) {
        if (event instanceof RefreshCardEvent) {
            cardListAdapter.refreshData(BankCardManager.getInstance().getCardList());
        } else if (event instanceof FinishCardListEvent) {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
