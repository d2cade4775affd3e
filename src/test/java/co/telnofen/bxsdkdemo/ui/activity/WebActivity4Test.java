/*
 * Robolectric tests for the main web page. start launches it with the exact intent the launch
 * screen sends when there is no SIM operator. Each test then drives the WebView's shadow, its
 * client or its key listener to check page loading, the loading dialog, the repeating hide script,
 * link and error handling, the back key and an offline start; the last test covers
 * WebViewActivity.
 */
package co.telnofen.bxsdkdemo.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

import co.telnofen.bxsdkdemo.R;

@RunWith(RobolectricTestRunner.class)
public class WebActivity4Test {
    private static final String NO_NET = "咦? 好像断网了, 请确定网络是否正常连接";
    private static final String LOGIN = "http://m.ttyingqiu.com/#/login;backUrl=http:%2F%2Fm.ttyingqiu.com%2F%23%2FtjInterpretation%2F";
    /**
     * Set by start() in each test; JUnit makes a new instance for every test method.
     */
    private ActivityController<WebActivity4> controller;
    private WebView webView;

    /** Starts the main page as the launcher does when there is no SIM operator. */
    private WebActivity4 start() {
        // Reuses the launcher so that the extras match a real start.
        Intent intent = shadowOf(GuideActivityTest.launch(null)).getNextStartedActivity();
        controller = Robolectric.buildActivity(WebActivity4.class, intent).setup();
        webView = controller.get().findViewById(R.id.web_interface);
        return controller.get();
    }

    @Test
    public void onlineLoadsPageUnderLoadingDialog() {
        start();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Expected to be open right after setup when the network is up.
        assertTrue(dialog instanceof ProgressDialog && dialog.isShowing());
        assertTrue(webView.getSettings().getJavaScriptEnabled());
        assertEquals("http://m.kokojia.com/", shadowOf(webView).getLastLoadedUrl());
        // Finishing the page is expected to close the loading dialog.
        shadowOf(webView).getWebViewClient().onPageFinished(webView, "http://m.kokojia.com/");
        assertFalse(dialog.isShowing());
    }

    @Test
    public void hideScriptsRunEvery200msUntilDestroyed() {
        start();
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        // After one 200 ms period the activity should have loaded the hideOther script URL.
        looper.idleFor(Duration.ofMillis(200));
        assertEquals("javascript:hideOther();", shadowOf(webView).getLastLoadedUrl());
        // Overwrites the last URL so that the next check proves the script ran again.
        webView.loadUrl("about:blank");
        looper.idleFor(Duration.ofMillis(200));
        assertEquals("javascript:hideOther();", shadowOf(webView).getLastLoadedUrl());
        controller.destroy();
        webView.loadUrl("about:blank");
        // Five periods after destroy with no new load show that the repeating task was cancelled.
        looper.idleFor(Duration.ofMillis(1000));
        assertEquals("about:blank", shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void linksLoadErrorsAndSslErrors() {
        start();
        WebViewClient client = shadowOf(webView).getWebViewClient();
        // Two specific login suffixes are intercepted; any other suffix, such as 1, is left to the
        // WebView.
        assertTrue(client.shouldOverrideUrlLoading(webView, LOGIN + "409800"));
        assertTrue(client.shouldOverrideUrlLoading(webView, LOGIN + "409948"));
        assertFalse(client.shouldOverrideUrlLoading(webView, LOGIN + "1"));
        client.onReceivedError(webView, WebViewClient.ERROR_HOST_LOOKUP, "offline", "http://m.kokojia.com/");
        // A host lookup error hides the WebView and shows the no-network toast.
        assertEquals(View.GONE, webView.getVisibility());
        assertEquals(NO_NET, ShadowToast.getTextOfLatestToast());
        final boolean[] cancelled = {false};
        // A null SslError is passed, so the client is expected to cancel without reading it.
        client.onReceivedSslError(webView, new SslErrorHandler() {
            @Override
            public void cancel() {
                cancelled[0] = true;
            }
        }, null);
        assertTrue(cancelled[0]);
    }

    @Test
    public void backKeyGoesBackThenAsksToPressAgain() {
        WebActivity4 activity = start();
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // the WebView's provider hands key events to this listener; Robolectric's WebView has no provider
        View.OnKeyListener keys = ReflectionHelpers.getField(
                ReflectionHelpers.getField(webView, "mListenerInfo"), "mOnKeyListener");
        // With history, back navigates inside the page and consumes the key, and no toast appears.
        shadowOf(webView).setCanGoBack(true);
        assertTrue(keys.onKey(webView, KeyEvent.KEYCODE_BACK, back));
        assertEquals(1, shadowOf(webView).getGoBackInvocations());
        assertNull(ShadowToast.getTextOfLatestToast());
        // Without history, the first press only shows a toast, and the activity keeps running.
        shadowOf(webView).setCanGoBack(false);
        assertTrue(keys.onKey(webView, KeyEvent.KEYCODE_BACK, back));
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void offlineShowsToastAndLoadsNothing() {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes NetUtils.isConnected return false before the activity
        // starts.
        shadowOf(manager).setActiveNetworkInfo(null);
        start();
        assertEquals(NO_NET, ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(webView).getLastLoadedUrl());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void webViewActivityShowsTheGivenUrl() {
        // The URL in the extra is expected to load unchanged.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class)
                .putExtra("url", "https://m.example.com/page");
        WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        WebView view = activity.findViewById(R.id.web_interface);
        assertEquals("https://m.example.com/page", shadowOf(view).getLastLoadedUrl());
    }
}
