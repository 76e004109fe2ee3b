/*
 * Wraps a WebView with JavaScript enabled, whose AsyncPaymentWebViewClient is handed this
 * LiveData. postValue always keeps the latest Bundle but forwards it only while observers are
 * active. onActive replays the stored Bundle, which may still be null, when an observer becomes
 * active.
 */
package com.zentero.mobile.connect.checkout.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.webkit.WebView;

import androidx.lifecycle.LiveData;

import com.zentero.mobile.connect.provider.AsyncPaymentWebViewClient;

public class WebViewInlineLiveData extends LiveData<Bundle> {
    private Bundle latestBundle;
    private WebView webView;

    @SuppressLint("SetJavaScriptEnabled")
    public WebViewInlineLiveData(final Context context) {
        this.webView = new WebView(context);
        this.webView.getSettings().setJavaScriptEnabled(true);
        this.webView.setWebViewClient(new AsyncPaymentWebViewClient(this));
    }

    public WebView getWebView() {
        return webView;
    }

    public void loadUrl(String url) {

        // Loads only when nothing has been loaded yet, so repeated calls keep the first page.
        if (this.webView.getUrl() == null) {
            this.webView.loadUrl(url);
        }
    }

    @Override
    public void onActive() {
        postValue(latestBundle);
    }

    @Override
    public void postValue(Bundle value) {

        this.latestBundle = value;

        if (hasActiveObservers()) {
            super.postValue(latestBundle);
        }
    }
}
