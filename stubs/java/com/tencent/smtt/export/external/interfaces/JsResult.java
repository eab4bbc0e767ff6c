// Stand-in for X5's JsResult (Tencent TBS SDK).
package com.tencent.smtt.export.external.interfaces;

public interface JsResult {

    void confirm();
}
