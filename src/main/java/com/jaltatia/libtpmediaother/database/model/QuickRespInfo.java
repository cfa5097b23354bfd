/*
 * Holds one quick response entry: plain fields, a list of items and a capability record, plus the
 * two greenDAO property converters that store those parts as text. The nested converter classes
 * are also the stored values. QuickRespItemConverter carries one item's fields and turns a whole
 * list into joined JSON, while QuickRespCapabilityConverter carries the capability fields and
 * turns itself into one JSON object. Both can be built from, and turned back into, the network
 * model types QuickRespItem and QuickRespCapability.
 */
package com.jaltatia.libtpmediaother.database.model;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.jaltatia.libtapocameranetwork.model.QuickRespCapability;
import com.jaltatia.libtapocameranetwork.model.QuickRespItem;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.converter.PropertyConverter;

public class QuickRespInfo {
    private String id;
    private String index;
    private String name;
    private Boolean readOnly;
    private Boolean enabled;
    private String duration;
    private Integer position;
    private String label;
    private Long createdAt;
    private Long updatedAt;
    private Long lastUsedAt;
    private Boolean defaultFlag;
    private String remark;
    private String viewRatio;

    /**
     * Starts as an empty list, so a default-constructed object has items to iterate; the full
     * constructor and setItemList may replace it with null.
     */
    private List<QuickRespItemConverter> itemList = new ArrayList<>();

    /**
     * Starts as a capability whose fields are all null, unless it is replaced.
     */
    private QuickRespCapabilityConverter capability = new QuickRespCapabilityConverter();

    public void setItemList(List<QuickRespItemConverter> itemList) {
        this.itemList = itemList;
    }

    public void setPosition(Integer position) {
        this.position = position;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public Boolean getDefaultFlag() {
        return defaultFlag;
    }

    public String getIndex() {
        return index;
    }

    public String getId() {
        return id;
    }

    public Boolean getReadOnly() {
        return readOnly;
    }

    public Boolean getEnabled() {
        return enabled;
    }

    public String getLabel() {
        return label;
    }

    public Long getLastUsedAt() {
        return lastUsedAt;
    }

    public Long getUpdatedAt() {
        return updatedAt;
    }

    public Long getCreatedAt() {
        return createdAt;
    }

    public String getDuration() {
        return duration;
    }

    public QuickRespCapabilityConverter getCapability() {
        return capability;
    }

    public List<QuickRespItemConverter> getItemList() {
        return itemList;
    }

    public Integer getPosition() {
        return position;
    }

    public String getName() {
        return name;
    }

    public String getRemark() {
        return remark;
    }

    public String getViewRatio() {
        return viewRatio;
    }

    public void setViewRatio(String viewRatio) {
        this.viewRatio = viewRatio;
    }

    public void setDefaultFlag(Boolean defaultFlag) {
        this.defaultFlag = defaultFlag;
    }

    public void setIndex(String index) {
        this.index = index;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setReadOnly(Boolean readOnly) {
        this.readOnly = readOnly;
    }

    public void setEnabled(Boolean enabled) {
        this.enabled = enabled;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setLastUsedAt(Long lastUsedAt) {
        this.lastUsedAt = lastUsedAt;
    }

    public void setUpdatedAt(Long updatedAt) {
        this.updatedAt = updatedAt;
    }

    public void setCreatedAt(Long createdAt) {
        this.createdAt = createdAt;
    }

    public void setCapability(QuickRespCapabilityConverter capability) {
        this.capability = capability;
    }

    public QuickRespInfo() {
    }

    /**
     * Sets every field except viewRatio, which stays null here until setViewRatio is called; a
     * null list or capability passed in replaces the defaults.
     */
    public QuickRespInfo(String id, String index, String name, Boolean readOnly, Boolean enabled, String duration, Integer position, String label, Long createdAt, Long updatedAt, Long lastUsedAt, Boolean defaultFlag, List<QuickRespItemConverter> itemList, QuickRespCapabilityConverter capability, String remark) {
        this.id = id;
        this.index = index;
        this.name = name;
        this.readOnly = readOnly;
        this.enabled = enabled;
        this.duration = duration;
        this.position = position;
        this.label = label;
        this.createdAt = createdAt;
        this.updatedAt = updatedAt;
        this.lastUsedAt = lastUsedAt;
        this.defaultFlag = defaultFlag;
        this.itemList = itemList;
        this.capability = capability;
        this.remark = remark;
    }

    /**
     * Each instance is one item record, while the PropertyConverter methods ignore the instance's
     * own fields and only translate the list they are given.
     */
    public static class QuickRespItemConverter implements PropertyConverter<List<QuickRespItemConverter>, String> {

        private String id;

        private String index;

        private String name;

        private String duration;

        private String readOnly;

        @Override
        public List<QuickRespItemConverter> convertToEntityProperty(String databaseValue) {
            return fromJsonList(databaseValue);
        }

        @Override
        public String convertToDatabaseValue(List<QuickRespItemConverter> entityProperty) {
            return toJsonList(entityProperty);
        }

        public QuickRespItemConverter() {
        }

        /**
         * Copies the five item fields from the network model; toItem passes them back in the same
         * order.
         */
        public QuickRespItemConverter(QuickRespItem item) {
            this.id = item.getId();
            this.index = item.getIndex();
            this.name = item.getName();
            this.duration = item.getDuration();
            this.readOnly = item.isReadOnly();
        }

        public QuickRespItem toItem() {
            return new QuickRespItem(id, index, name, duration, readOnly);
        }

        // Items are stored as JSON objects joined by a fullwidth comma.
        public String toJsonList(List<QuickRespItemConverter> items) {
            // A null list and an empty list both give an empty string, which fromJsonList turns
            // back into an empty list, so a stored null list comes back as empty.
            if (items == null) {
                return "";
            }

            StringBuilder jsonList = new StringBuilder();
            for (QuickRespItemConverter item : items) {
                // Every item is followed by the fullwidth comma, not an ASCII comma. That character
                // inside a field value is written as a JSON unicode escape so it is not split apart.
                jsonList.append(new Gson().toJson(item).replace("，", "\\uFF0C")).append("，");
            }

            // Drops the separator after the last item: for items A and B the text is A's JSON, the
            // separator, then B's JSON. An empty list leaves the builder empty, so nothing is
            // removed.
            if (jsonList.length() > 0) {
                jsonList.deleteCharAt(jsonList.length() - 1);
            }

            return jsonList.toString();
        }

        public List<QuickRespItemConverter> fromJsonList(String data) {
            // Null or empty text yields a new empty list, never null.
            if (TextUtils.isEmpty(data)) {
                return new ArrayList<>();
            }

            // Splitting works only because toJsonList escaped every separator character inside the
            // items; Gson reads that escape back as the original character.
            String[] items = data.split("，");
            List<QuickRespItemConverter> itemList = new ArrayList<>();
            for (String item : items) {
                // Gson fills the five fields by name; a piece that is not valid JSON makes
                // fromJson throw, so the whole list fails to load.
                QuickRespItemConverter tmp = new Gson().fromJson(item, QuickRespItemConverter.class);
                itemList.add(tmp);
            }

            return itemList;
        }

        @Override
        public String toString() {
            return "QuickRespItem{" +
                    "id='" + id + '\'' +
                    ", index='" + index + '\'' +
                    ", name='" + name + '\'' +
                    ", duration='" + duration + '\'' +
                    ", isReadOnly='" + readOnly + '\'' +
                    '}';
        }
    }

    /**
     * One instance both is the stored capability and converts a single value, kept as one JSON
     * object with no separator handling.
     */
    public static class QuickRespCapabilityConverter implements PropertyConverter<QuickRespCapabilityConverter, String> {

        private String usrDefAudioSupport;

        private String startFileId;

        private String audioType;

        private String usrDefAudioMaxNum;

        private String readAudioOnlyNumber;

        private String usrDefAudioDurationInSecond;

        @Override
        public QuickRespCapabilityConverter convertToEntityProperty(String databaseValue) {
            return fromJson(databaseValue);
        }

        @Override
        public String convertToDatabaseValue(QuickRespCapabilityConverter entityProperty) {
            return toJson(entityProperty);
        }

        public QuickRespCapabilityConverter() {
        }

        /**
         * Copies the six capability values; toCapability passes them back in the same order.
         */
        public QuickRespCapabilityConverter(QuickRespCapability capability) {
            this.usrDefAudioSupport = capability.getUsrDefAudioSupport();
            this.startFileId = capability.getStartFileID();
            this.audioType = capability.getAudioType();
            this.usrDefAudioMaxNum = capability.getUsrDefAudioMaxNum();
            this.readAudioOnlyNumber = capability.getReadAudioOnlyNumber();
            this.usrDefAudioDurationInSecond = capability.getUsrDefAudioDurationInSecond();
        }

        public QuickRespCapability toCapability() {
            return new QuickRespCapability(
                    usrDefAudioSupport,
                    startFileId,
                    audioType,
                    usrDefAudioMaxNum,
                    readAudioOnlyNumber,
                    usrDefAudioDurationInSecond
            );
        }

        /**
         * Gson writes the six String fields by name; a null capability gives the text null.
         */
        public String toJson(QuickRespCapabilityConverter capability) {
            return new Gson().toJson(capability);
        }

        /**
         * For null or empty text Gson returns null, so a loaded entity's capability can be null.
         */
        public QuickRespCapabilityConverter fromJson(String json) {
            return new Gson().fromJson(json, QuickRespCapabilityConverter.class);
        }
    }
}
