/*
 * Carries one mFlagSelectNight flag, false on a new instance until its setter runs.
 */
package com.belvaren.tongliaozx.model.event;

public class DayNightEvent {

    private boolean mFlagSelectNight;

    public boolean ismFlagSelectNight() {
        return mFlagSelectNight;
    }

    public void setmFlagSelectNight(boolean mFlagSelectNight) {
        this.mFlagSelectNight = mFlagSelectNight;
    }
}
