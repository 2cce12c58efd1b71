/*
 * Callbacks the list adapter fires for user actions on a post. Most receive the whole post, goods
 * taps receive only the goods id, and image taps receive the position within that post's image
 * list.
 */
package com.velritia.rrdcommon.business.discover.view.adapter;

import com.velritia.rrdcommon.business.discover.model.DiscoverBean;

import java.util.List;

public interface OnActionListener {
    void onClickImage(int position, List<DiscoverBean.DiscoverImgBean> imgList);

    void onClickGoods(String goodsId);

    void onClickAction(DiscoverBean data);

    void onClickShare(DiscoverBean data);

    void onClickDownload(DiscoverBean data);

    void onClickPublish(DiscoverBean data);

    void onLongClickTxt(DiscoverBean data);
}
