/*
 * Row of the right-hand category list. type is fixed when the row is built; callers then set title
 * for type 0 or shoppingItem for type 1, and any field not set stays null.
 */
package top.soldafen.discount.model;

/**
 * 分类页右侧列表的一项：0为分类标题，1为商品
 */
public class CategoryItem {

    private final int type;
    private String title;
    private ShoppingItemList shoppingItem;

    public CategoryItem(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public ShoppingItemList getShoppingItem() {
        return shoppingItem;
    }

    public void setShoppingItem(ShoppingItemList shoppingItem) {
        this.shoppingItem = shoppingItem;
    }
}
