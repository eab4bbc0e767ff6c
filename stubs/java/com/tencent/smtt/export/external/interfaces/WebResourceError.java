// Stand-in for X5's WebResourceError (Tencent TBS SDK).
package com.tencent.smtt.export.external.interfaces;

public interface WebResourceError {
}
