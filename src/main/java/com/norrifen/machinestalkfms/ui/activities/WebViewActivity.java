/*
 * Shows one of three fixed web pages, picked by an intent extra, in a WebView under a toolbar,
 * with a progress view shown while a page loads. initResolver stores the "webViewUrl" key from the
 * intent. initView then binds the views, sets up the WebView, loads the page for that key and sets
 * the toolbar title for it. initEvent makes the toolbar's navigation button close the activity.
 * MyWebViewClient shows the progress view when a page starts and hides it when the page finishes.
 */
package com.norrifen.machinestalkfms.ui.activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.norrifen.machinestalkfms.R;
import com.orhanobut.logger.Logger;

public class WebViewActivity extends BaseActivity {



    /*
     * About Us link
     */
    private static final String ABOUT_US = "https://fleet-portal.example";

    /*
     * Privacy Policy link
     */
    private static final String PRIVACY_POLICY = "https://goo.gl/JGfHqc";

    /*
     * Terms of Use link
     */
    private static final String TERMS_OF_USE = "https://goo.gl/zKzrWc";

    /**
     * Bound in initView before initWebView uses it.
     */
    WebView mWebView;

    private View progress;
    private String mBundleType;

    /**
     * Page key such as "aboutUs", set only by initResolver; initView and loadUrl both switch on
     * it, so initResolver must run before initView.
     */
    private String mWebViewUrlType;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initResolver(Intent intent) {
        Bundle bundle = intent.getExtras();
        Logger.i("init resolver :" + bundle);
        // With no extras the key is left unset.
        if (bundle != null) {
            mWebViewUrlType = bundle.getString("webViewUrl");

        }
    }

    @Override
    public void initView() {
        mWebView = findViewById(R.id.webView);
        progress = findViewById(R.id.progress);
        mToolbar = findViewById(R.id.view_web_view_toolbar);
        // Configures the WebView and starts loading before the toolbar title is set.
        initWebView();
        // Casts the toolbar's first child to a TextView, so the toolbar layout must put its title
        // view first.
        TextView titleTextView = (TextView) mToolbar.getChildAt(0);
        switch (mWebViewUrlType)
        {
            case "aboutUs":{
                titleTextView.setTypeface(Typeface.createFromAsset(getBaseContext().getAssets(),
                        "fonts/NorrifenSans-Bold.otf"));
                setSupportActionBar(mToolbar);
                mToolbar.setTitle(getString(R.string.navigation_drawer_about_title));
                break;
            }
            // Every key other than "aboutUs" and "termsOfUse", including "privacyPolicy", gets the
            // privacy title; each case breaks, so its place in the switch has no effect.
            default:{
                titleTextView.setTypeface(Typeface.createFromAsset(getBaseContext().getAssets(),
                        "fonts/NorrifenSans-Bold.otf"));
                setSupportActionBar(mToolbar);
                mToolbar.setTitle(getString(R.string.navigation_drawer_privacy_title));
                break;
            }
            case "termsOfUse":{
                titleTextView.setTypeface(Typeface.createFromAsset(getBaseContext().getAssets(),
                        "fonts/NorrifenSans-Bold.otf"));
                setSupportActionBar(mToolbar);
                mToolbar.setTitle(getString(R.string.navigation_drawer_terms_title));
                break;
            }
        }
    }

    @Override
    public void initEvent() {
        mToolbar.setNavigationOnClickListener(v -> finish());
    }

    private void initWebView() {
        mWebView.getSettings().setLoadsImagesAutomatically(true);
        // JavaScript is turned on for the loaded pages.
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        mWebView.setWebViewClient(new MyWebViewClient());
        mWebView.setWebChromeClient(new WebChromeClient());
        loadUrl(mWebViewUrlType);
    }

    /**
     * Returns quietly when the layout has no progress view, so the page callbacks still work
     * without one.
     */
    public void showProgress() {
        if (progress == null) {
            return;
        }

        progress.setVisibility(View.VISIBLE);
    }

    public void hideProgress() {
        if (progress == null) {
            return;
        }

        progress.setVisibility(View.GONE);
    }

    private void loadUrl(String mWebViewUrl) {

        Logger.i("init resolver loadUrl :" + mWebViewUrlType);
        // Knows the same three keys as initView; any other key loads no page, even though initView
        // still gives it the privacy title.
        switch (mWebViewUrl)
        {
            case "aboutUs":{
                 mWebView.loadUrl(ABOUT_US);
                 break;
            }
            case "privacyPolicy":{
                mWebView.loadUrl(PRIVACY_POLICY);
                break;
            }
            case "termsOfUse":{
                mWebView.loadUrl(TERMS_OF_USE);
                break;
            }
        }
    }

    @Override
    public int getView() {
        return R.layout.web_view_activity;
    }



    /**
     * Inner class so it can call the activity's showProgress and hideProgress; a redirect starts a
     * new page, which shows the indicator again until that page finishes.
     */
    public class MyWebViewClient extends WebViewClient {

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            showProgress();
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            hideProgress();
        }
    }
}
