// Stand-in for X5's WebResourceResponse (Tencent TBS SDK).
package com.tencent.smtt.export.external.interfaces;

public interface WebResourceResponse {
}
