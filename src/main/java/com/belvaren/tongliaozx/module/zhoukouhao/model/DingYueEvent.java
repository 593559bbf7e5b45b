/*
 * Mutable event filled through setters after construction. Only did and dingyue can be read back
 * here; logo, name and type are written only. dingyue defaults to false until setDingyue is
 * called.
 */
package com.belvaren.tongliaozx.module.zhoukouhao.model;

/**
 * Posted when the user subscribes to (dingyue) or leaves the channel did.
 */
public class DingYueEvent {
    private String did;
    private boolean dingyue;
    private String logo;
    private String name;
    private String type;

    public String getDid() {
        return did;
    }

    public void setDid(String did) {
        this.did = did;
    }

    public boolean isDingyue() {
        return dingyue;
    }

    public void setDingyue(boolean dingyue) {
        this.dingyue = dingyue;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setType(String type) {
        this.type = type;
    }
}
