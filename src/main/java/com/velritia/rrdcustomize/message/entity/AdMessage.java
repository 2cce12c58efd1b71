/*
 * Carries one advertisement message. Setters named after the snake_case fields fill it, and the
 * getCst accessors read it back. The photo accessor turns img into an address through
 * URLConstant.parseImageUrl on every call. MoreInfoBean does the same for each sub-advertisement
 * held in more_info.
 */
package com.velritia.rrdcustomize.message.entity;

import com.velritia.rrdcustomize.main.constant.URLConstant;

import java.io.Serializable;
import java.util.List;

/**
 * 广告消息: type 为 "2" 时是纯文字消息(不能点击), 否则是带图片的广告, more_info 为其下的子广告
 */
public class AdMessage implements Serializable {

    private String type;
    private String title;
    private String img;
    private String url;
    private String created_at;
    private List<MoreInfoBean> more_info;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public void setMore_info(List<MoreInfoBean> more_info) {
        this.more_info = more_info;
    }

    public String getCstDate() {
        return created_at;
    }

    /**
     * The displayed content is the title field; this class keeps no separate content text.
     */
    public String getCstContent() {
        return title;
    }

    public String getCstPhotoUrl() {
        return URLConstant.parseImageUrl(img);
    }

    public String getCstWebLink() {
        return url;
    }

    /**
     * Hands out the stored list itself, which is null when setMore_info was never called.
     */
    public List<MoreInfoBean> getCstSubAdMessageList() {
        return more_info;
    }

    /**
     * 子广告
     */
    public static class MoreInfoBean implements Serializable {

        private String title;
        private String img;
        private String url;

        public void setTitle(String title) {
            this.title = title;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getCstContent() {
            return title;
        }

        public String getCstPhotoUrl() {
            return URLConstant.parseImageUrl(img);
        }

        public String getCstWebLink() {
            return url;
        }
    }
}
