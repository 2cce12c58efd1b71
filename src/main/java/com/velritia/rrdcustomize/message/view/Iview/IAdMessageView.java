/*
 * Ad message list view contract, adding nothing to IBaseViewForList.
 */
package com.velritia.rrdcustomize.message.view.Iview;

import com.velritia.rrdcommon.widget.refresh.IBaseViewForList;

public interface IAdMessageView extends IBaseViewForList {


}
