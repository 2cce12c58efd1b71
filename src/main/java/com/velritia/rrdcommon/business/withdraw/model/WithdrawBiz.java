/*
 * Builds and sends the withdrawal-related server requests. Each method starts from
 * getCommonParams(), adds its own fields, and hands the map with an endpoint from BaseURLConstant
 * to getClient() as a GET or POST request. The reply goes only to the caller's Callback, and
 * nothing is stored here. Optional fields are either left out or sent as empty strings, depending
 * on the request.
 */
package com.velritia.rrdcommon.business.withdraw.model;

import com.velritia.rrdcommon.base.model.BaseBiz;
import com.velritia.rrdcommon.constant.BaseURLConstant;
import com.velritia.rrdcommon.net.callback.Callback;
import com.velritia.rrdcommon.utils.StringUtil;

import java.util.Map;

public class WithdrawBiz extends BaseBiz {

    /**
     * 用户获取银行卡列表
     *
     * @param methodType
     * @param callback
     */
    public void getCardList(String methodType, Callback callback) {
        // The presenters pass BankCardManager's current method type here.
        Map<String, String> params = getCommonParams();
        params.put("method_type", methodType);
        getClient().sendGetRequest(BaseURLConstant.GET_CARD_LIST, params, callback);
    }

    /**
     * 提现
     *
     * @param method_type
     * @param amount
     * @param bank_id
     * @param mobile
     * @param sms_str
     * @param mobile_type
     * @param callback
     */
    public void withdraw(String method_type, String amount, String bank_id, String mobile,
                         String sms_str, String mobile_type, Callback callback) {
        Map<String, String> params = getCommonParams();
        params.put("method_type", method_type);
        params.put("amount", amount);
        params.put("bank_id", bank_id);
        // type is fixed at "0" for this request; reqSendCode fills the same key from its caller
        // instead.
        params.put("type", "0");
        // mobile and mobile_type are left out of the request when empty, while sms_str below is
        // always sent, as "" when empty.
        if (StringUtil.isNotEmpty(mobile)) {
            params.put("mobile", mobile);
        }
        if (StringUtil.isNotEmpty(sms_str)) {
            params.put("sms_str", sms_str);
        } else {
            params.put("sms_str", "");
        }
        if (StringUtil.isNotEmpty(mobile_type)) {
            params.put("mobile_type", mobile_type);
        }
        getClient().sendPostRequest(BaseURLConstant.WITHDRAW, params, callback);
    }


    /**
     * 用户添加银行卡接口
     *
     * @param id
     * @param method_type
     * @param account_name
     * @param account_no
     * @param bankCode
     * @param bankName
     * @param brabank_name
     * @param districtCode
     * @param city_code
     * @param province_code
     * @param IDentity
     * @param frontFileUrl
     * @param backFileUrl
     * @param callback
     */
    public void addCard(String id, String method_type, String account_name, String account_no,
                        String bankCode, String bankName, String brabank_name,
                        String districtCode, String city_code, String province_code,
                        String IDentity, String frontFileUrl, String backFileUrl,
                        Callback callback) {
        Map<String, String> params = getCommonParams();
        params.put("method_type", method_type);
        params.put("account_name", account_name);
        params.put("account_no", account_no);
        // bank_code and bank_id both carry the bankCode argument; no separate bank id is accepted.
        params.put("bank_code", bankCode);
        params.put("bank_id", bankCode);
        params.put("bank_name", bankName);

        // Each optional field below is sent as "" when empty, so every key is present in the
        // request whether or not the user filled it in.
        if (StringUtil.isNotEmpty(id)) {
            params.put("id", id);
        } else {
            params.put("id", "");
        }

        if (StringUtil.isNotEmpty(brabank_name)) {
            params.put("brabank_name", brabank_name);
        } else {
            params.put("brabank_name", "");
        }

        if (StringUtil.isNotEmpty(districtCode)) {
            params.put("district_code", districtCode);
        } else {
            params.put("district_code", "");
        }

        if (StringUtil.isNotEmpty(city_code)) {
            params.put("city_code", city_code);
        } else {
            params.put("city_code", "");
        }

        if (StringUtil.isNotEmpty(province_code)) {
            params.put("province_code", province_code);
        } else {
            params.put("province_code", "");
        }

        if (StringUtil.isNotEmpty(IDentity)) {
            params.put("IDentity", IDentity);
        } else {
            params.put("IDentity", "");
        }

        if (StringUtil.isNotEmpty(frontFileUrl)) {
            params.put("frontfile_url", frontFileUrl);
        } else {
            params.put("frontfile_url", "");
        }

        if (StringUtil.isNotEmpty(backFileUrl)) {
            params.put("backfile_url", backFileUrl);
        } else {
            params.put("backfile_url", "");
        }

        // A non-empty id sends the request to MODIFY_CARD, otherwise to ADD_CARD. Both endpoints
        // receive the same parameter set, including id as "" in the ADD_CARD case.
        if (StringUtil.isNotEmpty(id)) {
            getClient().sendPostRequest(BaseURLConstant.MODIFY_CARD, params, callback);

        } else {
            getClient().sendPostRequest(BaseURLConstant.ADD_CARD, params, callback);

        }
    }


    /**
     * 用户删除银行卡
     *
     * @param id
     * @param callback
     */
    public void deleteCard(String id, Callback callback) {
        Map<String, String> params = getCommonParams();
        params.put("id", id);
        // The id fills every {id} placeholder in the DELETE_CARD path and is also sent as a
        // parameter.
        getClient().sendGetRequest(BaseURLConstant.DELETE_CARD.replace("{id}", id), params, callback);
    }

    /**
     * 获取银行列表
     *
     * @param callback
     */
    public void getBankList(Callback callback) {
        // The bank list request needs only the common parameters.
        getClient().sendGetRequest(BaseURLConstant.GET_BANK_LIST, getCommonParams(), callback);
    }

    /**
     * 发送验证码
     *
     * @param mobile
     * @param type
     * @param callback
     */
    public void reqSendCode(String mobile, String type, Callback callback) {
        // The mobile number and type code are sent as given, with no empty checks.
        Map<String, String> params = getCommonParams();
        params.put("mobile", mobile);
        params.put("type", type);
        getClient().sendPostRequest(BaseURLConstant.WITHDRAW_SEND_MESSAGE, params, callback);
    }

    /**
     * Fetches the upload token that AddCardPresenter caches and reuses for image uploads.
     */
    public void getQiNiuToken(Callback callback) {
        getClient().sendGetRequest(BaseURLConstant.QI_NIU_TOKEN, getCommonParams(), callback);
    }

    public void getHemoAgreement(Callback callback) {
        // Only the common parameters are sent.
        Map<String,String> map = getCommonParams();
        getClient().sendGetRequest(BaseURLConstant.GET_HEMO_AGREEMENT, map, callback);

    }

}
