/*
 * Message view contract, adding nothing to IBaseView.
 */
package com.velritia.rrdcustomize.message.view.Iview;

import com.velritia.rrdcommon.base.view.intf.IBaseView;

public interface IMessageView extends IBaseView {

}
