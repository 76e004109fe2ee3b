package com.zentero.mobile.connect.provider;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zentero.mobile.connect.checkout.dialog.WebViewInlineLiveData;

/**
 * Posts each URL the page navigates to (redirects included) to the live data, under URL_KEY, and
 * lets the WebView load it.
 */
public class AsyncPaymentWebViewClient extends WebViewClient {

    public static final String URL_KEY = "url";

    private final WebViewInlineLiveData liveData;

    public AsyncPaymentWebViewClient(WebViewInlineLiveData liveData) {
        this.liveData = liveData;
    }

    /**
     * The WebResourceRequest form (API 24+) hands on to this one, so it serves every API level.
     */
    @SuppressWarnings("deprecation")
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        Bundle bundle = new Bundle();
        bundle.putString(URL_KEY, url);
        liveData.postValue(bundle);
        return false;
    }
}
