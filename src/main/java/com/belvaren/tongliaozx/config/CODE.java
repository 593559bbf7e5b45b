/*
 * Holds shared string identifiers, content type names, a font asset path and a descending scale of
 * text sizes as compile-time constants.
 */
package com.belvaren.tongliaozx.config;

public class CODE {
    public static final String TID_MAIN = "12";
    public static final String TID_NANNING = "125";
    public static final String TID_SUBSCRIPT = "584";
    public static final String TID_DAGNWU = "587";
    public static final String CID_ZIZHIQU = "605";
    public static final String CID_JUTING = "606";
    public static final String TID_SHENGZHENGFU = "787";
    public static final String CID_DIQU = "607";
    /**
     * Type names are case-sensitive strings, so compare them with equals rather than ==.
     */
    public static final String TYPE_MATCHMAKER = "MatchMaker";
    public static final String TYPE_JOBRECRUIT = "JobRecruit";
    public static final String TYPE_HOUSERENT = "HouseRent";
    public static final String TYPE_VOLUNTEERRECRUIT = "VolunteerRecruit";
    public static final String TYPE_PURCHASEEXCHANGE = "PurchaseExchange";

    public static final String CONT_TITLE = "fonts/FZZYSJT.TTF";

    /**
     * Sizes step down by 2 from huge at 20 to smallest at 12, so huge minus smallest is 8.
     */
    public final static int textSize_huge = 20;
    public final static int textSize_big = 18;
    public final static int textSize_normal = 16;
    public final static int textSize_small = 14;
    public final static int textSize_smallest = 12;

}
