/*
 * List screen contract that adds nothing to IBaseViewForList.
 */
package com.velritia.rrdcustomize.account.view.Iview;

import com.velritia.rrdcommon.widget.refresh.IBaseViewForList;

public interface IMyGroupView extends IBaseViewForList{
}
