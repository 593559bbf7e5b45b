/*
 * Declares the app's HTTP endpoints as one Retrofit interface, where each abstract method names a
 * server path and the implementation Retrofit generates turns a call into one request. Most
 * methods post the caller's String map as an url-encoded form body and hand back the reply decoded
 * into the named model type, wrapped in an RxJava 1 Observable; a few instead return a plain Call,
 * use multipart parts, a GET with query parameters, or a full URL given at call time. No state is
 * shared between methods, so calls need no particular order, and each request is independent.
 * Several paths appear under more than one method with different response types, and some
 * Goveronline requests add a fixed url_normal header while others on the same controller do not.
 */
package com.belvaren.tongliaozx.api;

import com.google.gson.JsonObject;
import com.belvaren.tongliaozx.model.ScoreAddEntity;
import com.belvaren.tongliaozx.model.WeatherBean;
import com.belvaren.tongliaozx.model.active.ActiveBeanListEntity;
import com.belvaren.tongliaozx.model.active.ActiveDetailEntity;
import com.belvaren.tongliaozx.model.active.ActiveFormListEntity;
import com.belvaren.tongliaozx.model.active.ActiveListEntity;
import com.belvaren.tongliaozx.model.active.ActiveTypeListEntity;
import com.belvaren.tongliaozx.model.active.BeeBarEntity;
import com.belvaren.tongliaozx.model.active.BeebarCreatEntity;
import com.belvaren.tongliaozx.model.active.ImageUrlEntity;
import com.belvaren.tongliaozx.model.base.BaseEntity;
import com.belvaren.tongliaozx.model.bumen.BumenEntity;
import com.belvaren.tongliaozx.model.dati.DatiListEntity;
import com.belvaren.tongliaozx.model.hudong.DarenListEntity;
import com.belvaren.tongliaozx.model.hudong.StringEntity;
import com.belvaren.tongliaozx.model.hudong.WenbaDetailEntity;
import com.belvaren.tongliaozx.model.hudong.WendaListEntity;
import com.belvaren.tongliaozx.model.jhxt.JHXT_CommentListEntity;
import com.belvaren.tongliaozx.model.jhxt.StatusEntity;
import com.belvaren.tongliaozx.model.jifen.JifenBeanEntity;
import com.belvaren.tongliaozx.model.jifen.JifenRoleListEntity;
import com.belvaren.tongliaozx.model.jifen.PayPointListEntity;
import com.belvaren.tongliaozx.model.juzhen.JuZhenEntity;
import com.belvaren.tongliaozx.model.juzhen.JuZhenEntityWithChild;
import com.belvaren.tongliaozx.model.juzhen.JuZhenTopEntity;
import com.belvaren.tongliaozx.model.leader.LeaderListEntity;
import com.belvaren.tongliaozx.model.live.LiveDetailEntity;
import com.belvaren.tongliaozx.model.live.LiveListEntity;
import com.belvaren.tongliaozx.model.nanning.FuWuEntity;
import com.belvaren.tongliaozx.model.news.AlbumDetailEntity;
import com.belvaren.tongliaozx.model.news.AreaChannelEntity;
import com.belvaren.tongliaozx.model.news.AreaLocationChannelEntity;
import com.belvaren.tongliaozx.model.news.ChildsEntity;
import com.belvaren.tongliaozx.model.news.CityBeanEntity;
import com.belvaren.tongliaozx.model.news.CityFlashEntity;
import com.belvaren.tongliaozx.model.news.ComResultEntity;
import com.belvaren.tongliaozx.model.news.CommEntity;
import com.belvaren.tongliaozx.model.news.CommenEntity;
import com.belvaren.tongliaozx.model.news.FuWuMainEntity;
import com.belvaren.tongliaozx.model.news.HighriseEntity;
import com.belvaren.tongliaozx.model.news.HotSearchEntity;
import com.belvaren.tongliaozx.model.news.IsCollectionEntity;
import com.belvaren.tongliaozx.model.news.NewsChannelDetailEntity;
import com.belvaren.tongliaozx.model.news.NewsChannelEntity;
import com.belvaren.tongliaozx.model.news.NewsChannelEntityForXRM;
import com.belvaren.tongliaozx.model.news.NewsDetailEntity;
import com.belvaren.tongliaozx.model.news.NewsListEntity;
import com.belvaren.tongliaozx.model.news.NewsRelateEntity;
import com.belvaren.tongliaozx.model.news.NewsTagEntity;
import com.belvaren.tongliaozx.model.news.PraiseNumEntity;
import com.belvaren.tongliaozx.model.news.SubjectTypeEntity;
import com.belvaren.tongliaozx.model.news.SuscribeEntity;
import com.belvaren.tongliaozx.model.news.akszheng.AllZhengWuEntity;
import com.belvaren.tongliaozx.model.newspager.NewsPagerEntity;
import com.belvaren.tongliaozx.model.newspager.NewsPagerEntityNew;
import com.belvaren.tongliaozx.model.service.FuwuEntity;
import com.belvaren.tongliaozx.model.service.RecommendServiceListEntity;
import com.belvaren.tongliaozx.model.service.ServerListEntity;
import com.belvaren.tongliaozx.model.shortvideo.ShortUrlEntity;
import com.belvaren.tongliaozx.model.shortvideo.UgcListEntity;
import com.belvaren.tongliaozx.model.subscribe.FocusUserDetailEntity;
import com.belvaren.tongliaozx.model.subscribe.IsfocusUserEntity;
import com.belvaren.tongliaozx.model.subscribe.MySubscribeEntity;
import com.belvaren.tongliaozx.model.subscribe.MySubscribeListEntity;
import com.belvaren.tongliaozx.model.subscribe.SubscribeListEntity;
import com.belvaren.tongliaozx.model.subscribe.SubscribeListSecondEntity;
import com.belvaren.tongliaozx.model.subscribe.WriterListEntity;
import com.belvaren.tongliaozx.model.subscribe.WriterListEntityBumen;
import com.belvaren.tongliaozx.model.usercenter.CollectEntity;
import com.belvaren.tongliaozx.model.usercenter.ComEntity;
import com.belvaren.tongliaozx.model.usercenter.EmptyEntity;
import com.belvaren.tongliaozx.model.usercenter.HistoryEntity;
import com.belvaren.tongliaozx.model.usercenter.IsInvitedEntity;
import com.belvaren.tongliaozx.model.usercenter.IsSignEntity;
import com.belvaren.tongliaozx.model.usercenter.JMKShareInfoBean;
import com.belvaren.tongliaozx.model.usercenter.JMKShareInfoEntity;
import com.belvaren.tongliaozx.model.usercenter.JMKUserIdBean;
import com.belvaren.tongliaozx.model.usercenter.JMKUserIdEntity;
import com.belvaren.tongliaozx.model.usercenter.LevelEntity;
import com.belvaren.tongliaozx.model.usercenter.MessageEntity;
import com.belvaren.tongliaozx.model.usercenter.MyInviteEntity;
import com.belvaren.tongliaozx.model.usercenter.NotifyEntity;
import com.belvaren.tongliaozx.model.usercenter.UserEntity;
import com.belvaren.tongliaozx.model.usercenter.UserSignEntity;
import com.belvaren.tongliaozx.model.version.GrayCheckEntity;
import com.belvaren.tongliaozx.model.video.VideoDetialEntity;
import com.belvaren.tongliaozx.model.video.VideoItenEntity;
import com.belvaren.tongliaozx.model.vote.VoteListEntity;
import com.belvaren.tongliaozx.model.welcome.AppColorEntity;
import com.belvaren.tongliaozx.model.welcome.ImageEntity;
import com.belvaren.tongliaozx.model.wenjuan.QuestionListEntity;
import com.belvaren.tongliaozx.model.wenjuan.WenjuanListEntity;
import com.belvaren.tongliaozx.model.wxdyh.DYHWXNewsListEntity;
import com.belvaren.tongliaozx.model.zhengwu.ChengjiEntity;
import com.belvaren.tongliaozx.model.zhengwu.FabuHuodongEntity;
import com.belvaren.tongliaozx.model.zhengwu.WenBaDetailEntity;
import com.belvaren.tongliaozx.module.invite.InviteRankListEntity;
import com.belvaren.tongliaozx.module.tougao.ArticalPicsUploadResultEntity;
import com.belvaren.tongliaozx.module.wenzheng.WenzhengMessageListEntity;
import com.belvaren.tongliaozx.module.zhoukouhao.model.DyhListEntity;
import com.belvaren.tongliaozx.module.zhoukouhao.model.DyhMoreNewsListEntity;
import com.belvaren.tongliaozx.update.AppUpdateBean;
import com.belvaren.tongliaozx.wmsj.model.CheckCommentEntity;
import com.belvaren.tongliaozx.wmsj.model.CheckUserEntity;
import com.belvaren.tongliaozx.wmsj.model.DiandanListEntity;
import com.belvaren.tongliaozx.wmsj.model.FuwuduiListEntity;
import com.belvaren.tongliaozx.wmsj.model.PicUploadResultEntity;
import com.belvaren.tongliaozx.wmsj.model.SignCodeEntity;
import com.belvaren.tongliaozx.wmsj.model.SignedEntity;
import com.belvaren.tongliaozx.wmsj.model.VolunteerMsgListEntity;
import com.belvaren.tongliaozx.wmsj.model.WmsjBaseEntity;
import com.belvaren.tongliaozx.wmsj.model.WmsjMessageListEntity;
import com.belvaren.tongliaozx.wmsj.model.ZyzInfoEntity;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Query;
import retrofit2.http.Url;

import rx.Observable;

/**
 * Has no implementation of its own: Retrofit builds one, and paths without a leading slash resolve
 * beneath the base URL's path while those starting with a slash replace that path from the host
 * root. Every Observable here is cold, so no request leaves until it is subscribed, and each new
 * subscription sends the request again; a non-2xx reply arrives through onError rather than as a
 * decoded body.
 */
public interface BaseHttpService {

    /**
     * 获取IP所在城市
     */
    @GET("getIpInfo.php?ip=myip")
    Observable<CityBeanEntity> getCity();

    /**
     * 天气，完整地址由调用方传入
     */
    @GET
    Observable<WeatherBean> getWeather(@Url String url);

    /**
     * Posts the caller's map to cmsLogin and decodes the reply as UserEntity, the same type
     * register, thirdLogin, changeUser and getUserInfo decode, so one handler can consume any of
     * them; the field names and values come entirely from the map, and a null map, key or value
     * makes Retrofit throw before anything is sent.
     */
    @FormUrlEncoded
    @POST("app/User/cmsLogin")
    Observable<UserEntity> login(@FieldMap Map<String, String> stringStringMap);

    /**
     * Same request shape and response type as login, only the path differs, so which fields the
     * server needs for the third-party case is decided by whatever map the caller builds.
     */
    @FormUrlEncoded
    @POST("app/User/thirdLogin")
    Observable<UserEntity> thirdLogin(@FieldMap Map<String, String> stringStringMap);

    /**
     * Returns IsSignEntity, a type no other method here uses, so the reply of this check is read
     * separately from the UserSign post that follows it.
     */
    @FormUrlEncoded
    @POST("app/User/issign")
    Observable<IsSignEntity> isSign(@FieldMap Map<String, String> stringStringMap);

    /**
     * Decodes into UserSignEntity, distinct from the EmptyEntity returned by UserSign, so this
     * call can carry data back while the sign post itself is read only for success or failure.
     */
    @FormUrlEncoded
    @POST("app/User/isAddlogincredit")
    Observable<UserSignEntity> UserFirstInToday(@FieldMap Map<String, String> stringStringMap);


    /**
     * The reply is mapped to EmptyEntity, so a subscriber learns only whether the post went
     * through, not any value it produced; a caller needing figures afterwards has to ask another
     * endpoint such as MyLevel.
     */
    @FormUrlEncoded
    @POST("app/User/usersign")
    Observable<EmptyEntity> UserSign(@FieldMap Map<String, String> stringStringMap);

    /**
     * One form post whose reply becomes LevelEntity; like the other User calls it relies on the
     * caller to place any identifying fields in the map.
     */
    @FormUrlEncoded
    @POST("app/User/myLevel")
    Observable<LevelEntity> MyLevel(@FieldMap Map<String, String> stringStringMap);

    /**
     * Shares UserEntity with login, so code that stores the decoded user after login can be reused
     * unchanged after a registration reply.
     */
    @FormUrlEncoded
    @POST("app/User/cmsReg")
    Observable<UserEntity> register(@FieldMap Map<String, String> stringStringMap);

    /**
     * Its reply uses NewsListEntity, the list type that newslist, govermentlist, newsSearch and
     * several more also return, so one list adapter can render the output of any of them.
     */
    @FormUrlEncoded
    @POST("app/News/getAreaNewsList")
    Observable<NewsListEntity> getAreaNewsList(@FieldMap Map<String, String> stringStringMap);

    /**
     * Decodes into FuwuEntity from the service package, a different class from the FuWuEntity that
     * areaFuWuList and GETFUWULIST return, so replies from these endpoints are not
     * interchangeable.
     */
    @FormUrlEncoded
    @POST("app/Service/getServiceList")
    Observable<FuwuEntity> getFuwuList(@FieldMap Map<String, String> stringStringMap);

    /**
     * Unlike its neighbours this returns a raw Call<ResponseBody>: no converter runs, the caller
     * must read and close the body itself, and a Call can be executed or enqueued only once unless
     * cloned. The leading slash makes the path resolve from the host root, so a base URL whose
     * path is /api/ still yields /flash/getFlashList rather than /api/flash/getFlashList.
     */
    @FormUrlEncoded
    @POST("/flash/getFlashList")
    Call<ResponseBody> newsFlashlist(@FieldMap Map<String, String> stringStringMap);


    /**
     * 区域Flash
     */
    @FormUrlEncoded
    @POST("app/Flash/getAreaFlashCache")
    Observable<CityFlashEntity> areaFlashlist(@FieldMap Map<String, String> stringStringMap);


    /**
     * Posts to the same getAreaList path as getArealist just below; the two differ only in the
     * declared result type, so the same server reply is decoded either as
     * AreaLocationChannelEntity or as AreaChannelEntity depending on which method the caller
     * picks.
     */
    @FormUrlEncoded
    @POST("app/Type/getAreaList")
    Observable<AreaLocationChannelEntity> getArealistLocation(@FieldMap Map<String, String> stringStringMap);


    /**
     * Identical request to getArealistLocation; choose this one when the reply should be read
     * through the AreaChannelEntity shape.
     */
    @FormUrlEncoded
    @POST("app/Type/getAreaList")
    Observable<AreaChannelEntity> getArealist(@FieldMap Map<String, String> stringStringMap);

    /**
     * Type/items is declared twice, here decoding into FuWuMainEntity and in areaFuWuList into
     * FuWuEntity; the request body is whatever map is passed, so both see the same bytes and
     * differ only in the fields mapped.
     */
    @FormUrlEncoded
    @POST("app/Type/items")
    Observable<FuWuMainEntity> areamainFuWuList(@FieldMap Map<String, String> stringStringMap);

    /**
     * Second mapping of Type/items; fields of the reply that FuWuEntity does not declare are
     * simply not filled in.
     */
    @FormUrlEncoded
    @POST("app/Type/items")
    Observable<FuWuEntity> areaFuWuList(@FieldMap Map<String, String> stringStringMap);

    /**
     * EmptyEntity result means the subscriber judges the answer only by success versus error,
     * which makes this a yes-or-no gate to consult before getActiveForm and submitApplyInfo.
     */
    @FormUrlEncoded
    @POST("app/Apply/enableApply")
    Observable<EmptyEntity> checkCanApply(@FieldMap Map<String, String> stringStringMap);


    //按分类获取报名列表
    @FormUrlEncoded
    @POST("app/Apply/applyList")
    Observable<ActiveBeanListEntity> getActiveListByType(@FieldMap Map<String, String> stringStringMap);

    //我的报名列表
    @FormUrlEncoded
    @POST("app/Apply/myApplyList")
    Observable<ActiveBeanListEntity> getMyApplyList(@FieldMap Map<String, String> stringStringMap);

    //获取报名分类
    @FormUrlEncoded
    @POST("app/Apply/applyCates")
    Observable<ActiveTypeListEntity> getActiveTypeList(@FieldMap Map<String, String> stringStringMap);

    //获取报名表单项
    @FormUrlEncoded
    @POST("app/Apply/applyExtra")
    Observable<ActiveFormListEntity> getActiveForm(@FieldMap Map<String, String> stringStringMap);

    //提交报名信息
    @FormUrlEncoded
    @POST("app/Apply/doApply")
    Observable<EmptyEntity> submitApplyInfo(@FieldMap Map<String, String> stringStringMap);



    /**
     * Although named for uploads, this is a form-encoded post, not multipart, so any image data
     * has to travel inside a string field of the map; the returned ImageUrlEntity is the only
     * place the resulting address comes back.
     */
    @FormUrlEncoded
    @POST("app/Apply/uploadFile")
    Observable<ImageUrlEntity> uploadPicForActive(@FieldMap Map<String, String> stringStringMap);

    /**
     * Same NewsListEntity result as highrisenewslist below, even though the two use different
     * controllers, so one list screen can show either column.
     */
    @FormUrlEncoded
    @POST("app/Government/getColumnNews")
    Observable<NewsListEntity> govermentlist(@FieldMap Map<String, String> stringStringMap);

    /**
     * Pairs with highriselist: that call yields HighriseEntity entries, and this one posts for the
     * news under a chosen column as a NewsListEntity.
     */
    @FormUrlEncoded
    @POST("app/HighLevel/getColumnNews")
    Observable<NewsListEntity> highrisenewslist(@FieldMap Map<String, String> stringStringMap);

    /**
     * Supplies the HighriseEntity list whose entries a caller can then pass on to
     * highrisenewslist.
     */
    @FormUrlEncoded
    @POST("app/HighLevel/getAllHighLevels")
    Observable<HighriseEntity> highriselist(@FieldMap Map<String, String> stringStringMap);

    /**
     * Path begins with a slash, so it bypasses any path on the base URL and resolves from the host
     * root, unlike app/Type/getTypeList used by getDYHchannellist; newslist, newsDetail,
     * newsColumnsList and a few others follow the same rule.
     */
    @FormUrlEncoded
    @POST("/type/getTypeListCache")
    Observable<NewsChannelEntity> newsChannellist(@FieldMap Map<String, String> stringStringMap);

    /**
     * Host-root path like newsChannellist; getXrmList reaches a similarly named action under
     * app/Type, and getErJiRMList posts to this same path but decodes into NewsChannelEntityForXRM
     * instead of ChildsEntity.
     */
    @FormUrlEncoded
    @POST("/type/getTypeChilds")
    Observable<ChildsEntity> newsColumnsList(@FieldMap Map<String, String> stringStringMap);

    /**
     * Resolves from the host root because of the leading slash; the reply shape is NewsListEntity,
     * shared with the many list endpoints under app/.
     */
    @FormUrlEncoded
    @POST("/news/getNewsListCache")
    Observable<NewsListEntity> newslist(@FieldMap Map<String, String> stringStringMap);

    /**
     * Host-root detail request whose reply type, NewsDetailEntity, is also produced by
     * newsDetailvote from a Vote path, letting one detail screen render both.
     */
    @FormUrlEncoded
    @POST("/news/newsinfo")
    Observable<NewsDetailEntity> newsDetail(@FieldMap Map<String, String> stringStringMap);

    /**
     * Reuses NewsDetailEntity, so the Vote controller reply has to fit the news detail shape to be
     * decoded by the same class.
     */
    @FormUrlEncoded
    @POST("app/Vote/shenzhen_info")
    Observable<NewsDetailEntity> newsDetailvote(@FieldMap Map<String, String> stringStringMap);

    /**
     * 图集详情
     */
    @FormUrlEncoded
    @POST("app/Album/getAlbumInfo")
    Observable<AlbumDetailEntity> albumDetail(@FieldMap Map<String, String> stringStringMap);

    /**
     * 搜索新闻
     */
    @FormUrlEncoded
    @POST("app/Search/getSearch")
    Observable<NewsListEntity> newsSearch(@FieldMap Map<String, String> stringStringMap);

    /**
     * 专题栏目
     */
    @FormUrlEncoded
    @POST("app/Subject/getSubjectTypes")
    Observable<SubjectTypeEntity> newsSubjectColumn(@FieldMap Map<String, String> stringStringMap);

    /**
     * 专题栏目下的新闻列表
     */
    @FormUrlEncoded
    @POST("app/Subject/getColumnNewsPost")
    Observable<NewsListEntity> newsSubjectNewsList(@FieldMap Map<String, String> stringStringMap);

    /**
     * 新闻评论列表
     */
    @FormUrlEncoded
    @POST("app/Comment/lists")
    Observable<CommenEntity> newsCommentList(@FieldMap Map<String, String> stringStringMap);


    /**
     * Returns ActiveListEntity, the same type as activelist, so the flash items and the plain list
     * can share one model.
     */
    @FormUrlEncoded
    @POST("app/Activity/getactivityFlashs")
    Observable<ActiveListEntity> activiteFlash(@FieldMap Map<String, String> stringStringMap);

    /**
     * Same result class as activiteFlash; only the controller action differs.
     */
    @FormUrlEncoded
    @POST("app/Activity/getActivitys")
    Observable<ActiveListEntity> activelist(@FieldMap Map<String, String> stringStringMap);

    /**
     * Reads a single activity as ActiveDetailEntity; the identifying fields have to be placed in
     * the map by the caller.
     */
    @FormUrlEncoded
    @POST("app/Activity/actinfo")
    Observable<ActiveDetailEntity> huodongDetail(@FieldMap Map<String, String> stringStringMap);

    /**
     * Decodes the server's reply to doadd into FabuHuodongEntity, which is where any data returned
     * by the server comes back to the caller.
     */
    @FormUrlEncoded
    @POST("app/Activity/doadd")
    Observable<FabuHuodongEntity> createHuodong(@FieldMap Map<String, String> stringStringMap);

    /**
     * The path itself carries a query string, so the request combines URL parameters with a form
     * body. Because encoded=true, Retrofit sends keys and values unescaped: a value such as a&b=1
     * would reach the server as an extra field b unless the caller has already percent-encoded it,
     * and the same holds for every wmsj method declared with encoded maps.
     */
    @FormUrlEncoded
    @POST("wmsj/index.php?s=/ajax&m=Order&a=confirm")
    Observable<WmsjBaseEntity> doRefuseorConfirm(@FieldMap(encoded=true)Map<String, String> stringStringMap);

    /**
     * 开始浏览一个文章
     */
    @FormUrlEncoded
    @POST("app/Stat/setView")
    Observable<BaseEntity> newsAddCount(@FieldMap Map<String, String> stringStringMap);

    //记录浏览
    @FormUrlEncoded
    @POST("app/Stat/setView")
    Observable<EmptyEntity> addvisit(@FieldMap Map<String, String> stringStringMap);

    //短视频的浏览历史。
    @FormUrlEncoded
    @POST("app/ugc/setView")
    Observable<EmptyEntity> addVisitUGC(@FieldMap Map<String, String> stringStringMap);

    //删除我发布的短视频。
    @FormUrlEncoded
    @POST("app/ugc/delMyData")
    Observable<EmptyEntity> deleteMyUGC(@FieldMap Map<String, String> stringStringMap);

    /**
     * 文章分享
     */
    @FormUrlEncoded
    @POST("app/Stat/setShare")
    Observable<BaseEntity> newsAddShare(@FieldMap Map<String, String> stringStringMap);

    /**
     * 获取更多分享地址信息
     */
    @FormUrlEncoded
    @POST("index.php?s=/mobile/wechat/share")
    Call<JMKShareInfoBean> getShareInfo(@FieldMap Map<String, String> stringStringMap);

    /**
     * A GET whose three arguments are URL-encoded into query parameters, the third sent under the
     * name t_id; a null argument is left out of the URL. It returns a Call, so the caller chooses
     * between execute and enqueue and converts nothing by hand.
     */
    @GET("index.php?s=/mobile/wechat/tongliao")
    Call<JMKUserIdBean> getThirdUid(@Query("nickname") String nickname, @Query("headimgurl") String headimgurl, @Query("t_id") String shareType);

    /**
     * 获取微信分享地址
     */
    @FormUrlEncoded
    @POST("app/DoorExtra/getShareInfo")
    Observable<JMKShareInfoEntity> getJiamenkouShareInfo(@FieldMap Map<String, String> stringStringMap);

    /**
     * 获取微信分享的三方的uid
     */
    @FormUrlEncoded
    @POST("app/DoorExtra/getUid")
    Observable<JMKUserIdEntity> getJiamenkouId(@FieldMap Map<String, String> stringStringMap);


    /**
     * 是否关注了作者
     */
    @FormUrlEncoded
    @POST("app/User/isFocusOnUser")
    Observable<IsfocusUserEntity> isFocusUser(@FieldMap Map<String, String> stringStringMap);

    /**
     * 关注用户
     */
    @FormUrlEncoded
    @POST("app/User/focusOnUser")
    Observable<BaseEntity> focusUser(@FieldMap Map<String, String> stringStringMap);

    /**
     * 用户取消关注
     */
    @FormUrlEncoded
    @POST("app/User/removeFocus")
    Observable<BaseEntity> removeFocusUser(@FieldMap Map<String, String> stringStringMap);

    /**
     * 作者详情
     */
    @FormUrlEncoded
    @POST("app/Writer/writerInfo")
    Observable<FocusUserDetailEntity> focusUserDetail(@FieldMap Map<String, String> stringStringMap);

    /**
     * 新闻收藏
     */
    @FormUrlEncoded
    @POST("app/Favorite/setFavorite")
    Observable<IsCollectionEntity> newsAddCollection(@FieldMap Map<String, String> stringStringMap);

    /**
     * 新闻收藏
     */
    @FormUrlEncoded
    @POST("appFavorite/setFavoriteAlone")
    Observable<IsCollectionEntity> newsAloneAddCollection(@FieldMap Map<String, String> stringStringMap);

    /**
     * 新闻收藏状态
     */
    @FormUrlEncoded
    @POST("app/Favorite/isMyFavorite")
    Observable<IsCollectionEntity> newsIsCollection(@FieldMap Map<String, String> stringStringMap);

    /**
     * 政务的
     */
    @FormUrlEncoded
    @Headers("url_normal:02")
    @POST("index.php?g=Api&m=Goveronline&a=getList")
    Observable<AllZhengWuEntity> allWenZheng(@FieldMap Map<String, String> stringStringMap);

    /**
     * 关注的政务的
     */
    @FormUrlEncoded
    @Headers("url_normal:02")
    @POST("index.php?g=Api&m=Goveronline&a=getFocusList")
    Observable<AllZhengWuEntity> getMyFocusWenZheng(@FieldMap Map<String, String> stringStringMap);

    /**
     * 部门的
     */
    @FormUrlEncoded
    @POST("index.php?g=Api&m=Goveronline&a=getDepartmentList")
    Observable<BumenEntity> allBumen(@FieldMap Map<String, String> stringStringMap);

    //获取类型列表
    @FormUrlEncoded
    @POST("index.php?g=Api&m=Goveronline&a=getTypes")
    Observable<BumenEntity> allTypes(@FieldMap Map<String, String> stringStringMap);

    /**
     * 关闭提醒
     */
    @FormUrlEncoded
    @Headers("url_normal:02")
    @POST("index.php?g=Api&m=Goveronline&a=closeRemind")
    Observable<BaseEntity> ClickMessage(@FieldMap Map<String, String> stringStringMap);

    /**
     * 推送的
     */
    @FormUrlEncoded
    @Headers("url_normal:02")
    @POST("index.php?g=Api&m=Goveronline&a=getPushList")
    Observable<WenzhengMessageListEntity> getWenzhengMessage(@FieldMap Map<String, String> stringStringMap);

    /**
     * 我的政务的
     */
    @FormUrlEncoded
    @Headers("url_normal:02")
    @POST("index.php?g=Api&m=Goveronline&a=getMyList")
    Observable<AllZhengWuEntity> MyWenZheng(@FieldMap Map<String, String> stringStringMap);


    /**
     * 回复用户的
     */
    @FormUrlEncoded
    @Headers("url_normal:02")
    @POST("index.php?g=Api&m=Goveronline&a=sendReply")
    Observable<BaseEntity> ReplyWenZheng(@FieldMap Map<String, String> stringStringMap);

    /**
     * 发布问政
     */
    @FormUrlEncoded
    @Headers("url_normal:02")
    @POST("index.php?g=Api&m=Goveronline&a=send")
    Observable<BaseEntity> sendWenZheng(@FieldMap Map<String, String> stringStringMap);

    /**
     * 问政上传图片
     */
    @FormUrlEncoded
    @Headers("url_normal:02")
    @POST("index.php?g=Api&m=Goveronline&a=addImg")
    Observable<BaseEntity> uploadPic(@FieldMap Map<String, String> stringStringMap);

    /**
     * 搜索政务的
     */
    @FormUrlEncoded
    @Headers("url_normal:02")
    @POST("index.php?g=Api&m=Goveronline&a=searchGover")
    Observable<AllZhengWuEntity> wenzhengSeach(@FieldMap Map<String, String> stringStringMap);


    /**
     * 关注的
     */
    @FormUrlEncoded
    @Headers("url_normal:02")
    @POST("index.php?g=Api&m=Goveronline&a=addFocus")
    Observable<BaseEntity> focusWenzheng(@FieldMap Map<String, String> stringStringMap);

    /**
     * 取消关注的
     */
    @FormUrlEncoded
    @Headers("url_normal:02")
    @POST("index.php?g=Api&m=Goveronline&a=deleteFocus")
    Observable<BaseEntity> cancelFocusWenzheng(@FieldMap Map<String, String> stringStringMap);

    /**
     * 获取消息列表
     */
    @FormUrlEncoded
    @POST("app/Message/mymessages")
    Observable<NotifyEntity> sys_notice(@FieldMap Map<String, String> stringStringMap);

    /**
     * 点赞
     */
    @FormUrlEncoded
    @POST("app/Praise/praiseOnContent")
    Observable<PraiseNumEntity> praiseContent(@FieldMap Map<String, String> stringStringMap);


    //取消点赞
    @FormUrlEncoded
    @POST("app/Praise/praiseDownOnContent")
    Observable<BaseEntity> praiseDownContent(@FieldMap Map<String, String> stringStringMap);

    /**
     * 相关新闻
     */
    @FormUrlEncoded
    @POST("/news/getRelateNews")
    Observable<NewsRelateEntity> newsRelageList(@FieldMap Map<String, String> stringStringMap);

    /**
     * 热门搜索
     */
    @FormUrlEncoded
    @POST("app/Search/getHot")
    Observable<HotSearchEntity> newsHotSearch(@FieldMap Map<String, String> stringStringMap);

    /**
     * 点赞
     */
    @FormUrlEncoded
    @POST("app/Praise/praiseAlone")
    Observable<PraiseNumEntity> praiseAlone(@FieldMap Map<String, String> stringStringMap);

    /**
     * 是否点赞
     */
    @FormUrlEncoded
    @POST("app/Praise/isPraise")
    Observable<BaseEntity> isPraise(@FieldMap Map<String, String> stringStringMap);

    //问吧点赞
    @FormUrlEncoded
    @POST("app/Question/praiseOnQuestion")
    Observable<BaseEntity> praiseComment(@FieldMap Map<String, String> stringStringMap);

    /**
     * Posts to the jhxt path, whose replies here are read through StatusEntity, as with
     * addCommentJHXT and addPraiseCommentJHXT, rather than the app/ controllers' BaseEntity or
     * PraiseNumEntity.
     */
    @FormUrlEncoded
    @POST("jhxt/JhParise/dot")
    Observable<StatusEntity> addPraiseJHXT(@FieldMap Map<String, String> stringStringMap);

    /**
     * 根据　ｃｅｌｅｂｒｉｔｙ＿ｉｄ　获取文章类型列表
     */
    @FormUrlEncoded
    @POST("app/Celebrity/cateList")
    Observable<SuscribeEntity> cateList(@FieldMap Map<String, String> stringStringMap);

    /**
     * 根据 celebrity_id 获取文章列表
     */
    @FormUrlEncoded
    @POST("app/Celebrity/cateNewsList")
    Observable<WriterListEntity> writerNewsList(@FieldMap Map<String, String> stringStringMap);

    /**
     * Three Ugc endpoints, getUserData here, getMyData and getList below, all decode into
     * UgcListEntity, so one adapter can show another user's, one's own or every item; the map
     * decides whose data is asked for.
     */
    @FormUrlEncoded
    @POST("app/Ugc/getUserData")
    Observable<UgcListEntity> ugcListOther(@FieldMap Map<String, String> stringStringMap);
    /**
     * Same response type as ugcListOther and ugcListAll; deleteMyUGC is the matching removal call
     * for entries listed here.
     */
    @FormUrlEncoded
    @POST("app/Ugc/getMyData")
    Observable<UgcListEntity> ugcList(@FieldMap Map<String, String> stringStringMap);

    /**
     * Third member of the UGC list trio; paging or filtering fields, if any, come only from the
     * map.
     */
    @FormUrlEncoded
    @POST("app/Ugc/getList")
    Observable<UgcListEntity> ugcListAll(@FieldMap Map<String, String> stringStringMap);

    /**
     * Decodes into CommEntity, the comment list type that getMoreCommentList and AllNewsComment
     * also return, so friend dynamics can be rendered with comment list code.
     */
    @FormUrlEncoded
    @POST("app/User/friendDynamics")
    Observable<CommEntity> UserDyNamic(@FieldMap Map<String, String> stringStringMap);
    /**
     * 获取视频列表
     */
    @FormUrlEncoded
    @POST("app/Video/getVideoLastListCache")
    Observable<VideoItenEntity> videoList(@FieldMap Map<String, String> stringStringMap);

    /**
     * 获取视频详情
     */
    @FormUrlEncoded
    @POST("app/Video/getVideoInfo")
    Observable<VideoDetialEntity> getvideoinfo(@FieldMap Map<String, String> stringStringMap);

    /**
     * 根据 author_id 获取 文章的列表list
     */
    @FormUrlEncoded
    @POST("app/Writer/writerNewslist")
    Observable<WriterListEntityBumen> writerNewsListBumen(@FieldMap Map<String, String> stringStringMap);

    /**
     * Returns NewsChannelEntity like newsChannellist, but this path has no leading slash and so
     * resolves beneath the base URL's path.
     */
    @FormUrlEncoded
    @POST("app/Type/getVideoTypeList")
    Observable<NewsChannelEntity> videoTypes(@FieldMap Map<String, String> stringStringMap);

    /**
     * 获取作者最近的新闻列表
     */
    @FormUrlEncoded
    @POST("app/Writer/getRecentlyNews")
    Observable<NewsListEntity> geRecentNewsList(@FieldMap Map<String, String> stringStringMap);

    /**
     * 获取我的订阅   名人
     */
    @FormUrlEncoded
    @POST("app/Writer/writerMyNewslist")
    Observable<MySubscribeEntity> mySubscribeList(@FieldMap Map<String, String> stringStringMap);

    /**
     * 获取评论
     */
    @FormUrlEncoded
    @POST("app/Comment/lists")
    Observable<CommEntity> getMoreCommentList(@FieldMap Map<String, String> stringStringMap);

    //leader接口
    @FormUrlEncoded
    @POST("app/News/getLeaderIndex/")
    Observable<LeaderListEntity> getLeaderList(@FieldMap Map<String, String> stringStringMap);

    //移除该新闻不感兴趣
    @FormUrlEncoded
    @POST("app/News/doNotLike")
    Observable<EmptyEntity> newsLoseInterest(@FieldMap Map<String, String> stringStringMap);

    /**
     * 获取名人二级列表
     */
    @FormUrlEncoded
    @POST("app/Writer/writerList")
    Observable<SubscribeListSecondEntity> subscribeSecondList(@FieldMap Map<String, String> stringStringMap);

    /**
     * 获取名人二级列表    关注的
     */
    @FormUrlEncoded
    @POST("app/Writer/writerList")
    Observable<DyhListEntity> getDYHList(@FieldMap Map<String, String> stringStringMap);

    /**
     * 获取订阅号频道列表
     */
    @FormUrlEncoded
    @POST("app/Type/getTypeList")
    Observable<ChildsEntity> getDYHchannellist(@FieldMap Map<String, String> stringStringMap);


    /**
     * 关注
     */
    @FormUrlEncoded
    @POST("app/Writer/focus")
    Observable<EmptyEntity> doFocusDYH(@FieldMap Map<String, String> stringStringMap);

    /**
     * 取消关注
     */
    @FormUrlEncoded
    @POST("app/Type/unSubscribe")
    Observable<EmptyEntity> doCancelFocusChannel(@FieldMap Map<String, String> stringStringMap);

    /**
     * 取消关注政务号
     */
    @FormUrlEncoded
    @POST("app/Writer/removeFocus")
    Observable<EmptyEntity> doCancelFocusDYH(@FieldMap Map<String, String> stringStringMap);

    /**
     * 关注
     */
    @FormUrlEncoded
    @POST("app/Type/subscribe")
    Observable<EmptyEntity> doFocusChannel(@FieldMap Map<String, String> stringStringMap);

    /**
     * 获取订阅分类列表
     */
    @FormUrlEncoded
    @POST("app/Writer/getTypeListCache")
    Observable<SubscribeListEntity> subscribeList(@FieldMap Map<String, String> stringStringMap);

    /**
     * 获取我的订阅
     */
    @FormUrlEncoded
    @POST("app/Writer/myConcerns")
    Observable<SubscribeListSecondEntity> subscribeMe(@FieldMap Map<String, String> stringStringMap);

    /**
     * 提问
     */
    @FormUrlEncoded
    @POST("app/Ask/create")
    Observable<StringEntity> createWenda(@FieldMap Map<String, String> stringStringMap);

    /**
     * 上传问答图片
     */
    @FormUrlEncoded
    @POST("app/Ask/uploadImg")
    Observable<StringEntity> uploadAskPic(@FieldMap Map<String, String> stringStringMap);

    /**
     * 查询成绩
     */
    @FormUrlEncoded
    @POST("app/Activity/getID/")
    Observable<ChengjiEntity> searchChengji(@FieldMap Map<String, String> stringStringMap);

    /**
     * 获取问答列表
     */
    @FormUrlEncoded
    @POST("app/Ask/getQuesList")
    Observable<WendaListEntity> getWendaList(@FieldMap Map<String, String> stringStringMap);

    /**
     * 获取回复列表
     */
    @FormUrlEncoded
    @POST("app/Ask/refreshData")
    Observable<WenbaDetailEntity> getWenbaDetail(@FieldMap Map<String, String> stringStringMap);

    /**
     * 点赞回复
     */
    @FormUrlEncoded
    @POST("app/Ask/praise")
    Observable<StringEntity> praiseWenda(@FieldMap Map<String, String> stringStringMap);

    /**
     * 评论回复
     */
    @FormUrlEncoded
    @POST("app/Ask/comment")
    Observable<EmptyEntity> createComment(@FieldMap Map<String, String> stringStringMap);

    /**
     * 意见反馈
     */
    @FormUrlEncoded
    @POST("jhxt/Feedback/submit")
    Observable<EmptyEntity> userSuggest(@FieldMap Map<String, String> stringStringMap);

    /**
     * 投稿
     */
    @FormUrlEncoded
    @POST("jhxt/Submission/submit")
    Observable<EmptyEntity> publishArtical(@FieldMap(encoded = true) Map<String, String> stringStringMap);

    /**
     * 电子报列表
     */
    @FormUrlEncoded
    @POST("app/Paper/getPaper")
    Observable<NewsPagerEntity> getPagerList(@FieldMap Map<String, String> stringStringMap);

    /**
     * 根据栏目id获取tag
     */
    @FormUrlEncoded
    @POST("/news/getNewsTags")
    Observable<NewsTagEntity> newsLoseInterestTags(@FieldMap Map<String, String> stringStringMap);

    //获取问卷列表
    @FormUrlEncoded
    @POST("app/Inquiry/index")
    Observable<WenjuanListEntity> getWenjuanList(@FieldMap Map<String, String> stringStringMap);
    //获取问卷问题列表
    @FormUrlEncoded
    @POST("app/Inquiry/getQues")
    Observable<QuestionListEntity> getQuestionList(@FieldMap Map<String, String> stringStringMap);
    //提交问卷
    @FormUrlEncoded
    @POST("app/Inquiry/saveResult")
    Observable<EmptyEntity> submitAnswer(@FieldMap Map<String, String> stringStringMap);
    //投票列表
    @FormUrlEncoded
    @POST("app/Votev4/getVoteList")
    Observable<VoteListEntity> getVoteList(@FieldMap Map<String, String> stringStringMap);
    //检查更新
    @FormUrlEncoded
    @POST("app/Version/getAndUpdate")
    Observable<AppUpdateBean> checkAppUpdate(@FieldMap Map<String, String> stringStringMap);
    //是否检测版本
    @FormUrlEncoded
    @POST("app/Version/isCheck")
    Observable<EmptyEntity> checkVersion(@FieldMap Map<String, String> stringStringMap);
    //启动页广告
    @FormUrlEncoded
    @POST("/version/getAdList")
    Observable<ImageEntity> welcomeAd(@FieldMap Map<String, String> stringStringMap);
    //更新用户信息
    @FormUrlEncoded
    @POST("app/User/cmsChangeUser")
    Observable<UserEntity> changeUser(@FieldMap Map<String, String> stringStringMap);
    /**
     * Posts to the same cmsChangeUser path as changeUser with the same types; the only difference
     * is which map the caller supplies, so photo and profile changes share one server action.
     */
    @FormUrlEncoded
    @POST("app/User/cmsChangeUser")
    Observable<UserEntity> changeUser_PHOTO(@FieldMap Map<String, String> stringStringMap);

    //修改密码
    @FormUrlEncoded
    @POST("app/User/cmsChangePwd")
    Observable<EmptyEntity> changePassWord(@FieldMap Map<String, String> stringStringMap);

    //重置密码
    @FormUrlEncoded
    @POST("app/User/cmsChangePwd")
    Observable<EmptyEntity> findPw(@FieldMap Map<String, String> stringStringMap);


    //获取用户详细信息
    @FormUrlEncoded
    @POST("app/User/commonInfo")
    Observable<UserEntity> getUserInfo(@FieldMap Map<String, String> stringStringMap);

    //举报用户
    @FormUrlEncoded
    @POST("app/Configs/reportUser")
    Observable<EmptyEntity> reportUser(@FieldMap Map<String, String> stringStringMap);

    //获取用户浏览历史的列表
    @FormUrlEncoded
    @POST("app/Stat/getHistoryList")
    Observable<HistoryEntity> history(@FieldMap Map<String, String> stringStringMap);

    //获取用户收藏的列表
    @FormUrlEncoded
    @POST("app/Favorite/getFavoriteList")
    Observable<CollectEntity> collection(@FieldMap Map<String, String> stringStringMap);

    //获取我的关注列表
    @FormUrlEncoded
    @POST("app/Type/getMyTypeList")
    Observable<ChildsEntity> getMyFocusChannel(@FieldMap Map<String, String> stringStringMap);

    //删除账户
    @FormUrlEncoded
    @POST("app/User/cmsCancel")
    Observable<JsonObject> removeAccount(@FieldMap Map<String, String> stringStringMap);

    //获取最新可下载的电子报刊数据
    @FormUrlEncoded
    @POST("app/Paper/getNewPaper")
    Observable<NewsPagerEntityNew> newpaperurl(@FieldMap Map<String, String> stringStringMap);

    //轻订阅   获取我关注的政务号的列表的
    @FormUrlEncoded
    @POST("app/Writer/getIdolsList")
    Observable<MySubscribeListEntity> myFocusUserlist(@FieldMap Map<String, String> stringStringMap);

    //轻订阅   获取政务号的新闻列表
    @FormUrlEncoded
    @POST("app/Writer/writerMyNewslist")
    Observable<DyhMoreNewsListEntity> getMYFocusNewsList(@FieldMap Map<String, String> stringStringMap);

    //获取订阅号的新闻列表
    @FormUrlEncoded
    @POST("app/Type/getNewslist")
    Observable<DYHWXNewsListEntity> getWXNewslist(@FieldMap Map<String, String> stringStringMap);

    //服务单位列表
    @FormUrlEncoded
    @POST("app/MatrixService/getMatrixServiceList")
    Observable<ServerListEntity> getServerList(@FieldMap Map<String, String> stringStringMap);

    //智能推荐 服务单位列表
    @FormUrlEncoded
    @POST("app/Service/getRecommendList")
    Observable<RecommendServiceListEntity> getRecommendService(@FieldMap Map<String, String> stringStringMap);

    //第二级入口服务单位列表
    @FormUrlEncoded
    @POST("app/Type/linkItems")
    Observable<FuWuEntity> GETFUWULIST(@FieldMap Map<String, String> stringStringMap);

    //服务单位详情
    @FormUrlEncoded
    @POST("app/MatrixService/getMatrixServiceInfo")
    Observable<JuZhenTopEntity> getJuzhenDetailTop(@FieldMap Map<String, String> stringStringMap);

    //服务单位下级列表
    @FormUrlEncoded
    @POST("app/MatrixService/getMatrixServiceChild")
    Observable<JuZhenEntityWithChild> getJuzhenItemList(@FieldMap Map<String, String> stringStringMap);

    //服务机构列表
    @FormUrlEncoded
    @POST("app/MatrixService/getMatrixServiceList")
    Observable<JuZhenEntity> getJuzhenMainList(@FieldMap Map<String, String> stringStringMap);

    /**
     * 直播列表
     */
    @FormUrlEncoded
    @POST("app/Lives/getList")
    Observable<LiveListEntity> liveList(@FieldMap Map<String, String> stringStringMap);

    /**
     * 直播轮播图
     */
    @FormUrlEncoded
    @POST("app/Lives/getFlashList")
    Observable<LiveListEntity> liveFlashList(@FieldMap Map<String, String> stringStringMap);

    /**
     * 直播详情
     */
    @FormUrlEncoded
    @POST("app/Lives/liveInfo")
    Observable<LiveDetailEntity> livedetail(@FieldMap Map<String, String> stringStringMap);

    /**
     * 直播点赞
     */
    @FormUrlEncoded
    @POST("app/Lives/dolivepraise")
    Observable<PraiseNumEntity> livePraise(@FieldMap Map<String, String> stringStringMap);

    /**
     * 直播评论
     */
    @FormUrlEncoded
    @POST("app/Lives/setLiveComment")
    Observable<ComResultEntity> liveComment(@FieldMap Map<String, String> stringStringMap);

    /**
     * 直播收藏
     */
    @FormUrlEncoded
    @POST("app/Lives/setLiveFavorite")
    Observable<IsCollectionEntity> liveCollection(@FieldMap Map<String, String> stringStringMap);

    /**
     * 获取服务队（地域）列表
     */
    @POST("wmsj/index.php?s=/ajax&m=Common&a=getAreaList")
    @FormUrlEncoded
    Observable<FuwuduiListEntity> getfuwuduilist(@FieldMap(encoded = true) Map<String, String> paraset);


    /**
     * 录入志愿者信息
     */
    @POST("wmsj/index.php?s=/ajax&m=Volunteer&a=add")
    @FormUrlEncoded
    Observable<WmsjBaseEntity> shenqingzyz(@FieldMap(encoded = true) Map<String, Object> paraset);

    /**
     * 修改志愿者信息
     */
    @POST("wmsj/index.php?s=/ajax&m=Volunteer&a=edit")
    @FormUrlEncoded
    Observable<WmsjBaseEntity> editzyz(@FieldMap(encoded = true) Map<String, Object> paraset);

    /**
     * 是否已签到
     */
    @FormUrlEncoded
    @POST("wmsj/index.php?s=/ajax&m=Index&a=checkSign")
    Observable<SignedEntity> isSigned(@FieldMap(encoded = true) Map<String, String> paraset);

    /**
     * 点单列表
     */
    @FormUrlEncoded
    @POST("wmsj/index.php?s=/ajax&m=Order&a=getOrderList")
    Observable<DiandanListEntity> getMyDianDanList(@FieldMap(encoded = true) Map<String, String> paraset);

    /**
     * 我参与的活动
     */
    @FormUrlEncoded
    @POST("wmsj/index.php?s=/ajax&m=Volunteer&a=getScoreDetail")
    Observable<DiandanListEntity> getMyHuodongList(@FieldMap(encoded = true) Map<String, String> paraset);

    /**
     * 消息列表
     */
    @FormUrlEncoded
    @POST("wmsj/index.php?s=/ajax&m=Notice&a=getNotice")
    Observable<WmsjMessageListEntity> getWmsjmsg(@FieldMap(encoded = true) Map<String, String> paraset);

    /**
     * 志愿者申请记录
     */
    @FormUrlEncoded
    @POST("wmsj/index.php?s=/ajax&m=Volunteer&a=getApplyHistory")
    Observable<VolunteerMsgListEntity> getWmsjMsgList(@FieldMap(encoded = true) Map<String, String> paraset);

    /**
     * 志愿者详情
     */
    @FormUrlEncoded
    @POST("wmsj/index.php?s=/ajax&m=Volunteer&a=getInfo")
    Observable<ZyzInfoEntity> getZyzInfo(@FieldMap(encoded = true) Map<String, Object> paraset);

    /**
     * 判断评论
     */
    @FormUrlEncoded
    @POST("wmsj/index.php?s=/ajax&m=OrderComment&a=getComment")
    Observable<CheckCommentEntity> checkHasComment(@FieldMap(encoded = true) Map<String, String> paraset);

    /**
     * 用户信息获取
     * 判断是否录入志愿者
     */
    @FormUrlEncoded
    @POST("wmsj/index.php?s=/ajax&m=Common&a=getUserInfo")
    Observable<CheckUserEntity> checkWmsjUser(@FieldMap(encoded = true) Map<String, String> paraset);

    /**
     * 获取签到二维码
     */
    @FormUrlEncoded
    @POST("wmsj/index.php?s=/ajax&m=Index&a=getQrcode")
    Observable<SignCodeEntity> getSignCode(@FieldMap(encoded = true) Map<String, String> paraset);

    /**
     * 提交点单评论
     */
    @FormUrlEncoded
    @POST("wmsj/index.php?s=/ajax&m=OrderComment&a=comment")
    Observable<CheckCommentEntity> sendOrderComment(@FieldMap(encoded = true) Map<String, String> paraset);



    /**
     * 上传文章图片
     */
    @Multipart
    @POST("jhxt/Submission/uploadImg")
    Observable<ArticalPicsUploadResultEntity> upload_artical_pics(@Part List<MultipartBody.Part> files);

    /**
     * 上传文章视频
     */
    @Multipart
    @POST("jhxt/Submission/uploadVideo")
    Observable<ArticalPicsUploadResultEntity> upload_artical_video(@PartMap Map<String, RequestBody> stringRequestBodyMap,
                                                                   @Part MultipartBody.Part... files);

    /**
     * 上传图片
     */
    @Multipart
    @POST("wmsj/index.php?s=/ajax&m=Volunteer&a=uploadImage")
    Observable<PicUploadResultEntity> uploadVolunteerPic(@PartMap Map<String, RequestBody> stringRequestBodyMap,
                                                         @Part MultipartBody.Part... files);

    /*******************************************智慧政务*************************************************/
    //创建微议(上传图片)
    @Multipart
    @POST("index.php?g=Api&m=Goveronline&a=addImg")
    Observable<StringEntity> uploadImages_wenzheng(@Part List<MultipartBody.Part> files,
                                                         @PartMap Map<String, RequestBody> stringRequestBodyMap);

    //答题
    @FormUrlEncoded
    @POST("jhxt/Quizzes/lists")
    Observable<DatiListEntity> getDatiList(@FieldMap Map<String, String> stringStringMap);

    /**
     * Posts to a jhxt Store action; the reply is read as JifenRoleListEntity, and payPointList and
     * my_goods below use the same controller with their own list types.
     */
    @FormUrlEncoded
    @POST("jhxt/Store/getPolicy")
    Observable<JifenRoleListEntity> jigenRoles(@FieldMap Map<String, String> stringStringMap);

    /**
     * Store controller call decoded into PayPointListEntity; like the others it needs a non-null
     * map with no null keys or values.
     */
    @FormUrlEncoded
    @POST("jhxt/Store/getPayPointList")
    Observable<PayPointListEntity> payPointList(@FieldMap Map<String, String> stringStringMap);

    /**
     * Message list under app/Message, decoded as MessageEntity, while sys_notice on the same
     * controller decodes into NotifyEntity.
     */
    @FormUrlEncoded
    @POST("app/Message/jhmessages")
    Observable<MessageEntity> my_message(@FieldMap Map<String, String> stringStringMap);

    /**
     * Third Store action, decoded into JifenBeanEntity.
     */
    @FormUrlEncoded
    @POST("jhxt/Store/getPayGoodList")
    Observable<JifenBeanEntity> my_goods(@FieldMap Map<String, String> stringStringMap);

    /**
     * The jhxt comment flow: this list call returns JHXT_CommentListEntity, and addCommentJHXT and
     * addPraiseCommentJHXT post back to the same JhComment controller with StatusEntity replies.
     */
    @FormUrlEncoded
    @POST("jhxt/JhComment/lists")
    Observable<JHXT_CommentListEntity> getCommentListJHXT(@FieldMap Map<String, String> stringStringMap);

    /**
     * Result is StatusEntity, so success is judged from its fields, not from a returned comment; a
     * fresh list comes from getCommentListJHXT.
     */
    @FormUrlEncoded
    @POST("jhxt/JhComment/submit")
    Observable<StatusEntity> addCommentJHXT(@FieldMap Map<String, String> stringStringMap);

    /**
     * Submits to app/Comment/submit and reads ComResultEntity, the type liveComment and
     * PraiseOnComment also return; the matching lists come from app/Comment/lists, declared under
     * three methods with CommenEntity or CommEntity.
     */
    @FormUrlEncoded
    @POST("app/Comment/submit")
    Observable<ComResultEntity> newsComment(@FieldMap Map<String, String> stringStringMap);

    /**
     * Praise action on the jhxt comment controller, returning StatusEntity like the submit call
     * above.
     */
    @FormUrlEncoded
    @POST("jhxt/JhComment/praise")
    Observable<StatusEntity> addPraiseCommentJHXT(@FieldMap Map<String, String> stringStringMap);

    /**
     * Posts to app/Ask/getUserList, the same Ask controller as getWendaList and createWenda,
     * decoded into DarenListEntity.
     */
    @FormUrlEncoded
    @POST("app/Ask/getUserList")
    Observable<DarenListEntity> getDarenList(@FieldMap Map<String, String> stringStringMap);

    /**
     * Returns ComResultEntity, the same type as newsComment, even though it posts to the Praise
     * controller.
     */
    @FormUrlEncoded
    @POST("app/Praise/praiseOnComment")
    Observable<ComResultEntity> PraiseOnComment(@FieldMap Map<String, String> stringStringMap);

    /**
     * The server's reply becomes ScoreAddEntity, the only method declared with that type.
     */
    @FormUrlEncoded
    @POST("app/Credit/setMyCredit")
    Observable<ScoreAddEntity> addScore(@FieldMap Map<String, String> stringStringMap);

    //我的评论
    @FormUrlEncoded
    @POST("app/Comment/getMyComments")
    Observable<ComEntity> my_comm(@FieldMap Map<String, String> stringStringMap);

    /**
     * 评论
     */
    @FormUrlEncoded
    @POST("app/Comment/lists")
    Observable<CommEntity> AllNewsComment(@FieldMap Map<String, String> stringStringMap);

    /**
     * Posts to the Invite controller and reads InviteRankListEntity; submitcode, myinvite and
     * isinvited use the same controller.
     */
    @FormUrlEncoded
    @POST("app/Invite/getInviteRank")
    Observable<InviteRankListEntity> inviterank(@FieldMap Map<String, String> stringStringMap);

    /**
     * EmptyEntity reply, so whether a code was accepted is known only through success versus
     * error; isinvited is the separate query for invitation state.
     */
    @FormUrlEncoded
    @POST("app/Invite/sendInviteCode")
    Observable<EmptyEntity> submitcode(@FieldMap Map<String, String> stringStringMap);

    //搜索作者
    @FormUrlEncoded
    @POST("app/Writer/writerSearch")
    Observable<SubscribeListSecondEntity> writerSearch(@FieldMap Map<String, String> stringStringMap);

    //我邀请的好友
    @FormUrlEncoded
    @POST("app/Invite/myInviteList")
    Observable<MyInviteEntity> myinvite(@FieldMap Map<String, String> stringStringMap);

    //是否已被邀请
    @FormUrlEncoded
    @POST("app/Invite/isInvited")
    Observable<IsInvitedEntity> isinvited(@FieldMap Map<String, String> stringStringMap);


    //获取应用Logo及颜色配置
    @FormUrlEncoded
    @POST("app/AppLogo/getDetail")
    Observable<AppColorEntity> appColor(@FieldMap Map<String, String> stringStringMap);

    //是否灰度版本
    @FormUrlEncoded
    @POST("app/Version/WebAndAppColor")
    Observable<GrayCheckEntity> checkisgray(@FieldMap Map<String, String> stringStringMap);

    /*******************************************问吧*************************************************/
    //获取我的问吧列表
    @FormUrlEncoded
    @POST("app/Question/getUserTopic")
    Observable<WenBaDetailEntity> myWenbaList(@FieldMap Map<String, String> stringStringMap);

    //获取问吧详情
    @FormUrlEncoded
    @POST("app/Question/getTopic")
    Observable<WenBaDetailEntity> wenbaList(@FieldMap Map<String, String> stringStringMap);
    /**
     * 创建问吧
     */
    @FormUrlEncoded
    @POST("app/Question/createTopic")
    Observable<BaseEntity> createWenba(@FieldMap Map<String, String> stringStringMap);
    //问吧列表回复
    @FormUrlEncoded
    @POST("app/Question/questionTopic")
    Observable<BaseEntity> wenbaComment(@FieldMap Map<String, String> stringStringMap);

    /*******************************************互动*************************************************/

    //获取互动列表
    @FormUrlEncoded
    @POST("app/Beebar/getList")
    Observable<BeeBarEntity> BeeBarList(@FieldMap Map<String, String> stringStringMap);

    /**
     * ugc提交
     */
    @FormUrlEncoded
    @POST("app/Ugc/send")
    Observable<BaseEntity> uploadUGC(@FieldMap Map<String, String> stringStringMap);

    /**
     * ugc上传图片
     */
    @Multipart
    @POST("app/Ugc/upload")
    Observable<ShortUrlEntity> requestUploadWork2(@Part List<MultipartBody.Part> files,
                                                  @PartMap Map<String, RequestBody> stringRequestBodyMap);

    /**
     * ugc上传图片
     */
    @Multipart
    @POST("app/Ugc/upload")
    Observable<ShortUrlEntity> requestUploadWork(@PartMap Map<String, RequestBody> stringRequestBodyMap,
                                                 @Part MultipartBody.Part... files);

    /**
     * 创建活吧
     */
    @FormUrlEncoded
    @POST("app/Beebar/create")
    Observable<BeebarCreatEntity> BeeBarCreat(@FieldMap Map<String, String> stringStringMap);



    /**
     * 上传活吧图片
     */
    @FormUrlEncoded
    @POST("app/Beebar/addImg")
    Observable<BaseEntity> beeBarUploadPic(@FieldMap Map<String, String> stringStringMap);
    /**
     * 提交活吧评论的接口
     */
    @FormUrlEncoded
    @POST("app/BeebarComment/create")
    Observable<BaseEntity> beebarComment(@FieldMap Map<String, String> stringStringMap);

    /**
     * 点赞活吧
     */
    @FormUrlEncoded
    @POST("app/Beebar/praise")
    Observable<PraiseNumEntity> praiseJuba(@FieldMap Map<String, String> stringStringMap);

    /**
     * 通过频道id获取频道详情
     */
    @FormUrlEncoded
    @POST("app/Type/getTypeInfo")
    Observable<NewsChannelDetailEntity> getXrmDetail(@FieldMap Map<String, String> stringStringMap);


    /**
     * 通过父级节点id 获取所有子级
     * 栏目父级fid为0
     */
    @FormUrlEncoded
    @POST("app/Type/getTypeChilds")
    Observable<NewsChannelEntityForXRM> getXrmList(@FieldMap Map<String, String> stringStringMap);

    //我的关注跳二级列表
    @FormUrlEncoded
    @POST("/type/getTypeChilds")
    Observable<NewsChannelEntityForXRM> getErJiRMList(@FieldMap Map<String, String> stringStringMap);

    /**
     * 获取父频道下子频道的信息
     */
    @FormUrlEncoded
    @POST("app/Type/getTypeListByFid")
    Observable<ChildsEntity> getRMHList(@FieldMap Map<String, String> stringStringMap);
}
