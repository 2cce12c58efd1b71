package com.velritia.rrdcommon.business.integral.presenter;

import com.velritia.rrdcommon.business.integral.model.GuideConsumerOrder;
import com.velritia.rrdcommon.business.tabcommon.presenter.TabCommonListPresenter;

/**
 * 客户购买记录列表: TabCommonListPresenter 按这里的泛型解析 GUIDE_CONSUMER_ORDER_LIST 的 data.data
 */
public class GuideConsumerPresenter extends TabCommonListPresenter<GuideConsumerOrder> {
}
