// Stand-in for X5's SslErrorHandler (Tencent TBS SDK).
package com.tencent.smtt.export.external.interfaces;

public interface SslErrorHandler {

    void cancel();
}
