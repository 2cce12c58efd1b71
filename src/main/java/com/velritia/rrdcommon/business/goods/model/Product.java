/*
 * Goods SKU data for the spec picker. It holds the base id, price and stock, three cst fields with
 * what the popup currently displays, the SKU combinations, and the spec groups. A ProductsBean
 * ties a props string of spec-id:value-id pairs to its own price and stock, while GoodsPropsBean
 * lists a spec's values as GpsBean items whose status marks them as selectable, selected or out of
 * stock. A value's parentId links it back to its group and is set during selection, not by this
 * class. Every number, stock included, is a string.
 */
package com.velritia.rrdcommon.business.goods.model;

import java.io.Serializable;
import java.util.List;

/**
 * 商品的规格(GOODS_SKU返回的data, 规格选择弹窗的js_product)
 */
public class Product implements Serializable {

    private String id; //商品id
    private String price; //价格
    /**
     * Total stock, as opposed to each SKU's own stock in ProductsBean.
     */
    private String stock; //总库存
    /**
     * Unlike price and stock above, these three fields hold display text that can change as specs
     * are picked.
     */
    private String cstPhotoUrl; //弹窗里的商品图
    private String cstPrice; //弹窗里的价格(区间)
    private String cstStock; //弹窗里的库存文字
    private List<ProductsBean> products; //规格组合
    private List<GoodsPropsBean> goods_props; //规格

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getStock() {
        return stock;
    }

    public void setStock(String stock) {
        this.stock = stock;
    }

    public String getCstPhotoUrl() {
        return cstPhotoUrl;
    }

    public void setCstPhotoUrl(String cstPhotoUrl) {
        this.cstPhotoUrl = cstPhotoUrl;
    }

    public String getCstPrice() {
        return cstPrice;
    }

    public void setCstPrice(String cstPrice) {
        this.cstPrice = cstPrice;
    }

    public String getCstStock() {
        return cstStock;
    }

    public void setCstStock(String cstStock) {
        this.cstStock = cstStock;
    }

    public List<ProductsBean> getProducts() {
        return products;
    }

    public void setProducts(List<ProductsBean> products) {
        this.products = products;
    }

    public List<GoodsPropsBean> getGoods_props() {
        return goods_props;
    }

    public void setGoods_props(List<GoodsPropsBean> goods_props) {
        this.goods_props = goods_props;
    }

    /**
     * 一个规格组合(SKU)
     */
    public static class ProductsBean implements Serializable {
        private String id; //SKU id
        private String goods_id;
        /**
         * Spec 1 with value 5 plus spec 2 with value 7, for example, reads as 1:5;2:7.
         */
        private String props; //规格值组合 规格id:值id;...
        private String props_str; //规格值文字
        private String price;
        /**
         * SKU stock as text; parse it before comparing.
         */
        private String stock;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getGoods_id() {
            return goods_id;
        }

        public void setGoods_id(String goods_id) {
            this.goods_id = goods_id;
        }

        public String getProps() {
            return props;
        }

        public void setProps(String props) {
            this.props = props;
        }

        public String getProps_str() {
            return props_str;
        }

        public void setProps_str(String props_str) {
            this.props_str = props_str;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getStock() {
            return stock;
        }

        public void setStock(String stock) {
            this.stock = stock;
        }
    }

    /**
     * 一种规格及其可选值
     */
    public static class GoodsPropsBean implements Serializable {
        private String id; //规格id
        private String name; //规格名
        /**
         * Values offered under this spec; each GpsBean carries its own status.
         */
        private List<GpsBean> gps; //规格值

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<GpsBean> getGps() {
            return gps;
        }

        public void setGps(List<GpsBean> gps) {
            this.gps = gps;
        }

        /**
         * 规格值, status: 0可选 1已选 2不可选(无库存)
         */
        public static class GpsBean implements Serializable {
            private String prop_vid; //值id
            private String prop_value; //值
            /**
             * The status codes are strings, so compare with equals against "0", "1" or "2", not as
             * ints.
             */
            private String status;
            /**
             * Holds the owning GoodsPropsBean id, since a GpsBean has no other reference to its
             * group.
             */
            private String parentId; //所属规格id(选择时设置)

            public String getProp_vid() {
                return prop_vid;
            }

            public void setProp_vid(String prop_vid) {
                this.prop_vid = prop_vid;
            }

            public String getProp_value() {
                return prop_value;
            }

            public void setProp_value(String prop_value) {
                this.prop_value = prop_value;
            }

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public String getParentId() {
                return parentId;
            }

            public void setParentId(String parentId) {
                this.parentId = parentId;
            }
        }
    }
}
