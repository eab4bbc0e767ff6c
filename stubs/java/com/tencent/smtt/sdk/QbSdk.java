// Stand-in for X5's QbSdk (Tencent TBS SDK): no X5 core to load, so the system web view serves.
package com.tencent.smtt.sdk;

import android.content.Context;

public class QbSdk {

    public interface PreInitCallback {
    }

    public static void initX5Environment(Context context, PreInitCallback callback) {
    }
}
