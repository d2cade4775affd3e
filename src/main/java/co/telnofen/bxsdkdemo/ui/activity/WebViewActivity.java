/*
 * Full-screen WebView that loads the URL passed in the "url" extra and keeps the theme's status
 * bar color.
 */
package co.telnofen.bxsdkdemo.ui.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import co.telnofen.bxsdkdemo.R;
import co.telnofen.bxsdkdemo.base.BaseActivity;

/**
 * 显示extra "url"中的网页
 */
public class WebViewActivity extends BaseActivity {

    @Override
    protected int setStatusBarColor() {
        // Zero tells BaseActivity to skip tinting.
        return 0;
    }

    @Override
    protected int layoutInit() {
        return R.layout.activity_web_1;
    }

    @Override
    protected void bindEvent() {
        WebView webView = findViewById(R.id.web_interface);
        webView.getSettings().setJavaScriptEnabled(true);
        // With a plain WebViewClient, links open inside this WebView instead of being handed to
        // another app.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
