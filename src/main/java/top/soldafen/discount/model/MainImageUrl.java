/*
 * Read-only Bmob row giving one home-grid entry's picture address and caption.
 */
package top.soldafen.discount.model;

import cn.bmob.v3.BmobObject;

/**
 * 首页九宫格入口的图片和文字，对应Bmob中的MainImageUrl表
 */
public class MainImageUrl extends BmobObject {

    private String image;
    private String text;

    public String getImage() {
        return image;
    }

    public String getText() {
        return text;
    }
}
