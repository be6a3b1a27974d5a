/*
 * Read-only holder of a home banner's picture address and the link it leads to.
 */
package top.soldafen.discount.model;

import cn.bmob.v3.BmobObject;

/**
 * 首页banner图，对应Bmob中的BannerUrl表
 */
public class BannerUrl extends BmobObject {

    private String picUrl; // 图片地址
    private String itemUrl; // 点击后打开的链接

    public String getPicUrl() {
        return picUrl;
    }

    public String getItemUrl() {
        return itemUrl;
    }
}
