package com.bratenor.qgsq.util;

import android.content.Context;

import com.tencent.smtt.sdk.QbSdk;

/**
 * Initialises the X5 environment; runs before any WebView is built.
 */
public class WebEnvInitializer {

    public static void init(Context context) {
        QbSdk.initX5Environment(context.getApplicationContext(), null);
    }
}
