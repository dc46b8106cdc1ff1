package com.selnomex.jetsportpro1.activity.gps.sql;

import com.activeandroid.query.Delete;
import com.activeandroid.query.Select;
import com.amap.api.maps.model.LatLng;
import com.selnomex.jetsportpro1.modle.GpsVcsBean;
import com.selnomex.jetsportpro1.modle.LocationPoint;
import com.selnomex.jetsportpro1.modle.Travel;

import java.util.Collections;
import java.util.List;

/**
 * 运动过程中对经纬度的管理
 */
public class TravelDao2d
{
	/**
	 * Shares the log tag with TravelDao.
	 */
	private static final String TAG = "TravelDao";
	/**
	 * Volatile together with the double check means another thread never sees a half-built
	 * instance.
	 */
	private static volatile TravelDao2d instance;
	/**
	 * Separate from TravelDao.account, so each class needs its own setAccountName call. Here it is
	 * used only for version rows.
	 */
	public static String account;

	public static TravelDao2d getInstance()
	{
		if (instance == null)
		{
			synchronized (TravelDao2d.class)
			{
				if (instance == null)
				{
					instance = new TravelDao2d();
				}
			}
		}
		return instance;
	}

	public void setAccountName(String name)
	{
		account = name;
	}

	/**
	 * 根据某个 travel id ,获取该 travel
	 * 
	 * @param traveId
	 * @return
	 */
	public List<Travel> getTravel(String traveId)
	{
		// Unlike TravelDao, travel reads here are not filtered by account.
		List<Travel> travel = new Select().from(Travel.class).where("travelIds = ?", traveId).execute();
		return travel;
	}

	/**
	 * 获取所有 travel
	 * 
	 * @return
	 */
	public List<Travel> getTravel()
	{
		// Returned in query order, unsorted, across all accounts.
		List<Travel> travel = new Select().from(Travel.class).execute();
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
		List<LocationPoint> list = new Select().from(LocationPoint.class).where("travelIds = ?", travelId).execute();
		return list;
	}

	/*
	 * 插入某次 gps 运动
	 */
	public void saveTravel(Travel travel)
	{
		travel.save();
		addGpsVersion(travel);
	}
	
	/** 更新 数据版本 */
	private void addGpsVersion(Travel travel)
	{
		GpsVcsBean sportVcsBean;
		String date=travel.getDate();
		sportVcsBean = getLocalSprotModelVcs(date);
		if (sportVcsBean == null)
		{
			sportVcsBean = new GpsVcsBean(account, travel.getDate(), 1);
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
	 * 删除 某次 gps 运动
	 * 
	 * @param travelId
	 * @return
	 */
	public List<Travel> deleteTravel(String travelId)
	{
		// Must be read before the delete because the version bump needs the travel's date. A
		// missing id skips the version bump.
		Travel travelByTraveId = getTravelByTraveId(travelId);
		if (travelByTraveId != null)
		{
			addGpsVersion(travelByTraveId);
		}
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
		// The point with distance 0 counts as the first one. The result is "" if none is found.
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
		// Uses element 0 in natural order. With fewer than two points it falls back to the
		// zero-distance point's time.
		List<LocationPoint> point = new Select().from(LocationPoint.class).where("travelIds = ?", travelId).execute();
		Collections.sort(point);
		if (point != null && point.size() > 1)
		{
			LocationPoint p = point.get(0);
			startTime = p.getTime();
		}
		else
		{
			startTime = getFistPointTime(travelId);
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
		List<LocationPoint> point = new Select().from(LocationPoint.class).where("travelIds = ?", travelId).execute();
		Collections.sort(point);
		// Returns null when fewer than two points exist.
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
		// The month is zero-padded and the pattern matches any time within that month.
		String format = year + "-" + (month < 10 ? "0" + month : String.valueOf(month)) + "%";
		List<Travel> travel = new Select().from(Travel.class).where("startTimes like ?", format).execute();
		return travel;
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
}
