/*
 * Callbacks a view implements to hear about picture uploads, each with its URL and slot position,
 * and submit outcomes.
 */
package com.velritia.rrdcommon.business.discover.view.iview;

import com.velritia.rrdcommon.base.view.intf.IBaseView;

/**
 * 创建素材
 */

public interface ICreateMaterialView extends IBaseView {

    void onUploadPicSuccess(String url, int position);

    void onSubmitSuccess();

    void onSubmitFail(int code, String msg);

    void onReqComplete();
}
