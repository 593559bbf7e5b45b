// Stand-in for iFlytek's listener of a synthesizer's start-up.
package com.iflytek.cloud;

public interface InitListener {
    void onInit(int code);
}
