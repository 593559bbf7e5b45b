/*
 * Gathers the app's server roots, relative endpoint paths, full page addresses and fixed ids as
 * string constants, plus a little mutable process-wide state. Most roots end in a slash and most
 * relative paths begin with a segment name, so plain concatenation of the two gives exactly one
 * separator. Full addresses stand alone, or take a trailing value such as a user id or version.
 * The gray-mode flag, the position fields and positionMap are static, so every caller in the
 * process reads and overwrites the same values. getTidPosition only reads positionMap, so entries
 * must be put there before it is called.
 */
package com.belvaren.tongliaozx.api;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds URL roots and endpoint paths. Several constants share one value, so editing one leaves its
 * twin unchanged. Package-private paths are visible only inside com.belvaren.tongliaozx.api.
 */
public class InterfaceJsonfile {
    /**
     * PATH_ROOT_JAVA has no trailing slash, so only the paths here that start with "/"
     * (NEWSDETAIL, FLASH and the like) join onto it with a single separator; an "app/..." path
     * would run straight onto the port number.
     */
    public static final String PATH_ROOT_JAVA = "http://static.citynews.example:8080";

    /**
     * Ends with an open version= parameter, so the caller appends the version value; used as is,
     * the request carries an empty version.
     */
    public static final String ABOUTUS = "https://static.citynews.example/files/app/tlapp/html/News/202006/11/9910576.html?version=";//关于我们网页地址
    /**
     * Already carries a v query value, so any further parameter must be joined with "&", not "?".
     */
    public static final String GONGYUE = "https://static.citynews.example/files/app/tlapp/html/News/202105/26/9937724.html?v=1621995029";//公约
    public static final String MIANZE = "https://static.citynews.example/files/app/tlapp/html/News/202006/11/9910574.html";
    /**
     * BAOLIAOURL, MYBAOLIAOURL and PAIHANGBANG end in "/uid/", so each is complete only once a
     * user id is appended as the final path segment.
     */
    public static final String BAOLIAOURL = "https://api.citynews.example/jhxtapi/api.php?s=/Tipoffsv3/index/uid/";//爆料
    public static final String MYBAOLIAOURL = "https://api.citynews.example/jhxtapi/api.php?s=/Tipoffsv3/my_tip/uid/";//我的爆料
    public static final String PAIHANGBANG = "https://api.citynews.example/jhxtapi/app/User/inviteRank/uid/";
    /**
     * USERLOG and HUODONG_TEST are full addresses on hosts outside every root in this class, so
     * they are used without a prefix.
     */
    public static final String USERLOG = "http://203.0.113.10/zqzx/userlog.html";
    public static final String HUODONG_TEST = "http://h5.campaign.example/miui-0816/?from=timeline&isappinstalled=0";
    /**
     * Relative paths from here on start with a segment such as app or jhxt and no slash; for
     * example PATH_ROOT plus ACTIVITESLIST places "app/Activity/getActivitys" directly after
     * "jhxtapi/".
     */
    static final String ACTIVITEFLASH = "app/Activity/getactivityFlashs";
    static final String ACTIVITESLIST = "app/Activity/getActivitys";
    static final String ADDCOMMENT_JHXT = "jhxt/JhComment/submit";
    static final String ADDPRAISE_COMMENT_JHXT = "jhxt/JhComment/praise";//在线交互评论点赞
    static final String ADDPRAISE_JHXT = "jhxt/JhParise/dot";//点赞
    /**
     * ADDVISITE and NEWSCOUNT hold the same path, so both record a view at one endpoint.
     */
    static final String ADDVISITE = "app/Stat/setView";
    static final String AddScore = "app/Credit/setMyCredit";
    /**
     * Same value as GETJUZHENMAINLIST two lines down; only the names differ.
     */
    static final String GETSERVERLISTBYID = "app/MatrixService/getMatrixServiceList";
    static final String GETJUZHENDETAILTOP = "app/MatrixService/getMatrixServiceInfo";
    static final String GETJUZHENMAINLIST = "app/MatrixService/getMatrixServiceList";
    static final String GETJUZHENITEMLIST = "app/MatrixService/getMatrixServiceChild";
    static final String RECOMMENDSERVICE = "app/Service/getRecommendList";
    static final String SERVICELIST = "app/Service/getServiceList";
    /**
     * ISSIGN is an app path, whereas ISSIGNED further down is a wmsj query path and belongs under
     * a different root.
     */
    static final String ISSIGN = "app/User/issign";
    static final String UserFirstInToday = "app/User/isAddlogincredit";
    static final String SIGN = "app/User/usersign";
    static final String AREAFLASH = "app/Flash/getAreaFlashCache";
    static final String AREALIST = "app/Type/getAreaList";
    static final String AREANEWSLIST = "app/News/getAreaNewsList";
    /**
     * AREAFUWULIST and AREAFUWUMAINLIST hold one and the same path.
     */
    static final String AREAFUWULIST = "app/Type/items";
    static final String AREAFUWUMAINLIST = "app/Type/items";
    static final String GETMYFOCUSCHANNEL = "app/Type/getMyTypeList";
    static final String FOCUSCHANNEL = "app/Type/subscribe";
    static final String CANCELFOCUSCHANNEL = "app/Type/unSubscribe";
    /**
     * Public, unlike most of its neighbours, so code outside the api package can read it too.
     */
    public static final String GETWXNEWSLIST = "app/Type/getNewslist";
    static final String CANCELFOCUSDYH = "app/Writer/removeFocus";
    static final String FOCUSDYH = "app/Writer/focus";
    static final String mNewsPaper = "app/Paper/getNewPaper";
    /**
     * FINDPWD and CHANGEPWD name one endpoint.
     */
    static final String FINDPWD = "app/User/cmsChangePwd";
    /**
     * The index.php paths already hold a "?" query string whose a= parameter names the action, so
     * extra parameters must be joined with "&".
     */
    static final String CLICKMESSAGE = "index.php?g=Api&m=Goveronline&a=closeRemind";
    static final String GETRECENTNEWSLIST = "app/Writer/getRecentlyNews";
    static final String GETVOTELIST = "app/Votev4/getVoteList";
    static final String GETWENJUANLIST = "app/Inquiry/index";
    static final String SUBMITANSWER = "app/Inquiry/saveResult";
    static final String SUBMITAPPLYINFO = "app/Apply/doApply";
    static final String GETMYACTIVELIST = "app/Apply/myApplyList";
    static final String GETACTIVETYPE = "app/Apply/applyCates";
    static final String GETACTIVELISTBYTYPEID = "app/Apply/applyList";
    static final String GETACTIVEFORM = "app/Apply/applyExtra";
    static final String CATELIST = "app/Celebrity/cateList";
    static final String WRITERNEWSLIST = "app/Celebrity/cateNewsList";
    static final String WRITERNEWSLISTBUMEN = "app/Writer/writerNewslist";
    static final String GETDYHDETAIL = "app/Writer/writerInfo";
    /**
     * GET_DYH_CHANNEL_LIST uses the Type controller, while GETDYHTYPES and SUBSCRIBELIST both use
     * the Writer controller's getTypeListCache; despite similar names they are different
     * endpoints.
     */
    public static final String GET_DYH_CHANNEL_LIST = "app/Type/getTypeList";//订阅号类型
    public static final String GETDYHTYPES = "app/Writer/getTypeListCache";
    /**
     * Equal pairs among these paths: GETDYHNEWSLIST and WRITERNEWSLISTBUMEN, GETMYFOCUSNEWSLIST
     * and MYSUBSCRIBELIST, SUBSCRIBELIST_SECOND and GETDYHLIST.
     */
    public static final String GETDYHNEWSLIST = "app/Writer/writerNewslist";//订阅号列表新闻列表
    static final String GETMYFOCUSNEWSLIST = "app/Writer/writerMyNewslist";//关注的订阅号列表
    static final String SUBSCRIBELIST_ME = "app/Writer/myConcerns";
    static final String GETDYHMORENEWSLIST = "app/Writer/writerNewslistByType";
    static final String HOTSEARCH = "app/Search/getHot";
    static final String SEARCH = "app/Search/getSearch";
    static final String LIVEFLASH = "app/Lives/getFlashList";
    static final String LIVELIST = "app/Lives/getList";
    static final String LIVEDETAIL = "app/Lives/liveInfo";
    static final String LIVECOLLECTION = "app/Lives/setLiveFavorite";
    static final String LIVECOMMENT = "app/Lives/setLiveComment";
    static final String LIVEPRAISE = "app/Lives/dolivepraise";
    static final String SUBSCRIBELIST = "app/Writer/getTypeListCache";//订阅号类型
    static final String SUBSCRIBELIST_SECOND = "app/Writer/writerList";
    /**
     * LEADERLIST and SCOREINQUIRTY end with "/", so a trailing segment goes straight after them;
     * with nothing appended, the request path ends in a bare slash.
     */
    static final String LEADERLIST = "app/News/getLeaderIndex/";
    static final String PAGERLIST = "app/Paper/getPaper";
    static final String GETDYHLIST = "app/Writer/writerList";
    public static final String GETJIAMENKOUSHAREINFO = "app/DoorExtra/getShareInfo";
    static final String GETALLBUMEN = "index.php?g=Api&m=Goveronline&a=getDepartmentList";
    static final String GETALLTYPES = "index.php?g=Api&m=Goveronline&a=getTypes";
    static final String MYSUBSCRIBELIST = "app/Writer/writerMyNewslist";
    //党媒问政
    public static final String GETALLWENZHENG1 = "index.php?g=Api&m=Goveronline&a=getList";
    /**
     * PATH_ROOT_INVITE and PATH_ROOT_SHARE hold the same image address despite ROOT in their
     * names; each points at a file, not at a base for joining paths.
     */
    public static final String PATH_ROOT_INVITE = "https://api.citynews.example/files/app/tlapp/download/logo/logo.png";

    static final String CHECK_APP_UPDATE = "app/Version/getAndUpdate";
    public static final String VERSIONCHECK = "app/Version/isCheck";
    static final String CHECKGRAY = "app/Version/WebAndAppColor";
    static final String appColor = "app/AppLogo/getDetail";
    static final String CHECKACTIVECANAPPLY = "app/Apply/enableApply";
    /**
     * mAdPic, the paths from NEWSCOLUMNSLIST to FLASH, NEWSLOSEINTERESTTAGS and RELATENEWSLIST
     * start with "/", so joined to a root that ends in a slash, such as PATH_ROOT, they produce
     * "//".
     */
    static final String mAdPic = "/version/getAdList";
    static final String thirdLogin = "app/User/thirdLogin";
    static final String LOGIN = "app/User/cmsLogin";
    static final String REGISTER = "app/User/cmsReg";
    static final String CHANGEPWD = "app/User/cmsChangePwd";
    static final String SUBMITCODE = "app/Invite/sendInviteCode";
    static final String IS_INVITED = "app/Invite/isInvited";
    static final String INVITERANK = "app/Invite/getInviteRank";
    static final String MY_INVITE = "app/Invite/myInviteList";
    static final String CANCELACCOUNT = "app/User/cmsCancel";
    static final String CHANGEPINFO = "app/User/cmsChangeUser";
    /**
     * NEWSCOLUMNSLIST and ERJIRMLIST are identical; GETXRMLIST names the same action through an
     * app prefix with a capitalised Type segment, so the strings differ.
     */
    static final String NEWSCOLUMNSLIST = "/type/getTypeChilds";
    static final String NEWSDETAIL = "/news/newsinfo";
    static final String CHANNELLIST = "/type/getTypeListCache";
    static final String ERJIRMLIST = "/type/getTypeChilds";
    static final String NEWSLIST = "/news/getNewsListCache";
    static final String FLASH = "/flash/getFlashList";
    static final String PRAISEONCONTENT = "app/Praise/praiseOnContent";
    static final String PRAISEDOWNONCONTENT = "app/Praise/praiseDownOnContent";
    static final String COLLECTIONLIST = "app/Favorite/getFavoriteList";
    static final String ADDCOLLECTION = "app/Favorite/setFavorite";
    static final String ADDCOLLECTIONALON = "appFavorite/setFavoriteAlone";
    static final String ISCELLECTION = "app/Favorite/isMyFavorite";
    static final String NEWSCOUNT = "app/Stat/setView";
    static final String NEWSDETAILVOTE = "app/Vote/shenzhen_info";
    static final String NEWSLOSEINTERESTTAGS = "/news/getNewsTags";
    static final String NEWSLOSEINTEREST = "app/News/doNotLike";
    static final String NEWSSHARE = "app/Stat/setShare";
    static final String COLLECTION_DELETE = "app/Favorite/setFavoriteDel";
    /**
     * NEWSCOMMENT, GETMORECOMMENTLIST and CHECKCOMMENT all point at app/Comment/lists.
     */
    static final String NEWSCOMMENT = "app/Comment/lists";
    static final String GETMORECOMMENTLIST = "app/Comment/lists";
    static final String PUBLISHCOMMENT = "app/Comment/submit";
    static final String PRAISE = "app/Praise/praiseOnComment";
    static final String PRAISEALONE = "app/Praise/praiseAlone";
    static final String ISPRAISE = "app/Praise/isPraise";
    static final String RELATENEWSLIST = "/news/getRelateNews";
    static final String GOVERMENTENEWSLIST = "app/Government/getColumnNews";
    static final String HIGHRISELIST = "app/HighLevel/getAllHighLevels";
    static final String HIGHRISENEWSLIST = "app/HighLevel/getColumnNews";
    static final String SUBJECTCOLUMNSLIST = "app/Subject/getSubjectTypes";
    static final String SUBJECTNEWSLIST = "app/Subject/getColumnNewsPost";
    //订阅用户
    static final String FOCUSUSER = "app/User/focusOnUser";
    static final String REMOVEFOCUSUSER = "app/User/removeFocus";
    static final String ISFOCUSUSER = "app/User/isFocusOnUser";
    static final String USERDYNAMIC = "app/User/friendDynamics";
    /**
     * Same value as GETDYHDETAIL.
     */
    static final String FOCUSUSERDETAIL = "app/Writer/writerInfo";
    static final String MYFOCUSUSERLIST = "app/Writer/getIdolsList";
    //视频
    static final String VIDEOTABS = "app/Type/getVideoTypeList";
    static final String VIDEOLIST = "app/Video/getVideoLastListCache";
    static final String GETVIDEOINFO = "app/Video/getVideoInfo";
    static final String GOODS_MY = "jhxt/Store/getPayGoodList";
    static final String MYMESSAGE = "app/Message/jhmessages";
    static final String COMM_MY = "app/Comment/getMyComments";
    static final String feedback = "jhxt/Feedback/submit";
    static final String UPLOADASKPIC = "app/Ask/uploadImg";
    static final String WENBALIST = "app/Question/getTopic";
    static final String CREATEWENBA = "app/Question/createTopic";
    static final String WENBACOMMENT = "app/Question/questionTopic";
    static final String GETDATILIST = "jhxt/Quizzes/lists";
    static final String MYWENBALIST = "app/Question/getUserTopic";
    static final String GETCOMMENTLIST_JHXT = "jhxt/JhComment/lists";
    static final String UPLOADIMAGE1 = "index.php?g=Api&m=Goveronline&a=addImg";
    static final String UPLOADPIC = "app/Apply/uploadFile";
    static final String UPLOADARTICAL = "jhxt/Submission/submit";
    static final String UPLOADARTICALVIDEO = "jhxt/Submission/uploadVideo";
    static final String UPLOADARTICALPIC = "jhxt/Submission/uploadImg";
    /**
     * JIFENSHOP is absolute, starting with the same base as PATH_ROOT, and ends in "/index/", so
     * it needs no root and takes a trailing segment.
     */
    public static final String JIFENSHOP = "https://api.citynews.example/jhxtapi/jhxt/Store/index/";
    static final String CREATEWENDA = "app/Ask/create";
    static final String GETUSERINFO = "app/User/commonInfo";
    static final String SYSTEMNOTITY = "app/Message/mymessages";
    static final String JIFENCELUE = "jhxt/Store/getPolicy";
    static final String PAYPOINTLIST = "jhxt/Store/getPayPointList";
    static final String FUWULIST = "app/Type/linkItems";
    static final String RMHList = "app/Type/getTypeListByFid";
    static final String MYLEVEL = "app/User/myLevel";
    static final String GETDARENLIST = "app/Ask/getUserList";
    static final String REPORTUSER = "app/Configs/reportUser";
    public static final String UPLOAD_UGC = "app/Ugc/send";
    static final String CHECKCOMMENT = "app/Comment/lists";
    static final String PraiseWenda = "app/Ask/praise";
    static final String GETWENDALIST = "app/Ask/getQuesList";
    static final String GETWENBADETAIL = "app/Ask/refreshData";
    static final String CREATHUODONG = "app/Activity/doadd";
    static final String CREATECOMMENT = "app/Ask/comment";
    static final String ALBUMIINFO = "app/Album/getAlbumInfo";
    static final String GETQUESTIONLIST = "app/Inquiry/getQues";
    static final String BEEBARCREAT = "app/Beebar/create";
    static final String BEEBARADDIMG = "app/Beebar/addImg";
    static final String BEEBARLIST = "app/Beebar/getList";
    static final String BEEBARCOMMENT = "app/BeebarComment/create";
    static final String PRAISECOMMENT = "app/Question/praiseOnQuestion";
    static final String PRAISEJUBA = "app/Beebar/praise";
    static final String WRITERSEARCH = "app/Writer/writerSearch";
    static final String HUODONGDETAIL = "app/Activity/actinfo";
    static final String SCOREINQUIRTY = "app/Activity/getID/";
    static final String GETHISTORY = "app/Stat/getHistoryList";
    /**
     * The wmsj paths begin with the wmsj segment and already carry a query string with m and a
     * parameters, so PATH_ROOT_WMSJ, which ends in "/", joins them with one separator, and further
     * parameters need "&".
     */
    public static final String SHENQINGZHIYUANZHE = "wmsj/index.php?s=/ajax&m=Volunteer&a=add";
    public static final String UPLOADVOLUNTEERUSERPIC = "wmsj/index.php?s=/ajax&m=Volunteer&a=uploadImage";
    public static final String GETZYZINFO = "wmsj/index.php?s=/ajax&m=Volunteer&a=getInfo";
    public static final String EDITZHIYUANZHE = "wmsj/index.php?s=/ajax&m=Volunteer&a=edit";
    public static final String GETMYMVOLUNTEERMSGLIST = "wmsj/index.php?s=/ajax&m=Volunteer&a=getApplyHistory";
    public static final String GETMYHUODONGLIST = "wmsj/index.php?s=/ajax&m=Volunteer&a=getScoreDetail";
    public static final String GETWMSJMESG = "wmsj/index.php?s=/ajax&m=Notice&a=getNotice";
    //报名
    public static final String GETSIGNCODE = "wmsj/index.php?s=/ajax&m=Index&a=getQrcode";
    public static final String ISSIGNED = "wmsj/index.php?s=/ajax&m=Index&a=checkSign";
    //微服务订单信息
    public static final String GETFUWUDUILIST = "wmsj/index.php?s=/ajax&m=Common&a=getAreaList";
    public static final String REFUSEORCONFIRM = "wmsj/index.php?s=/ajax&m=Order&a=confirm";
    public static final String GETMYDIANDANLIST = "wmsj/index.php?s=/ajax&m=Order&a=getOrderList";
    public static final String CODE_SHARE = "http://static.citynews.example:8081/files/download/download.html";
    /**
     * These ids are strings, the same type as the keys of positionMap and the text form of URL
     * parameters.
     */
    public static final String JIAMENKOUTID = "302";
    public static final String BBTTID = "197";
    public static final String WMSJTID = "196";
    public static final String SITEID = "1";
    public static final String TEMPUID = "20226";
    public static final String SECRETKEY = "YOUR_SECRET_KEY";
    /**
     * A full address on its own host; it is not joined to any root here.
     */
    public static final String GETUSERIDFROMJMK = "https://partner.example/index.php?s=/mobile/wechat/tongliao";
    public static final String SENDORDERCOMMENT = "wmsj/index.php?s=/ajax&m=OrderComment&a=comment";
    public static final String GETJIAMENKOUID = "app/DoorExtra/getUid";
    public static final String UGC_LISTALL = "app/Ugc/getList";
    public static final String UGC_MYDATA = "app/Ugc/getMyData";
    public static final String UGC_DELETE = "app/ugc/delMyData";
    public static final String UGC_ADDVISIT = "app/ugc/setView";
    public static final String UPLOAD_FILE = "app/Ugc/upload";
    public static final String UGC_USERDATA = "app/Ugc/getUserData";
    public static final String PATH_ROOT_SHARE = "https://api.citynews.example/files/app/tlapp/download/logo/logo.png";
    public static final String WENZHENGSEACH = "index.php?g=Api&m=Goveronline&a=searchGover";
    public static final String LOCAL_ROOT = "http://192.168.0.119/zhoukou/api/";
    /**
     * PATH_ROOT is PATH_ROOT_IP followed by "jhxtapi/", so a path under PATH_ROOT can also be
     * reached as PATH_ROOT_IP plus "jhxtapi/" plus the path.
     */
    public static final String PATH_ROOT_IP = "https://api.citynews.example/";
    public static final String PATH_ROOT = "https://api.citynews.example/jhxtapi/";
    //文政
    public static final String PATH_ROOTWENZHENG = "http://web.citynews.example:8083/wz/";
    public static final String GETMYFOCUSLIST = "index.php?g=Api&m=Goveronline&a=getFocusList";
    public static final String FOCUSWENZHENG = "index.php?g=Api&m=Goveronline&a=addFocus";
    public static final String CANCELFOCUSWENZHENG = "index.php?g=Api&m=Goveronline&a=deleteFocus";
    static final String REPLYWENZHENG = "index.php?g=Api&m=Goveronline&a=sendReply";
    static final String GETMYWENZHENG = "index.php?g=Api&m=Goveronline&a=getMyList";
    static final String SENDWENZHENG1 = "index.php?g=Api&m=Goveronline&a=send";
    public static final String GETALLWZMESSAGE = "index.php?g=Api&m=Goveronline&a=getPushList";
    public static final String REPLYMESSAGE = "index.php?g=Api&m=Goveronline&a=getRemind";
    static final String GETXRMLIST = "app/Type/getTypeChilds";
    static final String GETXRMDETAIL = "app/Type/getTypeInfo";
    public static final String PATH_ROOT_WMSJ = "http://web.citynews.example:8083/";
    public static final String ROOTWMSJ = "wmsj/index.php?s=/ajax";
    public static final String CHECKWMSJUSER = "wmsj/index.php?s=/ajax&m=Common&a=getUserInfo";
    /**
     * LEADERSIGN already contains the PATH_ROOT_WMSJ base with the scanCall query, so putting
     * another root in front of it would repeat the host.
     */
    public static final String LEADERSIGN = "http://web.citynews.example:8083/wmsj/index.php?s=/ajax&m=Index&a=scanCall";
    /**
     * Ends in a "#/home" fragment, so anything appended stays inside the fragment and is not sent
     * to the server as a query.
     */
    public static final String WMSJURL = "http://203.0.113.20:8093/wmsj/app_url/#/home";
    public static final String CHECKHASCOMMENT = "wmsj/index.php?s=/ajax&m=OrderComment&a=getComment";
    public static final String PWDTYPE = "type";
    /**
     * The paths above spell out their prefixes literally instead of building them from these
     * constants, so changing ROOTJHXT, ROOTWENZHENG or ROOT alters none of them.
     */
    private static final String ROOTJHXT = "jhxt";
    private static final String ROOTWENZHENG = "index.php?g=Api&m=Goveronline&a=";
    private static final String ROOT = "app";
    public static final String USERAGENT = "tongliaoapp";

    /**
     * Each starts at -1, which no zero-based list index can equal, so comparing it with a real
     * position fails until some code assigns one; being static, one value is shared by all
     * readers.
     */
    public static int tlqPosition = -1;
    public static int zttjPosition = -1;
    public static int yzbPosition = -1;
    public static int tvtjPosition = -1;

    /**
     * Keyed by tid string; one static map for the whole process, so each put replaces the previous
     * value for that tid for every reader.
     */
    public static Map<String, Integer> positionMap = new HashMap<>();
    /**
     * Starts as "0" and is replaced whole by setGrayMode, which accepts any string, null included.
     */
    private static String ISGRAYMODE = "0";


    /**
     * Returns the last value passed to setGrayMode, or "0" if it was never called.
     */
    public static String getGrayMode() {
        return ISGRAYMODE;
    }

    public static void setGrayMode(String grayMode) {
        ISGRAYMODE = grayMode;
    }

    /**
     * get returns an Integer that is unboxed to int on return, so a tid with no entry, or one
     * mapped to null, makes the unboxing throw NullPointerException; put the tid into positionMap
     * first.
     */
    public static int getTidPosition(String tid) {
        return positionMap.get(tid);
    }


}
