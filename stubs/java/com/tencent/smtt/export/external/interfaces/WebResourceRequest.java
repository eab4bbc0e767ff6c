// Stand-in for X5's WebResourceRequest (Tencent TBS SDK).
package com.tencent.smtt.export.external.interfaces;

public interface WebResourceRequest {
}
