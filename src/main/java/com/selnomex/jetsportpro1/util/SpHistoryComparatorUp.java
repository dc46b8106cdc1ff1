package com.selnomex.jetsportpro1.util;

import java.util.Comparator;
import java.util.Map;

//运动时间比较器，升序
public class SpHistoryComparatorUp implements Comparator<Map<String, Float>> {//SportHistory

    @Override
    public int compare(Map<String, Float> lhs, Map<String, Float> rhs) {

        String lday = "day";
        String llstart1 = "time";

        // Both maps need "day" and "time". A missing key unboxes null and throws
        // NullPointerException.
        float lddd = lhs.get(lday);
        float bddd = rhs.get(lday);
        float aeee = lhs.get(llstart1);
        float beee = rhs.get(llstart1);

        if (lddd == bddd) {
            // Ascending by day, then by time. Values are compared as floats, so 3.0 sorts
            // before 3.5.
            return Float.compare(aeee, beee);
        }
        return Float.compare(lddd, bddd);
    }
}
