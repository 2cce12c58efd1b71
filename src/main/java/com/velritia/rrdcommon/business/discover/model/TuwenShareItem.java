/*
 * Carries the same data as ShareItem; it is a separate type so the item callback on the QR share
 * page is typed to it.
 */
package com.velritia.rrdcommon.business.discover.model;

/**
 * 图文码/商品码分享页的一项(保存图片, 微信好友, 朋友圈)
 */
public class TuwenShareItem extends ShareItem {

    public TuwenShareItem(String id, int imgRes, String text) {
        super(id, imgRes, text);
    }
}
