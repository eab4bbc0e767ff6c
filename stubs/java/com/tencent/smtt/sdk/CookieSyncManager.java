// Stand-in for X5's CookieSyncManager (Tencent TBS SDK): the system's.
package com.tencent.smtt.sdk;

import android.content.Context;

public class CookieSyncManager {

    public static CookieSyncManager createInstance(Context context) {
        android.webkit.CookieSyncManager.createInstance(context);
        return getInstance();
    }

    /**
     * Never throws before createInstance, unlike X5's, which does.
     */
    public static CookieSyncManager getInstance() {
        return new CookieSyncManager();
    }

    public void sync() {
        android.webkit.CookieSyncManager.getInstance().sync();
    }
}
