package com.belvaren.tongliaozx.model.version;

/**
 * Latest app version. isNeedUpdate is set on the client after comparing VersionCode with the
 * installed one.
 */
public class VersionBean {
    public int VersionCode;
    public String updateMessage;
    public String downloadUrl;
    public boolean isNeedUpdate;
}
