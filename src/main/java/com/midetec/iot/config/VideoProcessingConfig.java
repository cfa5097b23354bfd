/*
 * Binds the settings for turning video into HLS segments from XML, with every element optional. It
 * names the input queue and the S3 bucket, the HLS segmenting options, output naming and path,
 * snapshot switches, a pool size and a storage endpoint. No defaults are applied here, so each
 * getter returns null for any element the document leaves out.
 */
package com.midetec.iot.config;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * Model the configurations for HLS segment generation.
 */
@Root
public class VideoProcessingConfig {

    @Element(name = "VideoQueue", required = false)
    private AmazonSQSConfig videoQueue;

    @Element(name = "S3Bucket", required = false)
    private AmazonS3Config s3Bucket;

    /**
     * HlsTime, HlsAllowCache, HlsFlags, HlsPlaylistType and HlsSegmentFilename are stored exactly
     * as parsed. Nothing here checks their format or range.
     */
    @Element(name = "HlsTime", required = false)
    private Integer hlsTime;

    @Element(name = "HlsAllowCache", required = false)
    private Boolean hlsAllowCache;

    @Element(name = "HlsFlags", required = false)
    private String hlsFlags;

    @Element(name = "HlsPlaylistType", required = false)
    private String hlsPlaylistType;

    @Element(name = "HlsSegmentFilename", required = false)
    private String hlsSegmentFilename;

    @Element(name = "OutputFilename", required = false)
    private String outputFilename;

    /**
     * PollLogLevel is kept as a plain string and is not converted to a level type, so its spelling
     * is not checked during parsing.
     */
    @Element(name = "PollLogLevel", required = false)
    private String pollLogLevel;

    @Element(name = "OutputPath", required = false)
    private String outputPath;
   
    /**
     * SnapshotFilename is read independently of SnapshotEnabled, so a filename may be present
     * while snapshots are off or unset.
     */
    @Element(name = "SnapshotEnabled" , required = false)
    private Boolean snapshotEnabled;
    
    @Element(name = "SnapshotFilename" , required = false)
    private String snapshotFilename;

    /**
     * PoolSize is a nullable Integer with no bounds check, so zero or negative values pass through
     * unchanged.
     */
    @Element(name = "PoolSize", required = false)
    private Integer poolSize;

    /**
     * The XML element is StorageEndpoint, while the field and its accessors use the name endpoint.
     */
    @Element(name = "StorageEndpoint", required = false)
    private EndpointConfig endpoint;



    public VideoProcessingConfig(){

    }

    public EndpointConfig getEndpoint() {
        return endpoint;
    }

    public Boolean getHlsAllowCache() {
        return hlsAllowCache;
    }

    public String getHlsFlags() {
        return hlsFlags;
    }

    public String getHlsPlaylistType() {
        return hlsPlaylistType;
    }

    public String getHlsSegmentFilename() {
        return hlsSegmentFilename;
    }

    public Integer getHlsTime() {
        return hlsTime;
    }

    public String getOutputFilename() {
        return outputFilename;
    }

    public String getOutputPath() {
        return outputPath;
    }

    public String getPollLogLevel() {
        return pollLogLevel;
    }

    public Integer getPoolSize() {
        return poolSize;
    }

    public AmazonS3Config getS3Bucket() {
        return s3Bucket;
    }

    public Boolean getSnapshotEnabled() {
        return snapshotEnabled;
    }

    public String getSnapshotFilename() {
        return snapshotFilename;
    }

    public AmazonSQSConfig getVideoQueue() {
        return videoQueue;
    }

    public void setEndpoint(EndpointConfig endpoint) {
        this.endpoint = endpoint;
    }

    public void setHlsAllowCache(Boolean hlsAllowCache) {
        this.hlsAllowCache = hlsAllowCache;
    }

    public void setHlsFlags(String hlsFlags) {
        this.hlsFlags = hlsFlags;
    }

    public void setHlsPlaylistType(String hlsPlaylistType) {
        this.hlsPlaylistType = hlsPlaylistType;
    }

    public void setHlsSegmentFilename(String hlsSegmentFilename) {
        this.hlsSegmentFilename = hlsSegmentFilename;
    }

    public void setHlsTime(Integer hlsTime) {
        this.hlsTime = hlsTime;
    }

    public void setOutputFilename(String outputFilename) {
        this.outputFilename = outputFilename;
    }

    public void setOutputPath(String outputPath) {
        this.outputPath = outputPath;
    }

    public void setPollLogLevel(String pollLogLevel) {
        this.pollLogLevel = pollLogLevel;
    }

    public void setPoolSize(Integer poolSize) {
        this.poolSize = poolSize;
    }

    public void setS3Bucket(AmazonS3Config s3Bucket) {
        this.s3Bucket = s3Bucket;
    }

    public void setSnapshotEnabled(Boolean snapshotEnabled) {
        this.snapshotEnabled = snapshotEnabled;
    }

    public void setSnapshotFilename(String snapshotFilename) {
        this.snapshotFilename = snapshotFilename;
    }

    public void setVideoQueue(AmazonSQSConfig videoQueue) {
        this.videoQueue = videoQueue;
    }
}
