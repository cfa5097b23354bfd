/*
 * Models one scene that the scene requests exchange as JSON: its numeric id and deprecated string
 * id, its owner, image, status, usage figures, timestamps and list of controls. Gson reads it only
 * through the nested Deserializer, which hands the whole JSON object to SceneUtils.convert, so
 * SceneUtils.convert decides what a read fills in. Writing has no serializer of its own, so Gson
 * falls back to its default field mapping. The getters and setters only copy references.
 */
package com.midetec.scenes.impl;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.annotations.JsonAdapter;
import com.midetec.scenes.SceneUtils;

import java.lang.reflect.Type;
import java.util.Date;
import java.util.List;

/**
 * A scene as the scene services exchange it: its identity, looks, usage and the controls it plays.
 */
@JsonAdapter(IOTScene.Deserializer.class)
public class IOTScene {
    /**
     * id is the numeric key. _id is the deprecated string key, kept beside it with accessors named
     * _id instead of get and set.
     */
    private Long id;
    @Deprecated
    private String _id;
    private Long accountId;
    private String alias;
    private String imageUrl;
    private String image;
    private String ownerId;
    private String ownerEmail;
    private SceneStatus status;
    private Long usageCount;
    private Date lastPlayed;
    /**
     * setControls stores the given list itself, and getControls returns that same list, so any
     * change a caller makes to the list shows up in the scene.
     */
    private List<SceneControl> controls;
    /**
     * Date is mutable and is shared the same way: each getter returns the stored object, so
     * changing it changes the scene.
     */
    private Date createdOn;
    private Date updatedOn;

    @Deprecated
    public String _id() {
        return _id;
    }

    @Deprecated
    public void _id(String _id) {
        this._id = _id;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getAccountId() {
        return accountId;
    }

    public void setAccountId(Long accountId) {
        this.accountId = accountId;
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getOwnerId() {
        return ownerId;
    }

    public void setOwnerId(String ownerId) {
        this.ownerId = ownerId;
    }

    public String getOwnerEmail() {
        return ownerEmail;
    }

    public void setOwnerEmail(String ownerEmail) {
        this.ownerEmail = ownerEmail;
    }

    public SceneStatus getStatus() {
        return status;
    }

    public void setStatus(SceneStatus status) {
        this.status = status;
    }

    public Long getUsageCount() {
        return usageCount;
    }

    public void setUsageCount(Long usageCount) {
        this.usageCount = usageCount;
    }

    public Date getLastPlayed() {
        return lastPlayed;
    }

    public void setLastPlayed(Date lastPlayed) {
        this.lastPlayed = lastPlayed;
    }

    public List<SceneControl> getControls() {
        return controls;
    }

    public void setControls(List<SceneControl> controls) {
        this.controls = controls;
    }

    public Date getCreatedOn() {
        return createdOn;
    }

    public void setCreatedOn(Date createdOn) {
        this.createdOn = createdOn;
    }

    public Date getUpdatedOn() {
        return updatedOn;
    }

    public void setUpdatedOn(Date updatedOn) {
        this.updatedOn = updatedOn;
    }

    /**
     * Read as SceneUtils.convert reads a scene of the scenes module: each control's request as the
     * class its device module maps the method to, a control of an unknown device left out.
     */
    public static final class Deserializer implements JsonDeserializer<IOTScene> {
        /**
         * Expects a JSON object. getAsJsonObject throws IllegalStateException for a JSON array or
         * primitive, so such input fails the whole read.
         */
        @Override
        public IOTScene deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
            return SceneUtils.convert(json.getAsJsonObject());
        }
    }
}
