/*
 * Plain data holder for one activity item, with a getter and setter per field and no logic between
 * them. Implementing Serializable lets an instance be put into an Intent extra or Bundle and
 * passed whole between screens.
 */
package com.belvaren.tongliaozx.model.active;

import java.io.Serializable;

/**
 *
 *     id	活动ID
 *     title	活动名称
 *    header_img	活动头图
 *    did_nums	参与人数
 *    do_btime	开展开始时间  时间戳
 *    do_etime	开展结束时间  时间戳
 *      url	活动详情  汇报链接
 *      ar_id	文章ID
 *      is_join	是否报名
 */

public class ActiveBeanNew implements Serializable{
    /**
     * Every field is a String, including counts and timestamps such as did_nums and do_btime, so
     * callers must parse them before doing arithmetic or comparisons.
     */
    private String id;
    private String title;
    private String header_img;
    private String did_nums;
    private String do_btime;
    private String do_etime;
    private String url;
    private String ar_id ;
    private String is_join ;
    /**
     * Kept alongside do_btime as a separate field; the setter stores it as given and nothing here
     * derives it from the timestamp.
     */
    private String do_btime_format ;
    private String do_etime_format ;
    private String is_apply ;
    private String status;
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getHeader_img() {
        return header_img;
    }

    public void setHeader_img(String header_img) {
        this.header_img = header_img;
    }

    public String getDid_nums() {
        return did_nums;
    }

    public void setDid_nums(String did_nums) {
        this.did_nums = did_nums;
    }

    public String getDo_btime() {
        return do_btime;
    }

    public void setDo_btime(String do_btime) {
        this.do_btime = do_btime;
    }

    public String getDo_etime() {
        return do_etime;
    }

    public void setDo_etime(String do_etime) {
        this.do_etime = do_etime;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getAr_id() {
        return ar_id;
    }

    public void setAr_id(String ar_id) {
        this.ar_id = ar_id;
    }

    public String getIs_join() {
        return is_join;
    }

    public void setIs_join(String is_join) {
        this.is_join = is_join;
    }

    public String getDo_btime_format() {
        return do_btime_format;
    }

    public void setDo_btime_format(String do_btime_format) {
        this.do_btime_format = do_btime_format;
    }

    public String getDo_etime_format() {
        return do_etime_format;
    }

    public void setDo_etime_format(String do_etime_format) {
        this.do_etime_format = do_etime_format;
    }

    public String getIs_apply() {
        return is_apply;
    }

    public void setIs_apply(String is_apply) {
        this.is_apply = is_apply;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
