package com.selnomex.jetsportpro1.activity.gps.sql;

import com.activeandroid.query.Delete;
import com.activeandroid.query.Select;
import com.amap.api.maps.model.LatLng;
import com.orhanobut.logger.Logger;
import com.selnomex.jetsportpro1.modle.GpsVcsBean;
import com.selnomex.jetsportpro1.modle.LocationPoint;
import com.selnomex.jetsportpro1.modle.Travel;

import java.util.Collections;
import java.util.List;

/**
 * 运动过程中对经纬度的管理
 */
public class TravelDao
{
	private static final String TAG = "TravelDao";
	/**
	 * Volatile together with the double check means another thread never sees a half-built
	 * instance.
	 */
	private static volatile TravelDao instance;
	/**
	 * Static and shared: every account-filtered query and version row uses whatever name was last
	 * passed to setAccountName.
	 */
	public static String account;

	public static TravelDao getInstance()
	{
		if (instance == null)
		{
			synchronized (TravelDao.class)
			{
				if (instance == null)
				{
					instance = new TravelDao();
				}
			}
		}
		return instance;
	}

	public void setAccountName(String name)
	{
		account = name;
	}

	/** 加载 数据版本 */
	private GpsVcsBean getLocalSprotModelVcs(String dates)
	{
		GpsVcsBean sportVcs = new Select()
		.from(GpsVcsBean.class)
		.where("Accounts=?", account)
		.where("Dates=?", dates)
		.executeSingle();
		return sportVcs;
	}

	/** 更新 数据版本 */
	private void addGpsVersion(Travel travel)
	{
		GpsVcsBean sportVcsBean;
		String date=travel.getDate();
		sportVcsBean = getLocalSprotModelVcs(date);
		if (sportVcsBean == null)
		{
			sportVcsBean = new GpsVcsBean(account, date, 1);
		}
		else
		{
			int dataVersion = sportVcsBean.getDataVersion();
			dataVersion = dataVersion + 1;
			sportVcsBean.setDataVersion(dataVersion);
		}
		sportVcsBean.save();
	}

	/**
	 * 根据某个 travel id ,获取该 travel
	 * 
	 * @param traveId
	 * @return
	 */
	public List<Travel> getTravel(String traveId)
	{
		List<Travel> travel = new Select().from(Travel.class)
		.where("Accounts=?", account)
		.where("travelIds = ?", traveId)
		.execute();
		return travel;
	}

	/**
	 * 获取当前账号的所有 travel
	 * 
	 * @return
	 */
	public List<Travel> getTravel()
	{
		List<Travel> travel = new Select().from(Travel.class)
		.where("Accounts=?", account)
		.execute();
		// Ordered by Travel's own compareTo.
		Collections.sort(travel);
		return travel;
	}

	/**
	 * 根据 gps id 获取 该gps 经纬度
	 * 
	 * @param travelId
	 * @return
	 */
	public List<LocationPoint> getLoactionPoint(String travelId)
	{
		// Points are linked only by travel id, not by account.
		List<LocationPoint> list = new Select().from(LocationPoint.class)
		.where("travelIds = ?", travelId).execute();
		Logger.t(TAG).i("size:" + list.size());
		return list;
	}

	/*
	 * 插入某次 gps 运动
	 */
	public void saveTravel(Travel travel)
	{
		travel.save();
		// The travel row is written first, then the version for its date is bumped.
		addGpsVersion(travel);
	}

	/**
	 * 删除 某次 gps 运动
	 * 
	 * @param travelId
	 * @return
	 */
	public List<Travel> deleteTravel(String travelId)
	{
		// The travel is read before the delete because the version bump needs its date. If
		// travelId has no row, no version is bumped.
		Travel travelByTraveId = getTravelByTraveId(travelId);
		if (travelByTraveId != null)
		{
			addGpsVersion(travelByTraveId);
		}
		// Removes every travel row with this id, whatever its account. Location points are left in
		// place; deleteLocationPoint removes them.
		List<Travel> travel = new Delete().from(Travel.class).where("travelIds = ?", travelId).execute();
		return travel;
	}

	/**
	 * 某次运动根据 travelId的获取整个 travel
	 * 
	 * @param traveId
	 * @return
	 */
	public Travel getTravelByTraveId(String traveId)
	{
		Travel travel = new Select().from(Travel.class).where("travelIds = ?", traveId).executeSingle();
		return travel;
	}

	/**
	 * 插入经纬度
	 * 
	 * @param locationPoint
	 */
	public void saveLoactionPoint(LocationPoint locationPoint)
	{
		locationPoint.save();
	}

	/**
	 * 删除 某条运动的所有经纬度
	 * 
	 * @param travelId
	 */
	public void deleteLocationPoint(String travelId)
	{
		new Delete().from(LocationPoint.class).where("travelIds = ?", travelId).execute();
	}

	/**
	 * 获取第一个经纬的的时间
	 * 
	 * @param travelId
	 * @return
	 */
	public String getFistPointTime(String travelId)
	{
		String startTime = "";
		// The first point is taken to be the one whose distance is 0. The result is "" when no
		// such point exists.
		LocationPoint point = new Select().from(LocationPoint.class).where("travelIds = ?", travelId).where("distances = ?", 0).executeSingle();
		if (point != null)
		{
			startTime = point.getTime();
		}
		return startTime;
	}

	/**
	 * 获取最后一个经纬的的时间
	 * 
	 * @param travelId
	 * @return
	 */
	public String getLastPointTime(String travelId)
	{
		String startTime = "";
		// Uses element 0 in LocationPoint's natural order. With zero or one point it falls back to
		// getFistPointTime.
		List<LocationPoint> point = new Select().from(LocationPoint.class).where("travelIds = ?", travelId).execute();
		Logger.t(TAG).i("TravelDao:" + point.size());
		Collections.sort(point);
		if (point != null && point.size() > 1)
		{
			Logger.t(TAG).i("TravelDao:" + 1);
			LocationPoint p = point.get(0);
			startTime = p.getTime();
			Logger.t(TAG).i("最后一条记录的时间1:" + startTime);
		}
		else
		{
			Logger.t(TAG).i("TravelDao1:" + 2);
			startTime = getFistPointTime(travelId);
			Logger.t(TAG).i("最后一条记录的时间:" + startTime);
		}
		return startTime;
	}

	/**
	 * 获取最后一个经纬度
	 * 
	 * @param travelId
	 * @return
	 */
	public LatLng getLastLatLng(String travelId)
	{
		LatLng gp = null;
		// Returns null when the travel has fewer than two points.
		List<LocationPoint> point = new Select().from(LocationPoint.class).where("travelIds = ?", travelId).execute();
		Collections.sort(point);
		if (point != null && point.size() > 1)
		{
			LocationPoint p = point.get(0);
			gp = new LatLng(p.getLatitude(), p.getLongitutde());
		}
		return gp;
	}

	/**
	 * 获取第一条记录的经纬度（不排序）
	 * 
	 * @param travelId
	 * @return
	 */
	public LatLng getLastLatLng(String travelId, String noSort)
	{
		LatLng gp = null;
		List<LocationPoint> point = new Select().from(LocationPoint.class).where("travelIds = ?", travelId).execute();
		if (point != null && point.size() > 1)
		{
			LocationPoint p = point.get(0);
			gp = new LatLng(p.getLatitude(), p.getLongitutde());
		}
		return gp;
	}

	/**
	 * 根据 时间 获取 月份 的 travelTimes
	 * 
	 * @param year
	 * @param month
	 * @return
	 */
	public List<Travel> getTravel(int year, int month)
	{
		// The month is zero-padded, so month 3 gives "-03", followed by a wildcard. The pattern has
		// no account filter.
		String format = year + "-" + (month < 10 ? "0" : "") + month + "%";
		List<Travel> travel = new Select().from(Travel.class)
		.where("startTimes like ?", format)
		.execute();
		return travel;
	}
}
