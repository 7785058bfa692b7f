/*
 * Tests the web view activities. The login screen's trial button and a session intent build a
 * forward URL from the config server's base address, the language, the platform number, trial or
 * session parameters, and the shared LINK_END suffix. Links go back through the web view client,
 * which finishes the screen on the exit link, opens hook links outside and loads other links in
 * place. A second web view takes popups, and a main-frame load error while offline shows a network
 * dialog whose OK closes the screen. The AF activity loads the URL it is given.
 */
package com.bw.allbet.phone.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Message;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.bp.allbet.phone.R;
import com.bw.allbet.phone.AppTest;
import com.bw.allbet.phone.Driver;

import java.util.Collections;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import shared.app.com.utils.Language;
import shared.app.com.utils.UserPreference;
import shared.resources.com.ResourceIds;
import standin.ConfigServer;

public class WebViewTest extends AppTest {
    /**
     * Every forward URL ends with this suffix, which names the exit and hook links that the client
     * looks for.
     */
    private static final String LINK_END = "&app=android&returnUrl=allbet://exit/&customHook=allbet://hook/";

    private static WebView web(Activity activity, int id) {
        return (WebView) activity.findViewById(id);
    }

    /**
     * The web page asks for a link, as a tap on it would.
     */
    private static void open(WebView view, String url) {
        // The client's return value is ignored; each test checks what the client did instead, such
        // as the last URL loaded, a started intent or a finishing activity.
        shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, url);
    }

    @Test
    public void theTutorialsTrialButtonOpensTheForwardLinkAndItsExitLinkClosesIt() {
        ActivityController<Activity> login = Driver.openLogin(3);
        login.get().findViewById(R.id.button_trial_bind_tuto).performClick();

        Activity game = Driver.follow(login).get();

        assertTrue(game instanceof WebViewPortrait);
        WebView view = web(game, R.id.webview);
        // Language en, appType 3 from openLogin(3) and trial=true come before the fixed suffix.
        assertEquals(ConfigServer.FORWARD_BASE_URL + "?language=en&appType=3&trial=true" + LINK_END, shadowOf(view).getLastLoadedUrl());

        // A link equal to the returnUrl in LINK_END closes the game screen.
        open(view, "allbet://exit/");
        assertTrue(game.isFinishing());
    }

    @Test
    public void aSessionOpensInTheSavedLanguageAndLinksLoadInPlaceOrOutside() {
        ActivityController<Activity> login = Driver.openLogin(7);
        // Indonesian is applied after the login screen opens and before the web activity is built,
        // so the URL picks up the saved language id.
        UserPreference.applyLocale(Language.INDONESIAN);
        Intent intent = new Intent(login.get(), WebViewLandscape.class).putExtra("sid", "TOKEN-1");
        WebView view = web(Robolectric.buildActivity(WebViewLandscape.class, intent).setup().get(), R.id.webview);

        // The sid extra fills both sessionId and token, and appType 7 comes from openLogin(7).
        assertEquals(ConfigServer.FORWARD_BASE_URL + "?language=id&appType=7&sessionId=TOKEN-1&token=TOKEN-1" + LINK_END,
                shadowOf(view).getLastLoadedUrl());

        open(view, "https://www.production.example/game/table/3");
        // An ordinary link loads in the same view.
        assertEquals("https://www.production.example/game/table/3", shadowOf(view).getLastLoadedUrl());

        // The hook link carries an external address as a parameter, and only that address is
        // opened outside the app.
        open(view, "allbet://hook/?external=https://help.example/faq");
        Intent outside = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, outside.getAction());
        assertEquals("https://help.example/faq", outside.getDataString());
        // It opens as a browsable ACTION_VIEW intent.
        assertTrue(outside.hasCategory(Intent.CATEGORY_BROWSABLE));
    }

    @Test
    public void aPopupOpensInTheSecondViewAndClosingItReturns() {
        ActivityController<Activity> login = Driver.openLogin(3);
        Activity game = Robolectric.buildActivity(WebViewPortrait.class, new Intent(login.get(), WebViewPortrait.class)).setup().get();
        WebView view = web(game, R.id.webview);
        WebView popupView = web(game, R.id.webviewAF);

        // onCreateWindow hands back the new view through the WebViewTransport in the message,
        // which is then read back from message.obj.
        Message message = Message.obtain(new android.os.Handler(), 0, view.new WebViewTransport());
        shadowOf(view).getWebChromeClient().onCreateWindow(view, false, true, message);
        WebView popup = ((WebView.WebViewTransport) message.obj).getWebView();
        // Loading a link in the popup shows the second view, webviewAF, and hides the main one.
        open(popup, "https://www.production.example/promotion");

        assertEquals(View.VISIBLE, popupView.getVisibility());
        assertEquals(View.GONE, view.getVisibility());
        assertEquals("https://www.production.example/promotion", shadowOf(popupView).getLastLoadedUrl());

        // Closing the window through the second view's chrome client swaps the two views back.
        shadowOf(popupView).getWebChromeClient().onCloseWindow(popupView);
        assertEquals(View.VISIBLE, view.getVisibility());
        assertEquals(View.GONE, popupView.getVisibility());
    }

    @Test
    public void aLoadErrorWhileOfflineShowsTheNetworkHintWhoseOkCloses() {
        ActivityController<Activity> login = Driver.openLogin(3);
        Activity game = Robolectric.buildActivity(WebViewPortrait.class, new Intent(login.get(), WebViewPortrait.class)).setup().get();
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the app treat the phone as offline.
        shadowOf(connectivity).setActiveNetworkInfo(null);

        WebView view = web(game, R.id.webview);
        // The error is for the main frame, with a host lookup failure; the app is expected to show
        // the network hint only because it is offline.
        shadowOf(view).getWebViewClient().onReceivedError(view, new WebResourceRequest() {
            @Override
            public Uri getUrl() {
                return Uri.parse(ConfigServer.FORWARD_BASE_URL);
            }

            @Override
            public boolean isForMainFrame() {
                return true;
            }

            @Override
            public boolean isRedirect() {
                return false;
            }

            @Override
            public boolean hasGesture() {
                return false;
            }

            @Override
            public String getMethod() {
                return "GET";
            }

            @Override
            public Map<String, String> getRequestHeaders() {
                return Collections.emptyMap();
            }
        }, new WebResourceError() {
            @Override
            public int getErrorCode() {
                return WebViewClient.ERROR_HOST_LOOKUP;
            }

            @Override
            public CharSequence getDescription() {
                return "net::ERR_INTERNET_DISCONNECTED";
            }
        });

        assertEquals("The network is unavailable. Please check your connection.", Driver.dialogText());
        Driver.tapDialog(ResourceIds.ViewIds.tip_dialog_ok_button);
        // OK on the network hint finishes the game screen.
        assertTrue(game.isFinishing());
    }

    @Test
    public void theAfScreenOpensItsUrl() {
        // The URL reaches AFActivity as the "url" extra, which it loads into af_webview.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AFActivity.class).putExtra("url", "https://www.production.example/af");
        Activity af = Driver.launch(AFActivity.class, intent).get();

        assertEquals("https://www.production.example/af", shadowOf(web(af, R.id.af_webview)).getLastLoadedUrl());
    }
}
