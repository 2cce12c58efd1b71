/*
 * Holds, in one shared instance, the user's bank card list and the withdrawal settings that the
 * presenters load from the server. Storing a list also picks a default card: the first card whose
 * is_default is "1", otherwise the first card in the list. Fee and tax are kept as non-null
 * strings, and the withdraw-enabled flag is read back as a boolean.
 */
package com.velritia.rrdcommon.business.withdraw.model;

import java.util.List;

public class BankCardManager {

    public final static String METHOD_TYPE_HELIBAO = "0";
    public final static String METHOD_TYPE_YUN = "1";
    public final static String METHOD_TYPE_HEMO = "2";

    private List<CardBean> cardBeanList;
    private CardBean mDefaultCard;
    private String mobile_member_withdraw_enabled;
    private String min_money;//最小提现额度
    private String methodType;

    // 提现手续费
    private String withdrawFee = "";

    // 提现交税
    private String withdrawTax = "";

    private static BankCardManager mInstance;

    /**
     * Creates the single instance on first call; every presenter reads and writes this same
     * object.
     */
    public static BankCardManager getInstance() {
        if (mInstance == null) {
            mInstance = new BankCardManager();
        }
        return mInstance;
    }

    private BankCardManager() {
    }


    public List<CardBean> getCardList() {
        return cardBeanList;
    }

    public CardBean getDefaultCard() {
        return mDefaultCard;
    }

    /**
     * A null or empty list clears the stored state instead of being kept, and a non-empty list is
     * stored by reference. Example: cards A (is_default "0") and B ("1") make B the default; A
     * ("0") and B ("0") make A the default.
     */
    public void setCardList(List<CardBean> cardBeanList) {
        if (cardBeanList == null || cardBeanList.isEmpty()) {
            clearCardList();
            return;
        }
        this.cardBeanList = cardBeanList;
        mDefaultCard = null;

        for (CardBean bean : cardBeanList) {
            if ("1".equals(bean.getIs_default())) {
                mDefaultCard = bean;
                break;
            }
        }
        // 如果没有默认，取第一个卡
        if (mDefaultCard == null) {
            mDefaultCard = cardBeanList.get(0);
        }
    }

    /**
     * clear() empties the list object itself, so anything else holding the list passed to
     * setCardList sees it emptied too.
     */
    public void clearCardList() {
        if (cardBeanList != null) {
            cardBeanList.clear();
            cardBeanList = null;
            mDefaultCard = null;
        }
    }

    /**
     * Linear search that returns the first card whose id equals cardId, or null when none matches
     * or no list is stored.
     */
    public CardBean getCardById(String cardId) {
        if (cardBeanList == null) {
            return null;
        }
        for (CardBean cardBean : cardBeanList) {
            if (cardBean.getId().equals(cardId)) {
                return cardBean;
            }
        }
        return null;
    }

    /**
     * True only for the exact string "1"; null or any other value reads as false.
     */
    public boolean getMobile_member_withdraw_enabled() {
        if ("1".equals(mobile_member_withdraw_enabled)) {
            return true;
        }
        return false;
    }

    public void setMobile_member_withdraw_enabled(String mobile_member_withdraw_enabled) {
        this.mobile_member_withdraw_enabled = mobile_member_withdraw_enabled;
    }

    public String getMin_money() {
        return min_money;
    }

    public void setMin_money(String min_money) {
        this.min_money = min_money;
    }

    public String getMethodType() {
        return methodType;
    }

    public void setMethodType(String methodType) {
        this.methodType = methodType;
    }

    /**
     * Null is stored as "", so getWithdrawFee never returns null; setWithdrawTax below does the
     * same for the tax.
     */
    public void setWithdrawFee(String withdrawFee) {
        this.withdrawFee = (withdrawFee == null) ? "" : withdrawFee;
    }

    public String getWithdrawFee() {
        return this.withdrawFee;
    }

    public void setWithdrawTax(String withdrawTax) {
        this.withdrawTax = (withdrawTax == null) ? "" : withdrawTax;
    }

    public String getWithdrawTax() {
        return this.withdrawTax;
    }

}
