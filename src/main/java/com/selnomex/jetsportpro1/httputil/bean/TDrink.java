/*
 * Holds one drinking record with a level, an allergy flag, and start and end times kept as
 * strings.
 */
package com.selnomex.jetsportpro1.httputil.bean;

public class TDrink {
//	int	DrinkLevel				饮酒等级
//	BOOL	DirnkAllergy			过敏
//	NSString *DrinkTime			开始喝酒时间
//	NSString *DrinkOverTime		结束喝酒时间

    private int DrinkLevel;
    private boolean DirnkAllergy;
    private String DrinkTime;
    private String DrinkOverTime;

    public int getDrinkLevel() {
        return DrinkLevel;
    }

    public void setDrinkLevel(int drinkLevel) {
        DrinkLevel = drinkLevel;
    }

    public boolean isDirnkAllergy() {
        return DirnkAllergy;
    }

    public void setDirnkAllergy(boolean dirnkAllergy) {
        DirnkAllergy = dirnkAllergy;
    }

    public String getDrinkTime() {
        return DrinkTime;
    }

    public void setDrinkTime(String drinkTime) {
        DrinkTime = drinkTime;
    }

    public String getDrinkOverTime() {
        return DrinkOverTime;
    }

    public void setDrinkOverTime(String drinkOverTime) {
        DrinkOverTime = drinkOverTime;
    }
}
