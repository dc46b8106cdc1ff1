package com.selnomex.jetsportpro1.activity.gps.util;

/**
 * Screenshot of the run screen. Main2dActivity only declares a field of this type and never
 * uses it; its share button draws the layout into a bitmap and saves it with ImageUtils.
 */
public class ScreenShot {
}
