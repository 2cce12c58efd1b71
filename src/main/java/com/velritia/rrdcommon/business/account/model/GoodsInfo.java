/*
 * Holds a goods detail as nested beans. Prices, stock and flags are strings, and there are lists
 * of carousel images, props, service labels, promotions and free-shipping notes, plus a comment
 * summary with its latest entries. Nothing here parses, validates or defaults values, so any field
 * left out stays null. Every nested class is Serializable, so the whole object graph can be
 * serialized as long as each list's runtime type is too.
 */
package com.velritia.rrdcommon.business.account.model;

import java.io.Serializable;
import java.util.List;

/**
 * 商品详情
 */
public class GoodsInfo implements Serializable {

    private String id;
    /**
     * Null if no comment block was set; it holds a count and a short list, not every comment.
     */
    private CommentBean comment; //评论
    private String title; //商品名称
    /**
     * A single main image; the carousel images are kept separately in imgs.
     */
    private String img; //主图
    private List<ImgsBean> imgs; //轮播图
    /**
     * This and the other price fields are text, so parse them before comparing: as strings "10"
     * orders before "9.5".
     */
    private String price; //售价
    private String original_price; //市场价
    /**
     * May differ from price; choosing which one to show is left to the caller.
     */
    private String ump_price; //活动价
    private String postage; //运费
    /**
     * A count kept as text; nothing here converts it, so the caller must tell "0" and null apart.
     */
    private String stock; //库存
    private String total_csale; //销量
    /**
     * Used as the share description, while description below is a separate text.
     */
    private String intro; //简介(分享描述)
    private String description; //描述
    /**
     * Also serves as the share link.
     */
    private String url; //商品H5地址(分享链接)
    private String shop_name; //店铺名
    /**
     * "1" means the goods has specs; any other value, including null, means it has none.
     */
    private String is_sku; //是否有规格 1:有
    /**
     * "1" selects the native page; every other value, including null, means the H5 page.
     */
    private String app_show; //1:原生页展示 其他:H5展示
    private List<GoodsPropsBean> goods_props; //商品参数
    private List<GoodsLabelBean> goods_label; //服务标签
    /**
     * Plain text lines, unlike the other lists, which hold beans.
     */
    private List<String> discount_info; //促销
    private List<FeePostageBean> fee_postage; //包邮
    /**
     * "0" means there is no member price; vip_discount only matters for other values.
     */
    private String vip; //是否有会员价 0:无
    private String vip_discount; //会员折扣
    /**
     * "0" means there is no repurchase price; read repurchase_price only for other values.
     */
    private String repurchase; //是否有复购价 0:无
    private String repurchase_price; //复购价
    /**
     * A raw HTML string; nothing here renders or escapes it.
     */
    private String component_data; //详情HTML

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public CommentBean getComment() {
        return comment;
    }

    public void setComment(CommentBean comment) {
        this.comment = comment;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public List<ImgsBean> getImgs() {
        return imgs;
    }

    public void setImgs(List<ImgsBean> imgs) {
        this.imgs = imgs;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getOriginal_price() {
        return original_price;
    }

    public void setOriginal_price(String original_price) {
        this.original_price = original_price;
    }

    public String getUmp_price() {
        return ump_price;
    }

    public void setUmp_price(String ump_price) {
        this.ump_price = ump_price;
    }

    public String getPostage() {
        return postage;
    }

    public void setPostage(String postage) {
        this.postage = postage;
    }

    public String getStock() {
        return stock;
    }

    public void setStock(String stock) {
        this.stock = stock;
    }

    public String getTotal_csale() {
        return total_csale;
    }

    public void setTotal_csale(String total_csale) {
        this.total_csale = total_csale;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getShop_name() {
        return shop_name;
    }

    public void setShop_name(String shop_name) {
        this.shop_name = shop_name;
    }

    public String getIs_sku() {
        return is_sku;
    }

    public void setIs_sku(String is_sku) {
        this.is_sku = is_sku;
    }

    public String getApp_show() {
        return app_show;
    }

    public void setApp_show(String app_show) {
        this.app_show = app_show;
    }

    public List<GoodsPropsBean> getGoods_props() {
        return goods_props;
    }

    public void setGoods_props(List<GoodsPropsBean> goods_props) {
        this.goods_props = goods_props;
    }

    public List<GoodsLabelBean> getGoods_label() {
        return goods_label;
    }

    public void setGoods_label(List<GoodsLabelBean> goods_label) {
        this.goods_label = goods_label;
    }

    public List<String> getDiscount_info() {
        return discount_info;
    }

    public void setDiscount_info(List<String> discount_info) {
        this.discount_info = discount_info;
    }

    public List<FeePostageBean> getFee_postage() {
        return fee_postage;
    }

    public void setFee_postage(List<FeePostageBean> fee_postage) {
        this.fee_postage = fee_postage;
    }

    public String getVip() {
        return vip;
    }

    public void setVip(String vip) {
        this.vip = vip;
    }

    public String getVip_discount() {
        return vip_discount;
    }

    public void setVip_discount(String vip_discount) {
        this.vip_discount = vip_discount;
    }

    public String getRepurchase() {
        return repurchase;
    }

    public void setRepurchase(String repurchase) {
        this.repurchase = repurchase;
    }

    public String getRepurchase_price() {
        return repurchase_price;
    }

    public void setRepurchase_price(String repurchase_price) {
        this.repurchase_price = repurchase_price;
    }

    public String getComponent_data() {
        return component_data;
    }

    public void setComponent_data(String component_data) {
        this.component_data = component_data;
    }

    public static class CommentBean implements Serializable {
        /**
         * The count is text and can be larger than the size of comment_list.
         */
        private String comment_count; //评论数
        private List<CommentListBean> comment_list; //最新的几条评论

        public String getComment_count() {
            return comment_count;
        }

        public void setComment_count(String comment_count) {
            this.comment_count = comment_count;
        }

        public List<CommentListBean> getComment_list() {
            return comment_list;
        }

        public void setComment_list(List<CommentListBean> comment_list) {
            this.comment_list = comment_list;
        }

        public static class CommentListBean implements Serializable {
            private String nickname;
            private String portrait;
            private String content;
            private String created_at;
            /**
             * Null when never set; each entry wraps one img string.
             */
            private List<ImgBean> img;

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
             * A one-field wrapper, so each list item is an object holding img rather than a bare
             * string.
             */
            public static class ImgBean implements Serializable {
                private String img;

                public String getImg() {
                    return img;
                }

                public void setImg(String img) {
                    this.img = img;
                }
            }
        }
    }

    /**
     * Has the same one-field shape as CommentListBean.ImgBean but is a separate class, so the two
     * are not interchangeable.
     */
    public static class ImgsBean implements Serializable {
        private String img;

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }
    }

    /**
     * One name and value pair; pairs keep their list order, and duplicate names are not merged.
     */
    public static class GoodsPropsBean implements Serializable {
        private String name; //参数名
        private String prop_value; //参数值

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getProp_value() {
            return prop_value;
        }

        public void setProp_value(String prop_value) {
            this.prop_value = prop_value;
        }
    }

    /**
     * One service label with its title, explanation and icon address.
     */
    public static class GoodsLabelBean implements Serializable {
        private String title; //服务名
        private String content; //服务说明
        private String logo; //图标

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getLogo() {
            return logo;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }
    }

    /**
     * A single-text wrapper for one free-shipping note.
     */
    public static class FeePostageBean implements Serializable {
        private String text; //包邮说明

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }
    }
}
