/*
 * Opens a link inside the app: start packs a title and a URL into the Intent extras, and initData
 * shows the title and loads the URL into the page's WebView with JavaScript turned on.
 */
package top.soldafen.discount.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import top.soldafen.discount.R;
import top.soldafen.discount.base.BaseActivity;

/**
 * 商品、优惠券和banner的详情页：用WebView打开链接
 */
public class DetailActivity extends BaseActivity {

    /**
     * Callers must pass values under the keys title and url, because initData reads them back
     * under those exact keys.
     */
    public static void start(Context context, String title, String url) {
        Intent intent = new Intent(context, DetailActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_detail;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        ((TextView) findViewById(R.id.tv_title)).setText(getIntent().getStringExtra("title"));
        WebView webView = (WebView) findViewById(R.id.web_detail);
        webView.getSettings().setJavaScriptEnabled(true);
        // 链接在本页内打开
        webView.setWebViewClient(new WebViewClient());
        // Loaded after the WebViewClient is set, so the first page and its redirects already open
        // in this WebView.
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    protected void initListeners() {
    }
}
