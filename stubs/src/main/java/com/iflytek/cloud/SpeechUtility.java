// Stand-in for iFlytek's speech-service set-up, a cloud service that can't be had here: it keeps the
// parameters it was given; speech goes to the platform's text-to-speech engine instead.
package com.iflytek.cloud;

import android.content.Context;

public class SpeechUtility {
    private static SpeechUtility utility;
    private final String params;

    private SpeechUtility(String params) {
        this.params = params;
    }

    public static synchronized SpeechUtility createUtility(Context context, String params) {
        utility = new SpeechUtility(params);
        return utility;
    }
}
