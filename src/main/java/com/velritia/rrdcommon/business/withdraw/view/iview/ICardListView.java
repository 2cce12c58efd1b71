/*
 * Single callback through which a presenter delivers the user's withdrawal cards as CardBean
 * objects.
 */
package com.velritia.rrdcommon.business.withdraw.view.iview;

import com.velritia.rrdcommon.base.view.intf.IBaseView;
import com.velritia.rrdcommon.business.withdraw.model.CardBean;

import java.util.List;

/**
 * 提现银行卡列表
 */
public interface ICardListView extends IBaseView {

    void onGetCardList(List<CardBean> list);
}
