/*
 * Stand-in for ShareSDK's Platform (a share service, not served by any registry): one share target.
 * A share is kept as the last share (ShareSDK.getLastShare) and answered on the main thread:
 * onComplete when its image file exists, onError when it does not.
 */
package cn.sharesdk.framework;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.HashMap;

public class Platform {
    public static final int ACTION_SHARE = 9;

    private final String name;
    private PlatformActionListener listener;

    public Platform(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    /**
     * Shares params ("imagePath" and the like). The answer is posted, so a listener set right
     * after the call still gets it.
     */
    public void share(final HashMap<String, Object> params) {
        params.put("platform", name);
        ShareSDK.setLastShare(params);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                Object path = params.get("imagePath");
                if (path != null && !new File(path.toString()).isFile()) {
                    listener.onError(Platform.this, ACTION_SHARE, new FileNotFoundException(path.toString()));
                } else {
                    listener.onComplete(Platform.this, ACTION_SHARE, params);
                }
            }
        });
    }
}
