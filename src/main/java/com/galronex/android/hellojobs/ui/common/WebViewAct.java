/*
 * Shows the page named by the intent's "url" extra in a WebView, under the "title" extra as the
 * screen title.
 */
package com.galronex.android.hellojobs.ui.common;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.galronex.android.hellojobs.R;
import com.galronex.android.hellojobs.base.BaseAppActivity;

/**
 * Shows the "url" extra in a WebView under the "title" extra; links open inside it.
 */
public class WebViewAct extends BaseAppActivity {

    @Override
    protected int[] getLayoutResource() {
        return new int[]{R.layout.act_web_view, 1};
    }

    @Override
    protected void initializeVariate() {

    }

    @Override
    protected void initializeNavigation() {
        setTitleName(getIntent().getStringExtra("title"));
    }

    @Override
    protected void initializeView() {
        WebView webView = (WebView) findViewById(R.id.webView);
        // Without a WebViewClient of its own, a WebView hands link clicks to an outside browser;
        // this plain client keeps them in the view.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    protected void loadDataFromServer() {

    }
}
