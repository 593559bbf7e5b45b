/*
 * Static helpers that send praise and comment requests and report success through callback
 * interfaces. Each helper builds a parameter map, adds uid only when a user is stored, passes the
 * map through ParamUtils.getRequestParam, runs the call on the io scheduler and handles the answer
 * on the main thread. The server's message is toasted for every answer. A callback fires only when
 * the code is 200 and a listener was given.
 */
package com.belvaren.tongliaozx.module.jhxt;

import com.belvaren.tongliaozx.net.Factory;
import com.belvaren.tongliaozx.utils.LogUtils;
import com.belvaren.tongliaozx.utils.ParamUtils;
import com.belvaren.tongliaozx.utils.SPUtil;
import com.belvaren.tongliaozx.utils.TUtils;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 点赞、评论接口工具类
 */
public class JHXTStatusUtils {


    /**
     * add praise
     *
     * @param tid
     * @param type
     * @param l
     */
    public static void addPraise_JHXT(String tid, String type, final AddPraiseListener l, final int position) {

        // position is not sent to the server; it is only handed back to the listener so the caller
        // can find the row to update.
        Map<String, String> map = new HashMap<>();

        map.put("tid", tid);
        map.put("type", type);
        if (SPUtil.getInstance().getUser() != null) {

            map.put("uid", SPUtil.getInstance().getUser().getUid());
        }


        Factory.provideHttpService().addPraiseJHXT(ParamUtils.getRequestParam(map))
                .onBackpressureBuffer()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(entity -> {
                    TUtils.toast(entity.message);
                    // Calling equals on the constant means an answer without a code just skips the
                    // callback.
                    if ("200".equals(entity.code) && l != null) {
                        l.addPraiseSuccess(entity.data.getFlag(), entity.data.getNums(), position);

                    }
                }, e -> {
                    // Praise failures are only logged and no toast is shown, unlike failures when
                    // adding a comment.
                    LogUtils.e(e.getMessage());
                });
    }

    /**
     * 点赞的接口
     */
    public interface AddPraiseListener {
        void addPraiseSuccess(String flag, String nums, int position);
    }

    /**
     * add comment
     *
     * @param tid
     * @param type
     */
    public static void addComment_JHXT(String tid, String type, String pid, String content, final AddCommentListener l) {


        // pid is the comment or reply being answered, and content is sent exactly as given.
        Map<String, String> map = new HashMap<>();

        map.put("tid", tid);
        map.put("type", type);
        map.put("pid",pid);
        map.put("content",content);
        if (SPUtil.getInstance().getUser() != null) {
            map.put("uid", SPUtil.getInstance().getUser().getUid());
        }


        Factory.provideHttpService().addCommentJHXT(ParamUtils.getRequestParam(map))
                .onBackpressureBuffer()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(entity -> {
                    TUtils.toast(entity.message);
                    if ("200".equals(entity.code) && l != null) {
                        // Callers get no callback on failure: a network error toasts a retry
                        // message, and a non-200 answer only shows the server's message.
                        l.addCommentSuccess();
                    }
                }, e -> {
                    TUtils.toast("网络错误，请重试");
                    LogUtils.e(e.getMessage());

                });
    }

    /**
     * 发布评论接口
     */
    public interface AddCommentListener {
        void addCommentSuccess();
    }

    /**
     * 分享统计接口
     */
    public interface AddShareListener {
        void addShareSuccess(String num);
    }

    /**
     * 收藏接口
     */
    public interface AddCollectListener {
        void addCollectSuccess(String flag);
    }
}
