/*
 * Extends the setting bean with an operation result and its own open flag, and adds both to the
 * parent's text form.
 */
package com.selnomex.jetsportpro1.modle;

import com.selnomex.jetsportpro1.ble.readmanager.AllSettingHanlder;

public class AllSettingData extends AllSettingBean {
    private AllSettingHanlder.ALLSETTIN_OPRATE oprateResult;
    /**
     * This is separate from the value given to the parent constructor, and setIsOpen writes only
     * this field.
     */
    private int isOpen;

    public AllSettingData(AllSettingHanlder.ALLSETTINGTYPE type, int startHour, int startMinute, int endHour, int endMinute, int oprate
            , AllSettingHanlder.ALLSETTIN_OPRATE oprateResult, int isOpen) {
        super(type, startHour, startMinute, endHour, endMinute, oprate, isOpen);
        this.oprateResult = oprateResult;
        this.isOpen = isOpen;
    }

    public AllSettingHanlder.ALLSETTIN_OPRATE getOprateResult() {
        return oprateResult;
    }

    public void setOprateResult(AllSettingHanlder.ALLSETTIN_OPRATE oprateResult) {
        this.oprateResult = oprateResult;
    }

    public int getIsOpen() {
        return isOpen;
    }

    public void setIsOpen(int isOpen) {
        this.isOpen = isOpen;
    }

    @Override
    public String toString() {
        // The parent's text comes first, then a comma, then this class's own fields.
        return super.toString() + "," + "AllSettingData{" +
                "oprateResult=" + oprateResult +
                ", isOpen=" + isOpen +
                '}';
    }
}
