// Stand-in for X5's SslError (Tencent TBS SDK).
package com.tencent.smtt.export.external.interfaces;

public interface SslError {
}
