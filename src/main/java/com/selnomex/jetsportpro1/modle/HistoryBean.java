/*
 * Groups a user's per-day history in four lists (sport, sleep, heart and blood), tagged with a
 * user id, a lastUpdateDate string and a type string. Each list element is a static nested bean
 * whose values are all Strings, including Step, Cal, Systolic and Diastolic, so callers must parse
 * them before doing arithmetic. Every nested bean implements compareTo on its Date string, so
 * sorting a list with Collections.sort orders it by that text, not by a parsed date.
 */
package com.selnomex.jetsportpro1.modle;

import java.util.List;

public class HistoryBean {
    
    private String UserId;
    /**
     * lastUpdateDate and type are kept as plain strings; this class does no parsing or validation
     * of them.
     */
    private String lastUpdateDate;
    private String type;
    /**
     * Each list starts null and stays null until its setter runs. The getters hand back the stored
     * list itself, so changes made through a returned list show up in this bean.
     */
    private List<SportHistoryBean> sportHistory;
    private List<SleepHistoryBean> sleepHistory;
    private List<HeartHistoryBean> heartHistory;
    private List<BloodHistoryBean> bloodHistory;
    
    
    public String getUserId() {
        return UserId;
    }
    
    public void setUserId(String UserId) {
        this.UserId = UserId;
    }
    
    public String getLastUpdateDate() {
        return lastUpdateDate;
    }
    
    public void setLastUpdateDate(String lastUpdateDate) {
        this.lastUpdateDate = lastUpdateDate;
    }
    
    public String getType() {
        return type;
    }
    
    public void setType(String type) {
        this.type = type;
    }
    
    public List<SportHistoryBean> getSportHistory() {
        return sportHistory;
    }
    
    public void setSportHistory(List<SportHistoryBean> sportHistory) {
        this.sportHistory = sportHistory;
    }
    
    public List<SleepHistoryBean> getSleepHistory() {
        return sleepHistory;
    }
    
    public void setSleepHistory(List<SleepHistoryBean> sleepHistory) {
        this.sleepHistory = sleepHistory;
    }
    
    public List<HeartHistoryBean> getHeartHistory() {
        return heartHistory;
    }
    
    public void setHeartHistory(List<HeartHistoryBean> heartHistory) {
        this.heartHistory = heartHistory;
    }
    
    public List<BloodHistoryBean> getBloodHistory() {
        return bloodHistory;
    }
    
    public void setBloodHistory(List<BloodHistoryBean> bloodHistory) {
        this.bloodHistory = bloodHistory;
    }
    
    /**
     * Each list is printed through its elements' own toString, so a list that was never set shows
     * as the word null.
     */
    @Override
    public String toString() {
        return "HistoryBean{" +
                "UserId='" + UserId + '\'' +
                ", lastUpdateDate='" + lastUpdateDate + '\'' +
                ", type='" + type + '\'' +
                ", sportHistory=" + sportHistory +
                ", sleepHistory=" + sleepHistory +
                ", heartHistory=" + heartHistory +
                ", bloodHistory=" + bloodHistory +
                '}';
    }
    
    /**
     * Record of one day in the sport list; Step, Cal and Dis arrive as text and are kept unparsed.
     */
    public static class SportHistoryBean implements Comparable<Object>{
        
        /**
         * DayName and Date are separate strings, and nothing here keeps them consistent with each
         * other.
         */
        private String DayName;
        private String Step;
        private String Cal;
        private String Dis;
        private String Date;
        
        public String getDayName() {
            return DayName;
        }
        
        public void setDayName(String DayName) {
            this.DayName = DayName;
        }
        
        public String getStep() {
            return Step;
        }
        
        public void setStep(String Step) {
            this.Step = Step;
        }
        
        public String getCal() {
            return Cal;
        }
        
        public void setCal(String Cal) {
            this.Cal = Cal;
        }
        
        public String getDis() {
            return Dis;
        }
        
        public void setDis(String Dis) {
            this.Dis = Dis;
        }
        
        public String getDate() {
            return Date;
        }
        
        public void setDate(String Date) {
            this.Date = Date;
        }
        
        @Override
        public String toString() {
            return "SportHistoryBean{" +
                    "DayName='" + DayName + '\'' +
                    ", Step='" + Step + '\'' +
                    ", Cal='" + Cal + '\'' +
                    ", Dis='" + Dis + '\'' +
                    ", Date='" + Date + '\'' +
                    '}';
        }
        
        /**
         * Orders by Date with String.compareTo, which compares character by character: "10" sorts
         * before "9" because '1' is below '9'. Date values must therefore share one fixed-width
         * layout for the order to follow time. An argument of another type compares as equal (0).
         * Date on this object must be non-null, since compareTo is called on it directly.
         */
        @Override
        public int compareTo(Object o) {
            int state=0;
            if(o instanceof SportHistoryBean){
                SportHistoryBean bhb= (SportHistoryBean) o;
                // state stays 0 when o is not a SportHistoryBean; otherwise it takes the negative,
                // zero or positive result of the text comparison.
                state = Date.compareTo(bhb.getDate());
            }
            return state;
        }
    }
    
    /**
     * One day's sleep record: DaySleep, Deep and Light are held as text, in whatever form the
     * source supplies.
     */
    public static class SleepHistoryBean implements Comparable<Object>{
        
        private String DayName;
        private String DaySleep;
        private String Deep;
        private String Light;
        private String Date;
        
        public String getDayName() {
            return DayName;
        }
        
        public void setDayName(String DayName) {
            this.DayName = DayName;
        }
        
        public String getDaySleep() {
            return DaySleep;
        }
        
        public void setDaySleep(String DaySleep) {
            this.DaySleep = DaySleep;
        }
        
        public String getDeep() {
            return Deep;
        }
        
        public void setDeep(String Deep) {
            this.Deep = Deep;
        }
        
        public String getLight() {
            return Light;
        }
        
        public void setLight(String Light) {
            this.Light = Light;
        }
        
        public String getDate() {
            return Date;
        }
        
        public void setDate(String Date) {
            this.Date = Date;
        }
        
        @Override
        public String toString() {
            return "SleepHistoryBean{" +
                    "DayName='" + DayName + '\'' +
                    ", DaySleep='" + DaySleep + '\'' +
                    ", Deep='" + Deep + '\'' +
                    ", Light='" + Light + '\'' +
                    ", Date='" + Date + '\'' +
                    '}';
        }
        
        /**
         * Uses the same Date-text ordering as the sport record. An argument that is not a
         * SleepHistoryBean yields 0 instead of a Date comparison.
         */
        @Override
        public int compareTo(Object o) {
            int state=0;
            if(o instanceof SleepHistoryBean){
                SleepHistoryBean bhb= (SleepHistoryBean) o;
                state = Date.compareTo(bhb.getDate());
            }
            return state;
        }
    }
    
    /**
     * One day's heart record, with a single DayHeart text value.
     */
    public static class HeartHistoryBean implements Comparable<Object> {
        
        private String DayName;
        private String DayHeart;
        private String Date;
        
        public String getDayName() {
            return DayName;
        }
        
        public void setDayName(String DayName) {
            this.DayName = DayName;
        }
        
        public String getDayHeart() {
            return DayHeart;
        }
        
        public void setDayHeart(String DayHeart) {
            this.DayHeart = DayHeart;
        }
        
        public String getDate() {
            return Date;
        }
        
        public void setDate(String Date) {
            this.Date = Date;
        }
        
        @Override
        public String toString() {
            return "HeartHistoryBean{" +
                    "DayName='" + DayName + '\'' +
                    ", DayHeart='" + DayHeart + '\'' +
                    ", Date='" + Date + '\'' +
                    '}';
        }
        
        /**
         * Orders by Date text like the other records. Equal Date strings give 0, and a stable sort
         * such as Collections.sort keeps such records in their original order.
         */
        @Override
        public int compareTo(Object o) {
            int state=0;
            if(o instanceof HeartHistoryBean){
                HeartHistoryBean bhb= (HeartHistoryBean) o;
                state = Date.compareTo(bhb.getDate());
            }
            return state;
        }
    }
    
    /**
     * One day's blood record: Systolic, Diastolic and Vein are separate text values with no
     * numeric check.
     */
    public static class BloodHistoryBean implements Comparable<Object> {
        
        private String DayName;
        private String Systolic;
        private String Diastolic;
        private String Vein;
        private String Date;
        
        public String getDayName() {
            return DayName;
        }
        
        public void setDayName(String DayName) {
            this.DayName = DayName;
        }
        
        public String getSystolic() {
            return Systolic;
        }
        
        public void setSystolic(String Systolic) {
            this.Systolic = Systolic;
        }
        
        public String getDiastolic() {
            return Diastolic;
        }
        
        public void setDiastolic(String Diastolic) {
            this.Diastolic = Diastolic;
        }
        
        public String getVein() {
            return Vein;
        }
        
        /**
         * Unlike the other setters, this one assigns without "this.". That works because the
         * parameter vein is lower-case and so does not shadow the field Vein.
         */
        public void setVein(String vein) {
            Vein = vein;
        }
        
        public String getDate() {
            return Date;
        }
        
        public void setDate(String Date) {
            this.Date = Date;
        }
        
        @Override
        public String toString() {
            return "BloodHistoryBean{" +
                    "DayName='" + DayName + '\'' +
                    ", Systolic='" + Systolic + '\'' +
                    ", Diastolic='" + Diastolic + '\'' +
                    ", Vein='" + Vein + '\'' +
                    ", Date='" + Date + '\'' +
                    '}';
        }
        
        /**
         * Uses Date-text ordering as in the sport record. A null Date on the argument makes
         * String.compareTo throw NullPointerException, and so does a null Date on this object.
         */
        @Override
        public int compareTo(Object o) {
            int state=0;
            if(o instanceof BloodHistoryBean){
                BloodHistoryBean bhb= (BloodHistoryBean) o;
                state = Date.compareTo(bhb.getDate());
            }
            return state;
        }
    }
}
