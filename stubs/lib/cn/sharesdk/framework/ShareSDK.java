/*
 * Stand-in for ShareSDK (a share service, not served by any registry): hands out one Platform per
 * name and keeps the last share made, for a runner or test to read.
 */
package cn.sharesdk.framework;

import cn.sharesdk.facebook.Facebook;

import java.util.HashMap;
import java.util.Map;

public class ShareSDK {
    private static final Map<String, Platform> platforms = new HashMap<>();
    private static HashMap<String, Object> lastShare;

    public static synchronized Platform getPlatform(String name) {
        Platform platform = platforms.get(name);
        if (platform == null) {
            platform = Facebook.NAME.equals(name) ? new Facebook() : new Platform(name);
            platforms.put(name, platform);
        }
        return platform;
    }

    /** The parameters of the last share ("platform", "imagePath", ...), or null before any. */
    public static synchronized HashMap<String, Object> getLastShare() {
        return lastShare;
    }

    static synchronized void setLastShare(HashMap<String, Object> share) {
        lastShare = share;
    }
}
