// Stand-in for the Tencent X5 JsResult: the answer to a page's JavaScript dialog.
package com.tencent.smtt.export.external.interfaces;

public interface JsResult {
    void confirm();
}
