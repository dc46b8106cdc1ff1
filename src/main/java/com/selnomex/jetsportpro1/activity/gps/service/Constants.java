/*
 * Public static strings naming the intent action for location updates and the extra keys that
 * carry latitude, longitude and accuracy.
 */
package com.selnomex.jetsportpro1.activity.gps.service;

public class Constants
{
	public static String INTENT_ACTION_UPDATE_DATA = "com.veepoo.pulseware.map.service.LocationService.locationReciverAction";
	public static String INTENT_ACTION_UPDATE_DATA_EXTRA_LATITUDE = "lattude";
	public static String INTENT_ACTION_UPDATE_DATA_EXTRA_LONGITUDE = "longttued";
	public static final String INTENT_ACTION_UPDATE_DATA_EXTRA_ACCURACY = "accuracy";
	
}
