/*
 * Holds one camera recording plan as a mutable bean, plus two greenDAO property converters that
 * store its list fields as single strings. Each converter is also the element type of the list it
 * converts. Every element is written as Gson JSON, the pieces are joined with a fullwidth comma,
 * and reading splits on that same character and parses each piece back. The no-arg constructor
 * fills weekDays with day ids 1 to 7. The static create factory builds on it and sets several
 * detection and alert flags from autoRecord.
 */
package com.jaltatia.libtpmediaother.database.model;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.midetec.common.date.DayOfWeek;
import com.midetec.iot.devices.camera.impl.ZendaVex;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.converter.PropertyConverter;

public class CameraRecordPlan {

  /**
   * Serves both as one stored entry, holding the x and y coordinate arrays under the JSON keys "x"
   * and "y", and as the greenDAO converter for a whole list of such entries.
   */
  public static class ZendaVexConverter implements PropertyConverter<List<ZendaVexConverter>, String> {
        @SerializedName("x")
        private int[] xCoordinates;
        @SerializedName("y")
        private int[] yCoordinates;

        /**
         * Hands the same array objects to the new ZendaVex without cloning them, so later changes
         * to either array show through both objects.
         */
        public ZendaVex toZendaVex() {
            ZendaVex zendaVex = new ZendaVex();
            zendaVex.setXCoordinates(xCoordinates);
            zendaVex.setYCoordinates(yCoordinates);
            return zendaVex;
        }

        /**
         * Builds JSON for each element with a fresh Gson, appending the separator after every
         * element, then drops the final separator. With two elements the result is json1,
         * separator, json2. An empty list leaves the builder at length 0, so the deletion is
         * skipped and "" is returned. A null list returns null.
         */
        public String serializeList(List<ZendaVexConverter> zendaVexList) {
            if (zendaVexList == null) {
                return null;
            }
            StringBuilder serializedList = new StringBuilder();
            for (ZendaVexConverter zendaVex : zendaVexList) {
                String serialized = new Gson().toJson(zendaVex);
                serializedList.append(serialized);
                serializedList.append("\uff0c");
            }
            if (serializedList.length() > 0) {
                serializedList.deleteCharAt(serializedList.length() - 1);
            }
            return serializedList.toString();
        }

        /**
         * TextUtils.isEmpty is true for both null and "", so a null column and an empty list both
         * read back as a new empty list, never null. Otherwise each separator-delimited piece is
         * parsed on its own and added in stored order.
         */
        public List<ZendaVexConverter> deserializeList(String zendaVexList) {
            if (TextUtils.isEmpty(zendaVexList)) {
                return new ArrayList<>();
            }
            String[] detectAreas = zendaVexList.split("\uff0c");

            List<ZendaVexConverter> deserializedList = new ArrayList<>();
            for (String zendaVex : detectAreas) {
                ZendaVexConverter deserialized = new Gson().fromJson(zendaVex, ZendaVexConverter.class);
                deserializedList.add(deserialized);
            }
            return deserializedList;
        }

        /**
         * greenDAO calls this when loading an entity; it only delegates to deserializeList.
         */
        @Override
        public List<ZendaVexConverter> convertToEntityProperty(String databaseValue) {
            return deserializeList(databaseValue);
        }

        /**
         * greenDAO calls this when saving an entity; it only delegates to serializeList.
         */
        @Override
        public String convertToDatabaseValue(List<ZendaVexConverter> zendaVexList) {
            return serializeList(zendaVexList);
        }

        @Override
        public String toString() {
            return "ZendaVex{" +
                    "xCoordinates='" + xCoordinates + '\'' +
                    ", yCoordinates='" + yCoordinates + '\'' +
                    '}';
        }
    }

  /**
   * Same dual role and storage scheme as ZendaVexConverter, but each entry holds a numeric day id
   * and the enum constant's name.
   */
  public static class DayOfWeekConverter implements PropertyConverter<List<DayOfWeekConverter>, String> {

        // Stored JSON keys are "a" and "b"
        @SerializedName("a")
        private int dayId;
        @SerializedName("b")
        private String description;

        /**
         * Gives Gson a no-arg constructor to use when it rebuilds entries in deserializeList.
         */
        DayOfWeekConverter() {
        }

        public DayOfWeekConverter(DayOfWeek dayOfWeek) {
            this.dayId = dayOfWeek.getId();
            this.description = dayOfWeek.name();
        }

        /**
         * Only dayId is used here. The stored description has no effect on which DayOfWeek is
         * returned.
         */
        public DayOfWeek toDayOfWeek() {
            return DayOfWeek.fromId(dayId);
        }

        /**
         * Same joining rules as ZendaVexConverter.serializeList: null gives null, an empty list
         * gives "", and there is no trailing separator.
         */
        public String serializeList(List<DayOfWeekConverter> dayOfWeekConverterList) {
            if (dayOfWeekConverterList == null) {
                return null;
            }
            StringBuilder serializedList = new StringBuilder();
            for (DayOfWeekConverter dayOfWeekConverter : dayOfWeekConverterList) {
                String serialized = new Gson().toJson(dayOfWeekConverter);
                serializedList.append(serialized);
                serializedList.append("\uff0c");
            }
            if (serializedList.length() > 0) {
                serializedList.deleteCharAt(serializedList.length() - 1);
            }
            return serializedList.toString();
        }

        /**
         * A null or empty string gives a new empty list. Otherwise each piece is parsed back into
         * an entry with a fresh Gson.
         */
        public List<DayOfWeekConverter> deserializeList(String dayOfWeekConverterListStr) {
            if (TextUtils.isEmpty(dayOfWeekConverterListStr)) {
                return new ArrayList<>();
            }
            String[] dayOfWeeks = dayOfWeekConverterListStr.split("\uff0c");

            List<DayOfWeekConverter> deserializedList = new ArrayList<>();
            for (String dayOfWeek : dayOfWeeks) {
                DayOfWeekConverter deserialized = new Gson().fromJson(dayOfWeek, DayOfWeekConverter.class);
                deserializedList.add(deserialized);
            }
            return deserializedList;
        }

        @Override
        public List<DayOfWeekConverter> convertToEntityProperty(String databaseValue) {
            return deserializeList(databaseValue);
        }

        @Override
        public String convertToDatabaseValue(List<DayOfWeekConverter> entityProperty) {
            return serializeList(entityProperty);
        }

        @Override
        public String toString() {
            return "DayOfWeek{" +
                    "id='" + dayId + '\'' +
                    ", description='" + description + '\'' +
                    '}';
        }
    }
   
    /**
     * Runs after the field initializers, so a plan built here has every default below plus a
     * week-day list built from ids 1 to 7.
     */
    public CameraRecordPlan() {
        weekDays = defaultWeekDays();
    }

    private String planName = "";

    private boolean autoRecord;

    private boolean motionTrigger;

    /**
     * Default of 8. No setter or constructor checks the range.
     */
    private int frameRate = 8;

    /**
     * Starts as an empty list rather than null, though setSpecialDays and the full constructor can
     * replace it with null.
     */
    private List<ZendaVexConverter> specialDays = new ArrayList<>();

    
    private boolean soundDetect;

    
    private boolean smartDetect;

    
    private boolean enabled = false;

    
    private String quality = "high";

    
    private boolean holidayOff;

    
    private boolean pushAlert;

    private boolean ledIndicator;

    
    private boolean preRecord;

    
    private String recordMode = "always";

    
    /**
     * 9 * 60 = 540. It is boxed, so the setter and full constructor can make it null.
     */
    private Integer startMinute = 9 * 60;

    
    /**
     * 17 * 60 = 1020, also boxed and unchecked against startMinute.
     */
    private Integer endMinute = 17 * 60;

    /**
     * Has no initializer; the no-arg constructor fills it, and the full constructor takes the
     * caller's list.
     */
    private List<DayOfWeekConverter> weekDays;

    private boolean audioEnabled;

    private boolean loopRecord;

    // All seven days of the week
    private List<DayOfWeekConverter> defaultWeekDays(){
        List<DayOfWeek> dayOfWeeks = new ArrayList<>();
        // Asks DayOfWeek.fromId for ids 1 through 7 in ascending order, then hands the list to
        // toEntities for conversion into stored entries.
        for (int i = 1; i <= 7; i++) {
            dayOfWeeks.add(DayOfWeek.fromId(i));
        }

        return cloud.DayOfWeekConverter.toEntities(dayOfWeeks);
    }

    /**
     * Reads the same holidayOff field that isHolidayMode reads.
     */
    public boolean isHolidayOff() {
        return holidayOff;
    }

    public void setPreRecord(boolean preRecord) {
        this.preRecord = preRecord;
    }

    public void setAudioEnabled(boolean audioEnabled) {
        this.audioEnabled = audioEnabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setPushAlert(boolean pushAlert) {
        this.pushAlert = pushAlert;
    }

    /**
     * Stores the caller's list itself, so later edits to that list change this plan.
     */
    public void setSpecialDays(List<ZendaVexConverter> specialDays) {
        this.specialDays = specialDays;
    }

    public void setPlanName(String planName) {
        this.planName = planName;
    }

    public void setLedIndicator(boolean ledIndicator) {
        this.ledIndicator = ledIndicator;
    }

    public void setAutoRecord(boolean autoRecord) {
        this.autoRecord = autoRecord;
    }

    public void setMotionTrigger(boolean motionTrigger) {
        this.motionTrigger = motionTrigger;
    }

    public void setFrameRate(int frameRate) {
        this.frameRate = frameRate;
    }

    public void setLoopRecord(boolean loopRecord) {
        this.loopRecord = loopRecord;
    }

    /**
     * Stores the reference as given. A null here is written as a null column by serializeList and
     * read back as an empty list.
     */
    public void setWeekDays(List<DayOfWeekConverter> weekDays) {
        this.weekDays = weekDays;
    }

    /**
     * No check that the end stays after startMinute or within any range.
     */
    public void setEndMinute(Integer endMinute) {
        this.endMinute = endMinute;
    }

    public void setRecordMode(String recordMode) {
        this.recordMode = recordMode;
    }

    public void setStartMinute(Integer startMinute) {
        this.startMinute = startMinute;
    }

    public void setSoundDetect(boolean soundDetect) {
        this.soundDetect = soundDetect;
    }

    public void setHolidayOff(boolean holidayOff) {
        this.holidayOff = holidayOff;
    }

    /**
     * Sets the same field as setHolidayOff; isHolidayMode reads it back.
     */
    public void setHolidayMode(boolean holidayMode) {
        this.holidayOff = holidayMode;
    }

    public void setSmartDetect(boolean smartDetect) {
        this.smartDetect = smartDetect;
    }

    public void setQuality(String quality) {
        this.quality = quality;
    }

    public boolean isPreRecord() {
        return this.preRecord;
    }

    public boolean isAudioEnabled() {
        return this.audioEnabled;
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    public boolean isPushAlert() {
        return this.pushAlert;
    }

    /**
     * Returns the stored list itself, not a copy.
     */
    public List<ZendaVexConverter> getSpecialDays() {
        return this.specialDays;
    }

    public String getPlanName() {
        return this.planName;
    }

    public boolean isLedIndicator() {
        return this.ledIndicator;
    }

    public boolean isAutoRecord() {
        return this.autoRecord;
    }

    public boolean isMotionTrigger() {
        return this.motionTrigger;
    }

    public int getFrameRate() {
        return this.frameRate;
    }

    public boolean isLoopRecord() {
        return this.loopRecord;
    }

    public List<DayOfWeekConverter> getWeekDays() {
        return this.weekDays;
    }

    public Integer getEndMinute() {
        return this.endMinute;
    }

    public String getRecordMode() {
        return this.recordMode;
    }

    public Integer getStartMinute() {
        return this.startMinute;
    }

    public boolean isSoundDetect() {
        return this.soundDetect;
    }

    public boolean isHolidayMode() {
        return this.holidayOff;
    }

    public boolean isSmartDetect() {
        return this.smartDetect;
    }

    public String getQuality() {
        return this.quality;
    }

    /**
     * Reads the same field as isPreRecord. The four getters below likewise read the same fields as
     * their shorter-named counterparts.
     */
    public boolean isPreRecordEnabled() {
        return this.preRecord;
    }

    public boolean isPushAlertOn() {
        return this.pushAlert;
    }

    public boolean isMotionTriggerOn() {
        return this.motionTrigger;
    }

    public boolean isLoopRecordOn() {
        return this.loopRecord;
    }

    public boolean isSoundDetectOn() {
        return this.soundDetect;
    }
    
      /**
       * Assigns every field straight from the arguments, overwriting all initializer defaults.
       * Null lists or null minute values are kept as given.
       */
      public CameraRecordPlan(String planName, boolean autoRecord, boolean motionTrigger, int frameRate, List<ZendaVexConverter> specialDays, boolean soundDetect, boolean smartDetect, boolean enabled, String quality, boolean holidayOff, boolean pushAlert, boolean ledIndicator, boolean preRecord, String recordMode, Integer startMinute, Integer endMinute, List<DayOfWeekConverter> weekDays, boolean audioEnabled, boolean loopRecord) {
        defaultWeekDays();
        this.planName = planName;
        this.autoRecord = autoRecord;
        this.motionTrigger = motionTrigger;
        this.frameRate = frameRate;
        this.specialDays = specialDays;
        this.soundDetect = soundDetect;
        this.smartDetect = smartDetect;
        this.enabled = enabled;
        this.quality = quality;
        this.holidayOff = holidayOff;
        this.pushAlert = pushAlert;
        this.ledIndicator = ledIndicator;
        this.preRecord = preRecord;
        this.recordMode = recordMode;
        this.startMinute = startMinute;
        this.endMinute = endMinute;
        this.weekDays = weekDays;
        this.audioEnabled = audioEnabled;
        this.loopRecord = loopRecord;
    }
    
    /**
     * Starts from the no-arg constructor, so weekDays, frameRate 8, quality "high", recordMode
     * "always", 540 and 1020 keep their defaults. enabled, audioEnabled and loopRecord stay false.
     */
    public static CameraRecordPlan create(String planName, boolean autoRecord) {
        CameraRecordPlan cameraRecordPlan = new CameraRecordPlan();
        cameraRecordPlan.planName = planName;
        cameraRecordPlan.autoRecord = autoRecord;

        boolean isRecordPlanOn = autoRecord;

        // Each of the seven flags below is the opposite of autoRecord. With create("a", true) they
        // are all false; with create("a", false) they are all true while autoRecord stays false.
        cameraRecordPlan.motionTrigger = !isRecordPlanOn;
        cameraRecordPlan.soundDetect = !isRecordPlanOn;
        cameraRecordPlan.smartDetect = !isRecordPlanOn;
        cameraRecordPlan.holidayOff = !isRecordPlanOn;
        cameraRecordPlan.pushAlert = !isRecordPlanOn;
        cameraRecordPlan.ledIndicator = !isRecordPlanOn;
        cameraRecordPlan.preRecord = !isRecordPlanOn;

        return cameraRecordPlan;
    }
}
