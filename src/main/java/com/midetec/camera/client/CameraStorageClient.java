/*
 * Client for the camera-storage module; its constructor registers CameraStorageRequestFactory. Two
 * methods here make their own HTTP calls instead of going through the base class.
 * updateActivitySnapshot uploads an image as a multipart POST and reads back an account id, while
 * accountSummary issues a GET and reads a storage listing. Both pick a base URL with getEndpoint,
 * build the query with InvocationUrlBuilder, and read a JSON payload under result. Any thrown
 * exception becomes a response through IOTUtils.handleException.
 */
package com.midetec.camera.client;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.midetec.camera.CameraStorageRequestFactory;
import com.midetec.camera.impl.AccountSummaryRequest;
import com.midetec.camera.impl.AccountSummaryResponse;
import com.midetec.camera.impl.UpdateActivityRequest;
import com.midetec.camera.impl.UpdateActivityResponse;
import com.midetec.camera.model.CameraStorageMeta;
import com.midetec.camera.model.MotionRegion;
import com.midetec.common.json.JsonUtils;
import com.midetec.common.utils.Utils;
import com.midetec.iot.IOTRequest;
import com.midetec.iot.IOTResponse;
import com.midetec.iot.IOTResponseStatus;
import com.midetec.iot.config.Configuration;
import com.midetec.iot.config.EndpointConfig;
import com.midetec.iot.config.RegionEndpointConfig;
import com.midetec.iot.exceptions.GeneralException;
import com.midetec.iot.factory.RequestFactory;
import com.midetec.iot.messagebroker.MessageBroker;
import com.midetec.iot.util.IOTUtils;
import com.midetec.iotclient.AbstractIOTCloudClient;
import com.midetec.iotclient.InvocationUrlBuilder;
import com.midetec.network.transport.http.HttpClient;
import com.midetec.network.transport.http.HttpFormDataClient;
import com.midetec.network.transport.http.HttpResponse;

import java.util.List;

public class CameraStorageClient extends AbstractIOTCloudClient {

  /**
   * Base path returned by getUrl; the two direct HTTP methods write their paths out in full
   * instead of using it.
   */
  private static final String URL = "/v1/ipc/storage";

  public CameraStorageClient(MessageBroker messageBroker, EndpointConfig endpointConfig) {
    super(messageBroker, endpointConfig);
    RequestFactory.register(new CameraStorageRequestFactory());
  }


  @Override
  public String getModule() {
    return "camera-storage";
  }


  @Override
  protected String getUrl() {
    return URL;
  }

  public IOTResponse<UpdateActivityResponse> updateActivitySnapshot(IOTRequest<UpdateActivityRequest> request) {
    // Convenience overload that uses 10000 for both the connection timeout and the read timeout.
    return updateActivitySnapshot(request, 10000, 10000);
  }

  /**
   * Uploads the snapshot for one activity. On success it returns a response holding only the
   * account id from the server's reply; other fields of UpdateActivityResponse stay unset.
   */
  public IOTResponse<UpdateActivityResponse> updateActivitySnapshot(IOTRequest<UpdateActivityRequest> request, int connectionTimeout, int readTimeout) {

    try {

      UpdateActivityRequest activityRequest = request.getData();
      String cloudUrl = getEndpoint(request);
      String deviceId = activityRequest.getDeviceId();
      String activityId = activityRequest.getEventId();


      String parentEventId = activityRequest.getParentEventId();
      String token = IOTUtils.getAccountToken(request);

      // For deviceId d1 and eventId e7, the base is the chosen endpoint plus
      // /v1/ipc/storage/device/d1/activity/e7/snapshot, with the token and parent event id added
      // by the builder. Ids are concatenated as they are, so a null id becomes the text null.
      String uri = new InvocationUrlBuilder()
          .setBaseUrl(cloudUrl + "/v1/ipc/storage/device/" + deviceId + "/activity/" + activityId + "/snapshot")
          .setToken(token)
          .setParentEventId(parentEventId)
          .build();

      HttpFormDataClient httpClient = new HttpFormDataClient(activityId, uri);
      httpClient.setContentType("multipart/form-data");
      httpClient.setConnectionTimeout(connectionTimeout);
      httpClient.setReadTimeout(readTimeout);
      // The stream is sent as a part named snapshot, with file name image.jpg and type image/jpeg,
      // whatever format it actually holds.
      httpClient.addFile("snapshot", "image.jpg", "image/jpeg", activityRequest.getSnapshotStream());

      MotionRegion motionRegion = activityRequest.getMotionRegion();
      // The region field is sent only when a motion region is present, serialised to JSON.
      if(motionRegion != null){
        httpClient.addFormField("region", Utils.toJSON(motionRegion));
      }

      HttpResponse httpResponse = httpClient.post();

      // A transport exception, or any status other than 200 (including other 2xx codes), ends here
      // with a response carrying the HTTP exception and the request id; when only the status was
      // wrong, that exception is null.
      if (httpResponse.getException() != null || httpResponse.getResponseCode() != 200) {
        return IOTResponse.builder()
            .request(request).requestId(request.getRequestId())
            .exception(httpResponse.getException()).build();
      }

      // Three checks follow, each throwing GeneralException when a piece is missing: an unparsable
      // body, no result object, or no accountId inside result. The catch below turns that into the
      // returned response.
      JsonObject jsonResponse = Utils.parseJsonObject(httpResponse.getData());
      if (jsonResponse == null) {
        throw new GeneralException("Invalid response");
      }

      JsonObject result = jsonResponse.getAsJsonObject("result");
      if (result == null) {
        throw new GeneralException("Invalid response");
      }

      JsonElement accountId = result.get("accountId");
      if (accountId == null) {
        throw new GeneralException("Invalid response");
      }

      UpdateActivityResponse updateActivityResponse = new UpdateActivityResponse();
      // getAsLong needs a numeric value; a non-numeric accountId throws and is handled by the same
      // catch.
      updateActivityResponse.setAccountId(accountId.getAsLong());

      return request.clone(IOTResponseStatus.SUCCESS, updateActivityResponse);

    } catch (Exception e) {
      // Any exception from building, sending or parsing comes back as whatever
      // IOTUtils.handleException returns, so callers get a response instead of a throw.
      return IOTUtils.handleException(request, e);
    }
  }

  /**
   * Returns the global iot cloud endpoint unless the request has an account region whose config
   * has a non-empty endpoint. For region r1 configured with endpoint E, E is returned; a region
   * with no config, or with an empty endpoint, falls back to the global one.
   */
  private String getEndpoint(IOTRequest iotRequest){
    String globalEndpoint = Configuration.getConfig().getIot().getIotCloud().getEndpoint();
    if(!iotRequest.hasAccountRegion()){
      return globalEndpoint;
    }

    String accountRegion = IOTUtils.getAccountRegion(iotRequest);
    RegionEndpointConfig regionConfig = Configuration.getConfig().getIot().getIotCloud().getRegionEndpoint(accountRegion);
    if(regionConfig != null && Utils.isNotEmpty(regionConfig.getEndpoint())){
      return regionConfig.getEndpoint();
    }
    return globalEndpoint;
  }

  public IOTResponse<AccountSummaryResponse> accountSummary(IOTRequest<AccountSummaryRequest> request) {
    try {
      AccountSummaryRequest accountSummaryRequest = request.getData();
      String endpoint = getEndpoint(request)+"/v1/ipc/storage/account";
      // A client id from configuration wins; the request's own client id is used only when the
      // configured one is empty.
      String clientId = Configuration.getConfig().getIot().getIotCloud().getClientId();
      if (Utils.isEmpty(clientId)) {
        clientId = IOTUtils.getClientId(request);
      }
      String token = IOTUtils.getAccountToken(request);
      String terminalId = IOTUtils.getTerminalId(request);
      String requestId = request.getRequestId();

      String path = new InvocationUrlBuilder().setBaseUrl(endpoint)
          .setClientId(clientId).setToken(token)
          .setTerminalId(terminalId).setRequestId(requestId)
          .build();
      HttpClient httpClient = new HttpClient(requestId, path);
      httpClient.setTestContext(IOTUtils.getTestContext(request));
      HttpResponse httpResponse = httpClient.get();
      // Only the status code is checked here; a failure response carries the HTTP exception but,
      // unlike the snapshot upload, no request id.
      if (httpResponse.getResponseCode() != 200) {
        return IOTResponse.builder()
            .request(request).exception(httpResponse.getException()).build();
      }
      //Transform the cloud response to iot response
      JsonObject jsonResponse = Utils.parseJsonObject(httpResponse.getData());
      if (jsonResponse == null) {
        throw new GeneralException("Invalid response");
      }

      JsonObject result = jsonResponse.getAsJsonObject("result");
      if (result == null) {
        throw new GeneralException("Invalid response");
      }

      // The listing array under result becomes the list of CameraStorageMeta set on the response.
      List<CameraStorageMeta> cameraStorageMetas = JsonUtils.fromJSON(result.getAsJsonArray("listing"), CameraStorageMeta.class);
      AccountSummaryResponse accountSummaryResponse = new AccountSummaryResponse();
      accountSummaryResponse.setListing(cameraStorageMetas);
      return request.clone(IOTResponseStatus.SUCCESS, accountSummaryResponse);

    } catch (Exception e) {
      return IOTUtils.handleException(request, e);
    }
  }
}
