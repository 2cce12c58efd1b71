/*
 * Describes the promoter's goods-request page: a header (title, avatar, nickname, recommend name),
 * display switches, an ordered list of content blocks and share-card data. The page body lives in
 * data, and each DataBean's type says which field of its ContentBean to read. All switches are
 * strings, not booleans, so readers compare text. The class has plain accessors only, with no
 * validation or defaults.
 */
package com.velritia.rrdcustomize.account.model;

import java.io.Serializable;
import java.util.List;

/**
 * 推客请货页设计 (TWEETER_DESIGHN data)
 */
public class TweetDesignBean implements Serializable {

    private String title;
    private String avatar;
    private String nickname;
    /**
     * Switch for the recommend line, paired with recommend_name; it is a string flag, so testing
     * it is a text comparison.
     */
    private String show_recommend;
    private String recommend_name;
    private String is_show_top;
    private String is_show_bottom;
    /**
     * Free text as received; nothing in this class parses or checks it.
     */
    private String available_range;
    /**
     * Ordered blocks of the page body; null when never set, so callers check before iterating.
     */
    private List<DataBean> data;
    /**
     * The four share_* fields together make one share card; each is set on its own, so any of them
     * may be missing.
     */
    private String share_img;
    private String share_url;
    private String share_title;
    private String share_description;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getShow_recommend() {
        return show_recommend;
    }

    public void setShow_recommend(String show_recommend) {
        this.show_recommend = show_recommend;
    }

    public String getRecommend_name() {
        return recommend_name;
    }

    public void setRecommend_name(String recommend_name) {
        this.recommend_name = recommend_name;
    }

    public String getIs_show_top() {
        return is_show_top;
    }

    public void setIs_show_top(String is_show_top) {
        this.is_show_top = is_show_top;
    }

    public String getIs_show_bottom() {
        return is_show_bottom;
    }

    public void setIs_show_bottom(String is_show_bottom) {
        this.is_show_bottom = is_show_bottom;
    }

    public String getAvailable_range() {
        return available_range;
    }

    public void setAvailable_range(String available_range) {
        this.available_range = available_range;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public String getShare_img() {
        return share_img;
    }

    public void setShare_img(String share_img) {
        this.share_img = share_img;
    }

    public String getShare_url() {
        return share_url;
    }

    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }

    public String getShare_title() {
        return share_title;
    }

    public void setShare_title(String share_title) {
        this.share_title = share_title;
    }

    public String getShare_description() {
        return share_description;
    }

    public void setShare_description(String share_description) {
        this.share_description = share_description;
    }

    /**
     * 页面的一块: type "text" (content.text 为 HTML) 或 "goods" (content.size 为 small/list/big)
     */
    public static class DataBean implements Serializable {

        /**
         * Chooses the content field: "text" reads content.text and "goods" reads content.size; any
         * other value matches neither.
         */
        private String type;
        private ContentBean content;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public ContentBean getContent() {
            return content;
        }

        public void setContent(ContentBean content) {
            this.content = content;
        }

    }

    /**
     * One shape for every block type, so a block carries both fields though only the one chosen by
     * its type means anything; for example, a "goods" block with size "big" has no use for text.
     */
    public static class ContentBean implements Serializable {

        private String size;
        private String text;

        public String getSize() {
            return size;
        }

        public void setSize(String size) {
            this.size = size;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

    }
}
