// Stand-in for iFlytek's speech-service set-up, a cloud service that can't be had here: there is
// nothing to set up; speech goes to the platform's text-to-speech engine instead.
package com.iflytek.cloud;

import android.content.Context;

public class SpeechUtility {

    private SpeechUtility() {
    }

    public static SpeechUtility createUtility(Context context, String params) {
        return new SpeechUtility();
    }
}
