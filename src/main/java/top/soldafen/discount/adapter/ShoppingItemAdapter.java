/*
 * Binds each ShoppingItemList to an item_shopping row: Glide loads the image, then the
 * description, the formatted price and a coupon button are filled in. The button shows only when
 * the item has both a coupon link and a non-zero amount. The constructor registers the coupon and
 * buy buttons through addChildClickViewIds.
 */
package top.soldafen.discount.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.List;

import top.soldafen.discount.R;
import top.soldafen.discount.model.ShoppingItemList;

/**
 * 商品列表适配器：图片、描述、价格，领券和购买按钮
 */
public class ShoppingItemAdapter extends com.chad.library.a.a.a_2<ShoppingItemList> {

    public ShoppingItemAdapter(List<ShoppingItemList> data) {
        super(R.layout.item_shopping, data);
        addChildClickViewIds(R.id.btn_coupon, R.id.btn_buy);
    }

    @Override
    protected void convert(View itemView, ShoppingItemList item) {
        Glide.with(itemView.getContext()).load(item.getImageUrl()).into((ImageView) itemView.findViewById(R.id.iv_content));
        ((TextView) itemView.findViewById(R.id.tv_title)).setText(item.getItemDescription());
        ((TextView) itemView.findViewById(R.id.tv_price)).setText(
                itemView.getContext().getString(R.string.item_price, item.getNowPrice()));
        TextView couponButton = (TextView) itemView.findViewById(R.id.btn_coupon);
        // 没有优惠券时不显示领券按钮
        if (TextUtils.isEmpty(item.getCouponUrl()) || item.getCoupon() == 0) {
            couponButton.setVisibility(View.GONE);
        } else {
            couponButton.setText(itemView.getContext().getString(R.string.category_item_coupon, item.getCoupon()));
            // Set back to VISIBLE because a recycled row may have been hidden for an earlier item.
            couponButton.setVisibility(View.VISIBLE);
        }
    }
}
