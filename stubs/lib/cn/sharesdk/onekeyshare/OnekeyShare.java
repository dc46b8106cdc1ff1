/*
 * Stand-in for ShareSDK's OnekeyShare (a share service, not served by any registry): collects what
 * to share and, having no platform picker, shares it on show() to the Facebook platform, the one
 * platform the app names.
 */
package cn.sharesdk.onekeyshare;

import android.content.Context;

import cn.sharesdk.facebook.Facebook;
import cn.sharesdk.framework.ShareSDK;

import java.util.HashMap;

public class OnekeyShare {
    private final HashMap<String, Object> params = new HashMap<>();

    public void disableSSOWhenAuthorize() {
        params.put("disableSSO", true);
    }

    public void setImagePath(String imagePath) {
        params.put("imagePath", imagePath);
    }

    public void show(Context context) {
        ShareSDK.getPlatform(Facebook.NAME).share(new HashMap<>(params));
    }
}
