/*
 * Models one item in a news list, which Gson fills from JSON, LitePal can persist through
 * DataSupport, and a multi-type adapter lays out according to getItemType. That method turns the
 * string fields rtype and type into one of the int constants declared below. A second constructor
 * builds an item from a MediaNewsBean, and it copies the type strings, so converted items get
 * their layout the same way. Most fields are strings, including counts and flags, and are exposed
 * through plain accessors.
 */
package com.belvaren.tongliaozx.model.news;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;
import com.belvaren.tongliaozx.model.active.BeeBarBean;
import com.belvaren.tongliaozx.model.subscribe.SubscribeListSecondBean;
import com.belvaren.tongliaozx.model.zhengwu.WenbaDetailBean;
import com.belvaren.tongliaozx.module.shipin.TVDetailBean;

import java.io.Serializable;
import java.util.List;

import org.litepal.crud.DataSupport;

public class NewsBean extends DataSupport implements Serializable, MultiItemEntity {
    /**
     * These are the view-type codes that getItemType returns. Most equal the number in the type
     * string that selects them: for example, type "5" yields BIGPIC, 5. LEFTPIC, 2, is the
     * fallback, and LIVEBIG, 9, comes only from rtype. No constant here uses 7 or 10.
     */
    public static final int NOPIC = 1;
    public static final int LEFTPIC = 2;
    public static final int TWOPIC = 3;
    public static final int THREEPIC = 4;
    public static final int BIGPIC = 5;
    public static final int BANNERPIC = 6;
    public static final int VIDEOBIG = 8;
    public static final int LIVEBIG = 9;
    public static final int BANNER169 = 11;
    public static final int BANNER43 = 12;
    public static final int TITLE = 200;
    public static final int WENMINGSHIJIAN = 111;
    public static final int DYH = 112;
    public static final int MENU = 113;
    public static final int ZTTJ = 114;
    public static final int HOT = 115;
    public static final int TVTJ = 116;

    /**
     * Gson maps each annotated field from the key in its annotation. Where the key differs from
     * the field name, as with sort_order, create_time, update_time and medianews, renaming the key
     * in the JSON leaves the field null without any error.
     */
    @SerializedName("nid")
    private String nid;
    @SerializedName("title")
    private String title;
    @SerializedName("content")
    private String content;
    @SerializedName("copyfrom")
    private String copyfrom;
    @SerializedName("viewcount")
    private String viewcount;
    @SerializedName("sort_order")
    private String sortOrder;
    @SerializedName("status")
    private String status;
    @SerializedName("create_time")
    private String createTime;
    /**
     * Stored as text, and getItemType compares it by exact match, so "05" or " 5" match nothing
     * and fall back to LEFTPIC.
     */
    @SerializedName("type")
    private String type;
    @SerializedName("sid")
    private String sid;
    @SerializedName("comflag")
    private String comflag;
    @SerializedName("columnid")
    private String columnid;
    @SerializedName("outline")
    private String outline;
    @SerializedName("voteflag")
    private String voteflag;
    @SerializedName("newsurl")
    private String newsurl;
    @SerializedName("update_time")
    private String updateTime;
    @SerializedName("istop")
    private String istop;
    @SerializedName("imgs")
    private List<String> imgs;
    /**
     * getItemType checks this before type: the string "3" here forces LIVEBIG no matter what type
     * holds.
     */
    @SerializedName("rtype")
    private String rtype;
    @SerializedName("rvalue")
    private String rvalue;
    /**
     * Exposed as getNewsflag and setNewsflag rather than under the field name, and the
     * MediaNewsBean constructor fills it from that bean's getNewsflag.
     */
    @SerializedName("news_flag")
    private String news_flag;//消息角标新闻标记
    @SerializedName("tid")
    private String tid;
    @SerializedName("comcount")
    private String comcount;
    /**
     * Fields without SerializedName are still read by Gson under their own names, such as ispraise
     * or shareUrl. Like the counts, they are strings, so each flag is held as text rather than as
     * a boolean.
     */
    private String ispraise;
    private String isfavorite;
    @SerializedName("favoritecount")
    private String favoritecount;
    @SerializedName("praisecount")
    private String praisecount;
    @SerializedName("videourl")
    private String videourl;
    @SerializedName("videoid")
    private String videoid;
    private String shareUrl;
    private String listVideoUrl;//列表视频播放地址
    private String isLogin;
    private String isfocus;
    private String headimg;
    private String authorname;
    private String celebrityid;//名人堂id
    private String introduction;//名人简介
    @SerializedName("mediaName")
    private String mediaName;//搜索自媒体数据
    /**
     * Because of these nested beans and lists, Java serialization of a NewsBean works only if
     * MediaNewsBean, SubscribeListSecondBean, BeeBarBean, WenbaDetailBean and TVDetailBean are
     * serializable whenever the fields are non-null. Otherwise, writing the object throws
     * NotSerializableException.
     */
    @SerializedName("medianews")
    private List<MediaNewsBean> mediaNewsBean;
    @SerializedName("wemediaList")
    private List<SubscribeListSecondBean> wemediaList;//关注的自媒体列表
    @SerializedName("wemediaInfo")
    private SubscribeListSecondBean wemediaInfo;//自媒体详情实体
    @SerializedName("beebarList")
    private List<BeeBarBean> beebarList;//蜂友热聊列表
    @SerializedName("quesrow")
    private List<WenbaDetailBean> quesrow;
    /**
     * Unannotated, so Gson fills it only from a key spelled live_detail, and the MediaNewsBean
     * constructor does not copy it.
     */
    private TVDetailBean live_detail;

    public String getVideoid() {
        return videoid;
    }

    public void setVideoid(String videoid) {
        this.videoid = videoid;
    }

    public String getIspraise() {
        return ispraise;
    }

    public void setIspraise(String ispraise) {
        this.ispraise = ispraise;
    }

    public String getIsfavorite() {
        return isfavorite;
    }

    public void setIsfavorite(String isfavorite) {
        this.isfavorite = isfavorite;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getListVideoUrl() {
        return listVideoUrl;
    }

    public void setListVideoUrl(String listVideoUrl) {
        this.listVideoUrl = listVideoUrl;
    }


    /**
     * Declaring the MediaNewsBean constructor removes Java's implicit default constructor. Without
     * this explicit one, reflection-based creation that looks for a no-argument constructor, as
     * Gson and LitePal can do, would no longer find it.
     */
    public NewsBean() {
    }

    /**
     * Builds a list item from a MediaNewsBean by copying 24 fields one by one. Two of them change
     * name: viewcount takes getViewnum and news_flag takes getNewsflag. Content, the video fields,
     * the author and share data, and the nested lists all stay null. A null bean throws
     * NullPointerException at the first getter.
     */
    public NewsBean(MediaNewsBean bean) {
        this.rtype = bean.getRtype();
        this.rvalue = bean.getRvalue();
        this.nid = bean.getNid();
        this.tid = bean.getTid();
        this.title = bean.getTitle();
        this.copyfrom = bean.getCopyfrom();
        this.viewcount = bean.getViewnum();
        this.sortOrder = bean.getSortOrder();
        this.status = bean.getStatus();
        this.createTime = bean.getCreateTime();
        this.type = bean.getType();
        this.sid = bean.getSid();
        this.comflag = bean.getComflag();
        this.columnid = bean.getColumnid();
        this.outline = bean.getOutline();
        this.voteflag = bean.getVoteflag();
        this.newsurl = bean.getNewsurl();
        this.updateTime = bean.getUpdateTime();
        this.istop = bean.getIstop();
        this.imgs = bean.getImgs();
        this.news_flag = bean.getNewsflag();
        this.comcount = bean.getComcount();
        this.praisecount = bean.getPraisecount();
        this.favoritecount = bean.getFavoritecount();

    }

    public List<BeeBarBean> getBeebarList() {
        return beebarList;
    }

    public void setBeebarList(List<BeeBarBean> beebarList) {
        this.beebarList = beebarList;
    }

    /**
     * Returns the list parsed from the JSON key medianews. Its setter is named setMediaNewsBean
     * after the field instead, so the getter and setter do not share one property name.
     */
    public List<MediaNewsBean> getMedianews() {
        return mediaNewsBean;
    }

    public void setMediaNewsBean(List<MediaNewsBean> mediaNewsBean) {
        this.mediaNewsBean = mediaNewsBean;
    }

    public SubscribeListSecondBean getWemediaInfo() {
        return wemediaInfo;
    }

    public void setWemediaInfo(SubscribeListSecondBean wemediaInfo) {
        this.wemediaInfo = wemediaInfo;
    }

    public List<SubscribeListSecondBean> getWemediaList() {
        return wemediaList;
    }

    public void setWemediaList(List<SubscribeListSecondBean> wemediaList) {
        this.wemediaList = wemediaList;
    }

    public List<WenbaDetailBean> getQuesrow() {
        return quesrow;
    }

    public void setQuesrow(List<WenbaDetailBean> quesrow) {
        this.quesrow = quesrow;
    }

    public String getIsLogin() {
        return isLogin;
    }

    public void setIsLogin(String isLogin) {
        this.isLogin = isLogin;
    }

    public String getMediaName() {
        return mediaName;
    }

    public void setMediaName(String mediaName) {
        this.mediaName = mediaName;
    }

    public String getVideourl() {
        return videourl;
    }

    public void setVideourl(String videourl) {
        this.videourl = videourl;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getPraisecount() {
        return praisecount;
    }

    public void setPraisecount(String praisecount) {
        this.praisecount = praisecount;
    }

    public String getFavoritecount() {
        return favoritecount;
    }

    public void setFavoritecount(String favoritecount) {
        this.favoritecount = favoritecount;
    }

    /**
     * Public and unannotated: Gson fills it from a key named titleImg if one is present, and
     * otherwise it stays 0.
     */
    public int titleImg;

    public String getRtype() {
        return rtype;
    }

    public void setRtype(String rtype) {
        this.rtype = rtype;
    }

    public String getRvalue() {
        return rvalue;
    }

    public void setRvalue(String rvalue) {
        this.rvalue = rvalue;
    }

    public String getNid() {
        return nid;
    }

    public void setNid(String nid) {
        this.nid = nid;
    }

    public String getTid() {
        return tid;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCopyfrom() {
        return copyfrom;
    }

    public void setCopyfrom(String copyfrom) {
        this.copyfrom = copyfrom;
    }

    public String getComcount() {
        return comcount;
    }

    public void setComcount(String comcount) {
        this.comcount = comcount;
    }

    public String getViewcount() {
        return viewcount;
    }

    public void setViewcount(String viewcount) {
        this.viewcount = viewcount;
    }

    public String getSortOrder() {
        return sortOrder;
    }

    public void setSortOrder(String sortOrder) {
        this.sortOrder = sortOrder;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public String getComflag() {
        return comflag;
    }

    public void setComflag(String comflag) {
        this.comflag = comflag;
    }

    public String getColumnid() {
        return columnid;
    }

    public void setColumnid(String columnid) {
        this.columnid = columnid;
    }

    public String getOutline() {
        return outline;
    }

    public void setOutline(String outline) {
        this.outline = outline;
    }

    public String getVoteflag() {
        return voteflag;
    }

    public void setVoteflag(String voteflag) {
        this.voteflag = voteflag;
    }

    public String getNewsurl() {
        return newsurl;
    }

    public void setNewsurl(String newsurl) {
        this.newsurl = newsurl;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getIstop() {
        return istop;
    }

    public void setIstop(String istop) {
        this.istop = istop;
    }

    public List<String> getImgs() {
        return imgs;
    }

    public void setImgs(List<String> imgs) {
        this.imgs = imgs;
    }

    public String getNewsflag() {
        return news_flag;
    }

    public void setNewsflag(String news_flag) {
        this.news_flag = news_flag;
    }

    /**
     * Picks the adapter view type by testing rtype first and then type against fixed strings,
     * returning at the first match. The literals are the receivers of equals, so a null rtype or
     * type just fails every test. For example, rtype "3" with type "1" gives LIVEBIG, 9, not
     * NOPIC. rtype "1" with type "9" matches nothing and gives LEFTPIC, 2, because type alone
     * never yields LIVEBIG.
     */
    @Override
    public int getItemType() {
        if ("3".equals(getRtype())) {
            return LIVEBIG;
        }
        if ("3".equals(getType())) {
            return TWOPIC;
        }
        if ("4".equals(getType())) {
            return THREEPIC;
        }
        if ("1".equals(getType())) {
            return NOPIC;
        }
        if ("8".equals(getType())) {
            return VIDEOBIG;
        }

        if ("5".equals(getType())) {
            return BIGPIC;
        }
        /*问政首页*/
        if ("111".equals(getType())) {
            return WENMINGSHIJIAN;
        }
        // Codes 111 to 116 and 200 each map to the constant of the same value. Testing 116 before
        // 115 changes nothing, because every test is an exact match.
        if ("112".equals(getType())) {
            return DYH;
        }
        if ("113".equals(getType())) {
            return MENU;
        }
        if ("114".equals(getType())) {
            return ZTTJ;
        }

        if ("116".equals(getType())) {
            return TVTJ;
        }

        if ("115".equals(getType())) {
            return HOT;
        }
        if ("200".equals(getType())) {
            return TITLE;
        }
        if ("6".equals(getType())) {
            return BANNERPIC;
        }
        if ("11".equals(getType())) {
            return BANNER169;
        }

        if ("12".equals(getType())) {
            return BANNER43;
        }


        // The fallback covers type "2", null, and any code not listed above, such as "7", "9" or
        // "10", and all of them are drawn as LEFTPIC.
        return LEFTPIC;
    }

    public String getHeadimg() {
        return headimg;
    }

    public void setHeadimg(String headimg) {
        this.headimg = headimg;
    }

    public String getIsfocus() {
        return isfocus;
    }

    public void setIsfocus(String isfocus) {
        this.isfocus = isfocus;
    }

    public String getAuthorname() {
        return authorname;
    }

    public void setAuthorname(String authorname) {
        this.authorname = authorname;
    }

    public String getCelebrityid() {
        return celebrityid;
    }

    public void setCelebrityid(String celebrityid) {
        this.celebrityid = celebrityid;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    /**
     * Returns null for items parsed without a live_detail object and for every item built from a
     * MediaNewsBean.
     */
    public TVDetailBean getLive_detail() {
        return live_detail;
    }

    public void setLive_detail(TVDetailBean live_detail) {
        this.live_detail = live_detail;
    }
}
