// Stand-in for ShareSDK's platform registry: one instance of each platform that the app names.
package cn.sharesdk.framework;

import java.util.LinkedHashMap;
import java.util.Map;

import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.favorite.WechatFavorite;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

public class ShareSDK {
    private static Map<String, Platform> platforms;

    private static synchronized Map<String, Platform> platforms() {
        if (platforms == null) {
            platforms = new LinkedHashMap<>();
            for (Platform p : new Platform[]{new SinaWeibo(), new QQ(), new QZone(),
                    new Wechat(), new WechatMoments(), new WechatFavorite()}) {
                platforms.put(p.getName(), p);
            }
        }
        return platforms;
    }

    public static Platform getPlatform(String name) {
        return platforms().get(name);
    }

    public static Platform[] getPlatformList() {
        return platforms().values().toArray(new Platform[0]);
    }
}
