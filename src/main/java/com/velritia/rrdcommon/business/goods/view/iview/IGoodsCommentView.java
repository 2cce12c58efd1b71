/*
 * Callbacks through which a presenter delivers a goods comment list or its failure, each tagged
 * with the same from value, plus a signal that the request has ended.
 */
package com.velritia.rrdcommon.business.goods.view.iview;

import com.velritia.rrdcommon.base.view.intf.IBaseView;
import com.velritia.rrdcommon.business.goods.model.GoodsCommentBean;

import java.util.List;

/**
 * 商品评论列表
 */
public interface IGoodsCommentView extends IBaseView {

    void onGetCommentList(List<GoodsCommentBean> commentItemList, int from);

    void getCommentFail(int from, int errorCode, String errorMsg);

    void onReqComplete();
}
