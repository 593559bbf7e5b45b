// Stand-in for Tencent Sonic's callback that hands the page's diff data to its script.
package com.tencent.sonic.sdk;

public interface SonicDiffDataCallback {
    void callback(String resultData);
}
