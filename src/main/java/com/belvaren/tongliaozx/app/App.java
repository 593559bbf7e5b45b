/*
 * Application object for the whole process: it sets up libraries once at startup, exposes itself
 * through a static instance, and offers cache-directory, file, version and font helpers. onCreate
 * first suppresses the hidden-API warning and stores the instance. It then starts the local
 * libraries every time, but starts the push, sharing, X5 web and analytics SDKs only when the
 * stored privacy-agreement flag is already true. After that it fills the static citys list and
 * replaces the MONOSPACE typeface with the CONT_TITLE asset font, the same asset getFontResponse
 * serves to web views.
 */
package com.belvaren.tongliaozx.app;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.Environment;
import android.support.multidex.MultiDex;
import android.support.multidex.MultiDexApplication;
import android.text.TextUtils;
import android.util.Log;

import cn.bingoogolapple.photopicker.imageloader.BGAImage;
import cn.jpush.android.api.JPushInterface;

import com.belvaren.tongliaozx.config.CODE;
import com.belvaren.tongliaozx.module.news.bga.BGAGlideImageLoader3;
import com.belvaren.tongliaozx.utils.LogUtils;
import com.belvaren.tongliaozx.utils.SPUtil;
import com.mob.MobSDK;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.QbSdk;
import com.umeng.commonsdk.UMConfigure;
import com.uuzuche.lib_zxing.activity.ZXingLibrary;

import iknow.android.utils.BaseUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import nl.bravobit.ffmpeg.FFmpeg;

import org.litepal.LitePal;

public class App extends MultiDexApplication {

    /**
     * Set at the start of onCreate. Until then getInstance returns null, and getContext throws a
     * NullPointerException because it dereferences this field.
     */
    private static App mApp;

    private SPUtil spu;

    public boolean isStartApp =false;



    /**
     * Recreated on each onCreate with the same thirteen place names, kept in the order they are
     * added.
     */
    public static List<String> citys;
    @Override
    public void onCreate() {
        super.onCreate();
        //关闭 Android P 隐藏API警告弹窗
        closeAndroidPDialog();
        // Assigned before the initializers below, so any of them that reach App.getInstance or
        // getContext get this object rather than null.
        mApp = this;
        BaseUtils.init(this);
        initFFmpegBinary(this);
        LitePal.initialize(mApp);
        ZXingLibrary.initDisplayOpinion(this);
        LogUtils.e("App oncreated");
        // The agreement flag is read once, at startup. If it is false on this launch, the SDKs in
        // the block below stay uninitialized until onCreate runs again with the flag set.
        spu = SPUtil.getInstance();
        //用户已同意隐私协议后才初始化第三方SDK
        if (spu.getHasAgreed()) {

            MobSDK.init(this);

            JPushInterface.setDebugMode(true);
            JPushInterface.init(this);
            // The X5 callback only logs whether the X5 core ended up in use; core-init completion
            // is ignored.
            QbSdk.PreInitCallback cb = new QbSdk.PreInitCallback() {
                @Override
                public void onViewInitFinished(boolean isX5) {
                    Log.d("app", " onViewInitFinished is " + isX5);
                }
                @Override
                public void onCoreInitFinished() {
                }
            };


            QbSdk.initX5Environment(getApplicationContext(), cb);

            UMConfigure.init(mApp, "YOUR_UMENG_APPKEY", "umeng", UMConfigure.DEVICE_TYPE_PHONE, null);
        }


        citys = new ArrayList<>();
        citys.add("平江县");
        citys.add("湖北县");
        citys.add("华容县");
        citys.add("湘阴县");
        citys.add("临湘市");
        citys.add("汨罗市");

        citys.add("湖北楼区");
        citys.add("云溪区");
        citys.add("君山区");
        citys.add("经开区");
        citys.add("城陵矶新港区");
        citys.add("南湖新区");
        citys.add("屈原管理区");
        // Registers the Glide-based loader with the BGA photo picker for every picker in the
        // process.
        BGAImage.setImageLoader(new BGAGlideImageLoader3());

        initTypeFace();
    }

    /**
     * Creates the CONT_TITLE asset font, then writes it into the static Typeface.MONOSPACE field
     * through reflection, so views asking for monospace get that font. If the field is missing or
     * cannot be written, the stack trace is printed and the system font stays. createFromAsset
     * runs outside the try, so its failure is not caught here.
     */
    private void initTypeFace() {
        Typeface typeface = Typeface.createFromAsset(getAssets(), CODE.CONT_TITLE);
        //用自定义字体替换系统的 MONOSPACE 字体
        try {
            Field field = Typeface.class.getDeclaredField("MONOSPACE");
            field.setAccessible(true);
            field.set(null, typeface);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    /**
     * Only checks whether the device architecture is supported and logs when it is not; nothing
     * else is prepared here.
     */
    private void initFFmpegBinary(Context context) {
        FFmpeg ffmpeg = FFmpeg.getInstance(context);
        if (!ffmpeg.isSupported()) {
            // ffmpeg is not supported by the device
            Log.e("ZApplication", "Android cup arch not supported!");
        }
    }

    /**
     * Runs two reflective steps, each in its own try, so a failure in the first does not skip the
     * second. The second step gets the current ActivityThread and sets its mHiddenApiWarningShown
     * field to true, marking the warning as already shown. The first step only looks up a
     * constructor and makes it accessible.
     */
    private void closeAndroidPDialog() {
        try {
            Class cls = Class.forName("android.content.pm.PackageParser$Package");
            Constructor declaredConstructor = cls.getDeclaredConstructor(new Class[]{String.class});
            declaredConstructor.setAccessible(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            Class<?> cls = Class.forName("android.app.ActivityThread");
            Method declaredMethod = cls.getDeclaredMethod("currentActivityThread", new Class[0]);
            declaredMethod.setAccessible(true);
            Object activityThread = declaredMethod.invoke(null, new Object[0]);
            Field declaredField = cls.getDeclaredField("mHiddenApiWarningShown");
            declaredField.setAccessible(true);
            declaredField.setBoolean(activityThread, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static App getInstance() {
        return mApp;
    }

    public static Context getContext() {
        return mApp.getApplicationContext();
    }

    /**
     * Prefers the external cache directory when external storage is mounted and that directory
     * exists or can be created; otherwise it falls back to the internal cache directory. For
     * example, with storage unmounted, cachePath stays "", isEmpty is true, and the internal cache
     * path is returned.
     */
    public String getAllDiskCacheDir() {
        String cachePath = "";
        if (Environment.MEDIA_MOUNTED.equals(Environment
                .getExternalStorageState())) {
            File externalCacheDir = this.getApplicationContext().getExternalCacheDir();
            if (externalCacheDir != null) {

                if ((!externalCacheDir.exists())) {
                    if (externalCacheDir.mkdir()) {
                        cachePath = externalCacheDir.getPath();
                    }
                } else {
                    cachePath = externalCacheDir.getPath();
                }
            }
        }
        if (TextUtils.isEmpty(cachePath)) {
            File cacheDir = this.getApplicationContext().getCacheDir();
            if (!cacheDir.exists()) {
                cacheDir.mkdir();
            }
            cachePath = cacheDir.getPath();
        }
        return cachePath;
    }

    /**
     * Appends "jsonfile" under whichever root getAllDiskCacheDir picked. mkdirs also creates
     * missing parents, and the path is returned even if creation fails.
     */
    public String getJsonFileCacheRootDir() {
        String cacheRootDir = getAllDiskCacheDir();
        cacheRootDir += File.separator + "jsonfile";
        File dir = new File(cacheRootDir);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.toString();
    }

    /**
     * Creates the parent directories and then the file, and returns the File. The input must
     * contain File.separator, because otherwise lastIndexOf gives -1 and substring throws.
     * Example: "/a/b/c.json" makes "/a/b" first. A failed createNewFile is printed and the File is
     * still returned.
     */
    public static File getFile(String in) {
        String path = in.substring(0, in.lastIndexOf(File.separator));
        LogUtils.i("spf-->" + path);
        File tf = new File(path);
        if (!tf.exists() && !tf.isDirectory()) {
            tf.mkdirs();
        }
        tf = new File(in);
        if (!tf.exists()) {
            try {
                tf.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return tf;
    }

    /**
     * Reads the file line by line and joins the lines with no separators, so a file holding "a"
     * and "b" on two lines yields "ab". Returns null when the file cannot be opened or a read
     * fails. The reader is closed in finally on both the success and the read-error paths.
     */
    public static String getFileContext(File file) {
        FileReader reader = null;
        try {
            reader = new FileReader(file);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return null;
        }
        BufferedReader br = new BufferedReader(reader);
        String line = "";
        StringBuilder sb = new StringBuilder();
        try {
            while ((line = br.readLine()) != null) {
                sb.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            try {
                br.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return sb.toString();

    }

    /**
     * Installs the secondary dex files right after the base context is attached, before onCreate
     * touches any class they may hold.
     */
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);

    }

    /**
     * Returns the package's versionName, or "" when the package lookup throws.
     */
    public static String getVerName(Context context) {
        String verName = "";
        try {
            verName = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return verName;
    }
    /**
     * When non-null, getFontResponse returns this cached response instead of opening the asset.
     */
    public static WebResourceResponse webResourceResponse;

    /**
     * With no cached response, each call opens a fresh stream on the CONT_TITLE asset and wraps it
     * as a TrueType font response with UTF8 encoding. Returns null if the asset cannot be opened.
     */
    public static WebResourceResponse getFontResponse(){
            if (webResourceResponse == null){
                try {
                    InputStream inputStream = App.getInstance().getAssets().open(CODE.CONT_TITLE);
                    return new WebResourceResponse("application/x-font-ttf", "UTF8", inputStream);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }else{
                return webResourceResponse;
            }
        return null;
    }

}
