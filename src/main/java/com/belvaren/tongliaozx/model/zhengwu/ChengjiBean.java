/*
 * One pupil's sports exam record as read-only strings: identity, school, a score per event, the
 * total and a rating; being Serializable, it can be put into an Intent or Bundle extra.
 */
package com.belvaren.tongliaozx.model.zhengwu;

import java.io.Serializable;

/**
 * Sports exam results of a pupil.
 */
public class ChengjiBean implements Serializable {
    private String name;
    private String sex;
    private String school;
    /**
     * Scores are strings as received, so any sum or comparison must parse them first; totalFaction
     * is sent, not computed here.
     */
    private String faction1000;
    private String faction800;
    private String jumpFaction;
    private String basketballFaction;
    private String footballFaction;
    private String ryukyuFaction;
    private String volleyballFaction;
    private String totalFaction;
    /**
     * The rating is kept as the server sent it, with no mapping from the total.
     */
    private String rating;

    public String getName() {
        return name;
    }

    public String getSex() {
        return sex;
    }

    public String getSchool() {
        return school;
    }

    public String getFaction1000() {
        return faction1000;
    }

    public String getFaction800() {
        return faction800;
    }

    public String getJumpFaction() {
        return jumpFaction;
    }

    public String getBasketballFaction() {
        return basketballFaction;
    }

    public String getFootballFaction() {
        return footballFaction;
    }

    public String getRyukyuFaction() {
        return ryukyuFaction;
    }

    public String getVolleyballFaction() {
        return volleyballFaction;
    }

    public String getTotalFaction() {
        return totalFaction;
    }

    public String getRating() {
        return rating;
    }
}
