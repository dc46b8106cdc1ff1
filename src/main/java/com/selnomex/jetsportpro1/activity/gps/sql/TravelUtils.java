/*
 * Static helpers that group travels by month. The first seven characters of each start time serve
 * as the month key, as in a yyyy-MM prefix.
 */
package com.selnomex.jetsportpro1.activity.gps.sql;

import com.selnomex.jetsportpro1.modle.Travel;

import java.util.ArrayList;
import java.util.List;

public class TravelUtils
{
	public static List<Travel> getMonthTravel(List<Travel> now, String mont)
	{
		List<Travel> newlist = new ArrayList<Travel>();
		for (Travel travel : now)
		{
			String subSequence = travel.getStartTime().subSequence(0, 7).toString();
			if (subSequence.equals(mont))
			{
				newlist.add(travel);
			}
		}
		return newlist;
	}

	/**
	 * Counts distinct month keys, starting at one for the first travel's month; an empty list
	 * throws at get(0).
	 */
	public static int getMonthCount(List<Travel> months)
	{
		int count = 1;
		String first = months.get(0).getStartTime().substring(0, 7);
		List<String> seen = new ArrayList<String>();
		seen.add(first);
		for (Travel travel : months)
		{
			String subSequence = travel.getStartTime().subSequence(0, 7).toString();
			if (!seen.contains(subSequence))
			{
				seen.add(subSequence);
				count++;
			}
		}
		return count;
	}

	/**
	 * Counts travels whose month key matches the first travel's month, and that count includes the
	 * first travel itself; an empty list throws at get(0).
	 */
	public static int getMonthTravelCount(List<Travel> months)
	{
		int count = 0;
		String first = months.get(0).getStartTime().substring(0, 7);
		for (Travel travel : months)
		{
			String subSequence = travel.getStartTime().subSequence(0, 7).toString();
			if (subSequence.equals(first))
			{
				count++;
			}
		}
		return count;
	}
}
