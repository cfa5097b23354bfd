/*
 * Abstract base holding the ORMLite columns shared by lighting-effect rows. It has no table
 * annotation of its own; a subclass such as LocalDBCustomizedLightingEffect supplies the table,
 * and ORMLite picks up these annotated superclass fields as columns of that table. Every
 * structured part of an effect is kept as an opaque string column, and nothing here parses or
 * checks it.
 */
package com.midetec.db.android.model.lorletec;

import com.j256.ormlite.field.DatabaseField;

public abstract class LocalDBAbstractLightingEffect {
    /**
     * Each constant equals its field's name, which ORMLite uses as the column name by default, so
     * these can be used in queries against any subclass table.
     */
    public static final String TYPE = "type";

    public static final String VERSION = "version";

    public static final String EXPANSIONSTRATEGY = "expansionStrategy";

    public static final String SETTINGS = "settings";

    public static final String ANIMATIONTYPE = "animationType";
    /**
     * The constant name is plural but its value is "customization", matching the field and column
     * name.
     */
    public static final String CUSTOMIZATIONS = "customization";
    public static final String COLORREGISTRY = "colorRegistry";
    public static final String LIGHTINGEFFECTMETA = "lightingEffectMeta";
    public static final String SEGMENTS = "segments";
    public static final String CREATEDON = "createdOn";
    public static final String UDPATEDON = "updatedOn";

    @DatabaseField
    private String animationType;

    @DatabaseField
    private String colorRegistry;

    /**
     * Unlike LocalDBLocation's Date fields, these timestamps are plain Long columns, so the unit
     * is whatever the caller stores.
     */
    @DatabaseField
    private Long createdOn;

    @DatabaseField
    private String customization;

    @DatabaseField
    private String expansionStrategy;

    @DatabaseField
    private String lightingEffectMeta;

    @DatabaseField
    private String segments;

    /**
     * The structured LocalDBLightingEffectSettings type is not a column here; this class stores
     * only the string, and nothing in it converts between the two.
     */
    @DatabaseField
    private String settings;

    @DatabaseField
    private String type;

    @DatabaseField
    private Long updatedOn;

    /**
     * Boxed Integer, so the version column can be null when unset.
     */
    @DatabaseField
    private Integer version;

    public String getAnimationType() {
        return animationType;
    }

    public String getColorRegistry() {
        return colorRegistry;
    }

    public Long getCreatedOn() {
        return createdOn;
    }

    public String getCustomization() {
        return customization;
    }

    public String getExpansionStrategy() {
        return expansionStrategy;
    }

    public String getLightingEffectMeta() {
        return lightingEffectMeta;
    }

    public String getSegments() {
        return segments;
    }

    public String getSettings() {
        return settings;
    }

    public String getType() {
        return type;
    }

    public Long getUpdatedOn() {
        return updatedOn;
    }

    public Integer getVersion() {
        return version;
    }

    public void setAnimationType(String animationType) {
        this.animationType = animationType;
    }

    public void setColorRegistry(String colorRegistry) {
        this.colorRegistry = colorRegistry;
    }

    public void setCreatedOn(Long createdOn) {
        this.createdOn = createdOn;
    }

    public void setCustomization(String customization) {
        this.customization = customization;
    }

    public void setExpansionStrategy(String expansionStrategy) {
        this.expansionStrategy = expansionStrategy;
    }

    public void setLightingEffectMeta(String lightingEffectMeta) {
        this.lightingEffectMeta = lightingEffectMeta;
    }

    public void setSegments(String segments) {
        this.segments = segments;
    }

    public void setSettings(String settings) {
        this.settings = settings;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUpdatedOn(Long updatedOn) {
        this.updatedOn = updatedOn;
    }

    public void setVersion(Integer version) {
        this.version = version;
    }
}
