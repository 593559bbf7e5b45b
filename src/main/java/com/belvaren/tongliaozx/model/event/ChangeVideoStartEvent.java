/*
 * Carries one videoChange flag, false on a new instance until setVideoChange is called.
 */
package com.belvaren.tongliaozx.model.event;

public class ChangeVideoStartEvent {
    private boolean videoChange;

    public boolean isVideoChange() {
        return videoChange;
    }

    public void setVideoChange(boolean videoChange) {
        this.videoChange = videoChange;
    }
}
