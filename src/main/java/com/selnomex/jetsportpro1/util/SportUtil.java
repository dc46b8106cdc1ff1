/*
 * Computes step-based estimates from height in centimetres and weight: stride length from height
 * bands, distance in km as steps times stride, calories as distance times 65.4, and a step target
 * derived from BMI and sex. The target chain runs getBaseKcal, then getBaseDistance, then
 * getAimSportCount, whose count feeds getAimKcal and getAimDistance back through the distance and
 * calorie formulas.
 */
package com.selnomex.jetsportpro1.util;

import android.content.Context;

public class SportUtil {
    public static final String MALE = "M";
    public static final String FEMALE="F";
    /**
     * 返回指定精度的步行距离 单位km
     * @param count 步数
     * @param h 身高
     * @param position 小数位数
     */
    public static double getDistance(int count,double h,int position){
        double s=count * getStepLength(h)/1000;
        return BaseUtil.getPositionDouble(s,position);
    }

    /**
     * 返回千数步
     * @param count 步数
     */
    private static int getKcount(int count){
        // Rounds up to the next whole thousand: 4321 becomes 5000, while 4000 stays 4000.
        int temp=count%1000;
        return temp!=0?( (count/1000+1) *1000):count;
    }

    public static double getDistance1(int count,double h){
       return getDistance(count, h, 1);
    }
    public static double getDistance2(int count,double h){
        return getDistance(count, h, 2);
    }
    public static double getDistance3(int count,double h){
        return getDistance(count, h, 3);
    }
    public static double getKcal(int count,double h,int position,Context context){
        // The stored flag picks the distance precision used before multiplying by 65.4, 3 decimals
        // when set and 1 otherwise, so the same steps can give slightly different kcal.
        boolean isnew = SpUtil.getBoolean(context,"km_is_new",false);
        double kacl;
        if (isnew){
            kacl=getDistance(count,h,3)*65.4;
        }else{
            kacl=getDistance(count,h,1)*65.4;
        }
        return BaseUtil.getPositionDouble(kacl, position);
    }
    public static double getKcal(int count,double h,int position,boolean isnew){
        double kacl;
        if (isnew){
            kacl=getDistance(count,h,3)*65.4;
        }else{
            kacl=getDistance(count,h,1)*65.4;
        }
        return BaseUtil.getPositionDouble(kacl, position);
    }
    public static int getKcal0(int count,double h,Context context){
        return (int) getKcal(count,h,0,context);
    }
    public static int getKcal0(int count,double h,boolean isnew){
        return (int) getKcal(count,h,0,isnew);
    }
    public static double getKcal1(int count,double h,Context context){
        return getKcal(count,h,1,context);
    }
    public static double getKcal1(int count,double h,boolean isnew){
        return getKcal(count,h,1,isnew);
    }

    /**
     * 返回指定身高的步幅 单位米
     * @param h 身高
     */
    public static double getStepLength(double h){
        double stepLenth;
        // Three height bands use different stride ratios; for 170 cm the middle band gives 170 ×
        // 13 / 28 / 100 ≈ 0.789 m, so 10000 steps come to about 7.89 km.
        if (h <155.0){
            stepLenth=h*20.0/ 42.0/100.0;
        }else if(h >= 155.0 && h < 174.0){
            stepLenth=h*13.0/28.0/100.0;
        }else{
            stepLenth=h*19.0/42.0/100.0;
        }
        return BaseUtil.getPositionDouble(stepLenth,3);
    }
    /*BMI 目标能源 */
    public static double getBMI(double h, double w){
        double BMI;
        double tallDuble =h/100;
        BMI=BaseUtil.getPositionDouble(w/(tallDuble *tallDuble),1);
        return BMI;
    }
    public static int getAimSportCount(String sex,double weight,double h){
        double aimDistance = getBaseDistance(sex,weight,h);
        double stepLenth= getStepLength(h);
        // Continuing the getBaseKcal example: 539 / 65.4 ≈ 8.242 km, the stride for 175 cm is
        // about 0.792 m, giving about 10406 steps, which getKcount raises to 11000.
        double Count = aimDistance / stepLenth * 1000;
        return getKcount((int) Count);
    }
    public static double getAimKcal(String sex,double weight,double h,boolean flag){
        int stepCount =getAimSportCount(sex,weight,h);
        return getKcal1(stepCount,h,flag);
    }
    public static double getAimDistance(String sex, double weight, double h){
        int stepCount=getAimSportCount(sex,weight,h);
        return getDistance3(stepCount,h);
    }

    public static double getBaseKcal(String sex, double weight, double h){
        // Stays 1.0 when sex is neither MALE nor FEMALE; otherwise the three BMI ranges cover
        // every number, so one factor applies. Example: male, 70 kg, 175 cm gives a BMI of about
        // 22.9 and factor 0.1, so 77 × 70 × 0.1 = 539.
        double aimKcal = 1.0d;
        double BMI = getBMI(h, weight);
        if(BMI < 19){
            if(sex.equals(SportUtil.MALE)){
                aimKcal = 77d * weight * 0.08;
            }else if(sex.equals(SportUtil.FEMALE)){
                aimKcal = 77d * weight * 0.09;
            }
        }
        if(19 <= BMI && BMI <= 25){
            if(sex.equals(SportUtil.MALE)){
                aimKcal = 77d * weight * 0.1;
            }else if(sex.equals(SportUtil.FEMALE)){
                aimKcal = 77d * weight * 0.15;
            }
        }
        if( BMI > 25){
            if(sex.equals(SportUtil.MALE)){
                aimKcal = 77d * weight * 0.16;
            }else if(sex.equals(SportUtil.FEMALE)){
                aimKcal = 77d * weight * 0.17;
            }
        }
        return BaseUtil.getPositionDouble(aimKcal,1);
    }
    public static double getBaseDistance(String sex,double weight,double h){
        double aimKcal = getBaseKcal(sex,weight,h);
        return BaseUtil.getPositionDouble(aimKcal/65.4,3);
    }

}
