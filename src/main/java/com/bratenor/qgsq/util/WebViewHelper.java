package com.bratenor.qgsq.util;

import android.content.Context;

import com.tencent.smtt.sdk.WebView;

/**
 * Turns on what the portal page needs: JavaScript for the "android" bridge, DOM storage, and file
 * access for uploads.
 */
public class WebViewHelper {

    public static void configure(Context context, WebView webView) {
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setAllowFileAccess(true);
    }
}
