/*
 * One product review: reviewer name and avatar, text, time string and an image list, each kept as
 * delivered with no formatting. ImgBean wraps a single image address.
 */
package com.velritia.rrdcommon.business.goods.model;

import java.io.Serializable;
import java.util.List;

/**
 * 商品评论
 */
public class GoodsCommentBean implements Serializable {

    private String nickname; //评论人昵称
    private String portrait; //评论人头像
    private String content; //评论内容
    private String created_at; //评论时间
    /**
     * Each image is wrapped in an object with one img field rather than stored as a bare string;
     * the list is null until set.
     */
    private List<ImgBean> img; //评论图片

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getPortrait() {
        return portrait;
    }

    public void setPortrait(String portrait) {
        this.portrait = portrait;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public List<ImgBean> getImg() {
        return img;
    }

    public void setImg(List<ImgBean> img) {
        this.img = img;
    }

    /**
     * Wrapper type, so each list entry maps to an object holding just the image address.
     */
    public static class ImgBean implements Serializable {
        private String img; //图片地址

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }
    }
}
