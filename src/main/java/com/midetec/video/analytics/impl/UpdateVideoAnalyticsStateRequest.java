/*
 * Defines a mutable request for the updateVideoAnalyticsState operation. It carries device, event
 * and activity identifiers, a list of analytics events, notification channels and class names, an
 * image key and URL, and a finished flag. Callers fill it either through the setters or by
 * chaining calls on the nested builder and ending with build(). build() creates a new request and
 * copies each builder field into it through the setters. No field is validated or defaulted, so
 * anything never set stays null.
 */
package com.midetec.video.analytics.impl;

import com.midetec.iot.common.Request;
import com.midetec.notifications.model.NotificationChannel;
import com.midetec.video.analytics.model.VideoAnalyticsEvent;

import java.util.List;
import java.util.Set;

public class UpdateVideoAnalyticsStateRequest extends Request
{

    private String activityId;
    private Set<NotificationChannel> applicableChannels;
    /**
     * Class names passed through unchanged. Being a Set, a name given twice is held once. The
     * field keeps the caller's reference, so later changes to that set show through this request.
     */
    private Set<String> classesToNotify;
    private String deviceId;
    private String eventId;
    /**
     * The list reference is stored as given, so the request and the caller share one list, and its
     * order is kept as the caller built it.
     */
    private List<VideoAnalyticsEvent> events;
    /**
     * A boxed Boolean has three states: true, false, or null when it was never set. Unboxing a
     * null into a boolean throws NullPointerException.
     */
    private Boolean finished;
    private String imageKey;
    private String imageUrl;

    /**
     * Returns a fresh builder on each call, the same as calling
     * UpdateVideoAnalyticsStateRequestBuilder.anUpdateVideoAnalyticsStateRequest().
     */
    public static UpdateVideoAnalyticsStateRequestBuilder builder()
    {
        return new UpdateVideoAnalyticsStateRequestBuilder();
    }

    public String getActivityId()
    {
        return activityId;
    }

    public Set<NotificationChannel> getApplicableChannels()
    {
        return applicableChannels;
    }

    public Set<String> getClassesToNotify()
    {
        return classesToNotify;
    }

    public String getDeviceId()
    {
        return deviceId;
    }

    public String getEventId()
    {
        return eventId;
    }

    public List<VideoAnalyticsEvent> getEvents()
    {
        return events;
    }

    public Boolean getFinished()
    {
        return finished;
    }

    public String getImageKey()
    {
        return imageKey;
    }

    public String getImageUrl()
    {
        return imageUrl;
    }

    /**
     * Supplies the fixed operation name to the base Request. It reads no field, so every instance
     * returns the same string.
     */
    @Override
    public String getMethod()
    {
        return "updateVideoAnalyticsState";
    }

    public void setActivityId(String activityId)
    {
        this.activityId = activityId;
    }

    public void setApplicableChannels(Set<NotificationChannel> applicableChannels)
    {
        this.applicableChannels = applicableChannels;
    }

    public void setClassesToNotify(Set<String> classesToNotify)
    {
        this.classesToNotify = classesToNotify;
    }

    public void setDeviceId(String deviceId)
    {
        this.deviceId = deviceId;
    }

    public void setEventId(String eventId)
    {
        this.eventId = eventId;
    }

    public void setEvents(List<VideoAnalyticsEvent> events)
    {
        this.events = events;
    }

    public void setFinished(Boolean finished)
    {
        this.finished = finished;
    }

    public void setImageKey(String imageKey)
    {
        this.imageKey = imageKey;
    }

    public void setImageUrl(String imageUrl)
    {
        this.imageUrl = imageUrl;
    }

    /**
     * A fluent builder in which each method stores its argument and returns this builder for
     * chaining. For example, builder().eventId("e1").finished(true).build() yields a request whose
     * eventId is "e1" and finished is TRUE, with every other field null.
     */
    public static final class UpdateVideoAnalyticsStateRequestBuilder
    {
        private Long accountId;
        private String activityId;
        private Set<NotificationChannel> applicableChannels;
        private Set<String> classesToNotify;
        private String deviceId;
        private String eventId;
        private List<VideoAnalyticsEvent> events;
        private Boolean finished;
        private String imageKey;
        private String imageUrl;

        /**
         * Private, so builders come only from the two static factories.
         */
        private UpdateVideoAnalyticsStateRequestBuilder()
        {
        }

        public static UpdateVideoAnalyticsStateRequestBuilder anUpdateVideoAnalyticsStateRequest()
        {
            return new UpdateVideoAnalyticsStateRequestBuilder();
        }

        public UpdateVideoAnalyticsStateRequestBuilder activityId(String activityId)
        {
            this.activityId = activityId;
            return this;
        }

        public UpdateVideoAnalyticsStateRequestBuilder applicableChannels(Set<NotificationChannel> applicableChannels)
        {
            this.applicableChannels = applicableChannels;
            return this;
        }

        /**
         * Creates a new request on every call, so one builder can produce several. The Set and
         * List references are handed over as they are, so requests built from the same builder
         * share those collection objects. The order of the setter calls does not matter, since
         * each one writes a separate field.
         */
        public UpdateVideoAnalyticsStateRequest build()
        {
            UpdateVideoAnalyticsStateRequest updateVideoAnalyticsStateRequest = new UpdateVideoAnalyticsStateRequest();
            updateVideoAnalyticsStateRequest.setEventId(eventId);
            updateVideoAnalyticsStateRequest.setActivityId(activityId);
            updateVideoAnalyticsStateRequest.setApplicableChannels(applicableChannels);
            updateVideoAnalyticsStateRequest.setClassesToNotify(classesToNotify);
            updateVideoAnalyticsStateRequest.setEvents(events);
            updateVideoAnalyticsStateRequest.setDeviceId(deviceId);
            updateVideoAnalyticsStateRequest.setImageKey(imageKey);
            updateVideoAnalyticsStateRequest.setImageUrl(imageUrl);
            updateVideoAnalyticsStateRequest.setFinished(finished);
            return updateVideoAnalyticsStateRequest;
        }

        public UpdateVideoAnalyticsStateRequestBuilder classesToNotify(Set<String> classesToNotify)
        {
            this.classesToNotify = classesToNotify;
            return this;
        }

        public UpdateVideoAnalyticsStateRequestBuilder deviceId(String deviceId)
        {
            this.deviceId = deviceId;
            return this;
        }

        public UpdateVideoAnalyticsStateRequestBuilder eventId(String eventId)
        {
            this.eventId = eventId;
            return this;
        }

        public UpdateVideoAnalyticsStateRequestBuilder events(List<VideoAnalyticsEvent> events)
        {
            this.events = events;
            return this;
        }

        public UpdateVideoAnalyticsStateRequestBuilder finished(Boolean finished)
        {
            this.finished = finished;
            return this;
        }

        public UpdateVideoAnalyticsStateRequestBuilder imageKey(String imageKey)
        {
            this.imageKey = imageKey;
            return this;
        }


        public UpdateVideoAnalyticsStateRequestBuilder imageUrl(String imageUrl)
        {
            this.imageUrl = imageUrl;
            return this;
        }
    }
}
