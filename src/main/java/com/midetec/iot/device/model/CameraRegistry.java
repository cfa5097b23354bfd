/*
 * Mutable bean describing one camera model's registry record: creation and update dates, the model
 * string, a premium flag and the terms of a free offering (tier, start date, length in days and a
 * list of feature entries). Every field is a boxed type or reference, so each starts as null and a
 * getter returns null until its setter runs. Nothing here validates values or derives one field
 * from another. Setters store the given references directly, so a caller that later mutates a
 * passed Date or List changes this object too.
 */
package com.midetec.iot.device.model;

import java.util.Date;
import java.util.List;

public class CameraRegistry {
    private Date                     createdOn;
    private String                   deviceModel;
    private List<FreeOfferingFeature> freeOfferingFeatures;
    /**
     * Null means unset, and no code here ties this length to freeOfferingStartedOn or checks that
     * it is positive.
     */
    private Integer                  freeOfferingLengthInDays;
    private Date                     freeOfferingStartedOn;
    private String                   freeOfferingTier;
    private Boolean                  isPremium;
    private Date                     updatedOn;

    public CameraRegistry()
    {
    }

    public Date getCreatedOn()
    {
        return createdOn;
    }

    public String getDeviceModel()
    {
        return deviceModel;
    }

    public List<FreeOfferingFeature> getFreeOfferingFeatures()
    {
        return freeOfferingFeatures;
    }

    public Integer getFreeOfferingLengthInDays()
    {
        return freeOfferingLengthInDays;
    }

    public Date getFreeOfferingStartedOn()
    {
        return freeOfferingStartedOn;
    }

    public String getFreeOfferingTier()
    {
        return freeOfferingTier;
    }

    public Boolean getIsPremium()
    {
        return isPremium;
    }

    public Date getUpdatedOn()
    {
        return updatedOn;
    }

    public void setCreatedOn(Date createdOn)
    {
        this.createdOn = createdOn;
    }

    public void setDeviceModel(String deviceModel)
    {
        this.deviceModel = deviceModel;
    }

    public void setFreeOfferingFeatures(List<FreeOfferingFeature> freeOfferingFeatures)
    {
        this.freeOfferingFeatures = freeOfferingFeatures;
    }

    public void setFreeOfferingLengthInDays(Integer freeOfferingLengthInDays)
    {
        this.freeOfferingLengthInDays = freeOfferingLengthInDays;
    }

    public void setFreeOfferingStartedOn(Date freeOfferingStartedOn)
    {
        this.freeOfferingStartedOn = freeOfferingStartedOn;
    }

    public void setFreeOfferingTier(String freeOfferingTier)
    {
        this.freeOfferingTier = freeOfferingTier;
    }

    public void setIsPremium(Boolean isPremium)
    {
        this.isPremium = isPremium;
    }

    public void setUpdatedOn(Date updatedOn)
    {
        this.updatedOn = updatedOn;
    }
}
