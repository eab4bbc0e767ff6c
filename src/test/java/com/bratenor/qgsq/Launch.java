package com.bratenor.qgsq;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import okhttp3.HttpUrl;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

// The start, against the portal of -Dportal=http://127.0.0.1:PORT: prints the page and each dialog's text.
public class Launch extends Portal {

    @Test
    public void start() {
        connect(HttpUrl.get(System.getProperty("portal")));
        start(true);
        String url = shadowOf(webView).getLastLoadedUrl();
        shadowOf(webView).getWebViewClient().onPageStarted(webView, url, null);
        shadowOf(webView).getWebViewClient().onPageFinished(webView, url);
        System.out.println("页面: " + url);
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                System.out.println(dialog.getClass().getSimpleName() + ":" + shown(dialog.getWindow().getDecorView()));
            }
        }
    }

    private static String shown(View view) {
        String text = view instanceof TextView ? "\n  " + ((TextView) view).getText() : "";
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            text += view.getVisibility() == View.VISIBLE ? shown(((ViewGroup) view).getChildAt(i)) : "";
        }
        return view.getVisibility() == View.VISIBLE ? text : "";
    }
}
