/*
 * Wraps account, poster, goods, logistics, sugar, team and profit endpoints as GET requests sent
 * through the shared client from BaseBiz. Every method starts from getCommonParams(), adds its own
 * query keys, and hands the caller's Callback straight to sendGetRequest, so results reach the
 * caller only through that callback. Optional keys are added only when StringUtil.isNotEmpty
 * passes, so a null or empty argument drops the key rather than sending a blank value. A few
 * endpoints put an id into the URL path by replacing a placeholder in the constant.
 */
package com.velritia.rrdcommon.business.account.model;

import com.velritia.rrdcommon.base.model.BaseBiz;
import com.velritia.rrdcommon.constant.BaseURLConstant;
import com.velritia.rrdcommon.net.callback.Callback;
import com.velritia.rrdcommon.utils.StringUtil;

import java.util.Map;

/**
 * 商家Api
 *
 */
public class BaseAccountBiz extends BaseBiz {

	/**
	 * 获取积分、优惠券记录
	 *
	 * @param page
	 * @param type
	 * @param limit
	 * @param callback
	 */
	public void getBalanceList(String page, String type, String limit, Callback callback) {
		Map<String, String> params = getCommonParams();
		// String.valueOf turns a null type or limit into the text "null", while page is put as
		// given, under the key offset.
		params.put("type", String.valueOf(type));
		params.put("offset", page);
		params.put("limit", String.valueOf(limit));
		getClient().sendGetRequest(BaseURLConstant.GET_BALANCE_LIST, params, callback);
	}

	/**
	 * 商家信息接口
	 *
	 * @param callback
	 */
	public void getUserInfo(Callback callback) {
		getClient().sendGetRequest(BaseURLConstant.GET_USER_INFO, getCommonParams(), callback);
	}

	/**
	 * 退出登录
	 *
	 * @param callback
	 */
	public void logout(Callback callback) {
		getClient().sendGetRequest(BaseURLConstant.LOGOUT, getCommonParams(), callback);
	}

	/**
	 * 获取海报模板列表接口
	 *
	 */
	public void getTemplateList(String offset, String limit, Callback callback) {
		Map<String, String> params = getCommonParams();
		if(StringUtil.isNotEmpty(offset)) {
			params.put("offset", offset);
		}
		if(StringUtil.isNotEmpty(limit)) {
			params.put("limit", limit);
		}
		getClient().sendGetRequest(BaseURLConstant.GET_TEMPLATE_LIST, params, callback);
	}

	/**
	 * 获取海报接口
	 *
	 * @param templateId 海报模板id
	 * @param type
	 */
	public void getPoster(String templateId, String type, Callback callback) {
		Map<String, String> params = getCommonParams();
		if(StringUtil.isNotEmpty(type)) {
			params.put("type", type);
		}
		// templateId must not be null, because String.replace throws NullPointerException on a
		// null replacement; for example, templateId "7" turns the {TEMPLATE_ID} segment into 7.
		getClient().sendGetRequest(BaseURLConstant.GET_POSTER.replace("{TEMPLATE_ID}", templateId), params, callback);
	}

	/**
	 * 获取商品接口
	 *
	 * @param id
	 */
	public void getGoodsInfo(String id, Callback callback) {
		Map<String, String> params = getCommonParams();
		if(StringUtil.isNotEmpty(id)) {
			params.put("id", id);
		}
		// Unlike the overload below, a null id reaches String.replace and throws, even though the
		// param put above was guarded.
		getClient().sendGetRequest(BaseURLConstant.GET_GOODS_INFO.replace("{id}", id), params, callback);
	}

	public void getGoodsInfo(String id, String threshold, Callback callback) {
		Map<String, String> params = getCommonParams();
		if(StringUtil.isNotEmpty(id)) {
			params.put("id", id);
		}
		if(StringUtil.isNotEmpty(threshold)) {
			params.put("threshold", threshold);
		}
		// An empty or null id becomes "" here, which removes the {id} placeholder from the path,
		// and no id key is sent either.
		getClient().sendGetRequest(BaseURLConstant.GET_GOODS_INFO.replace("{id}", StringUtil.isEmpty(id)?"":id), params, callback);
	}

	/**
	 * 物流信息
	 *
	 * @param id
	 */
	public void getLogisticsInfo(String id, Callback callback) {
		Map<String, String> params = getCommonParams();
		if(StringUtil.isNotEmpty(id)) {
			// The caller's id goes out under the key order_id.
			params.put("order_id", id);
		}
		getClient().sendGetRequest(BaseURLConstant.GET_LOGISTICS, params, callback);
	}

	/**
	 * 我的糖果信息接口
	 *
	 * @param callback
	 */
	public void getSugarInfo(Callback callback) {
		Map<String, String> params = getCommonParams();
		getClient().sendGetRequest(BaseURLConstant.GET_SUGAR_INFO, params, callback);
	}

	/**
	 * 获取糖果接口
	 *
	 * @param type
	 * @param offset
	 * @param limit
	 * @param callback
	 */
	public void getSugarList(String type, String offset, String limit, Callback callback) {
		Map<String, String> params = getCommonParams();
		if(StringUtil.isNotEmpty(type)) {
			params.put("type", type);
		}
		if(StringUtil.isNotEmpty(offset)) {
			params.put("offset", offset);
		}
		if(StringUtil.isNotEmpty(limit)) {
			params.put("limit", limit);
		}
		getClient().sendGetRequest(BaseURLConstant.GET_SUGAR_LIST, params, callback);
	}

	/**
	 * 客户的购买记录接口
	 * @param guideId
	 * @param offset
	 * @param limit
	 * @param callback
	 */
	public void getGuideConsumerOrderList(String guideId, String offset, String limit, Callback callback) {
		Map<String, String> params = getCommonParams();

		if(StringUtil.isNotEmpty(guideId)) {
			// guideId is sent under the key type, not under a guide key.
			params.put("type", guideId);
		}
		if(StringUtil.isNotEmpty(offset)) {
			params.put("offset", offset);
		}
		if(StringUtil.isNotEmpty(limit)) {
			params.put("limit", limit);
		}
		getClient().sendGetRequest(BaseURLConstant.GUIDE_CONSUMER_ORDER_LIST, params, callback);
	}

	/**
	 * getCooInfo and getCooDetails differ only in endpoint; neither adds keys beyond the common
	 * set.
	 */
	public void getCooInfo(Callback callback) {
		getClient().sendGetRequest(BaseURLConstant.GET_COO_INFO, getCommonParams(), callback);
	}

	public void getCooDetails(Callback callback) {
		getClient().sendGetRequest(BaseURLConstant.GET_COO_DETAIL, getCommonParams(), callback);
	}

	/**
	 * Takes limit before offset, the reverse of getTemplateList and getProfitList, so positional
	 * callers must mind the order.
	 */
	public void getCooTeamList(String limit, String offset, Callback callback) {
		Map<String, String> params = getCommonParams();
		if(StringUtil.isNotEmpty(offset)) {
			params.put("offset", offset);
		}
		if(StringUtil.isNotEmpty(limit)) {
			params.put("limit", limit);
		}
		getClient().sendGetRequest(BaseURLConstant.GET_COO_TEAM, params, callback);
	}

	/**
	 * Same limit-then-offset order and optional keys as getCooTeamList, aimed at the invite record
	 * endpoint.
	 */
	public void getInviteList(String limit, String offset, Callback callback) {
		Map<String, String> params = getCommonParams();
		if(StringUtil.isNotEmpty(offset)) {
			params.put("offset", offset);
		}
		if(StringUtil.isNotEmpty(limit)) {
			params.put("limit", limit);
		}
		getClient().sendGetRequest(BaseURLConstant.INVITE_RECORD, params, callback);
	}

	public void getProfitNum(Callback callback) {
		getClient().sendGetRequest(BaseURLConstant.COO_PROFIT, getCommonParams(), callback);
	}

	/**
	 * 获取佣金列表
	 *
	 * @param status
	 * @param offset
	 * @param limit
	 * @param callback
	 */
	public void getProfitList(String status, String offset, String limit, Callback callback) {
		// Three optional keys: for example, status "1", offset "" and limit "20" sends status=1
		// and limit=20 with no offset key.
		Map<String, String> params = getCommonParams();
		if(StringUtil.isNotEmpty(status)) {
			params.put("status", status);
		}
		if(StringUtil.isNotEmpty(offset)) {
			params.put("offset", offset);
		}
		if(StringUtil.isNotEmpty(limit)) {
			params.put("limit", limit);
		}
		getClient().sendGetRequest(BaseURLConstant.COO_PROFIT_DETAIL, params, callback);
	}
}
