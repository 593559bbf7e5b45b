// Stand-in for ShareSDK's store of a platform's signed-in account: it stays empty, because the
// sign-in service is absent here.
package cn.sharesdk.framework;

public class PlatformDb {
    private final String platformName;
    private String userId;
    private String userName;
    private String userIcon;
    private String userGender;

    PlatformDb(String platformName) {
        this.platformName = platformName;
    }

    void clear() {
        userId = null;
        userName = null;
        userIcon = null;
        userGender = null;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserIcon() {
        return userIcon;
    }

    public String getUserGender() {
        return userGender;
    }

    public String getPlatformNname() {
        return platformName;
    }
}
