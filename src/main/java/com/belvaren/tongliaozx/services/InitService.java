/*
 * Runs one-off startup work when started with the init action: it fetches the welcome-screen ad,
 * syncs the news channel list into the local LitePal database, and asks the server whether the
 * review-mode hide flag should be on. onCreate first fills in default display and wifi
 * preferences. onHandleIntent then starts three independent Rx requests, each run on the io
 * scheduler with its result delivered on the main thread. All results go into preferences through
 * the shared SPUtil instance, and the channel step also writes the NewsChannelBean table.
 */
package com.belvaren.tongliaozx.services;

import android.app.IntentService;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.belvaren.tongliaozx.api.InterfaceJsonfile;
import com.belvaren.tongliaozx.app.App;
import com.belvaren.tongliaozx.model.news.AreaChannelBean;
import com.belvaren.tongliaozx.model.news.AreaOtherChannelBean;
import com.belvaren.tongliaozx.model.news.NewsChannelBean;
import com.belvaren.tongliaozx.model.news.NewsChannelEntity;
import com.belvaren.tongliaozx.model.welcome.ImageEntity;
import com.belvaren.tongliaozx.net.Factory;
import com.belvaren.tongliaozx.utils.FjsonUtil;
import com.belvaren.tongliaozx.utils.LogUtils;
import com.belvaren.tongliaozx.utils.ParamUtils;
import com.belvaren.tongliaozx.utils.SPUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.litepal.crud.DataSupport;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class InitService extends IntentService {

    /**
     * Only intents whose action equals this string trigger the startup requests; any other action,
     * or a null intent, does nothing.
     */
    public static final String InitAction = "initServer";
    public Boolean isUpdata = false;
    /**
     * Each channel-list response is appended here before the channel key is built from the list's
     * contents.
     */
    private List<NewsChannelBean> listNew;
    private List<AreaChannelBean> listCity;
    private List<AreaOtherChannelBean> listCountry;
    /**
     * Taken once in onCreate; the channel and version callbacks write preferences through it.
     */
    private SPUtil spu;

    public InitService() {
        super("InitService");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        LogUtils.i("oncreate");
        listNew = new ArrayList<>();
        listCity = new ArrayList<>();
        listCountry = new ArrayList<>();
        spu = SPUtil.getInstance();
        // Defaults are written only when no value is stored, so a value the user set earlier is
        // kept.
        if (spu.getShowImage() == null) {
            spu.setShowImage("0");
        }
        if (spu.getWifi() == null) {
            spu.setWifi("1");
        }

    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent != null) {
            final String action = intent.getAction();
            if (InitAction.equals(action)) {
                // Each call below only subscribes and returns, so this method does not wait for
                // any response, and the three results can arrive in any order.
                LogUtils.i("initserver-->1");
                //下载欢迎页图片
                getWelcomePic();
                //获取频道列表
                getChannelJson();
                //审核制
                checkVersionController();
            }
        }
    }

    /**
     * Requests the welcome ad for this site and caches it in preferences as a JSON string, along
     * with its display time.
     */
    private void getWelcomePic() {
        Map<String, String> map = new HashMap<String, String>();
        map.put("siteId", InterfaceJsonfile.SITEID);
        Factory.provideHttpService_Java().welcomeAd(ParamUtils.getRequestParam(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ImageEntity>() {
                    @Override
                    public void onCompleted() {
                        LogUtils.i("onCompleted-->");
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure the cached image, link and time are all set to empty strings,
                        // so no earlier ad data remains.
                        LogUtils.i("imgerror-->");
                        SPUtil.getInstance().setWelcome("");
                        SPUtil.getInstance().setWelcomeLink("");
                        SPUtil.getInstance().setWelcomeTime("");
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(ImageEntity imageEntity) {
                        SPUtil.getInstance().setWelcome(FjsonUtil.toJsonString(imageEntity));
                        SPUtil.getInstance().getWelcome();
                        // The time is written only when the response has one; an empty time keeps
                        // whatever time was stored before.
                        if (!TextUtils.isEmpty(imageEntity.totaltime)) {
                            SPUtil.getInstance().setWelcomeTime(imageEntity.totaltime);
                        }
                    }
                });

    }

    /**
     * Reads versionName from the package manager and returns a fixed version string if the lookup
     * throws.
     */
    private String getVersionName() {
        String versionName = "";
        try {
            PackageManager pm = this.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(this.getPackageName(), 0);
            versionName = pi.versionName;
        } catch (Exception e) {
            e.printStackTrace();
            versionName = "2.0.7";
        }
        return versionName;
    }

    /**
     * Fetches the channel list and rewrites the local channel table only when the channel key
     * built from the response differs from the key stored on the previous run.
     */
    private void getChannelJson() {
        LogUtils.i("init", "getChannelJson");
        Map<String, String> map = new HashMap<String, String>();
        Factory.provideHttpService_Java().newsChannellist(ParamUtils.getRequestParam(map))
                .subscribeOn(Schedulers.io())
                .filter(new Func1<NewsChannelEntity, Boolean>() {
                    @Override
                    public Boolean call(NewsChannelEntity newsChannelEntity) {
                        LogUtils.e("code--" + newsChannelEntity.code);
                        LogUtils.i("initserver-->2");
                        // Responses without code "200" are dropped here, so the subscriber is not
                        // called and no error is reported.
                        return "200".equals(newsChannelEntity.code);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<NewsChannelEntity>() {
                    @Override
                    public void call(NewsChannelEntity newsChannelEntity) {
                        // The old key must be read before setChannels below overwrites it;
                        // otherwise the comparison would always match.
                        String previousChannelKey = spu.getChannels();
                        LogUtils.i("channel1-->" + previousChannelKey);
                        listNew.addAll(newsChannelEntity.data);
                        StringBuilder channelKey = new StringBuilder();
                        // The key joins cnname, type and tid of every channel in order, e.g.
                        // channels ("News","1","5") and ("Video","2","7") give "News15Video27", so
                        // any rename, reorder or added channel changes it.
                        for (int i = 0; i < listNew.size(); i++) {
                            String cnname = listNew.get(i).getCnname();
                            String type = listNew.get(i).getType();
                            String tid = listNew.get(i).getTid();
                            channelKey.append(cnname);
                            channelKey.append(type);
                            channelKey.append(tid);
                        }
                        spu.setChannels(channelKey.toString());
                        LogUtils.i("channel2-->" + spu.getChannels());
                        List<NewsChannelBean> newsChannelBeanList = DataSupport.findAll(NewsChannelBean.class);
                        // When the key is unchanged, the stored rows are left as they are.
                        if (newsChannelBeanList != null && channelKey.toString() != null && channelKey.toString().equals(previousChannelKey)) {
                            LogUtils.i("channel3-->");
                        } else {
                            LogUtils.i("channel4-->");
                            // When the key changed, every new channel is marked chosen with "1"
                            // and the whole table is replaced by the response data.
                            for (NewsChannelBean newsChannelBean : newsChannelEntity.data) {
                                newsChannelBean.setIschoice("1");
                            }
                            LogUtils.i("listsize-->2" + newsChannelEntity.data);
                            DataSupport.deleteAll(NewsChannelBean.class);
                            DataSupport.saveAll(newsChannelEntity.data);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Network or parse failures are only logged; stored channels and the key
                        // stay as they were.
                        LogUtils.i("throwable-->" + throwable.toString());
                    }
                });
    }

    
    /**
     * 审核制
     */
    private void checkVersionController() {
        // Sends the app version with platform "1"; a "200" reply turns the hide flag on, and any
        // other code or a failed request turns it off.
        LogUtils.e("checkversion");
        Map<String, String> map = new HashMap<>();
        map.put("version", App.getVerName(App.getContext()));
        map.put("platform", "1");
        Factory.provideHttpService().checkVersion(ParamUtils.getRequestParam(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(entity -> {
                    if ("200".equals(entity.code)) {
                        LogUtils.e("审核中，需要隐藏");
                        spu.sethideServer(true);
                    } else {
                        LogUtils.e("审核通过，不需要隐藏");
                        spu.sethideServer(false);
                    }
                }, e -> {
                    LogUtils.e("接口请求失败，不隐藏");
                    spu.sethideServer(false);
                });
    }
}
