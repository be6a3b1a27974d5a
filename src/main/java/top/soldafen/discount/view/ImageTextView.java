/*
 * Home-grid cell that stacks a picture over a caption. setImageUrl loads a URL into the picture
 * with Glide, and the caption is set and read back as plain text.
 */
package top.soldafen.discount.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import top.soldafen.scaleview.ScaleTextView;

/**
 * 上图下文的首页入口
 */
public class ImageTextView extends LinearLayout {

    private ImageView imageView;
    private TextView textView;

    public ImageTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        imageView = new ImageView(context);
        // Added before the text so the image sits on top; height 0 with weight 1 gives it all the
        // height the caption leaves.
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        textView = new ScaleTextView(context);
        textView.setGravity(Gravity.CENTER);
        addView(textView);
    }

    public void setImageUrl(String url) {
        Glide.with(getContext()).load(url).into(imageView);
    }

    public void setTextContent(String text) {
        textView.setText(text);
    }

    public String getTextContent() {
        return textView.getText().toString();
    }
}
