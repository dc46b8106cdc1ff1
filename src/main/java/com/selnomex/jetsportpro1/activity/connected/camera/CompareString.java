/*
 * Sorts strings in reverse natural order, so "b" comes before "a", and treats a null argument as
 * equal to anything.
 */
package com.selnomex.jetsportpro1.activity.connected.camera;

import java.util.Comparator;

public class CompareString implements Comparator<String> {

	@Override
	public int compare(String arg0, String arg1) {
		int result = 0;
		if ((arg0 instanceof String) && (arg1 instanceof String)) {
			result = arg0.compareTo(arg1) * -1;
		}
		return result;
	}
}
