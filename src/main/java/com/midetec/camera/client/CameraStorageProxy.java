/*
 * Implements AbstractCameraStorage by forwarding each operation to CameraStorageClient.invoke and
 * returning its response unchanged. The overrides cover every camera-storage name
 * CameraStorageRequestFactory registers except the two account compliance names, plus
 * accountSummary. No method here inspects, validates or transforms the request or the response.
 */
package com.midetec.camera.client;

import com.midetec.camera.AbstractCameraStorage;
import com.midetec.iot.IOTRequest;
import com.midetec.iot.IOTResponse;

public class CameraStorageProxy extends AbstractCameraStorage {

  /**
   * Like every override below, this passes the IOTRequest straight through; the proxy itself does
   * not read or change it.
   */
  @Override
  public IOTResponse updateFreeCloudStorageDevice(IOTRequest iotRequest) {
    return storageClient.invoke(iotRequest);
  }

  @Override
  public IOTResponse updatePreview(IOTRequest iotRequest) {
    return storageClient.invoke(iotRequest);
  }

  /**
   * The one client that every method here forwards through; it is declared among the methods, but
   * all of them read it.
   */
  private CameraStorageClient storageClient;

  /**
   * Goes through invoke like the others, rather than through CameraStorageClient.accountSummary,
   * which makes its own HTTP GET.
   */
  @Override
  public IOTResponse accountSummary(IOTRequest iotRequest) {
    return storageClient.invoke(iotRequest);
  }

  @Override
  public IOTResponse activateSubscription(IOTRequest iotRequest) {
    return storageClient.invoke(iotRequest);
  }

  @Override
  public IOTResponse createQuota(IOTRequest iotRequest) {
    return storageClient.invoke(iotRequest);
  }

  @Override
  public IOTResponse createActivity(IOTRequest iotRequest) {
    return storageClient.invoke(iotRequest);
  }

  @Override
  public IOTResponse deleteQuota(IOTRequest iotRequest) {
    return storageClient.invoke(iotRequest);
  }

  @Override
  public IOTResponse createCloudStorageEligibleDevice(IOTRequest iotRequest) {
    return storageClient.invoke(iotRequest);
  }

  @Override
  public IOTResponse createFreeCloudStorageDevice(IOTRequest iotRequest) {
    return storageClient.invoke(iotRequest);
  }

  @Override
  public IOTResponse deleteActivity(IOTRequest iotRequest) {
    return storageClient.invoke(iotRequest);
  }

  @Override
  public IOTResponse deleteCloudStorageEligibleDevice(IOTRequest iotRequest) {
    return storageClient.invoke(iotRequest);
  }

  @Override
  public IOTResponse deleteFreeCloudStorageDevice(IOTRequest iotRequest) {
    return storageClient.invoke(iotRequest);
  }

  @Override
  public IOTResponse deletePreview(IOTRequest iotRequest) {
    return storageClient.invoke(iotRequest);
  }

  @Override
  public IOTResponse evaluateQuota(IOTRequest iotRequest) {
    return storageClient.invoke(iotRequest);
  }

  @Override
  public IOTResponse expireSubscription(IOTRequest iotRequest) {
    return storageClient.invoke(iotRequest);
  }

  /**
   * This query forwards exactly as the writes do; the proxy treats queries and changes the same
   * way.
   */
  @Override
  public IOTResponse isFreeCloudStorageSupported(IOTRequest iotRequest) {
    return storageClient.invoke(iotRequest);
  }

  @Override
  public IOTResponse listActivities(IOTRequest iotRequest) {
    return storageClient.invoke(iotRequest);
  }

  @Override
  public IOTResponse listCloudStorageEligibleDevices(IOTRequest iotRequest) {
    return storageClient.invoke(iotRequest);
  }

  @Override
  public IOTResponse listFreeCloudStorageDevices(IOTRequest iotRequest) {
    return storageClient.invoke(iotRequest);
  }

  @Override
  public IOTResponse listQuotas(IOTRequest iotRequest) {
    return storageClient.invoke(iotRequest);
  }

  @Override
  public IOTResponse retrieveActivity(IOTRequest iotRequest) {
    return storageClient.invoke(iotRequest);
  }

  @Override
  public IOTResponse retrieveCloudStorageEligibleDevice(IOTRequest iotRequest) {
    return storageClient.invoke(iotRequest);
  }

  @Override
  public IOTResponse retrieveFreeCloudStorageDevice(IOTRequest iotRequest) {
    return storageClient.invoke(iotRequest);
  }

  @Override
  public IOTResponse retrievePreview(IOTRequest iotRequest) {
    return storageClient.invoke(iotRequest);
  }

  @Override
  public IOTResponse retrieveQuota(IOTRequest iotRequest) {
    return storageClient.invoke(iotRequest);
  }

  /**
   * Tagging and untagging forward the same way as the other device operations.
   */
  @Override
  public IOTResponse tagCloudStorageDevice(IOTRequest iotRequest) {
    return storageClient.invoke(iotRequest);
  }

  @Override
  public IOTResponse untagCloudStorageDevice(IOTRequest iotRequest) {
    return storageClient.invoke(iotRequest);
  }

  /**
   * Forwards through invoke; the multipart snapshot upload is a separate method,
   * CameraStorageClient.updateActivitySnapshot, and is not reached from here.
   */
  @Override
  public IOTResponse updateActivity(IOTRequest iotRequest) {
    return storageClient.invoke(iotRequest);
  }

  /**
   * updateAnalyticsImage also goes through invoke rather than through a custom upload path.
   */
  @Override
  public IOTResponse updateAnalyticsImage(IOTRequest iotRequest) {
    return storageClient.invoke(iotRequest);
  }

  @Override
  public IOTResponse updateCloudStorageEligibleDevice(IOTRequest iotRequest) {
    return storageClient.invoke(iotRequest);
  }

  @Override
  public IOTResponse updateQuota(IOTRequest iotRequest) {
    return storageClient.invoke(iotRequest);
  }

  public static final class Builder {}
}
