/*
 * Models a home-page index payload: an id, an is_open flag and a list of modules, each carrying a
 * type and raw JSON content. isShowWithAndroid turns the flag into a boolean, and each DataBean
 * getter parses the same content string with fastjson into one module class on demand.
 */
package com.velritia.rrdcommon.business.account.model;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.velritia.rrdcommon.utils.ExceptionUtil;

import java.io.Serializable;
import java.util.List;

public class IndexBean implements Serializable{
    private String id;
    private String is_open;
    private List<DataBean> data;

    public String getId() { return id; }

    public void setId(String id) {
        this.id = id;
    }
    public String getIs_open() { return is_open; }

    public void setIs_open(String is_open) {
        this.is_open = is_open;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public boolean isShowWithAndroid() {
        // Only the exact text "1" yields true; null, "0" or " 1" all give false.
        if("1".equals(is_open)) {
            return true;
        }
        return false;
    }

    /**
     * Serializable too, since IndexBean holds a list of these and Java serialization walks into
     * each element.
     */
    public static class DataBean  implements Serializable{
        private String type;
        private String content;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        /**
         * None of the four getters read type, so the caller picks which one matches; content is
         * parsed anew on every call with no caching.
         */
        public ModulSlide getSlideBean() {
            // Null or empty content returns null before any parsing.
            if (TextUtils.isEmpty(content)) return null;
            ModulSlide slideBean = null;
            try {
                slideBean = JSON.parseObject(content, ModulSlide.class);
            } catch (Exception e) {
                // A parse failure is handed to ExceptionUtil and null returned, so callers must
                // null-check either way.
                ExceptionUtil.showException(e);
            }
            return  slideBean;
        }

        public ModulShopcase getShopcaseBean() {
            if (TextUtils.isEmpty(content)) return null;
            ModulShopcase  shopcaseBean = null;
            try {
                shopcaseBean = JSON.parseObject(content, ModulShopcase.class);
            } catch (Exception e) {
                ExceptionUtil.showException(e);
            }
            return shopcaseBean;
        }

        public ModulGoods getGoodsBean() {
            if (TextUtils.isEmpty(content)) return null;
            ModulGoods goodsBean = null;
            try {
                goodsBean = JSON.parseObject(content, ModulGoods.class);
            } catch (Exception e) {
                ExceptionUtil.showException(e);
            }
            return goodsBean;
        }

        public ModulRecommend getRecommendBean() {
            if (TextUtils.isEmpty(content)) return null;
            ModulRecommend recommendBean = null;
            try {
                recommendBean = JSON.parseObject(content, ModulRecommend.class);
            } catch (Exception e) {
                ExceptionUtil.showException(e);
            }
            return recommendBean;
        }
    }
}
