/*
 * Maps each camera-storage operation name to the class that carries its input and the class that
 * carries its result. The constructor passes the module name "camera-storage" to the base class,
 * the same string CameraStorageClient.getModule returns. initialize fills the two inherited
 * tables, requestClzMap and responseClzMap, under identical keys, so each name resolves to a
 * matching request and response pair. CameraStorageClient passes a new instance of this factory to
 * RequestFactory.register in its own constructor.
 */
package com.midetec.camera;

import com.midetec.camera.impl.ActivateSubscriptionRequest;
import com.midetec.camera.impl.ActivateSubscriptionResponse;
import com.midetec.camera.impl.CreateActivityRequest;
import com.midetec.camera.impl.CreateActivityResponse;
import com.midetec.camera.impl.CreateCloudStorageEligibleDeviceRequest;
import com.midetec.camera.impl.CreateCloudStorageEligibleDeviceResponse;
import com.midetec.camera.impl.CreateFreeCloudStorageDeviceRequest;
import com.midetec.camera.impl.CreateFreeCloudStorageDeviceResponse;
import com.midetec.camera.impl.CreateQuotaRequest;
import com.midetec.camera.impl.CreateQuotaResponse;
import com.midetec.camera.impl.DeleteActivityRequest;
import com.midetec.camera.impl.DeleteActivityResponse;
import com.midetec.camera.impl.DeleteCloudStorageEligibleDeviceRequest;
import com.midetec.camera.impl.DeleteCloudStorageEligibleDeviceResponse;
import com.midetec.camera.impl.DeleteFreeCloudStorageDeviceRequest;
import com.midetec.camera.impl.DeleteFreeCloudStorageDeviceResponse;
import com.midetec.camera.impl.DeletePreviewRequest;
import com.midetec.camera.impl.DeletePreviewResponse;
import com.midetec.camera.impl.DeleteQuotaRequest;
import com.midetec.camera.impl.DeleteQuotaResponse;
import com.midetec.camera.impl.EvaluateQuotaRequest;
import com.midetec.camera.impl.EvaluateQuotaResponse;
import com.midetec.camera.impl.ExpireSubscriptionRequest;
import com.midetec.camera.impl.ExpireSubscriptionResponse;
import com.midetec.camera.impl.IsFreeCloudStorageSupportedRequest;
import com.midetec.camera.impl.IsFreeCloudStorageSupportedResponse;
import com.midetec.camera.impl.ListActivitiesRequest;
import com.midetec.camera.impl.ListActivitiesResponse;
import com.midetec.camera.impl.ListCloudStorageEligibleDevicesRequest;
import com.midetec.camera.impl.ListCloudStorageEligibleDevicesResponse;
import com.midetec.camera.impl.ListFreeCloudStorageDevicesRequest;
import com.midetec.camera.impl.ListFreeCloudStorageDevicesResponse;
import com.midetec.camera.impl.ListQuotasRequest;
import com.midetec.camera.impl.ListQuotasResponse;
import com.midetec.camera.impl.RetrieveActivityRequest;
import com.midetec.camera.impl.RetrieveActivityResponse;
import com.midetec.camera.impl.RetrieveCloudStorageEligibleDeviceRequest;
import com.midetec.camera.impl.RetrieveCloudStorageEligibleDeviceResponse;
import com.midetec.camera.impl.RetrieveFreeCloudStorageDeviceRequest;
import com.midetec.camera.impl.RetrieveFreeCloudStorageDeviceResponse;
import com.midetec.camera.impl.RetrievePreviewRequest;
import com.midetec.camera.impl.RetrievePreviewResponse;
import com.midetec.camera.impl.RetrieveQuotaRequest;
import com.midetec.camera.impl.RetrieveQuotaResponse;
import com.midetec.camera.impl.TagCloudStorageDeviceRequest;
import com.midetec.camera.impl.TagCloudStorageDeviceResponse;
import com.midetec.camera.impl.UntagCloudStorageDeviceRequest;
import com.midetec.camera.impl.UntagCloudStorageDeviceResponse;
import com.midetec.camera.impl.UpdateActivityRequest;
import com.midetec.camera.impl.UpdateActivityResponse;
import com.midetec.camera.impl.UpdateAnalyticsImageRequest;
import com.midetec.camera.impl.UpdateAnalyticsImageResponse;
import com.midetec.camera.impl.UpdateCloudStorageEligibleDeviceRequest;
import com.midetec.camera.impl.UpdateCloudStorageEligibleDeviceResponse;
import com.midetec.camera.impl.UpdateFreeCloudStorageDeviceRequest;
import com.midetec.camera.impl.UpdateFreeCloudStorageDeviceResponse;
import com.midetec.camera.impl.UpdatePreviewRequest;
import com.midetec.camera.impl.UpdatePreviewResponse;
import com.midetec.camera.impl.UpdateQuotaRequest;
import com.midetec.camera.impl.UpdateQuotaResponse;
import com.midetec.iot.AbstractRequestFactory;
import com.midetec.iot.compliance.impl.DeleteUserAccountRequest;
import com.midetec.iot.compliance.impl.DeleteUserAccountResponse;
import com.midetec.iot.compliance.impl.RetrieveUserAccountDataRequest;
import com.midetec.iot.compliance.impl.RetrieveUserAccountDataResponse;

/**
 * Holds no state of its own; everything it adds lives in the two tables inherited from
 * AbstractRequestFactory, so a new operation needs an entry in both.
 */
public class CameraStorageRequestFactory extends AbstractRequestFactory {

  public CameraStorageRequestFactory() {
    // Kept identical to the string CameraStorageClient.getModule returns;
    // RelayStorageRequestFactory and RelayStorageClient pair up the same way with relay-storage.
    super("camera-storage");
  }

  /**
   * Registers 32 operation names, each with one put into requestClzMap and one into responseClzMap
   * under the same key string. A typo in only one of the pair leaves that name present in one
   * table and absent from the other. Entries are grouped by resource: activities, previews and
   * analytics images, account data, eligible devices, free devices with tagging, quotas, and
   * subscriptions.
   */
  @Override
  protected void initialize() {
    // Activities get the full set of five names: create, update, retrieve, list and delete.
    requestClzMap.put("createActivity", CreateActivityRequest.class);
    responseClzMap.put("createActivity", CreateActivityResponse.class);
    requestClzMap.put("updateActivity", UpdateActivityRequest.class);
    responseClzMap.put("updateActivity", UpdateActivityResponse.class);
    requestClzMap.put("retrieveActivity", RetrieveActivityRequest.class);
    responseClzMap.put("retrieveActivity", RetrieveActivityResponse.class);
    requestClzMap.put("listActivities", ListActivitiesRequest.class);
    responseClzMap.put("listActivities", ListActivitiesResponse.class);
    requestClzMap.put("deleteActivity", DeleteActivityRequest.class);
    responseClzMap.put("deleteActivity", DeleteActivityResponse.class);

    // Analytics images are registered for update only, and previews for update, retrieve and
    // delete, with no create name for either.
    requestClzMap.put("updateAnalyticsImage", UpdateAnalyticsImageRequest.class);
    responseClzMap.put("updateAnalyticsImage", UpdateAnalyticsImageResponse.class);
    requestClzMap.put("updatePreview", UpdatePreviewRequest.class);
    responseClzMap.put("updatePreview", UpdatePreviewResponse.class);
    requestClzMap.put("retrievePreview", RetrievePreviewRequest.class);
    responseClzMap.put("retrievePreview", RetrievePreviewResponse.class);
    requestClzMap.put("deletePreview", DeletePreviewRequest.class);
    responseClzMap.put("deletePreview", DeletePreviewResponse.class);

    // These two pairs come from the iot.compliance.impl package rather than camera.impl, so
    // requests for an account's stored data and for its removal are resolved through this
    // camera-storage factory as well.
    requestClzMap.put("retrieveUserAccountData", RetrieveUserAccountDataRequest.class);
    responseClzMap.put("retrieveUserAccountData", RetrieveUserAccountDataResponse.class);
    requestClzMap.put("deleteUserAccount", DeleteUserAccountRequest.class);
    responseClzMap.put("deleteUserAccount", DeleteUserAccountResponse.class);

    // Devices eligible for cloud storage get the same five create, retrieve, update, delete and
    // list names as activities.
    requestClzMap.put("createCloudStorageEligibleDevice", CreateCloudStorageEligibleDeviceRequest.class);
    responseClzMap.put("createCloudStorageEligibleDevice", CreateCloudStorageEligibleDeviceResponse.class);
    requestClzMap.put("retrieveCloudStorageEligibleDevice", RetrieveCloudStorageEligibleDeviceRequest.class);
    responseClzMap.put("retrieveCloudStorageEligibleDevice", RetrieveCloudStorageEligibleDeviceResponse.class);
    requestClzMap.put("updateCloudStorageEligibleDevice", UpdateCloudStorageEligibleDeviceRequest.class);
    responseClzMap.put("updateCloudStorageEligibleDevice", UpdateCloudStorageEligibleDeviceResponse.class);
    requestClzMap.put("deleteCloudStorageEligibleDevice", DeleteCloudStorageEligibleDeviceRequest.class);
    responseClzMap.put("deleteCloudStorageEligibleDevice", DeleteCloudStorageEligibleDeviceResponse.class);
    requestClzMap.put("listCloudStorageEligibleDevices", ListCloudStorageEligibleDevicesRequest.class);
    responseClzMap.put("listCloudStorageEligibleDevices", ListCloudStorageEligibleDevicesResponse.class);

    // Free cloud storage devices repeat that five-name pattern under their own keys, which differ
    // from the eligible-device keys, so neither set replaces entries of the other.
    requestClzMap.put("createFreeCloudStorageDevice", CreateFreeCloudStorageDeviceRequest.class);
    responseClzMap.put("createFreeCloudStorageDevice", CreateFreeCloudStorageDeviceResponse.class);
    requestClzMap.put("retrieveFreeCloudStorageDevice", RetrieveFreeCloudStorageDeviceRequest.class);
    responseClzMap.put("retrieveFreeCloudStorageDevice", RetrieveFreeCloudStorageDeviceResponse.class);
    requestClzMap.put("updateFreeCloudStorageDevice", UpdateFreeCloudStorageDeviceRequest.class);
    responseClzMap.put("updateFreeCloudStorageDevice", UpdateFreeCloudStorageDeviceResponse.class);
    requestClzMap.put("deleteFreeCloudStorageDevice", DeleteFreeCloudStorageDeviceRequest.class);
    responseClzMap.put("deleteFreeCloudStorageDevice", DeleteFreeCloudStorageDeviceResponse.class);
    requestClzMap.put("listFreeCloudStorageDevices", ListFreeCloudStorageDevicesRequest.class);
    responseClzMap.put("listFreeCloudStorageDevices", ListFreeCloudStorageDevicesResponse.class);
    // Tagging and untagging use names without Free or Eligible in them and are registered
    // alongside the free-device entries.
    requestClzMap.put("tagCloudStorageDevice", TagCloudStorageDeviceRequest.class);
    responseClzMap.put("tagCloudStorageDevice", TagCloudStorageDeviceResponse.class);
    requestClzMap.put("untagCloudStorageDevice", UntagCloudStorageDeviceRequest.class);
    responseClzMap.put("untagCloudStorageDevice", UntagCloudStorageDeviceResponse.class);

    // Quotas add evaluateQuota to the usual five, giving six names in this group.
    requestClzMap.put("createQuota", CreateQuotaRequest.class);
    responseClzMap.put("createQuota", CreateQuotaResponse.class);
    requestClzMap.put("retrieveQuota", RetrieveQuotaRequest.class);
    responseClzMap.put("retrieveQuota", RetrieveQuotaResponse.class);
    requestClzMap.put("updateQuota", UpdateQuotaRequest.class);
    responseClzMap.put("updateQuota", UpdateQuotaResponse.class);
    requestClzMap.put("deleteQuota", DeleteQuotaRequest.class);
    responseClzMap.put("deleteQuota", DeleteQuotaResponse.class);
    requestClzMap.put("listQuotas", ListQuotasRequest.class);
    responseClzMap.put("listQuotas", ListQuotasResponse.class);
    // evaluateQuota is the one quota name that is not a plain read or write; like every other
    // entry, it maps to a request class and a response class with the matching prefix.
    requestClzMap.put("evaluateQuota", EvaluateQuotaRequest.class);
    responseClzMap.put("evaluateQuota", EvaluateQuotaResponse.class);

    // activateSubscription and expireSubscription are single actions rather than a CRUD set, and
    // isFreeCloudStorageSupported is a query with its own request and response types.
    requestClzMap.put("activateSubscription", ActivateSubscriptionRequest.class);
    responseClzMap.put("activateSubscription", ActivateSubscriptionResponse.class);
    requestClzMap.put("expireSubscription", ExpireSubscriptionRequest.class);
    responseClzMap.put("expireSubscription", ExpireSubscriptionResponse.class);
    requestClzMap.put("isFreeCloudStorageSupported", IsFreeCloudStorageSupportedRequest.class);
    responseClzMap.put("isFreeCloudStorageSupported", IsFreeCloudStorageSupportedResponse.class);
  }
}
