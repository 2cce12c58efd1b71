/*
 * Callbacks for adding or completing a card. The bank list arrives both as beans and as plain
 * names, and each upload reports progress, a URL or a failure under its flag.
 */
package com.velritia.rrdcommon.business.withdraw.view.iview;

import com.velritia.rrdcommon.base.view.intf.IBaseView;
import com.velritia.rrdcommon.business.withdraw.model.BankBean;

import java.util.List;

/**
 * 添加/完善银行卡
 */
public interface IAddCardView extends IBaseView {

    void onGetBankList(List<BankBean> beanList, List<String> bankNameList);

    void onUpdateUploadProgress(String flag, double progress);

    void onUploadSuccess(String flag, String url);

    void onUploadFail(String flag);
}
