/*
 * Bmob product row read by the list screens: description, links, image, coupon and current price.
 * type ties the row to the home-grid entry that MainListActivity filters on.
 */
package top.soldafen.discount.model;

import cn.bmob.v3.BmobObject;

/**
 * 商品条目，对应Bmob中的ShoppingItemList表
 */
public class ShoppingItemList extends BmobObject {

    private String category; // 商品分类
    private String itemDescription; // 商品描述
    private String url; // 商品链接
    private String imageUrl; // 商品图片
    private String couponUrl; // 优惠券链接
    /**
     * Zero means no coupon; ShoppingItemAdapter then hides the coupon button.
     */
    private int coupon; // 优惠额度
    private float nowPrice; // 现价
    private int type; // 所属九宫格入口

    public String getCategory() {
        return category;
    }

    public String getItemDescription() {
        return itemDescription;
    }

    public String getUrl() {
        return url;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getCouponUrl() {
        return couponUrl;
    }

    public int getCoupon() {
        return coupon;
    }

    public float getNowPrice() {
        return nowPrice;
    }
}
