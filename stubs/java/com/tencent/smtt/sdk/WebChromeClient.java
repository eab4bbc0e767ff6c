// Stand-in for X5's WebChromeClient (Tencent TBS SDK): a system one, handing events on in X5's types.
package com.tencent.smtt.sdk;

import android.net.Uri;

import com.tencent.smtt.export.external.interfaces.JsResult;

public class WebChromeClient extends android.webkit.WebChromeClient {

    public static class FileChooserParams {
    }

    @Override
    public boolean onJsAlert(android.webkit.WebView view, String url, String message, final android.webkit.JsResult result) {
        return onJsAlert((WebView) view, url, message, new JsResult() {
            @Override
            public void confirm() {
                result.confirm();
            }
        });
    }

    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        return false;
    }

    @Override
    public boolean onShowFileChooser(android.webkit.WebView view, android.webkit.ValueCallback<Uri[]> callback, android.webkit.WebChromeClient.FileChooserParams params) {
        // Passes an empty FileChooserParams, so the system's accept types, capture flag and title
        // do not reach the X5-style overload.
        return onShowFileChooser((WebView) view, x5(callback), new FileChooserParams());
    }

    public boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
        return false;
    }

    @Override
    public void openFileChooser(android.webkit.ValueCallback<Uri> callback, String acceptType, String capture) {
        openFileChooser(x5(callback), acceptType, capture);
    }

    public void openFileChooser(ValueCallback<Uri> uploadFile, String acceptType, String capture) {
    }

    private static <T> ValueCallback<T> x5(final android.webkit.ValueCallback<T> callback) {
        return new ValueCallback<T>() {
            @Override
            public void onReceiveValue(T value) {
                callback.onReceiveValue(value);
            }
        };
    }
}
