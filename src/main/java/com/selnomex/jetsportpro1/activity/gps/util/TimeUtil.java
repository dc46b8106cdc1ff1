/*
 * Date and time helpers: the current year, month and day from android Time, parsing and formatting
 * of yyyy-MM-dd HH:mm:ss strings, and HH:mm:ss display and back. The parse helpers catch
 * ParseException and fall back to null, 0 or true, while getTimeDis passes it on to the caller.
 * CalculateTime keeps minutes and hours in static fields between calls, so a caller resets them
 * with setMinHuot2Zero before starting a new count.
 */
package com.selnomex.jetsportpro1.activity.gps.util;

import android.text.format.Time;

import com.selnomex.jetsportpro1.modle.TimeBean;
import com.selnomex.jetsportpro1.modle.TimeDisBean;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 时间显示工具类
 */

public class TimeUtil
{
	/*
	 * 获取当前时间月份
	 */
	public static int getMonth()
	{
		Time t = new Time();
		t.setToNow();
		// Time.month runs from 0 to 11, so one is added to give 1 to 12.
		int mon = t.month + 1;
		return mon;
	}

	/*
	 * 获取当前时间年份
	 */
	public static int getYear()
	{
		Time t = new Time();
		t.setToNow();
		int year = t.year;
		return year;
	}

	/*
	 * 获取当前时间天数
	 */
	public static int getDay()
	{
		Time t = new Time();
		t.setToNow();
		int dat = t.monthDay;
		return dat;
	}

	/*
	 * 获取时间差
	 */
	public static TimeDisBean getTimeDis(String startTime, String endTime) throws ParseException
	{
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Date now = df.parse(endTime);
		Date date = df.parse(startTime);
		// Each unit is the total in that unit minus the larger units already taken. For l =
		// 90061000 ms: day = 1, hour = 25 - 24 = 1, min = 1501 - 1440 - 60 = 1 and s = 1. An end
		// before the start gives negative parts.
		long l = now.getTime() - date.getTime();
		long day = l / (24 * 60 * 60 * 1000);
		long hour = (l / (60 * 60 * 1000) - day * 24);
		long min = ((l / (60 * 1000)) - day * 24 * 60 - hour * 60);
		long s = (l / 1000 - day * 24 * 60 * 60 - hour * 60 * 60 - min * 60);
		TimeDisBean timeDis = new TimeDisBean(l, day, hour, min, s);
		return timeDis;
	}

	/*
	 * 转化时间格式
	 */
	public static String formmaterDate(Date date)
	{
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		return df.format(date);
	}

	/*
	 * 获取String类型的时间
	 */
	public static TimeBean getTimeBean(String starTime)
	{
		// Returns null when starTime does not parse. Otherwise the fields come from a Calendar,
		// with the zero-based month shifted by one.
		TimeBean timeBean = new TimeBean();
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		try
		{
			Date now = df.parse(starTime);
			Calendar calendar = Calendar.getInstance();
			calendar.setTime(now);
			int year = calendar.get(Calendar.YEAR);
			int month = calendar.get(Calendar.MONTH) + 1;
			int day = calendar.get(Calendar.DAY_OF_MONTH);
			int hour = calendar.get(Calendar.HOUR_OF_DAY);
			int minute = calendar.get(Calendar.MINUTE);
			int second = calendar.get(Calendar.SECOND);
			timeBean.setYear(year);
			timeBean.setMonth(month);
			timeBean.setDay(day);
			timeBean.setHour(hour);
			timeBean.setMinute(minute);
			timeBean.setSecond(second);
		}
		catch (ParseException e)
		{
			e.printStackTrace();
			timeBean = null;
		}
		return timeBean;
	}

	public static int getDay(String starTime)
	{
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		// Stays 0 when the string does not parse, as do year and month in the two helpers below.
		int day = 0;
		try
		{
			Date now = df.parse(starTime);
			Calendar calendar = Calendar.getInstance();
			calendar.setTime(now);
			day = calendar.get(Calendar.DAY_OF_MONTH);
		}
		catch (ParseException e)
		{
			e.printStackTrace();
		}
		return day;
	}

	public static int getYear(String starTime)
	{
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		int year = 0;
		try
		{
			Date now = df.parse(starTime);
			Calendar calendar = Calendar.getInstance();
			calendar.setTime(now);
			year = calendar.get(Calendar.YEAR);
		}
		catch (ParseException e)
		{
			e.printStackTrace();
		}
		return year;
	}

	public static int getMonth(String starTime)
	{
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		int month = 0;
		try
		{
			Date now = df.parse(starTime);
			Calendar calendar = Calendar.getInstance();
			calendar.setTime(now);
			month = calendar.get(Calendar.MONTH) + 1;
		}
		catch (ParseException e)
		{
			e.printStackTrace();
		}
		return month;
	}

	public static boolean isMoring(String starTime)
	{
		// Starts true, so an unparseable time counts as morning; a parsed hour of 12 or more makes
		// it false.
		boolean isInMoring = true;
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		int hour = 0;
		try
		{
			Date now = df.parse(starTime);
			Calendar calendar = Calendar.getInstance();
			calendar.setTime(now);
			hour = calendar.get(Calendar.HOUR_OF_DAY);
			if (hour >= 12)
			{
				isInMoring = false;
			}
		}
		catch (ParseException e)
		{
			e.printStackTrace();
		}
		return isInMoring;
	}

	/**
	 * Running minute and hour for CalculateTime, shared by all callers. They are cleared by
	 * setMinHuot2Zero and by the wraps inside CalculateTime.
	 */
	private static int min = 0;
	private static int hour = 0;

	public static void setMinHuot2Zero()
	{
		hour = 0;
		min = 0;
	}

	public static String CalculateTime(int second)
	{
		// A second of 59 is shown as 00 and carries into the minute: with min 0 and hour 0,
		// passing 59 returns 00:01:00.
		if (second == 59)
		{
			second = 0;
			min = min + 1;
		}
		if (min >= 60)
		{
			min = 0;
			hour = hour + 1;
		}
		// Hours wrap to 0 at 24, so a count that runs past a day starts over from 00.
		if (hour >= 24)
		{
			hour = 0;
		}
		String showSecond;
		String showMin;
		String showHour;
		if (second <= 9)
		{
			showSecond = "0" + String.valueOf(second);
		}
		else
		{
			showSecond = String.valueOf(second);
		}
		if (min <= 9)
		{
			showMin = "0" + String.valueOf(min);
		}
		else
		{
			showMin = String.valueOf(min);
		}
		if (hour <= 9)
		{
			showHour = "0" + String.valueOf(hour);
		}
		else
		{
			showHour = String.valueOf(hour);
		}
		String timeText = showHour + ":" + showMin + ":" + showSecond;
		return timeText;
	}

	/**
	 * Days are left out, so a span of one day, 1 h, 1 min and 1 s from getTimeDis prints as
	 * 01:01:01.
	 */
	public static String TimeBean2String(TimeDisBean time)
	{
		long second = time.getS();
		long min = time.getMin();
		long hour = time.getHour();
		String showSecond;
		String showMin;
		String showHour;
		if (second <= 9)
		{
			showSecond = "0" + String.valueOf(second);
		}
		else
		{
			showSecond = String.valueOf(second);
		}
		if (min <= 9)
		{
			showMin = "0" + String.valueOf(min);
		}
		else
		{
			showMin = String.valueOf(min);
		}
		if (hour <= 9)
		{
			showHour = "0" + String.valueOf(hour);
		}
		else
		{
			showHour = String.valueOf(hour);
		}
		String timeText = showHour + ":" + showMin + ":" + showSecond;
		return timeText;
	}

	/**
	 * Reads fixed positions of an HH:mm:ss string, so "01:02:03" gives 3 + 2 * 60 + 1 * 3600 =
	 * 3723 seconds. A shorter string throws StringIndexOutOfBoundsException, and non-digits throw
	 * NumberFormatException.
	 */
	public static int String2Int(String timeDis)
	{
		CharSequence stringHour = timeDis.subSequence(0, 2);
		int hours = Integer.valueOf(stringHour.toString());
		CharSequence stringmin = timeDis.subSequence(3, 5);
		int mins = Integer.valueOf(stringmin.toString());
		CharSequence stringsecond = timeDis.subSequence(6, 8);
		int second = Integer.valueOf(stringsecond.toString());
		int time = second + mins * 60 + hours * 60 * 60;
		return time;
	}
}
