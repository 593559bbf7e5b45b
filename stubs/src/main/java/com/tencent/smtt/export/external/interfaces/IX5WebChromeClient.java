// Stand-in for the Tencent X5 chrome-client interface: only its custom-view callback is used.
package com.tencent.smtt.export.external.interfaces;

public interface IX5WebChromeClient {

    interface CustomViewCallback {
    }
}
