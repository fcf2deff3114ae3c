/* Stand-in for the Tencent X5 web core's JsResult: the handle of a JS dialog passed to
 * WebChromeClient; cancel() answers the dialog as dismissed. */
package com.tencent.smtt.export.external.interfaces;

public interface JsResult {
    void cancel();
}
