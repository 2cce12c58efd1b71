/*
 * Event carrying one chosen CardBean, set at construction and replaceable through the setter,
 * while the inherited event type stays zero.
 */
package com.velritia.rrdcommon.event;

import com.velritia.rrdcommon.business.withdraw.model.CardBean;

public class ChooseCardEvent extends BaseEvent {

    private CardBean cardBean;


    public ChooseCardEvent(CardBean cardBean) {
        this.cardBean = cardBean;
    }

    public CardBean getCardBean() {
        return cardBean;
    }

    public void setCardBean(CardBean cardBean) {
        this.cardBean = cardBean;
    }
}
