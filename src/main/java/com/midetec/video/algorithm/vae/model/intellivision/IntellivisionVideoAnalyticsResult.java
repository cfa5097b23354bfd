/*
 * Body of an analytics job result: a status string, an array of events, an image URL and a Long
 * expiry value, each nullable with plain accessors.
 */
package com.midetec.video.algorithm.vae.model.intellivision;

public class IntellivisionVideoAnalyticsResult {
    private String status;
    private IntellivisionVideoAnalyticsEvent[] events;
    private String imageUrl;
    private Long expiresAt;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public IntellivisionVideoAnalyticsEvent[] getEvents() {
        return events;
    }

    public void setEvents(IntellivisionVideoAnalyticsEvent[] events) {
        this.events = events;
    }

    /**
     * The accessors spell the property imageURL while the field is imageUrl. Accessor-based
     * mapping sees imageURL, while field-based mapping such as Gson's default uses imageUrl.
     */
    public String getImageURL() {
        return imageUrl;
    }

    public void setImageURL(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public Long getExpiresAt() {
        return expiresAt;
    }

    public void setExpiresAt(Long expiresAt) {
        this.expiresAt = expiresAt;
    }
}
