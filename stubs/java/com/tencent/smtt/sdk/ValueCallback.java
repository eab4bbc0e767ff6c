// Stand-in for X5's ValueCallback (Tencent TBS SDK): a system one.
package com.tencent.smtt.sdk;

public interface ValueCallback<T> extends android.webkit.ValueCallback<T> {
}
