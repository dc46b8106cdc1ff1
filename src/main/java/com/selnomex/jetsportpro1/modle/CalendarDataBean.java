/*
 * Stores one calendar entry per account and day as an ActiveAndroid row in CalendarData, or a
 * heading entry that carries only a title. The two date constructors build the unique key from
 * account and date, and saving another entry with the same key replaces the stored row. The title
 * constructor sets no account, date or key. Every day marker, count and flag starts at false or 0
 * and changes only through its setter. No field is derived from another after construction.
 */
package com.selnomex.jetsportpro1.modle;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

@Table(name = "CalendarData")
public class CalendarDataBean extends Model {

    /**
     * Both date constructors pass this flag through unchanged. The title constructor sets it the
     * same way, so a caller can mark either kind of entry.
     */
    @Column(name = "isTitles")
    private boolean isTitle;
    @Column(name = "tiltles")
    private String tiltle;
    @Column(name = "Dates")
    private String date;
    /**
     * For example, account a and date D give the key a-D. Writing a second entry for that account
     * and day replaces the first.
     */
    @Column(name = "CalendarFlags",unique = true,onUniqueConflict = Column.ConflictAction.REPLACE)
    String CalendarFlag;

    @Column(name = "Accounts")
    private String Account;

    /**
     * Only the TimeBean constructor or setTimeBean fills this field. An entry built from a date
     * string keeps it null.
     */
    @Column(name = "timeBeans")
    private TimeBean timeBean;
    /**
     * The three month flags are independent. Nothing here keeps exactly one of them true.
     */
    @Column(name = "isCurrnetMohths")
    private boolean isCurrnetMohth;
    @Column(name = "isLasterMonths")
    private boolean isLasterMonth;

    @Column(name = "isNextMonths")
    private boolean isNextMonth;
    @Column(name = "isMensePeriods")
    private boolean isMensePeriod;
    @Column(name = "isMensePeriodPridictions")
    private boolean isMensePeriodPridiction;
    @Column(name = "isOvluationPeriods")
    private boolean isOvluationPeriod;
    @Column(name = "isOvluationDays")
    private boolean isOvluationDay;
    @Column(name = "isPridictionBabyDays")
    private boolean isPridictionBabyDay;

    @Column(name = "haveSexs")
    private boolean haveSex;
    /**
     * These three counts are stored without range checks and default to 0.
     */
    @Column(name = "contraceptions")
    private int contraception;
    @Column(name = "painlevels")
    private int painlevel;
    @Column(name = "flowlevels")
    private int flowlevel;
    /*是否可以选择*/
    @Column(name = "isSelecteds")
    private boolean isSelected;

    /**
     * ActiveAndroid uses this constructor when loading rows. Every column is then filled from the
     * database.
     */
    public CalendarDataBean() {
    }

    /**
     * The delegating call must come first in the constructor, so timeBean can only be assigned
     * after the account, date, title flag and key are set. The date string is taken from
     * getDateForDb, so timeBean must not be null.
     */
    public CalendarDataBean(TimeBean timeBean, String account,boolean isTitle) {
        this(timeBean.getDateForDb(), account,isTitle);
        this.timeBean = timeBean;
    }

    public CalendarDataBean(String date, String account,boolean isTitle) {
        Account = account;
        this.date = date;
        this.isTitle=isTitle;
        // The key uses only account and date, so the title flag and the day markers do not affect
        // which row gets replaced.
        this.CalendarFlag=account+"-"+date;
    }

    /**
     * Leaves account, date, key and timeBean null. Only the title text and the flag are set.
     */
    public CalendarDataBean(String tiltle,boolean isTitle){
        this.tiltle=tiltle;
        this.isTitle=isTitle;
    }

    public String getAccount() {
        return Account;
    }

    public void setAccount(String account) {
        Account = account;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public boolean isMensePeriod() {
        return isMensePeriod;
    }

    public void setMensePeriod(boolean mensePeriod) {
        isMensePeriod = mensePeriod;
    }

    public boolean isMensePeriodPridiction() {
        return isMensePeriodPridiction;
    }

    public void setMensePeriodPridiction(boolean mensePeriodPridiction) {
        isMensePeriodPridiction = mensePeriodPridiction;
    }

    public boolean isOvluationPeriod() {
        return isOvluationPeriod;
    }

    public void setOvluationPeriod(boolean ovluationPeriod) {
        isOvluationPeriod = ovluationPeriod;
    }

    public boolean isOvluationDay() {
        return isOvluationDay;
    }

    public void setOvluationDay(boolean ovluationDay) {
        isOvluationDay = ovluationDay;
    }

    public boolean isPridictionBabyDay() {
        return isPridictionBabyDay;
    }

    public void setPridictionBabyDay(boolean pridictionBabyDay) {
        isPridictionBabyDay = pridictionBabyDay;
    }

    public boolean isHaveSex() {
        return haveSex;
    }

    public void setHaveSex(boolean haveSex) {
        this.haveSex = haveSex;
    }

    public int getContraception() {
        return contraception;
    }

    public void setContraception(int contraception) {
        this.contraception = contraception;
    }

    public int getPainlevel() {
        return painlevel;
    }

    public void setPainlevel(int painlevel) {
        this.painlevel = painlevel;
    }

    public int getFlowlevel() {
        return flowlevel;
    }

    public void setFlowlevel(int flowlevel) {
        this.flowlevel = flowlevel;
    }

    public boolean isNextMonth() {
        return isNextMonth;
    }

    public void setNextMonth(boolean nextMonth) {
        isNextMonth = nextMonth;
    }

    public boolean isCurrnetMohth() {
        return isCurrnetMohth;
    }

    public void setCurrnetMohth(boolean currnetMohth) {
        isCurrnetMohth = currnetMohth;
    }

    public boolean isLasterMonth() {
        return isLasterMonth;
    }

    public void setLasterMonth(boolean lasterMonth) {
        isLasterMonth = lasterMonth;
    }


    public String getCalendarFlag() {
        return CalendarFlag;
    }

    /**
     * Neither setAccount nor setDate rebuilds this key. After changing either one, the key no
     * longer matches them unless it is set here too.
     */
    public void setCalendarFlag(String calendarFlag) {
        CalendarFlag = calendarFlag;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public boolean isTitle() {
        return isTitle;
    }

    public void setTitle(boolean title) {
        isTitle = title;
    }

    public TimeBean getTimeBean() {
        return timeBean;
    }

    public void setTimeBean(TimeBean timeBean) {
        this.timeBean = timeBean;
    }

    public String getTiltle() {
        return tiltle;
    }

    public void setTiltle(String tiltle) {
        this.tiltle = tiltle;
    }

    @Override
    public String toString() {
        // Leaves out date, key, title, timeBean, the three month flags and the selection flag. Two
        // entries for different days can therefore print the same text.
        return "CalendarDataBean{" +
                "Account='" + Account + '\'' +
                ", isMensePeriod=" + isMensePeriod +
                ", isMensePeriodPridiction=" + isMensePeriodPridiction +
                ", isOvluationPeriod=" + isOvluationPeriod +
                ", isOvluationDay=" + isOvluationDay +
                ", isPridictionBabyDay=" + isPridictionBabyDay +
                ", haveSex=" + haveSex +
                ", contraception=" + contraception +
                ", painlevel=" + painlevel +
                ", flowlevel=" + flowlevel +
                '}';
    }
}
