package com.bratenor.qgsq;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.webkit.*;

import com.bratenor.qgsq.ui.activity.DetailsActivity;

import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

public class BridgeTest extends Portal {

    @Test
    public void detailsOpensWithTheTokenAndShowsTheArticle() throws Exception {
        answer("/admin/lgArticle/get", "{\"code\":\"1\",\"data\":{\"title\":\"T\",\"content\":\"a\\nb\"}}");
        start(true);
        bridge().openDetails("t0k", "42");
        Intent intent = shadowOf(activity).getNextStartedActivity();
        DetailsActivity details = Robolectric.buildActivity(DetailsActivity.class, intent).setup().get();
        assertEquals("a\nb", text(details.findViewById(R.id.details_content)));
        RecordedRequest request = third();
        assertEquals("t0k", request.getHeader("ttsxauthtoken"));
        assertEquals("id=42&androidId=a1d", request.getBody().readUtf8());

        answer("/admin/lgArticle/get", "{\"code\":\"0\"}");
        Robolectric.buildActivity(DetailsActivity.class, intent).setup();
        assertEquals("加载失败", toast());
    }

    @Test
    public void transmissionIdIsTheSecureAndroidId() {
        start(true);
        assertEquals("a1d", bridge().transmissionId());
    }

    @Test
    public void backGoesBackOrExitsOnSecondPressWithinTwoSeconds() {
        start(true);
        webView.loadUrl("https://portal.example/#/list");
        shadowOf(webView).setCanGoBack(true);
        back();
        webView.loadUrl("https://portal.example/#/login");
        back();
        assertEquals("再按一次退出应用", toast());
        assertFalse(activity.isFinishing());
        shadowOf(webView).setCanGoBack(false);
        back();
        assertTrue(activity.isFinishing());
        assertEquals(1, shadowOf(webView).getGoBackInvocations());
    }

    @Test
    public void pageEventsAlertOpenWeixinAndStopBadLoads() {
        start(true);
        final boolean[] answered = {false, false};
        shadowOf(webView).getWebChromeClient().onJsAlert(webView, "", "hi", new JsResult(new JsResult.ResultReceiver() {
            @Override
            public void onJsResultComplete(JsResult result) {
                answered[0] = result.getResult();
            }
        }));
        assertEquals("hi", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        WebViewClient client = shadowOf(webView).getWebViewClient();
        assertTrue(client.shouldOverrideUrlLoading(webView, "weixin://pay"));
        assertEquals("weixin://pay", shadowOf(activity).getNextStartedActivity().getDataString());
        assertFalse(client.shouldOverrideUrlLoading(webView, "https://portal.example/#/a"));
        client.onReceivedSslError(webView, new SslErrorHandler() {
            @Override
            public void cancel() {
                answered[1] = true;
            }
        }, null);
        assertArrayEquals(new boolean[]{true, true}, answered);
        client.onReceivedError(webView, (WebResourceRequest) null, null);
        assertEquals("网页加载出错！", toast());
    }

    @Test
    public void exitRemovesCookies() {
        CookieManager.getInstance().setCookie("https://portal.example", "session=1");
        Robolectric.buildActivity(MainActivity.class).setup().destroy();
        assertNull(CookieManager.getInstance().getCookie("https://portal.example"));
    }

    private void back() {
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }
}
