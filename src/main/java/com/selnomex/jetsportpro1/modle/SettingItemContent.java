/*
 * Describes one row of a settings list: a title, an image id, three text fields, an alarm id, a
 * battery image id, a check state, a button name and a ListItemType. Instances can only be made
 * through the nested Builder, whose setters return the builder for chaining; build copies every
 * builder value into a new item. title and itemType are final and have no setter, while the other
 * fields can be changed after the item is built.
 */
package com.selnomex.jetsportpro1.modle;

import com.selnomex.jetsportpro1.adapter.ListItemType;

public class SettingItemContent {
    private final String title;
    private int imgId;
    private String content0;
    private String content0_1;
    private int alarmId;
    private String content1;
    private int batteryImgId;
    private boolean isCheck;
    private String buttonName;
    private final ListItemType itemType;

    /**
     * Private, so Builder is the only way to create an item. The values are copied at this point,
     * so later changes to the builder do not reach items already built.
     */
    private SettingItemContent(Builder builder) {
        title = builder.title;
        imgId = builder.imgId;
        content0 = builder.content0;
        content0_1 = builder.content0_1;
        alarmId = builder.alarmId;
        content1 = builder.content1;
        batteryImgId = builder.batteryImgId;
        isCheck = builder.isCheck;
        buttonName = builder.butName;
        itemType = builder.itemType;
    }

    public ListItemType getItemType() {
        return itemType;
    }

    public String getTitle() {
        return title;
    }

    public int getImgId() {
        return imgId;
    }

    public void setImgId(int imgId) {
        this.imgId = imgId;
    }

    public String getContent0() {
        return content0;
    }

    public int getAlarmId() {
        return alarmId;
    }

    public void setAlarmId(int alarmId) {
        this.alarmId = alarmId;
    }

    public boolean isChecked() {
        return isCheck;
    }

    public void setCheck(boolean isCheck) {
        this.isCheck = isCheck;
    }

    public void setContent0(String content0) {
        this.content0 = content0;
    }

    public String getContent0_1() {
        return content0_1;
    }

    public void setContent0_1(String content0_1) {
        this.content0_1 = content0_1;
    }

    public String getContent1() {
        return content1;
    }

    public String getButtonName() {
        return buttonName;
    }

    public void setContent1(String content1) {
        this.content1 = content1;
    }

    public int getBatteryImgId() {
        return batteryImgId;
    }

    public void setBatteryImgId(int batteryImgId) {
        this.batteryImgId = batteryImgId;
    }

    /**
     * Defaults when a setter is not called: empty strings for title, content0, content0_1 and
     * content1; 0 for both image ids and alarmId; false for isCheck; null for the button name and
     * itemType.
     */
    public static class Builder {
        private String title = "";
        private int imgId = 0;
        private String content0 = "";
        private String content0_1 = "";
        private int alarmId;
        private int batteryImgId = 0;
        private boolean isCheck;
        private String content1 = "";
        private String butName;
        private ListItemType itemType;

        public int getAlarmId() {
            return alarmId;
        }

        public Builder setAlarmId(int alarmId) {
            this.alarmId = alarmId;
            return this;
        }

        /**
         * If this is never called, the built item's getItemType returns null.
         */
        public Builder setItemType(ListItemType itemType) {
            this.itemType = itemType;
            return this;
        }

        public Builder setButname(String butname) {
            butName = butname;
            return this;
        }
        public Builder setCheck(boolean isCheck) {
            this.isCheck = isCheck;
            return this;
        }
        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setImg(int id) {
            this.imgId = id;
            return this;
        }

        public Builder setContent1(String content1) {
            this.content1 = content1;
            return this;
        }

        public Builder setContent0(String content0) {
            this.content0 = content0;
            return this;
        }

        public Builder setContent0_1(String content0_1) {
            this.content0_1 = content0_1;
            return this;
        }
        public Builder setBatteryImgId(int batteryImgId) {
            this.batteryImgId = batteryImgId;
            return this;
        }

        /**
         * Each call makes a new item from the current builder values, so one builder can produce
         * several items that share the values left unchanged between calls.
         */
        public SettingItemContent build() {
            SettingItemContent theKeyItemContent = new SettingItemContent(this);
            return theKeyItemContent;
        }
    }
}
