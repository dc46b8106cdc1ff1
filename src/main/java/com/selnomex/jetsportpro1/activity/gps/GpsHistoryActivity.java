/*
 * Shows one recorded GPS trip. onCreate reads the trip summary from Intent extras and fills the
 * distance, time, pace, calorie and average-speed views, switching to miles when the
 * is_open_fuction_inch preference is set. init then loads the trip's stored LocationPoints through
 * TravelDao, and drawLine draws them as a blue route with start and end markers. The lifecycle
 * callbacks forward to the AMap MapView and bracket the page for Umeng analytics.
 */
package com.selnomex.jetsportpro1.activity.gps;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.orhanobut.logger.Logger;
import com.selnomex.jetsportpro1.R;
import com.selnomex.jetsportpro1.activity.gps.sql.TravelDao;
import com.selnomex.jetsportpro1.activity.gps.util.TimeUtil;
import com.selnomex.jetsportpro1.modle.LocationPoint;
import com.selnomex.jetsportpro1.modle.TimeDisBean;
import com.selnomex.jetsportpro1.util.BaseUtil;
import com.selnomex.jetsportpro1.util.LButil;
import com.selnomex.jetsportpro1.util.SpUtil;
import com.umeng.analytics.MobclickAgent;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

public class GpsHistoryActivity extends Activity {
	private static final String TAG = "GpsHistoryActivity";

	private static final String TAG_UMENT = "Gps运动历史列表界面";

	private MapView mapView;

	private AMap aMap;
	private PolylineOptions options;
	private TextView mDistance;
	private TextView mUserTime;
	private TextView mPeiSu;
	private TextView mKcal;
	private TextView mSpeed;

	private TextView mDistanceUnit;
	Polyline mPolyline;
	private LatLng pt;
	private TravelDao dao;
	private String travelId;
	private boolean isOpenInch;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_gps_history);
		mapView = (MapView) findViewById(R.id.map);
		mapView.setDrawingCacheEnabled(true);
		// The MapView must receive onCreate with the saved state before init calls getMap. The
		// other lifecycle methods forward to it in the same way.
		mapView.onCreate(savedInstanceState);
		mDistance = (TextView) findViewById(R.id.tv_diantance_history);
		mDistanceUnit = (TextView) findViewById(R.id.gps_history_unit);
		mUserTime = (TextView) findViewById(R.id.tv_use_time);
		mPeiSu = (TextView) findViewById(R.id.tv_peisu);
		mKcal = (TextView) findViewById(R.id.tv_use_cal);
		mSpeed = (TextView) findViewById(R.id.tv_shi_su);
		isOpenInch = SpUtil.getBoolean(this, "is_open_fuction_inch", false);
		travelId = getIntent().getStringExtra("travelId");
		double distance = getIntent().getDoubleExtra("diantance", 0);
		String usetime = getIntent().getStringExtra("usetime");
		String peisu = getIntent().getStringExtra("peisu");
		double cal = getIntent().getDoubleExtra("cal", 0);
		// The displayed distance goes through BaseUtil.getPositionDouble with 2, while the speed
		// below divides the raw distance extra, not positionDistance.
		double positionDistance = BaseUtil.getPositionDouble(distance, 2);
		mDistance.setText(String.valueOf(positionDistance));
		mDistanceUnit.setText("km");
		// The km text and unit are set first and are only overwritten in mile mode, so both views
		// are filled in either case.
		if (isOpenInch) {
			mDistance.setText(String.valueOf(LButil.kmToLBKM2(positionDistance)));
			mDistanceUnit.setText("mile");
		}
		mUserTime.setText(usetime);
		mPeiSu.setText(peisu);
		mKcal.setText(String.valueOf(BaseUtil.getPositionDouble(cal, 2)));
		String startTime = getIntent().getStringExtra("StartTime");
		String endTime = getIntent().getStringExtra("EndTime");
		try {
			// If the start or end string fails to parse, the ParseException is caught and mSpeed
			// keeps its layout text.
			TimeDisBean tb = TimeUtil.getTimeDis(startTime, endTime);
			double min = tb.getMin();
			double s = tb.getS();
			long hou = tb.getHour();
			// Converts to total seconds, then minutes, then hours. For example, 0 h 30 min 0 s
			// gives 1800 s, then 30 min, then 0.5 h, so a 5 km distance yields shisu 10.0 km/h.
			double secod = s + min * 60 + hou * 60 * 60;
			double ms = 60;
			double mfen = secod / ms;
			double mshi = mfen / ms;
			double shisu = distance / mshi;
			shisu = BaseUtil.getPositionDouble(shisu, 1);
			String shisuString = String.valueOf(shisu);
			mSpeed.setText(shisuString + "km/h");
			if (isOpenInch) {
				// Mile mode converts the km/h value already passed through getPositionDouble, not
				// the raw quotient.
				shisuString = String.valueOf(LButil.kmToLBKM1(shisu));
				mSpeed.setText(shisuString + "mile/h");
			}
		} catch (ParseException e) {
			e.printStackTrace();
		}
		// Built before init because drawLine adds every route point into these options.
		options = new PolylineOptions().width(8).geodesic(true).color(Color.BLUE);
		init();
	}

	private void init() {
		// The null check makes map setup and route drawing run only once per activity instance.
		if (aMap == null) {
			aMap = mapView.getMap();
			dao = TravelDao.getInstance();
			List<LocationPoint> loactionPoint = dao.getLoactionPoint(travelId);
			Logger.t(TAG).i("travelId :" + travelId);
			Logger.t(TAG).i("loactionPoint :" + loactionPoint.size());
			drawLine(loactionPoint);
		}
	}

	public void drawLine(List<LocationPoint> loactionPoint) {
		ArrayList<LatLng> points = new ArrayList<LatLng>();
		int len = loactionPoint.size();
		for (int i = 0; i < len; i++) {
			LatLng pt = new LatLng(loactionPoint.get(i).getLatitude(), loactionPoint.get(i).getLongitutde());
			points.add(pt);
		}
		int size = points.size();
		Logger.t(TAG).i("size :" + size);
		// An empty route returns before any marker or camera move, leaving the map at its default
		// view.
		if (size == 0) {
			return;
		}
		pt = points.get(size - 1);
		LatLng pt0 = points.get(0);
		// With a single point, the start and end markers land on the same spot.
		MarkerOptions markerOptions2 = new MarkerOptions().position(pt0).icon(BitmapDescriptorFactory.fromResource(R.drawable.fit_start_point));
		aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(pt0, 16));
		aMap.addMarker(markerOptions2);
		LatLng ptE = points.get(size - 1);
		MarkerOptions markerOptionsE = new MarkerOptions().position(ptE).icon(BitmapDescriptorFactory.fromResource(R.drawable.fit_end_point));
		// This second camera move replaces the first, so the map ends centred on the end point at
		// zoom 16.
		aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(ptE, 16));
		aMap.addMarker(markerOptionsE);
		options.addAll(points);
		mPolyline = aMap.addPolyline(options);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// onPageStart and onPageEnd pair with onResume and onPause so Umeng records time spent on
		// this page.
		MobclickAgent.onPageStart(TAG_UMENT);
		MobclickAgent.onResume(this);
		mapView.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		mapView.onPause();
		MobclickAgent.onPageEnd(TAG_UMENT);
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		mapView.onSaveInstanceState(outState);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		mapView.onDestroy();
	}
}
