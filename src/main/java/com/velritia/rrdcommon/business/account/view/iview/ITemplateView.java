/*
 * Callbacks for a view with two request kinds: a poster result or failure, and a TemplateBean list
 * tagged with its type, its failure and completion.
 */
package com.velritia.rrdcommon.business.account.view.iview;

import com.velritia.rrdcommon.base.view.intf.IBaseView;
import com.velritia.rrdcommon.business.account.model.TemplateBean;

import java.util.List;

public interface ITemplateView extends IBaseView {

    void onGetPoster(String msg);

    void onGetPosterFail(int code, String msg);

    void onGetTemplateList(List<TemplateBean> list, int type);

    void getTemplateListFail(int type, int code, String msg);

    void onReqComplete();
}
