/*
 * Prepares signed request parameters: timestamp, a random nonce, device id, app version and site
 * id are added to the caller's map in place, and every value becomes a string. The entries are
 * then sorted by key and joined after a fixed prefix, and the MD5 of that text is stored as
 * "sign". getRequestParam returns the same map for ordinary form fields, while
 * getRequestParamFormData signs the same way and then wraps each value as a multipart RequestBody.
 */
package com.belvaren.tongliaozx.utils;

import com.belvaren.tongliaozx.api.InterfaceJsonfile;
import com.belvaren.tongliaozx.app.App;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class ParamUtils {
    /**
     * 获取表单提交参数
     *
     * @param map 需提交的参数
     */
    public static Map<String, String> getRequestParam(Map<String, ?> params) {
        // A cast never copies, so the caller's own map gets the added keys and the sign, and the
        // same object is returned.
        Map<String, String> map = (Map<String, String>) params;
        map.put("timestamp", "" + new Date().getTime());
        // nextInt(999999) yields a value from 0 to 999998.
        map.put("nonce", "" + new Random().nextInt(999999));
        map.put("device", DeviceUtils.getMyUUID(App.getContext()));
        map.put("version", App.getVerName(App.getContext()));
        map.put("siteid", InterfaceJsonfile.SITEID);
        // Walked through an Object view since the declared type allows non-String values; values
        // that are null or that StringUtils.isNull flags become "", and the rest become their
        // toString, so the signed text matches what is sent.
        Iterator<Map.Entry<String, Object>> it = ((Map<String, Object>) params).entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<String, Object> entry = it.next();
            if (entry.getValue() == null || StringUtils.isNull(entry.getValue().toString())) {
                entry.setValue("");
            } else {
                entry.setValue(entry.getValue().toString());
            }
        }
        String result = signParams(sortMapByKey(map));
        // sign is added only after signing, so it is never part of its own input.
        map.put("sign", result);
        LogUtils.e("sign:" + result);
        return map;
    }

    public static Map<String, RequestBody> getRequestParamFormData(Map<String, ?> params) {
        Map<String, String> map = (Map<String, String>) params;
        map.put("timestamp", "" + new Date().getTime());
        map.put("nonce", "" + new Random().nextInt(999999));
        map.put("device", DeviceUtils.getMyUUID(App.getContext()));
        map.put("version", App.getVerName(App.getContext()));
        map.put("siteid", InterfaceJsonfile.SITEID);
        Iterator<Map.Entry<String, String>> it = map.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<String, String> entry = it.next();
            if (entry.getValue() == null || StringUtils.isNull(entry.getValue().toString())) {
                entry.setValue("");
            }
        }
        String result = signParams(sortMapByKey(map));
        map.put("sign", result);
        Map<String, RequestBody> mp = new HashMap<>();
        Iterator<Map.Entry<String, String>> itt = map.entrySet().iterator();
        while (itt.hasNext()) {
            Map.Entry<String, String> entry = itt.next();
            // Each value, sign included, becomes its own multipart/form-data part under the same
            // key in a new map.
            mp.put(entry.getKey().toString(), toRequestBody(entry.getValue().toString()));
        }
        return mp;
    }

    /**
     * 对参数进行签名：key + 排序后的参数，再取md5
     */
    private static String signParams(List<Map.Entry<String, String>> params) {
        if (params == null || params.isEmpty()) {
            return "";
        }
        StringBuffer sb = new StringBuffer();
        // The fixed prefix comes first, then each sorted entry's toString, which for the standard
        // map entries is key=value with no separator between entries; e.g. {b=2, a=1} gives the
        // prefix followed by "a=1b=2".
        sb.append("YOUR_APP_KEY");
        for (int i = 0; i < params.size(); i++) {
            sb.append(params.get(i).toString());
        }
        return CipherUtils.md5(sb.toString());
    }

    /**
     * 对参数排序
     */
    private static List<Map.Entry<String, String>> sortMapByKey(Map<String, String> data) {
        // The null returned for an empty map makes signParams return ""; after the five added keys
        // the map is never empty here.
        if (data == null || data.isEmpty()) {
            return null;
        }
        List<Map.Entry<String, String>> info = new ArrayList<Map.Entry<String, String>>(data.entrySet());
        Collections.sort(info, new Comparator<Map.Entry<String, String>>() {

            public int compare(Map.Entry<String, String> obj1, Map.Entry<String, String> obj2) {
                return obj1.getKey().compareTo(obj2.getKey());
            }
        });
        return info;
    }

    public static RequestBody toRequestBody(String value) {
        return RequestBody.create(MediaType.parse("multipart/form-data"), value);
    }
}
