/*
 * Serializable model of one discover material post, as the list endpoints return it. It holds who
 * posted it, its text, share count, review status and favorite flag, an optional linked goods
 * summary, and its images. The nested ShopInfo, GoodsInfoBean and DiscoverImgBean types mirror the
 * nested objects, and DiscoverImgBean also carries a local selection flag that the share screen
 * sets before showing the images. Because the whole bean, nested parts included, is Serializable,
 * the create and share screens can read it from Intent extras with getSerializableExtra.
 */
package com.velritia.rrdcommon.business.discover.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 发现 - 图文素材 (GET_DISCOVER_LIST / MY_COLLECTION 的 data.data[])
 */
public class DiscoverBean implements Serializable {

    /**
     * Material id. The create screen stores it as materialId when editing, and the share screens
     * pass it for QR codes and share counts.
     */
    private String id;
    private String type;            // "1" 店铺发布, 其它 推客发布
    private ShopInfo shop_info;
    private String nickname;
    private String avatar;
    private String created_at_now;
    private String description;
    private String share_num;
    private String status;          // 10/20 审核中, 40 已通过(可分享)
    private String is_favorite;     // "1" 已收藏
    /**
     * Linked goods id. It can be present while goods_info is null, so screens check goods_info
     * before reading its title.
     */
    private String goods_id;
    /**
     * Null when no goods is linked; SharePicActivity only requests a goods code when this is
     * present.
     */
    private GoodsInfoBean goods_info;
    /**
     * Declared as ArrayList, a Serializable type, rather than List. It may be null, and both
     * CreateMaterialActivity and SharePicActivity check for that before iterating.
     */
    private ArrayList<DiscoverImgBean> discover_img;
    private String discover_url;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getType() { return type; }
    public void setType(String type) { this.type = type; }
    public ShopInfo getShop_info() { return shop_info; }
    public void setShop_info(ShopInfo shop_info) { this.shop_info = shop_info; }
    public String getNickname() { return nickname; }
    public void setNickname(String nickname) { this.nickname = nickname; }
    public String getAvatar() { return avatar; }
    public void setAvatar(String avatar) { this.avatar = avatar; }
    public String getCreated_at_now() { return created_at_now; }
    public void setCreated_at_now(String created_at_now) { this.created_at_now = created_at_now; }
    public String getDescription() { return description; }
    public void setDescription(String description) { this.description = description; }
    public String getShare_num() { return share_num; }
    public void setShare_num(String share_num) { this.share_num = share_num; }
    public String getStatus() { return status; }
    public void setStatus(String status) { this.status = status; }
    public String getIs_favorite() { return is_favorite; }
    public void setIs_favorite(String is_favorite) { this.is_favorite = is_favorite; }
    public String getGoods_id() { return goods_id; }
    public void setGoods_id(String goods_id) { this.goods_id = goods_id; }
    public GoodsInfoBean getGoods_info() { return goods_info; }
    public void setGoods_info(GoodsInfoBean goods_info) { this.goods_info = goods_info; }
    public ArrayList<DiscoverImgBean> getDiscover_img() { return discover_img; }
    public void setDiscover_img(ArrayList<DiscoverImgBean> discover_img) { this.discover_img = discover_img; }
    public String getDiscover_url() { return discover_url; }
    public void setDiscover_url(String discover_url) { this.discover_url = discover_url; }

    /**
     * Shop name and share image, nested under shop_info.
     */
    public static class ShopInfo implements Serializable {
        private String name;
        private String share_img;

        public String getName() { return name; }
        public void setName(String name) { this.name = name; }
        public String getShare_img() { return share_img; }
        public void setShare_img(String share_img) { this.share_img = share_img; }
    }

    /**
     * Summary of the linked goods; CreateMaterialActivity shows its title in the goods row.
     */
    public static class GoodsInfoBean implements Serializable {
        private String title;
        private String img;
        private String price;
        private String detail_url;
        private String description;

        public String getTitle() { return title; }
        public void setTitle(String title) { this.title = title; }
        public String getImg() { return img; }
        public void setImg(String img) { this.img = img; }
        public String getPrice() { return price; }
        public void setPrice(String price) { this.price = price; }
        public String getDetail_url() { return detail_url; }
        public void setDetail_url(String detail_url) { this.detail_url = detail_url; }
        public String getDescription() { return description; }
        public void setDescription(String description) { this.description = description; }
    }

    /**
     * One image address plus a selection flag that exists only on the client.
     */
    public static class DiscoverImgBean implements Serializable {
        private String img;
        private boolean extShareSelected; // 发圈时是否选中(本地)

        public String getImg() { return img; }
        public void setImg(String img) { this.img = img; }
        public boolean isExtShareSelected() { return extShareSelected; }
        /**
         * SharePicActivity sets this to true on every image before showing them, so all images
         * start selected.
         */
        public void setExtShareSelected(boolean extShareSelected) { this.extShareSelected = extShareSelected; }
    }
}
