/*
 * Callbacks for the withdrawal record list. pageType travels with both the result and the failure,
 * and onReqComplete marks the end of a request.
 */
package com.velritia.rrdcommon.business.withdraw.view.iview;

import com.velritia.rrdcommon.base.view.intf.IBaseView;
import com.velritia.rrdcommon.business.withdraw.model.WithdrawRecordBean;

import java.util.List;

/**
 * 提现明细
 */
public interface IWithdrawRecordListView extends IBaseView {

    void onGetWithdrawRecordList(List<WithdrawRecordBean> list, int pageType);

    void onGetWithdrawRecordFail(int pageType, int code, String message);

    void onReqComplete();
}
