/*
 * Callbacks for the withdrawal screen: the default card, a sent SMS code, and agreement text with
 * a flag for going to it.
 */
package com.velritia.rrdcommon.business.withdraw.view.iview;

import com.velritia.rrdcommon.base.view.intf.IBaseView;
import com.velritia.rrdcommon.business.withdraw.model.CardBean;

/**
 * 提现
 */
public interface IWithdrawView extends IBaseView {

    void onGetDefaultCard(CardBean defaultCard);

    void sendCodeSuccess();

    void onGetHemoAgreement(String hemoAgreement, boolean goAgreementFlag);
}
