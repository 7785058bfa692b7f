/*
 * Hosts web content in two stacked WebViews. The main one loads a forward URL built from the
 * session's base URL plus language, platform, session and callback parameters, and the second
 * shows pages the main page opens as new windows. A new-window request gets a hidden sub-WebView
 * whose first navigation is passed to openAfUrl, and closing that window switches back to the main
 * view. The main view's client handles a custom exit URL, an external-link hook and ordinary
 * links, and shows a network dialog when a load fails while offline.
 */
package com.bw.allbet.phone.activities;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewTreeObserver;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.ButterKnife;

import com.bp.allbet.phone.R;
import com.bw.allbet.phone.PhoneApp;

import shared.resources.com.App;
import shared.bw.com.session.SessionManager;
import shared.app.com.utils.AppHelper;
import shared.app.com.utils.AppUtils;
import shared.app.com.utils.LanguageUtil;
import shared.app.com.utils.UserPreference;
import shared.bw.com.widgets.TipDialogBox;

public class WebViewActivity extends BaseActivity {

    /**
     * Main view; visible except while the second view is shown.
     */
    WebView webView;
    /**
     * Second view, switched in by openAfUrl and out by webViewGoBack.
     */
    WebView afWebView;
    /**
     * Starts as the session's base URL and has query parameters appended in onCreate before it is
     * loaded.
     */
    String forwardLink = "";

    /**
     * Shows the main view, hides the second one and loads the URL; the progress dialog is
     * dismissed only when a network is available.
     */
    public void openUrl(String url) {
        webView.setVisibility(View.VISIBLE);
        afWebView.setVisibility(View.GONE);
        webView.loadUrl(url);
        if (AppUtils.isNetworkAvailable(this)) {
            AppUtils.dismissProgressDialog();
        }
    }

    void initAfWebView() {

        afWebView = (WebView) findViewById(R.id.webviewAF);

        // An alpha of 1 out of 255 leaves the background nearly transparent until a page draws.
        afWebView.setBackgroundColor(Color.argb(1, 0, 0, 0));
        afWebView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                afWebView.getWindowVisibleDisplayFrame(r);
                // The gap between the root view height and the visible frame grows when the
                // keyboard opens. Example: a root of 2000 with a frame of 1200 gives 800, so
                // nothing happens; a frame of 1950 gives 50, and the bars are hidden again.
                int heightDiff = afWebView.getRootView().getHeight() - (r.bottom - r.top);

                // Re-hide the system bars once the soft keyboard is gone
                if (heightDiff <= 500)
                {
                    AppHelper.hideSystemUi(afWebView);
                }
            }
        });

        WebSettings wbSetting = afWebView.getSettings();
        // Render priority is set only below API 18.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
            wbSetting.setRenderPriority(WebSettings.RenderPriority.HIGH);
        }
        wbSetting.setJavaScriptEnabled(true);
        wbSetting.setSupportMultipleWindows(true);
        wbSetting.setMediaPlaybackRequiresUserGesture(false);

        wbSetting.setAppCacheEnabled(true);
        wbSetting.setDomStorageEnabled(true);
        wbSetting.setAppCachePath("/data/data/" + getPackageName() + "/cache");
        // Unlike the main view, which never uses the cache, this view loads cached content first
        // and goes to the network only when nothing is cached.
        wbSetting.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        wbSetting.setJavaScriptCanOpenWindowsAutomatically(true);
        wbSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        afWebView.setLayerType(WebView.LAYER_TYPE_HARDWARE, null);

        afWebView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onCloseWindow(WebView view) {
                super.onCloseWindow(view);
                // When the page closes its window, the main view comes back and the second view's
                // document is emptied.
                webViewGoBack(webView);
            }
        });
    }

    /**
     * Hides the main view and shows the second one with the URL; the main view keeps its page, so
     * webViewGoBack can return to it.
     */
    public void openAfUrl(String url) {

        webView.setVisibility(View.GONE);
        afWebView.loadUrl(url);
        afWebView.setVisibility(View.VISIBLE);
        if (AppUtils.isNetworkAvailable(this)) {
            AppUtils.dismissProgressDialog();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

        Bundle extras = getIntent().getExtras();

        // The layout must be set before the findViewById lookups and before initAfWebView, which
        // looks up the second view.
        setContentView(R.layout.activity_webview);
        webView = (WebView) findViewById(R.id.webview);
        initAfWebView();

        webView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                webView.getWindowVisibleDisplayFrame(r);
                int heightDiff = webView.getRootView().getHeight() - (r.bottom - r.top);

                // Re-hide the system bars once the soft keyboard is gone
                if (heightDiff <= 500)
                {
                    AppHelper.hideSystemUi(webView);
                }
            }
        });


        webView.setBackgroundColor(Color.argb(1, 0, 0, 0));
        WebSettings wbSetting = webView.getSettings();
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
            wbSetting.setRenderPriority(WebSettings.RenderPriority.HIGH);
        }
        wbSetting.setJavaScriptEnabled(true);
        wbSetting.setSupportMultipleWindows(true);
        wbSetting.setMediaPlaybackRequiresUserGesture(false);


        wbSetting.setAppCacheEnabled(true);
        wbSetting.setDomStorageEnabled(true);
        wbSetting.setAppCachePath("/data/data/" + getPackageName() + "/cache");
        // The main view always loads from the network.
        wbSetting.setCacheMode(WebSettings.LOAD_NO_CACHE);
        wbSetting.setJavaScriptCanOpenWindowsAutomatically(true);
        wbSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webView.setLayerType(WebView.LAYER_TYPE_HARDWARE, null);

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public Bitmap getDefaultVideoPoster() {
                // A newly created ARGB_8888 bitmap is fully transparent, so no default poster is
                // drawn over videos before they play.
                return Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
            }

            // Handles new-window requests from the page: a fresh WebView is handed back through
            // the transport message and is never added to the screen, and its client only catches
            // the URL it is asked to load and forwards it to openAfUrl.
            @Override
            public boolean onCreateWindow(WebView view, boolean isDialog,
                                          boolean isUserGesture, Message resultMsg) {
                // 创建子 WebView
                final WebView subWebView = new WebView(WebViewActivity.this);
                WebSettings wbSetting = subWebView.getSettings();
                wbSetting.setJavaScriptEnabled(true);
                wbSetting.setSupportMultipleWindows(true);
                wbSetting.setMediaPlaybackRequiresUserGesture(false);
                wbSetting.setAppCacheEnabled(true);
                wbSetting.setCacheMode(WebSettings.LOAD_NO_CACHE);
                wbSetting.setDomStorageEnabled(true);
                wbSetting.setJavaScriptCanOpenWindowsAutomatically(true);
                wbSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
                subWebView.setLayerType(WebView.LAYER_TYPE_HARDWARE, null);
                subWebView.setWebViewClient(new WebViewClient() {
                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                        // A null URL shows an alert instead; true is returned either way, so the
                        // sub view never loads anything itself.
                        if (url == null)
                            AppUtils.showAlert("No  AF forward link found");
                        else
                            openAfUrl(url);
                        return true;
                    }
                });

                // resultMsg.obj carries the transport; sending the message completes the
                // new-window request, and returning true reports that a window was created.
                WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
                transport.setWebView(subWebView); //Add support for attaching a custom WebView
                resultMsg.sendToTarget();
                return true;
            }
        });

        forwardLink = SessionManager.getInstance().getForwardBaseUrl();

        // Without a base URL no client is set and nothing is loaded, so the screen stays empty
        // after the alert.
        if (forwardLink == null) {
            AppUtils.showAlert("No forward link found");
            return;
        }
        final Activity activity = this;
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Switches to opaque black once a page has loaded, replacing the nearly
                // transparent background.
                webView.setBackgroundColor(0xff000000);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Errors while a network is available are ignored here; offline, the dialog's OK
                // button runs the default back and leaves the activity.
                if (!AppUtils.isNetworkAvailable(activity)) {
                    AppUtils.showDialog(App.getAppContext().getString(R.string.network_error_hint), TipDialogBox.AlertType.SingleChoiceAlert,
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    switch (view.getId()) {
                                        case R.id.tip_dialog_ok_button:
                                            backPressedDefault();
                                            break;
                                    }
                                }
                            }
                    );
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Matches the returnUrl value appended below; the page is blanked first, then the
                // activity is left through default back handling, which skips the exit
                // confirmation.
                if (url.equals("allbet://exit/")) {
                    webView.loadUrl("about:blank");
                    backPressedDefault();
                    return true;
                } else if (url.contains("allbet://hook/?external=")) {
                    // 取得url的值
                    String final_url = url.replace("allbet://hook/?external=", "");
                    // The hook prefix is removed wherever it occurs, and the rest is parsed as the
                    // URI for an outside app.
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(final_url));
                    // only apps that take links from a browser may be opened from the page
                    intent.addCategory(Intent.CATEGORY_BROWSABLE);
                    startActivity(intent);
                    return true;
                } else if (url != null) {
                    // 网页进入点击对应的链接
                    view.loadUrl(url);
                    return true;
                }
                return false;
            }
        });
        String language = LanguageUtil.getLocaleById(UserPreference.getLocaleIndex());
        // Indonesian is sent as "id" rather than the Java locale code "in"
        language = language.equals("in") ? "id" : language;
        // The first parameter uses "?", so the base URL must not already carry a query string.
        language = "?language=" + language;
        forwardLink += language;

        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(App.getAppContext());
        // Last platform saved in the default preferences, or 3 when none was saved.
        int latestProduct = sp.getInt("LatestPlatform", 3);
        forwardLink += "&appType=" + latestProduct;

        if (extras != null) {

            if (extras.containsKey("sid")) {
                // The same sid is sent as both sessionId and token.
                String sid = extras.getString("sid");
                forwardLink += "&sessionId=" + sid;
                forwardLink += "&token=" + sid;

            }

            // Added only when the extra is true; a missing extra counts as false.
            if (extras.getBoolean("trial", false)) {
                forwardLink += "&trial=true";
            }
        }

        // Example: with locale "in", no saved platform and no extras, the result is the base URL
        // followed by ?language=id&appType=3&app=android and then the returnUrl and customHook
        // parameters.
        forwardLink += "&app=android";
        // These values equal the prefixes that shouldOverrideUrlLoading checks, so the page
        // reports exit and external links through them; they are appended without URL encoding.
        forwardLink += "&returnUrl=allbet://exit/";
        forwardLink += "&customHook=allbet://hook/";

        openUrl(forwardLink);
    }

    /**
     * Shows the main view again and empties the second view's document through JavaScript, so its
     * old page does not remain when it is next shown.
     */
    public void webViewGoBack(View view) {
        webView.setVisibility(View.VISIBLE);
        afWebView.setVisibility(View.GONE);

        afWebView.loadUrl("javascript:document.open();document.close();");
    }

    /**
     * Shows the second view without reloading it, so it keeps whatever it last displayed.
     */
    public void webViewGoBackAF(View view) {
        webView.setVisibility(View.GONE);
        afWebView.setVisibility(View.VISIBLE);
    }

}
