/*
 * Holds a job id, a snapshot Image and a Video for a video summary event, and exposes the media
 * through the MediaEventData accessors.
 */
package com.midetec.iot.events.data;

import com.midetec.common.media.Image;
import com.midetec.common.media.Video;

public class VideoSummaryEventData extends EventData implements MediaEventData {

    /**
     * Job id
     */
    private String jobId;

    /**
     * Snapshot
     */
    private Image snapshot;

    /**
     * Video
     */
    private Video video;

    /**
     * Builds a new instance and leaves this one unchanged: the job id stays unset, the type URI is
     * set to null, and each non-null media object becomes a fresh one that holds only status and
     * size, plus duration for the video.
     */
    public VideoSummaryEventData getIndexData() {
        VideoSummaryEventData indexData = new VideoSummaryEventData();
        indexData.setTypeUri(null);

        if (video != null) {
            // Only these three fields are copied, so any other Video data stays out of the index
            // copy.
            Video v = new Video();
            indexData.setVideo(v);
            v.setStatus(video.getStatus());
            v.setSize(video.getSize());
            v.setDuration(video.getDuration());
        }

        // A null snapshot leaves the copy's snapshot null as well.
        if (snapshot != null) {
            Image s = new Image();
            indexData.setSnapshot(s);
            s.setStatus(snapshot.getStatus());
            s.setSize(snapshot.getSize());
        }
        return indexData;
    }

    public String getJobId() {
        return jobId;
    }

    @Override
    public Image getSnapshot() {
        return snapshot;
    }

    @Override
    public Video getVideo() {
        return video;
    }

    public void setJobId(String jobId) {
        this.jobId = jobId;
    }

    @Override
    public void setSnapshot(Image snapshot) {
        this.snapshot = snapshot;
    }

    @Override
    public void setVideo(Video video) {
        this.video = video;
    }
}
