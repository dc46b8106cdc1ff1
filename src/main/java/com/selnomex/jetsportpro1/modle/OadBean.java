/*
 * Holds three version entries, Version1 to Version3, each a static nested bean with the same
 * eleven field names: Version, Url, Type, DeviceType, Des, Size, MD5 and the New-prefixed NewUrl,
 * NewVersion, NewSize and NewMD5. The beans only store what their setters receive; nothing here
 * compares versions or checks MD5 values. The field types differ between entries: Version1Bean and
 * Version2Bean keep NewUrl, NewVersion and DeviceType as Object, while Version3Bean keeps them as
 * String. All three keep NewSize as Object, so code reading one field from different entries must
 * handle different types.
 */
package com.selnomex.jetsportpro1.modle;

public class OadBean {

    /**
     * Each entry starts null and stays null until its setter runs, so callers must check it before
     * reading its fields.
     */
    private Version1Bean Version1;
    private Version2Bean Version2;
    private Version3Bean Version3;

    /**
     * The getters return the stored nested bean itself, so changing it through its setters changes
     * the entry held here.
     */
    public Version1Bean getVersion1() {
        return Version1;
    }

    public void setVersion1(Version1Bean Version1) {
        this.Version1 = Version1;
    }

    public Version2Bean getVersion2() {
        return Version2;
    }

    public void setVersion2(Version2Bean Version2) {
        this.Version2 = Version2;
    }

    public Version3Bean getVersion3() {
        return Version3;
    }

    public void setVersion3(Version3Bean Version3) {
        this.Version3 = Version3;
    }

    /**
     * Fields typed Object accept any value the filling code supplies; callers must cast them or
     * call toString to use them.
     */
    public static class Version1Bean {

        private Object NewUrl;
        private Object NewVersion;
        private String Version;
        private String Url;
        private String Type;
        private Object DeviceType;
        private String Des;
        /**
         * Size is text while NewSize is Object, so the two cannot be compared without a
         * conversion.
         */
        private String Size;
        private Object NewSize;
        /**
         * MD5 and NewMD5 are stored as plain text; no digest is computed or compared in this
         * class.
         */
        private String MD5;
        private String NewMD5;

        public Object getNewUrl() {
            return NewUrl;
        }

        public void setNewUrl(Object NewUrl) {
            this.NewUrl = NewUrl;
        }

        public Object getNewVersion() {
            return NewVersion;
        }

        public void setNewVersion(Object NewVersion) {
            this.NewVersion = NewVersion;
        }

        public String getVersion() {
            return Version;
        }

        public void setVersion(String Version) {
            this.Version = Version;
        }

        public String getUrl() {
            return Url;
        }

        public void setUrl(String Url) {
            this.Url = Url;
        }

        public String getType() {
            return Type;
        }

        public void setType(String Type) {
            this.Type = Type;
        }

        public Object getDeviceType() {
            return DeviceType;
        }

        public void setDeviceType(Object DeviceType) {
            this.DeviceType = DeviceType;
        }

        public String getDes() {
            return Des;
        }

        public void setDes(String Des) {
            this.Des = Des;
        }

        public String getSize() {
            return Size;
        }

        public void setSize(String Size) {
            this.Size = Size;
        }

        public Object getNewSize() {
            return NewSize;
        }

        public void setNewSize(Object NewSize) {
            this.NewSize = NewSize;
        }

        public String getMD5() {
            return MD5;
        }

        public void setMD5(String MD5) {
            this.MD5 = MD5;
        }

        public String getNewMD5() {
            return NewMD5;
        }

        public void setNewMD5(String NewMD5) {
            this.NewMD5 = NewMD5;
        }
    }

    /**
     * Has the same eleven fields and types as Version1Bean, declared in another order; field order
     * has no effect on the getters and setters.
     */
    public static class Version2Bean {

        private String Version;
        private String Url;
        private String Type;
        private Object DeviceType;
        private String Des;
        private String Size;
        private Object NewSize;
        private String MD5;
        private String NewMD5;
        /**
         * NewUrl and NewVersion come last here but first in Version1Bean; in both they are Object.
         */
        private Object NewUrl;
        private Object NewVersion;

        public String getVersion() {
            return Version;
        }

        public void setVersion(String Version) {
            this.Version = Version;
        }

        public String getUrl() {
            return Url;
        }

        public void setUrl(String Url) {
            this.Url = Url;
        }

        public String getType() {
            return Type;
        }

        public void setType(String Type) {
            this.Type = Type;
        }

        public Object getDeviceType() {
            return DeviceType;
        }

        public void setDeviceType(Object DeviceType) {
            this.DeviceType = DeviceType;
        }

        public String getDes() {
            return Des;
        }

        public void setDes(String Des) {
            this.Des = Des;
        }

        public String getSize() {
            return Size;
        }

        public void setSize(String Size) {
            this.Size = Size;
        }

        public Object getNewSize() {
            return NewSize;
        }

        public void setNewSize(Object NewSize) {
            this.NewSize = NewSize;
        }

        public String getMD5() {
            return MD5;
        }

        public void setMD5(String MD5) {
            this.MD5 = MD5;
        }

        public String getNewMD5() {
            return NewMD5;
        }

        public void setNewMD5(String NewMD5) {
            this.NewMD5 = NewMD5;
        }

        public Object getNewUrl() {
            return NewUrl;
        }

        public void setNewUrl(Object NewUrl) {
            this.NewUrl = NewUrl;
        }

        public Object getNewVersion() {
            return NewVersion;
        }

        public void setNewVersion(Object NewVersion) {
            this.NewVersion = NewVersion;
        }
    }

    /**
     * Only this entry types NewUrl, NewVersion and DeviceType as String, so values placed in it
     * must already be text. NewSize stays Object, as in the other entries.
     */
    public static class Version3Bean {

        private String NewUrl;
        private String NewVersion;
        private String Version;
        private String Url;
        private String Type;
        private String DeviceType;
        private String Des;
        private String Size;
        private Object NewSize;
        private String MD5;
        private String NewMD5;

        public String getNewUrl() {
            return NewUrl;
        }

        public void setNewUrl(String NewUrl) {
            this.NewUrl = NewUrl;
        }

        public String getNewVersion() {
            return NewVersion;
        }

        public void setNewVersion(String NewVersion) {
            this.NewVersion = NewVersion;
        }

        public String getVersion() {
            return Version;
        }

        public void setVersion(String Version) {
            this.Version = Version;
        }

        public String getUrl() {
            return Url;
        }

        public void setUrl(String Url) {
            this.Url = Url;
        }

        public String getType() {
            return Type;
        }

        public void setType(String Type) {
            this.Type = Type;
        }

        public String getDeviceType() {
            return DeviceType;
        }

        public void setDeviceType(String DeviceType) {
            this.DeviceType = DeviceType;
        }

        public String getDes() {
            return Des;
        }

        public void setDes(String Des) {
            this.Des = Des;
        }

        public String getSize() {
            return Size;
        }

        public void setSize(String Size) {
            this.Size = Size;
        }

        /**
         * getNewSize returns Object even here, so callers must convert it themselves, unlike
         * getSize, which returns String.
         */
        public Object getNewSize() {
            return NewSize;
        }

        public void setNewSize(Object NewSize) {
            this.NewSize = NewSize;
        }

        public String getMD5() {
            return MD5;
        }

        public void setMD5(String MD5) {
            this.MD5 = MD5;
        }

        public String getNewMD5() {
            return NewMD5;
        }

        public void setNewMD5(String NewMD5) {
            this.NewMD5 = NewMD5;
        }

        /**
         * Only this nested bean overrides toString. Printing Version1Bean, Version2Bean or OadBean
         * falls back to Object's class-name-and-hash form.
         */
        @Override
        public String toString() {
            return "Version3Bean{" +
                    "NewUrl='" + NewUrl + '\'' +
                    ", NewVersion='" + NewVersion + '\'' +
                    ", Version='" + Version + '\'' +
                    ", Url='" + Url + '\'' +
                    ", Type='" + Type + '\'' +
                    ", DeviceType='" + DeviceType + '\'' +
                    ", Des='" + Des + '\'' +
                    ", Size='" + Size + '\'' +
                    ", NewSize=" + NewSize +
                    ", MD5='" + MD5 + '\'' +
                    ", NewMD5='" + NewMD5 + '\'' +
                    '}';
        }
    }
}
