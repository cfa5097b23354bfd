/*
 * Mutable request for the updateVideoSummary operation. It carries job and event identifiers, a
 * success flag, video, image and metadata URLs, and a list of device contexts. It is filled
 * through setters or through the nested fluent builder, whose build() creates a new request and
 * copies each field across. Nothing is checked or defaulted, so unset fields stay null.
 */
package com.midetec.video.analytics.impl;

import com.midetec.iot.common.Request;
import com.midetec.iot.context.DeviceContextImpl;

import java.util.List;

public class UpdateVideoSummaryRequest extends Request
{
    /**
     * Stores the caller's list reference, so later changes to that list are seen by this request.
     */
    private List<DeviceContextImpl> devices;
    private String eventId;
    private String imageUrl;
    private String jobId;
    private String metadataUrl;
    /**
     * A boxed Boolean, where null means never set and is distinct from false. Code that unboxes it
     * must handle null first.
     */
    private Boolean success;
    private String videoUrl;

    /**
     * Returns a new builder on each call, the same as anUpdateVideoSummaryRequest().
     */
    public static UpdateVideoSummaryRequestBuilder builder()
    {
        return new UpdateVideoSummaryRequestBuilder();
    }

    public List<DeviceContextImpl> getDevices()
    {
        return devices;
    }

    public String getEventId()
    {
        return eventId;
    }

    public String getImageUrl()
    {
        return imageUrl;
    }

    public String getJobId()
    {
        return jobId;
    }

    public String getMetadataUrl()
    {
        return metadataUrl;
    }

    /**
     * The fixed operation name handed to the base Request, independent of any field value.
     */
    @Override
    public String getMethod()
    {
        return "updateVideoSummary";
    }

    public Boolean getSuccess()
    {
        return success;
    }

    public String getVideoUrl()
    {
        return videoUrl;
    }

    public void setDevices(List<DeviceContextImpl> devices)
    {
        this.devices = devices;
    }

    public void setEventId(String eventId)
    {
        this.eventId = eventId;
    }

    public void setImageUrl(String imageUrl)
    {
        this.imageUrl = imageUrl;
    }

    public void setJobId(String jobId)
    {
        this.jobId = jobId;
    }

    public void setMetadataUrl(String metadataUrl)
    {
        this.metadataUrl = metadataUrl;
    }

    public void setSuccess(Boolean success)
    {
        this.success = success;
    }

    public void setVideoUrl(String videoUrl)
    {
        this.videoUrl = videoUrl;
    }

    /**
     * Each method stores one value and returns the builder for chaining. For example,
     * builder().jobId("j1").success(false).build() gives a request with jobId "j1" and success
     * FALSE, with every other field null.
     */
    public static final class UpdateVideoSummaryRequestBuilder
    {
        private List<DeviceContextImpl> devices;
        private String eventId;
        private String imageUrl;
        private String jobId;
        private String metadataUrl;
        private Boolean success;
        private String videoUrl;

        /**
         * Private, so instances come only from builder() or anUpdateVideoSummaryRequest().
         */
        private UpdateVideoSummaryRequestBuilder()
        {
        }

        public static UpdateVideoSummaryRequestBuilder anUpdateVideoSummaryRequest()
        {
            return new UpdateVideoSummaryRequestBuilder();
        }

        /**
         * Each call returns a new request. The devices list is passed by reference, so requests
         * built from one builder share a single list.
         */
        public UpdateVideoSummaryRequest build()
        {
            UpdateVideoSummaryRequest updateVideoSummaryRequest = new UpdateVideoSummaryRequest();
            updateVideoSummaryRequest.setSuccess(success);
            updateVideoSummaryRequest.setEventId(eventId);
            updateVideoSummaryRequest.setImageUrl(imageUrl);
            updateVideoSummaryRequest.setVideoUrl(videoUrl);
            updateVideoSummaryRequest.setJobId(jobId);
            updateVideoSummaryRequest.setMetadataUrl(metadataUrl);
            updateVideoSummaryRequest.setDevices(devices);
            return updateVideoSummaryRequest;
        }

        public UpdateVideoSummaryRequestBuilder devices(List<DeviceContextImpl> devices)
        {
            this.devices = devices;
            return this;
        }

        public UpdateVideoSummaryRequestBuilder eventId(String eventId)
        {
            this.eventId = eventId;
            return this;
        }

        public UpdateVideoSummaryRequestBuilder imageUrl(String imageUrl)
        {
            this.imageUrl = imageUrl;
            return this;
        }

        public UpdateVideoSummaryRequestBuilder jobId(String jobId)
        {
            this.jobId = jobId;
            return this;
        }

        public UpdateVideoSummaryRequestBuilder metadataUrl(String metadataUrl)
        {
            this.metadataUrl = metadataUrl;
            return this;
        }

        public UpdateVideoSummaryRequestBuilder success(Boolean success)
        {
            this.success = success;
            return this;
        }

        public UpdateVideoSummaryRequestBuilder videoUrl(String videoUrl)
        {
            this.videoUrl = videoUrl;
            return this;
        }
    }
}
