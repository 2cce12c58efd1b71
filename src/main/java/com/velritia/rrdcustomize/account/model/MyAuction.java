/*
 * Serializable model of one entry in the user's auction list, with a nested auction record and its
 * goods. The getCst* methods adapt raw fields for display. Name and photo return "" when the
 * auction or its goods is missing, while the deposit, price and round text check only the auction.
 * Deposit and winning price come back as SpannableStrings whose amount part is red, with the
 * currency unit in a smaller size. Strings and dimensions are read through AppTools, and the price
 * style through the app context.
 */
package com.velritia.rrdcustomize.account.model;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.TextAppearanceSpan;

import com.velritia.rrdcommon.utils.AppTools;
import com.velritia.rrdcustomize.R;
import com.velritia.rrdcustomize.main.App.MyGuestApp;

import java.io.Serializable;
import java.text.MessageFormat;

public class MyAuction implements Serializable {

    /**
     * id : 31
     * status : 2
     * auction_id : 31
     * max_price : 1.70
     * type : 0
     * detail_url :
     * order_url :
     * auction_earnest : [...]
     * round : 2
     * auction : {"id":16,"goods_id":228,"round":3,"current_round":2,"earnest":"1.00","status":3,"goods":{"id":228,"title":"羽绒服","img":""}}
     */

    private AuctionBean auction;
    private int id;
    private int status;
    private int auction_id;
    private int type;
    private String max_price;
    private String detail_url;
    private String order_url;
    /**
     * The deposit list is held as a single String and handed out unparsed by getCstDepositList.
     */
    private String auction_earnest;
    /**
     * Held as a String here, while AuctionBean.round is an int; getCstDesc prints it as stored.
     */
    private String round;

    /**
     * String form of the entry id, e.g. 31 becomes "31".
     */
    public String getCstId() {
        return String.valueOf(getId());
    }


    public String getCstPhotoUrl() {
        if (getAuction() == null) {
            return "";
        }
        if (getAuction().getGoods() == null) {
            return "";
        }
        // Returns the stored img as is, including null, once both auction and goods exist.
        return getAuction().getGoods().getImg();
    }

    public String getCstName() {
        if (getAuction() == null) {
            return "";
        }
        if (getAuction().getGoods() == null) {
            return "";
        }
        return getAuction().getGoods().getTitle();
    }

    public SpannableString getCstDeposit() {
        if (getAuction() == null) {
            return null;
        }
        // The span offsets assume the 4-character label and a one-character unit string. Index 4
        // is the unit in the small size, and 5 to the end is the amount in the big size; colour
        // and price style cover both. For example, earnest "1.00" gives length 9, so the amount
        // spans 5 to 9.
        String str = "保证金：" + AppTools.getString(R.string.unit_money) + getAuction().getEarnest();
        SpannableString builder = new SpannableString(str);
        builder.setSpan(new ForegroundColorSpan(AppTools.getColor(R.color.red)), 4, str.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new AbsoluteSizeSpan(AppTools.getDimensionPixelSize(R.dimen.super_small_font_size)), 4, 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new AbsoluteSizeSpan(AppTools.getDimensionPixelSize(R.dimen.big_font_size)), 5, str.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new TextAppearanceSpan(MyGuestApp.getContext(), R.style.text_price), 4, str.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }

    public int getCstStatus() {
        return getStatus();
    }

    public String getCstDesc() {
        if (getAuction() == null) {
            return "";
        }
        // Type 0 shows the auction's current_round; any other type shows this entry's own round.
        // MessageFormat formats the int rounds with grouping, so 1000 would print as "1,000",
        // while the String round is inserted as stored.
        if (getCstType() == 0) {
            return MessageFormat.format("竞拍轮次：第{0}轮/共{1}轮", getAuction().getCurrent_round(),getAuction().getRound());
        } else {
            return MessageFormat.format("中拍轮次：第{0}轮/共{1}轮", getRound(),getAuction().getRound());
        }
    }

    public SpannableString getCstRealPrice() {
        if (getAuction() == null) {
            return null;
        }
        // The label here is 5 characters, so the unit sits at index 5 and the amount starts at 6.
        // For example, max_price "1.70" gives length 10. The price comes from this entry but still
        // returns null when auction is null.
        String str = MessageFormat.format("拍中金额：{0}{1}", AppTools.getString(R.string.unit_money), getMax_price());
        SpannableString builder = new SpannableString(str);
        builder.setSpan(new ForegroundColorSpan(AppTools.getColor(R.color.red)), 5, str.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new AbsoluteSizeSpan(AppTools.getDimensionPixelSize(R.dimen.super_small_font_size)), 5, 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new AbsoluteSizeSpan(AppTools.getDimensionPixelSize(R.dimen.big_font_size)), 6, str.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new TextAppearanceSpan(MyGuestApp.getContext(), R.style.text_price), 5, str.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }

    public int getCstType() {
        return getType();
    }

    public String getCstDetailUrl() {
        return getDetail_url();
    }

    public String getCstOrderUrl() {
        return getOrder_url();
    }

    public String getCstDepositList() {
        return getAuction_earnest();
    }

    /**
     * 竞拍列表item
     *
     * @return id
     */
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * 竞拍列表item
     *
     * @return 拍卖id
     */
    public int getAuction_id() {
        return auction_id;
    }

    public void setAuction_id(int auction_id) {
        this.auction_id = auction_id;
    }

    /**
     * 竞拍列表item
     *
     * @return 拍卖状态
     */
    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * 竞拍列表item
     *
     * @return 拍卖类型，0 竞拍中
     */
    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * 竞拍列表item
     *
     * @return 最终价格
     */
    public String getMax_price() {
        return max_price;
    }

    public void setMax_price(String max_price) {
        this.max_price = max_price;
    }

    /**
     * 竞拍列表item
     *
     * @return 详情页url（h5页面)
     */
    public String getDetail_url() {
        return detail_url;
    }

    public void setDetail_url(String detail_url) {
        this.detail_url = detail_url;
    }

    /**
     * 竞拍列表item
     *
     * @return 订单详情页（中拍后返回，没中拍为空）
     */
    public String getOrder_url() {
        return order_url;
    }

    public void setOrder_url(String order_url) {
        this.order_url = order_url;
    }

    /**
     * 竞拍列表item
     *
     * @return 历次支付的保证金列表
     */
    public String getAuction_earnest() {
        return auction_earnest;
    }

    public void setAuction_earnest(String auction_earnest) {
        this.auction_earnest = auction_earnest;
    }

    /**
     * 竞拍列表item
     *
     * @return 中拍轮次
     */
    public String getRound() {
        return round;
    }

    public void setRound(String round) {
        this.round = round;
    }

    /**
     * 竞拍列表item
     *
     * @return 拍卖活动数据
     */
    public AuctionBean getAuction() {
        return auction;
    }

    public void setAuction(AuctionBean auction) {
        this.auction = auction;
    }


    /**
     * Nested auction record. getCstDesc prints round as the total and current_round as the round
     * in progress; earnest is a String shown unparsed in the deposit text.
     */
    public static class AuctionBean {

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getGoods_id() {
            return goods_id;
        }

        public void setGoods_id(int goods_id) {
            this.goods_id = goods_id;
        }

        public int getRound() {
            return round;
        }

        public void setRound(int round) {
            this.round = round;
        }

        public int getCurrent_round() {
            return current_round;
        }

        public void setCurrent_round(int current_round) {
            this.current_round = current_round;
        }

        public String getEarnest() {
            return earnest;
        }

        public void setEarnest(String earnest) {
            this.earnest = earnest;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public GoodsBean getGoods() {
            return goods;
        }

        public void setGoods(GoodsBean goods) {
            this.goods = goods;
        }

        /**
         * id : 16
         * goods_id : 228
         * round : 3
         * current_round : 2
         * earnest : 1.00
         * status : 3
         * goods : {"id":228,"title":"羽绒服","img":""}
         */


        private int id;
        private int goods_id;
        private int round;
        private int current_round;
        private String earnest;
        private int status;
        private GoodsBean goods;


        /**
         * Goods shown in the list: title and img feed getCstName and getCstPhotoUrl.
         */
        public static class GoodsBean {

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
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

            /**
             * id : 228
             * title : 羽绒服
             * img :
             */

            private int id;
            private String title;
            private String img;

        }
    }
}
