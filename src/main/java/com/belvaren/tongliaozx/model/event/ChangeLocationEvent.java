/*
 * Carries a location string and a locationChange flag; a new instance holds null and false until
 * its setters run.
 */
package com.belvaren.tongliaozx.model.event;

public class ChangeLocationEvent {
    private String location;
    private boolean locationChange;

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public boolean islocationChange() {
        return locationChange;
    }

    public void setlocationChange(boolean locationChange) {
        this.locationChange = locationChange;
    }
}
