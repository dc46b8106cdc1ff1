package com.selnomex.jetsportpro1;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Robolectric's own TabHost and TabSpec shadows keep the tab specs in a list and never build the
 * tab row, so the main screen's tabs would have no views. These shadows, named in
 * robolectric.properties, take their place and implement nothing: the framework's TabHost runs as
 * on a device.
 */
@Implements(TabHost.class)
public class RealTabHost extends ShadowViewGroup {

    @Implements(TabHost.TabSpec.class)
    public static class RealTabSpec {
    }
}
