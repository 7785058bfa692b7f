/*
 * Shows a full-screen web page whose address comes from the launching intent's "url" extra, in a
 * black-backed WebView with JavaScript, DOM storage, popups and automatic media playback enabled.
 */
package com.bw.allbet.phone.activities;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import butterknife.ButterKnife;

import com.bp.allbet.phone.R;

public class AFActivity extends BaseActivity
{
    WebView webView;
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // The launching intent must carry a "url" string extra.
        Bundle bundle = getIntent().getExtras();
        String url = (String)bundle.get("url");
        webView = (WebView)findViewById(R.id.af_webview);
        setContentView(R.layout.activity_af_webview);
        // Looks the WebView up again now that the layout containing it is set.
        webView = (WebView)findViewById(R.id.af_webview);
        webView.setBackgroundColor(Color.BLACK);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportMultipleWindows(true);
        webSettings.setMediaPlaybackRequiresUserGesture(false);
        webSettings.setAppCacheEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setDomStorageEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

        // A hardware layer renders the page content on the GPU.
        webView.setLayerType(View.LAYER_TYPE_HARDWARE,null);
        webView.loadUrl(url);

    }
}
