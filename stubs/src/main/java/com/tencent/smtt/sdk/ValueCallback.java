// Stand-in for the Tencent X5 ValueCallback: a value handed back to the web view.
package com.tencent.smtt.sdk;

public interface ValueCallback<T> {
    void onReceiveValue(T value);
}
