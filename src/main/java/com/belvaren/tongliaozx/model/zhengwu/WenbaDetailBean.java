/*
 * Holds one 问吧 post's details, which Gson fills by the @SerializedName keys, along with a nested
 * UserInfoBean for the poster. Every count, such as questionnum, answernum, praisenum or
 * commentnum, is kept as a String. Callers must parse it themselves and be ready for null or
 * non-numeric text. Because the class implements Serializable, an instance can go through Java
 * serialization. That only works if a non-null userinfo is itself serializable at runtime;
 * otherwise writing the object throws NotSerializableException.
 */
package com.belvaren.tongliaozx.model.zhengwu;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * @Title: WenbaDetailBean
 * @Description: 问吧详情
 */

public class WenbaDetailBean implements Serializable {

    /**
     * 帖子id
     */
    @SerializedName("id")
    private String id;
    /**
     * 唯一标识
     */
    @SerializedName("uid")
    private String uid;
    /**
     * 主题
     */
    @SerializedName("title")
    private String title;
    /**
     * 头像
     */
    @SerializedName("headpic")
    private String headpic;
    /**
     * 内容
     */
    @SerializedName("content")
    private String content;
    /**
     * 创建时间
     */
    @SerializedName("createtime")
    private String createtime;
    /**
     * 状态
     */
    @SerializedName("status")
    private String status;
    /**
     * 问题数量
     */
    @SerializedName("questionnum")
    private String questionnum;
    /**
     * 回答数量
     */
    @SerializedName("answernum")
    private String answernum;
    /**
     * 推介明细
     */
    @SerializedName("recommend")
    private String recommend;
    /**
     * 顶数量
     */
    @SerializedName("up")
    private String up;
    /**
     * 赞数量
     */
    @SerializedName("praisenum")
    private String praisenum;
    /**
     * 关注数量
     */
    @SerializedName("focusnum")
    private String focusnum;
    /**
     * 话题id
     */
    @SerializedName("tid")
    private String tid;
    /**
     * 话题名称
     */
    @SerializedName("tidname")
    private String tidname;
    /**
     * 用户信息
     */
    @SerializedName("userinfo")
    private UserInfoBean userinfo;

    /**
     * Gson fills this and the three fields below from their JSON keys in the same way as the
     * documented fields above.
     */
    @SerializedName("topicurl")
    private String topicurl;


    /**
     * This key is camel-case, unlike the others. The annotation must match the server's spelling
     * exactly, or Gson leaves the field null.
     */
    @SerializedName("shareUrl")
    private String  shareUrl;


    /**
     * This is a count held as text, like the other counts, so callers must parse it before doing
     * arithmetic.
     */
    @SerializedName("commentnum")
    private String commentnum;


    /**
     * Gson stores whatever string the server sends here; this class does not check it against any
     * set of values.
     */
    @SerializedName("type")
    private String type;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getCommentnum() {
        return commentnum;
    }

    public void setCommentnum(String commentnum) {
        this.commentnum = commentnum;
    }

    public String getTopicurl() {

        return topicurl;
    }

    public void setTopicurl(String topicurl) {
        this.topicurl = topicurl;
    }




    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getHeadpic() {
        return headpic;
    }

    public void setHeadpic(String headpic) {
        this.headpic = headpic;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getQuestionnum() {
        return questionnum;
    }

    public void setQuestionnum(String questionnum) {
        this.questionnum = questionnum;
    }

    public String getAnswernum() {
        return answernum;
    }

    public void setAnswernum(String answernum) {
        this.answernum = answernum;
    }

    public String getRecommend() {
        return recommend;
    }

    public void setRecommend(String recommend) {
        this.recommend = recommend;
    }

    public String getUp() {
        return up;
    }

    public void setUp(String up) {
        this.up = up;
    }

    public String getPraisenum() {
        return praisenum;
    }

    public void setPraisenum(String praisenum) {
        this.praisenum = praisenum;
    }

    public String getFocusnum() {
        return focusnum;
    }

    public void setFocusnum(String focusnum) {
        this.focusnum = focusnum;
    }

    public String getTid() {
        return tid;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    public String getTidname() {
        return tidname;
    }

    public void setTidname(String tidname) {
        this.tidname = tidname;
    }

    /**
     * Returns the nested bean itself, so any changes made through it show in this object.
     */
    public UserInfoBean getUserinfo() {
        return userinfo;
    }

    public void setUserinfo(UserInfoBean userinfo) {
        this.userinfo = userinfo;
    }

    /**
     * Sets only title and headpic. Every other field, userinfo included, stays null, so code that
     * reads this object must handle that.
     */
    public WenbaDetailBean(String title, String headpic){
        this.title = title;
        this.headpic = headpic;
    }

    /**
     * Gson uses this no-argument constructor to create instances, then sets the fields from JSON.
     * Keys that are missing leave their fields null.
     */
    public WenbaDetailBean(){}
}
