// Stand-in for iFlytek's speech error: why speaking failed.
package com.iflytek.cloud;

public class SpeechError extends Exception {

    public SpeechError(String description) {
        super(description);
    }
}
