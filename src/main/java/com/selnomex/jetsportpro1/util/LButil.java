/*
 * Converts distance, weight and length between metric and imperial units with fixed factors,
 * rounding each result to a set number of decimals.
 */
package com.selnomex.jetsportpro1.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class LButil {
    private static final float KM_TO_LBKM = 0.62138f;
    private static final float KG_TO_LBKG = 2.2046f;
    private static final float CM_TO_LBCM = 0.394f;

    public static double kmToLBKM1(double km){
        double lbkm = kmToLBKM(km,1);
        return lbkm;
    }
    public static double kmToLBKM2(double km){
        double lbkm = kmToLBKM(km,2);
        return lbkm;
    }
    public static double kmToLBKM(double km,int position){
        // Rounding is done by BaseUtil.getPositionDouble, to 1 or 2 decimals as chosen by the
        // wrappers above.
        double lbkm = BaseUtil.getPositionDouble(KM_TO_LBKM * km,position);
        return lbkm;
    }

    public static float kgToLBKG(double kg){
        // Example: 70 kg × 2.2046 ≈ 154.32, which rounds half-up to 154.3.
        float lbkg = (float)getPositionDoubleUP(KG_TO_LBKG*kg,1);
        return lbkg;
    }

    public static float lbkgToKG(double lbkg){
        float kg = (float)getPositionDoubleUP(lbkg / KG_TO_LBKG,1);;
        return kg;
    }

    public static int cmToLBCM(double cm){
        // Rounded to zero decimals, then cast: 170 cm × 0.394 = 66.98, which becomes 67.
        int lbcm = (int)getPositionDoubleUP(CM_TO_LBCM*cm,0);
        return lbcm;
    }
    public static int lbcmToCM(double lbcm){
        int cm = (int) getPositionDoubleUP(lbcm / CM_TO_LBCM,0);
        return cm;
    }

    public static double getPositionDoubleUP(double valueDouble,int position) {
        // new BigDecimal(double) keeps the exact binary value, so 2.675, stored slightly below the
        // halfway point, gives 2.67 at two decimals.
        BigDecimal bigObject = new BigDecimal(valueDouble);
        double v = bigObject.setScale(position, RoundingMode.HALF_UP).doubleValue();
        return v;
    }
}
