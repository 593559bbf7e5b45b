/*
 * Keeps the app's persisted settings behind one lazily created instance, split across two stores.
 * A private SharedPreferences file holds flags, location, speed, channels and shortcut data. An
 * ACache store holds welcome-screen data, text sizes, network, push and image options and the
 * DES-encrypted user. getInstance must run before any accessor, since it creates the instance and
 * the shared preferences handle, while the ACache handle is taken as the instance is built. The
 * current user is also cached in memory, and some writers commit synchronously while others apply
 * in the background.
 */
package com.belvaren.tongliaozx.utils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.WindowManager;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.belvaren.tongliaozx.app.App;
import com.belvaren.tongliaozx.config.CODE;
import com.belvaren.tongliaozx.model.usercenter.UserBean;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class SPUtil {
    private static final String SETTINGS = "HZPD";
    /**
     * Both statics are set only in getInstance; the constructor is private, so every instance that
     * reaches sp came through it.
     */
    private static SPUtil mSPutil = null;
    private static SharedPreferences sp;
    /**
     * Filled by setUser, or by getUser after it decrypts the stored copy; once set, getUser
     * returns it without reading storage.
     */
    private UserBean user;

    private SPUtil() {
    }

    /**
     * synchronized so that two first-time callers cannot create two instances.
     */
    public static synchronized SPUtil getInstance() {
        if (mSPutil == null)
            mSPutil = new SPUtil();
        if (sp == null)
            sp = App.getContext().getSharedPreferences("canyintoutiao", Context.MODE_PRIVATE);
        return mSPutil;
    }

    /**
     * Initialized as part of the constructor, so the App instance must exist before the first
     * getInstance.
     */
    private ACache msp = ACache.get(App.getInstance().getApplicationContext(), SETTINGS);

    public String getWelcome() {
        return msp.getAsString("welcomeString");

    }

    public void setWelcome(String str) {
        msp.put("welcomeString", str);
    }

    public String getWelcomeTime() {
        return msp.getAsString("welcomeTime");

    }

    public void setWelcomeTime(String str) {
        msp.put("welcomeTime", str);
    }

    public void setWelcomeLink(String str) {
        msp.put("welcomelink", str);
    }

    public String getWelcomeLink() {
        return msp.getAsString("welcomelink");
    }

    public void setShortCutInfo(String str) {
        sp.edit().putString("short_info", str).apply();
    }

    public String getShortCutInfo() {
        return sp.getString("short_info", "");
    }

    /**
     * Tells whether short_info was ever stored, which getShortCutInfo cannot, since it returns ""
     * both for a missing and for an empty value.
     */
    public boolean hasShortcut() {
        return sp.contains("short_info");
    }

    public void clearShortcut() {
        sp.edit().remove("short_info").apply();
    }

    /**
     * Serializes the map to JSON with Gson and stores it under tag. If serialization throws, false
     * is returned and the tag is left unchanged, though apply still runs; apply writes in the
     * background.
     */
    public <K, V> boolean putHashMapData(String tag, Map<K, V> datas) {
        boolean pass = false;
        SharedPreferences.Editor editor = sp.edit();
        try {
            Gson gson = new Gson();
            //转换成json数据，再保存
            String strJson = gson.toJson(datas);
            editor.putString(tag, strJson);
            pass = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        editor.apply();
        return pass;
    }

    /**
     * Reverses putHashMapData for maps whose values are objects: the stored JSON must be an object
     * and each value a JSON object, or the casts throw. Each value is rebuilt as clazz under its
     * original key.
     */
    public <V> HashMap<String, V> getHashMapData(String tag, Class<V> clazz) {
        String strJson = sp.getString(tag, "");
        HashMap<String, V> datas = new HashMap<String, V>();
        Gson gson = new Gson();
        JsonObject jsonObject = new JsonParser().parse(strJson).getAsJsonObject();
        Iterator<Map.Entry<String, JsonElement>> iterator = jsonObject.entrySet().iterator();
        Map.Entry<String, JsonElement> entry;
        while (iterator.hasNext()) {
            entry = iterator.next();
            //使用 gson 的 fromJson 方法，将 json 对象转换成指定对象，再添加到 map 里面
            datas.put(entry.getKey(), gson.fromJson((JsonObject) entry.getValue(), clazz));
        }
        Log.e("SharedPreferencesUtil", jsonObject.toString());
        return datas;
    }

    public void setSpeed(String str) {
        // commit writes synchronously and its boolean result is ignored; getSpeed falls back to
        // "50".
        sp.edit().putString("speed", str).commit();
    }

    public String getSpeed() {
        return sp.getString("speed", "50");
    }

    public void setChannels(String channels) {
        sp.edit().putString("channels", channels).commit();
    }

    public String getChannels() {
        return sp.getString("channels", "");
    }

    public void setTextSize(int size) {
        msp.put("textsize", size + "");
    }

    public void setNewsDetailTextSize(int size) {
        msp.put("newsdetailtextsize", size + "");
    }

    public void setNewsPaperTextSize(int size) {
        msp.put("newspapertextsize", size + "");
    }

    public void setWifi(String type) {
        msp.put("type", type);
    }

    public String getWifi() {
        return msp.getAsString("type");
    }

    public void setWifiStatus(String type) {
        msp.put("nettype", type);
    }

    public String getWifiStatus() {
        return msp.getAsString("nettype");
    }

    public void setpush(String type) {
        msp.put("jpushstatus", type);
    }

    public String getpush() {
        return msp.getAsString("jpushstatus");
    }


    public void setCurrentLocation(String str) {
        sp.edit().putString("location", str).commit();
    }

    public String getCurrentLocation() {
        return sp.getString("location", "0");
    }

    public void setIsLarge(String islarge) {
        sp.edit().putString("islarge", islarge).commit();
    }

    public String getIsLarge() {
        return sp.getString("islarge", "1");
    }


    public void setIsNeedNotity(boolean needNotity) {
        sp.edit().putBoolean("isneed", needNotity).commit();
    }

    public boolean getIsNeedNotity() {
        return sp.getBoolean("isneed", true);
    }

    public void setShowImage(String str) {
        msp.put("showtype", str);
    }

    public String getShowImage() {
        return msp.getAsString("showtype");
    }

    public int getTextSize() {
        String str = msp.getAsString("textsize");
        if (android.text.TextUtils.isEmpty(str)) {
            return CODE.textSize_normal;
        }
        // isDigitsOnly rejects signs and other characters, so "-2" keeps the normal size. An
        // all-digit value too large for an int, such as "99999999999", makes parseInt throw and
        // also keeps it, while "18" gives 18.
        boolean isNum = android.text.TextUtils.isDigitsOnly(str);
        int size = CODE.textSize_normal;
        if (isNum) {
            try {
                size = Integer.parseInt(str);
            } catch (Exception e) {
            }
        }
        return size;
    }

    /**
     * Same parsing and fallbacks as getTextSize, for the news detail key.
     */
    public int getNewsDetailTextSize() {
        String str = msp.getAsString("newsdetailtextsize");
        if (android.text.TextUtils.isEmpty(str)) {
            return CODE.textSize_normal;
        }
        boolean isNum = android.text.TextUtils.isDigitsOnly(str);
        int size = CODE.textSize_normal;
        if (isNum) {
            try {
                size = Integer.parseInt(str);
            } catch (Exception e) {
            }
        }
        return size;
    }

    /**
     * Same parsing and fallbacks as getTextSize, for the newspaper key.
     */
    public int getNewsPaperTextSize() {
        String str = msp.getAsString("newspapertextsize");
        if (android.text.TextUtils.isEmpty(str)) {
            return CODE.textSize_normal;
        }
        boolean isNum = android.text.TextUtils.isDigitsOnly(str);
        int size = CODE.textSize_normal;
        if (isNum) {
            try {
                size = Integer.parseInt(str);
            } catch (Exception e) {
            }
        }
        return size;
    }

    public void setUser(UserBean user) {
        // The memory copy is updated before serializing, so getUser returns this object even if
        // nothing is stored below.
        this.user = user;
        String data = FjsonUtil.toJsonString(user);
        if (android.text.TextUtils.isEmpty(data)) {
            return;
        }
        String cipherData = null;
        try {
            // The user JSON is DES-encrypted with a key built from fixed bytes, and getUser must
            // use the same key and algorithm to read it back. If encryption throws, the error is
            // printed and null is passed to put.
            cipherData = CipherUtils.encrypt(data, CipherUtils.getDESKey("DES_KEY_PLACEHOLDER".getBytes()), "DES");
        } catch (Exception e) {
            e.printStackTrace();
        }
        msp.put("user", cipherData);
    }

    public UserBean getUser() {
        // A cached user skips storage and decryption entirely.
        if (user != null) {
            return user;
        }
        String data = msp.getAsString("user");
        if (!android.text.TextUtils.isEmpty(data)) {
            String rawData = null;
            try {
                // A failed decrypt is printed and leaves rawData null, which is handed to
                // parseObject as is; whatever it returns becomes the cached user.
                rawData = CipherUtils.decrypt(data, CipherUtils.getDESKey("DES_KEY_PLACEHOLDER".getBytes()), "DES");
            } catch (Exception e) {
                e.printStackTrace();
            }
            user = FjsonUtil.parseObject(rawData, UserBean.class);
        }
        return user;
    }

    public boolean getIsFirst() {
        return sp.getBoolean("isFirst", true);
    }

    public void setIsFirst(boolean isFirst) {
        sp.edit().putBoolean("isFirst", isFirst).commit();
    }

    /**
     * 是否需要设置成夜间模式
     */
    public boolean getIsNight() {
        return sp.getBoolean("isnight", false);
    }

    /**
     * 设置 Night Mode
     */
    public void setIsNight(boolean isNight) {
        sp.edit().putBoolean("isnight", isNight).commit();
    }

    /**
     * 调整app内部亮度
     */
    public void changeAppBrightness(Activity activity, boolean isNightMode) {

        // Day mode repeats ReadModeUtils.setNightOrDayMode: follow the system when it is
        // automatic, otherwise copy its manual level.
        if (!isNightMode) {
            boolean autoBrightness = ReadModeUtils.isAutoBrightness(activity);
            if (autoBrightness) {
                ReadModeUtils.setBrightness(activity, -1);
            } else {
                int brightness = ReadModeUtils.getBrightness(activity);
                ReadModeUtils.setBrightness(activity, brightness);
            }
        } else {
            WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
            // Night mode ignores the system setting and fixes the window at 20/255, about 0.078 of
            // full brightness.
            lp.screenBrightness = 20 / 255.0f;
            activity.getWindow().setAttributes(lp);

        }
    }

    /**
     * 是否已点击同意用户协议
     */
    public boolean getHasAgreed() {
        return sp.getBoolean("hasAgreed", false);
    }

    public void setHasAgreed(boolean hasAgreed) {
        sp.edit().putBoolean("hasAgreed", hasAgreed).apply();
    }

    public boolean gethideServer() {
        return sp.getBoolean("hideserver", false);
    }

    public void sethideServer(boolean hideserver) {
        sp.edit().putBoolean("hideserver", hideserver).apply();
    }

    public boolean isGrayMode() {
        return sp.getBoolean("isgraymode", false);
    }

    public void setGrayMode(boolean graymode) {
        sp.edit().putBoolean("isgraymode", graymode).apply();
    }

    public void setHarmonyGranted(boolean granted){
        sp.edit().putBoolean("harmony_granted", granted).apply();
    }

    public boolean getHarmonyGrant(){
        return sp.getBoolean("harmony_granted", false);
    }

    public void setNewsPush(boolean canPush){
        sp.edit().putBoolean("push_setting", canPush).apply();
    }

    /**
     * Lets callers tell an unset push preference from a stored one, since getNewsPush defaults to
     * true.
     */
    public boolean hasNewsPush(){
        return sp.contains("push_setting");
    }

    public boolean getNewsPush(){
        return sp.getBoolean("push_setting", true);
    }
}
