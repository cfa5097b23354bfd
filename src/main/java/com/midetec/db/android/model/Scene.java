/*
 * Entity for the ORMLite table "scenes", keyed by a String id and with Long timestamps. Its scene
 * payload is held as raw bytes in a BYTE_ARRAY column. Getters and setters pass values straight
 * through, and the byte array is shared rather than copied in either direction. sceneAlias,
 * ownerId and ownerEmail each have a non-unique index for lookups.
 */
package com.midetec.db.android.model;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.midetec.common.logging.SDKLogger;

@DatabaseTable(tableName = "scenes")
public class Scene {
    private static final SDKLogger logger = SDKLogger.getLogger(Scene.class);
    public static final String ID="id";
    public static final String SCENE_ALIAS="sceneAlias";
    public static final String SCENE_IMAGE="sceneImage";
    public static final String DATA="data";
    public static final String STATUS="status";
    public static final String USAGE_COUNT="usageCount";
    public static final String CREATED_ON="createdOn";
    public static final String UPDATED_ON="updatedOn";
    public static final String OWNER_ID= "ownerId";
    public static final String OWNER_EMAIL="ownerEmail";

    /**
     * The String primary key must be set before the row is created, because no generatedId is set.
     */
    @DatabaseField(id = true, unique = true)
    private String id;
    @DatabaseField(indexName = "scenes_sceneAlias_idx",unique = false)
    private String sceneAlias;
    @DatabaseField
    private String sceneImage;
    /**
     * BYTE_ARRAY makes ORMLite store the bytes as a binary column as they are. Nothing here
     * compresses, encodes or checks them.
     */
    @DatabaseField(dataType = DataType.BYTE_ARRAY)
    private byte[] data;
    /**
     * Status is free text, and this class does not restrict its values.
     */
    @DatabaseField
    private String status;
    @DatabaseField
    private Long usageCount;
    @DatabaseField
    private Long createdOn;
    @DatabaseField
    private Long updatedOn;
    /**
     * The owner can be found by either ownerId or ownerEmail, because each has its own non-unique
     * index.
     */
    @DatabaseField(indexName = "scenes_ownerId_idx",unique = false)
    private String ownerId;
    @DatabaseField(indexName = "scenes_ownerEmail_Idx",unique = false)
    private String ownerEmail;

    public Long getCreatedOn() {
        return createdOn;
    }

    /**
     * Returns the same array object that is held in the field. Writing into it changes this
     * Scene's data without calling setData.
     */
    public byte[] getData() {
        return data;
    }

    public String getId() {
        return id;
    }

    public String getOwnerEmail() {
        return ownerEmail;
    }

    public String getOwnerId() {
        return ownerId;
    }

    public String getSceneAlias() {
        return sceneAlias;
    }

    public String getSceneImage() {
        return sceneImage;
    }

    public String getStatus() {
        return status;
    }

    public Long getUpdatedOn() {
        return updatedOn;
    }

    public Long getUsageCount() {
        return usageCount;
    }

    public void setCreatedOn(Long createdOn) {
        this.createdOn = createdOn;
    }

    /**
     * Keeps the caller's array reference. Later changes the caller makes to that array also change
     * what will be saved.
     */
    public void setData(byte[] data) {
        this.data = data;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setOwnerEmail(String ownerEmail) {
        this.ownerEmail = ownerEmail;
    }

    public void setOwnerId(String ownerId) {
        this.ownerId = ownerId;
    }

    public void setSceneAlias(String sceneAlias) {
        this.sceneAlias = sceneAlias;
    }

    public void setSceneImage(String sceneImage) {
        this.sceneImage = sceneImage;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setUpdatedOn(Long updatedOn) {
        this.updatedOn = updatedOn;
    }

    /**
     * A wrapper Long, so an unset count reads as null, not 0.
     */
    public void setUsageCount(Long usageCount) {
        this.usageCount = usageCount;
    }
}
