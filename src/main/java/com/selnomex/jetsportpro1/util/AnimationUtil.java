package com.selnomex.jetsportpro1.util;

import android.view.View;
import android.view.animation.AlphaAnimation;

/**
 * Shows and hides a view with a short fade. The visibility changes at once, so callers can test it
 * straight after the call.
 */
public class AnimationUtil {
    private static final long DURATION = 300;

    public AnimationUtil() {
    }

    public void showView(View view) {
        view.setVisibility(View.VISIBLE);
        AlphaAnimation animation = new AlphaAnimation(0f, 1f);
        animation.setDuration(DURATION);
        view.startAnimation(animation);
    }

    /**
     * The view is GONE at once; its running animation lets the parent draw it while it fades out.
     */
    public void unShowView(View view) {
        AlphaAnimation animation = new AlphaAnimation(1f, 0f);
        animation.setDuration(DURATION);
        view.startAnimation(animation);
        view.setVisibility(View.GONE);
    }
}
