/*
 * Reply to a floor plan query: a list of FloorPlanDownloadInfo entries, each with a floor id, a
 * download URL and its expiry, an encryption data key string, a version, last-update digest, time
 * and version, and a useLocalData flag. Unlike FloorPlanCompleteResult and NetworkFloorPlanBean,
 * the expiry, times and versions here are boxed Long and Integer, so absent values stay null
 * instead of reading as 0.
 */
package com.jaltatia.nbu.bean.routerserver.heatmap;

import java.util.List;

/**
 * 查询户型图返回数据.
 */
public class FloorPlanRetrieveResult {

  /**
   * 查询户型图的返回数据列表.
   */
  private List<FloorPlanDownloadInfo> downloadInfoList;

  /**
   * Returns the stored list, not a copy, and null until setDownloadInfoList runs.
   */
  public List<FloorPlanDownloadInfo> getDownloadInfoList() {
    return downloadInfoList;
  }

  public void setDownloadInfoList(List<FloorPlanDownloadInfo> downloadInfoList) {
    this.downloadInfoList = downloadInfoList;
  }

  /**
   * 查询户型图的返回数据.
   */
  public static class FloorPlanDownloadInfo {

    /**
     * 加密文件相关信息.
     */
    private String encryptionDataKey;

    /**
     * 下载文件的URL过期时间.
     */
    private Long expireAt;

    /**
     * 楼层 ID.
     */
    private String floorId;

    /**
     * 用户最新文件的摘要.
     */
    private String lastUpdateDigest;

    /**
     * 文件最后一次更新时间.
     */
    private Long lastUpdateTime;

    /**
     * 文件最后一次更新版本号.
     */
    private Integer lastUpdateVersion;

    /**
     * 文件下载 URL.
     */
    private String url;

    /**
     * 是否使用本地数据.
     * 如果为 false 需要拉取云端户型图相关数据
     */
    private boolean useLocalData;

    /**
     * 版本.
     */
    private Integer version;

    public String getEncryptionDataKey() {
      return encryptionDataKey;
    }

    /**
     * Returns null, not 0, when unset; assigning it to a long unboxes it and throws
     * NullPointerException.
     */
    public Long getExpireAt() {
      return expireAt;
    }

    public String getFloorId() {
      return floorId;
    }

    public String getLastUpdateDigest() {
      return lastUpdateDigest;
    }

    public Long getLastUpdateTime() {
      return lastUpdateTime;
    }

    /**
     * version and lastUpdateVersion are separate fields, and nothing here keeps them in step.
     */
    public Integer getLastUpdateVersion() {
      return lastUpdateVersion;
    }

    public String getUrl() {
      return url;
    }

    public Integer getVersion() {
      return version;
    }

    /**
     * Primitive boolean, so it reads false when never set; by the field comment false means cloud
     * data must be fetched, which makes that the default path.
     */
    public boolean isUseLocalData() {
      return useLocalData;
    }

    public void setEncryptionDataKey(String encryptionDataKey) {
      this.encryptionDataKey = encryptionDataKey;
    }

    public void setExpireAt(Long expireAt) {
      this.expireAt = expireAt;
    }

    public void setFloorId(String floorId) {
      this.floorId = floorId;
    }

    public void setLastUpdateDigest(String lastUpdateDigest) {
      this.lastUpdateDigest = lastUpdateDigest;
    }

    public void setLastUpdateTime(Long lastUpdateTime) {
      this.lastUpdateTime = lastUpdateTime;
    }

    public void setLastUpdateVersion(Integer lastUpdateVersion) {
      this.lastUpdateVersion = lastUpdateVersion;
    }

    public void setUrl(String url) {
      this.url = url;
    }

    public void setUseLocalData(boolean useLocalData) {
      this.useLocalData = useLocalData;
    }

    public void setVersion(Integer version) {
      this.version = version;
    }
  }
}
