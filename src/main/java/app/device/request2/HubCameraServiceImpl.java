/*
 * Implements HubCameraService by building each request with a shared CameraRequestBuilder, sending
 * it through the camera API from a CloudClient2, and reshaping the reply. Every method follows one
 * pipeline: build the request, send it through sendRequest or sendCameraRequest, usually retry
 * once, then map the Response with repack to either a decoded model or EmptyMap. Getters decode
 * the result payload, which is cast to Wrappers or MultipleResponse depending on which send helper
 * was used. Nothing runs until an Observable is subscribed, and each subscription sends a fresh
 * request.
 */
package app.device.request2;

import app.support.GsonUtils;

import com.jaltatia.libtapocameranetwork.model.BatCamAlarmConfig;
import com.jaltatia.libtapocameranetwork.model.BatCamAlarmPlan;
import com.jaltatia.libtapocameranetwork.model.BatCamOsdConfig;
import com.jaltatia.libtapocameranetwork.model.BatteryCamAlarmMultiInfo;
import com.jaltatia.libtapocameranetwork.model.BatteryCamMultiInfo;
import com.jaltatia.libtapocameranetwork.model.BatteryConfig;
import com.jaltatia.libtapocameranetwork.model.BatteryPowerSave;
import com.jaltatia.libtapocameranetwork.model.BatteryStatus;
import com.jaltatia.libtapocameranetwork.model.BatteryUseTime;
import com.jaltatia.libtapocameranetwork.model.CameraComponent;
import com.jaltatia.libtapocameranetwork.model.ChargingMode;
import com.jaltatia.libtapocameranetwork.model.ClipsConfig;
import com.jaltatia.libtapocameranetwork.model.CommonStatus;
import com.jaltatia.libtapocameranetwork.model.HubAlarmSoundConfig;
import com.jaltatia.libtapocameranetwork.model.HubSirenPlayStatus;
import com.jaltatia.libtapocameranetwork.model.InfLampIntensityConfig;
import com.jaltatia.libtapocameranetwork.model.Model;
import com.jaltatia.libtapocameranetwork.model.MultiChildCameraSDCardInfos;
import com.jaltatia.libtapocameranetwork.model.MultipleResponse;
import com.jaltatia.libtapocameranetwork.model.Request;
import com.jaltatia.libtapocameranetwork.model.Response;
import com.jaltatia.libtapocameranetwork.model.SirenStatusParams;
import com.jaltatia.libtapocameranetwork.model.SirenStatusResult;
import com.jaltatia.libtapocameranetwork.model.TriggerHubAlarmSetting;
import com.jaltatia.libtapocameranetwork.model.Wrapper;
import com.jaltatia.libtapocameranetwork.model.Wrappers;
import com.jaltatia.libtapocameranetwork.model.dorvidor.EmptyMap;

import java.util.Collections;
import java.util.List;

import cloud.CloudClient2;

import io.reactivex.Observable;

import app.functional.ThrowingFunction;

import camera.api.CameraApiBase;

public class HubCameraServiceImpl implements HubCameraService {
    /**
     * Supplies the camera API for every request sent by this class.
     */
    private final CloudClient2 rpcClient;

    /**
     * One builder serves every method; being protected, subclasses can reach it as well.
     */
    protected final CameraRequestBuilder requests;

    public HubCameraServiceImpl(CloudClient2 client) {
        rpcClient = client;
        requests = new CameraRequestBuilder();
    }

    /**
     * Looks up the camera API anew on each subscription and flat-maps into its single-request
     * send, so a retry repeats both the lookup and the send. The cast assumes getCameraApi emits a
     * CameraApiBase; any other type fails the stream with a ClassCastException.
     */
    private Observable<Response> sendRequest(Request request) {
        return rpcClient.getCameraApi(null)
                .flatMap(api -> ((CameraApiBase) api).sendRequest(request));
    }

    // Sends a request whose result is a MultipleResponse.
    private Observable<Response> sendCameraRequest(Request request) {
        // Uses sendMultipleRequest, so the result is cast to MultipleResponse by the callers; sending
        // a single request through it would break those casts.
        return rpcClient.getCameraApi(null)
                .flatMap(api -> ((CameraApiBase) api).sendMultipleRequest(request));
    }

    @Override
    public Observable setCommonStatus(CommonStatus commonStatus) {
        // retry(1) resubscribes once on error: a failed first attempt followed by a success emits
        // the success, while two failures pass the second error downstream. The payload is then
        // replaced with EmptyMap.INSTANCE, so subscribers learn only that the device answered.
        return sendRequest(requests.setHubAlarmStatusRequest(commonStatus))
                .retry(1)
                .map(r -> r.repack(EmptyMap.INSTANCE));
    }

    @Override
    public Observable setChargingMode(ChargingMode chargingMode) {
        return sendRequest(requests.setChargingModeRequest(chargingMode))
                .retry(1)
                .map(r -> r.repack(EmptyMap.INSTANCE));
    }

    @Override
    public Observable getOsdConfig() {
        // Sent without retry; BatCamOsdConfig decodes from the whole Response rather than from its
        // result alone.
        return sendRequest(requests.getOsdRequest())
                .map(r -> r.repack(BatCamOsdConfig.Companion.fromResponse(r)));
    }

    @Override
    public Observable getSirenPlayStatus() {
        // The result is cast to Wrappers, which matches the sendRequest path, and decoded with
        // typeCastFromWrappers instead of the typeCast or typeCastJson used by the other getters.
        return sendRequest(requests.getHubSirenPlayRequest())
                .retry(1)
                .map(r -> r.repack(Model.typeCastFromWrappers((Wrappers) r.getResult(), HubSirenPlayStatus.class)));
    }

    @Override
    public Observable getSirenStatus() {
        return sendRequest(requests.getSirenStatusRequest())
                .retry(1)
                .map(r -> r.repack(Model.typeCastJson((Wrappers) r.getResult(), SirenStatusResult.class)));
    }

    @Override
    public Observable getCameraAlarmMultiInfo(CameraComponent component) {

        // The component is handed straight to the request builder, and the MultipleResponse result
        // is decoded by BatteryCamAlarmMultiInfo.
        return sendCameraRequest(requests.getAlarmRequest(component))
                .retry(1)
                .map(r -> r.repack(BatteryCamAlarmMultiInfo.Companion.fromMultipleResponse((MultipleResponse) r.getResult())));
    }

    @Override
    public Observable getBatteryConfig() {
        // typeCast maps the Wrappers result onto BatteryConfig, the same type setBatteryConfig
        // sends back.
        return sendRequest(requests.getBatteryConfigRequest())
                .retry(1)
                .map(r -> r.repack(Model.typeCast((Wrappers) r.getResult(), BatteryConfig.class)));
    }

    @Override
    public Observable setSirenPlayStatus(HubSirenPlayStatus hubSirenPlayStatus) {
        return sendRequest(requests.setHubSirenPlayRequest(hubSirenPlayStatus))
                .retry(1)
                .map(r -> r.repack(EmptyMap.INSTANCE));
    }

    @Override
    public Observable deleteByName(String str) {
        // With no retry, a single failed send errors straight to the subscriber; the reply payload
        // is discarded in favour of EmptyMap.
        return sendRequest(requests.removeSdcardChildRecordRequest(str))
                .map(r -> r.repack(EmptyMap.INSTANCE));
    }

    @Override
    public Observable getTriggerHubAlarmSetting() {
        // Sends the builder's hub alarm sound config request through the multiple-request path and
        // decodes the reply as a TriggerHubAlarmSetting.
        return sendCameraRequest(requests.getHubAlarmSoundConfigRequest())
                .retry(1)
                .map(r -> r.repack(TriggerHubAlarmSetting.Companion.fromMultipleResponse((MultipleResponse) r.getResult())));
    }

    @Override
    public Observable getBatteryCamMultiInfo() {
        return sendCameraRequest(requests.getBatteryRequest())
                .retry(1)
                .map(r -> r.repack(BatteryCamMultiInfo.Companion.fromMultipleResponse((MultipleResponse) r.getResult())));
    }

    @Override
    public Observable getCommonStatus() {
        // Reads the charging privacy mode request and decodes it as CommonStatus; setEnabled
        // writes that same privacy mode from a boolean, while setCommonStatus uses a separate hub
        // alarm status request.
        return sendRequest(requests.getChargingPrivacyModeRequest())
                .retry(1)
                .map(r -> r.repack(Model.typeCast((Wrappers) r.getResult(), CommonStatus.class)));
    }

    @Override
    public Observable setClipsConfig(ClipsConfig clipsConfig) {
        return sendRequest(requests.setClipsConfigRequest(clipsConfig))
                .retry(1)
                .map(r -> r.repack(EmptyMap.INSTANCE));
    }

    @Override
    public Observable getStatusByName(String str) {
        // Wraps the single name into a one-element list, the same request getSdCardInfos sends,
        // but without retry, and the used-space data is not decoded: only EmptyMap reaches the
        // subscriber.
        return sendRequest(requests.getSdcardChildUsedSpaceRequest(Collections.singletonList(str)))
                .map(r -> r.repack(EmptyMap.INSTANCE));
    }

    @Override
    public Observable getChargingMode() {
        return sendRequest(requests.getChargingModeRequest())
                .retry(1)
                .map(r -> r.repack(Model.typeCast((Wrappers) r.getResult(), ChargingMode.class)));
    }

    @Override
    public Observable setAlarmPlan(BatCamAlarmPlan batCamAlarmPlan) {
        return sendRequest(requests.setAlarmPlanRequest(batCamAlarmPlan))
                .retry(1)
                .map(r -> r.repack(EmptyMap.INSTANCE));
    }

    @Override
    public Observable getBatteryStatus() {
        return sendRequest(requests.getBatteryStatusRequest())
                .retry(1)
                .map(r -> r.repack(Model.typeCast((Wrappers) r.getResult(), BatteryStatus.class)));
    }

    @Override
    public Observable setBatteryConfig(BatteryConfig batteryConfig) {
        return sendRequest(requests.setBatteryConfigRequest(batteryConfig))
                .retry(1)
                .map(r -> r.repack(EmptyMap.INSTANCE));
    }

    @Override
    public Observable getBatCamAlarmConfig() {
        return sendRequest(requests.getAlarmConfigRequest())
                .retry(1)
                .map(r -> r.repack(Model.typeCastJson((Wrappers) r.getResult(), BatCamAlarmConfig.class)));
    }

    @Override
    public Observable getSdCardInfos(List list) {
        return sendRequest(requests.getSdcardChildUsedSpaceRequest(list))
                .retry(1)
                .map(r -> {
                    // typeCastJson is tried first on the Wrappers result.
                    MultiChildCameraSDCardInfos result = Model.typeCastJson((Wrappers) r.getResult(), MultiChildCameraSDCardInfos.class);

                    // Falls back to the wrapper-based cast when the JSON cast yields nothing.
                    if (result == null) {
                        // For example, when typeCastJson returns null for a payload it cannot
                        // read, this wrapper-based decoder runs instead and its result is repacked
                        // as is.
                        MultiChildCameraSDCardInfos result2 = (MultiChildCameraSDCardInfos) Model.typeCast((Wrappers) r.getResult(), MultiChildCameraSDCardInfos.class);

                        return r.repack(result2);
                    }

                    return r.repack(result);
                });
    }

    @Override
    public Observable setAlarmSoundConfig(HubAlarmSoundConfig hubAlarmSoundConfig) {
        return sendRequest(requests.setHubAlarmSoundConfigRequest(hubAlarmSoundConfig))
                .retry(1)
                .map(r -> r.repack(EmptyMap.INSTANCE));
    }

    @Override
    public Observable getInfLampIntensityConfig() {
        return sendRequest(requests.getInfLampIntensityRequest())
                .retry(1)
                .map(new ThrowingFunction<Response, Response>() {
                    @Override
                    public Response apply(Response response) {
                        // Each check guards the next: a null result, an empty wrapper list or a
                        // first wrapper without data all yield a Response repacked with null
                        // content instead of throwing. For a list size, the <= 0 test matches only
                        // 0.
                        if (response.getResult() == null
                                || ((Wrappers) response.getResult()).getWrapperList().size() <= 0
                                || ((Wrapper) ((Wrappers) response.getResult()).getWrapperList().get(0)).getData() == null) {
                            return response.repack(null);
                        }
                        // Only the first wrapper is read; its data is turned into a string and
                        // parsed by GsonUtils into InfLampIntensityConfig, so with two wrappers
                        // the second is ignored.
                        return response.repack((InfLampIntensityConfig) GsonUtils.fromJson(((Wrapper) ((Wrappers) response.getResult()).getWrapperList().get(0)).getData().toString(), InfLampIntensityConfig.class));
                    }
                });
    }

    @Override
    public Observable setInfLampIntensity(String level) {
        // The level is forwarded unchanged as a string to the request builder.
        return sendRequest(requests.setInfLampIntensityRequest(level))
                .retry(1)
                .map(r -> r.repack(EmptyMap.INSTANCE));
    }

    @Override
    public Observable setAlarmConfig(BatCamAlarmConfig batCamAlarmConfig) {
        return sendRequest(requests.setAlarmConfigRequest(batCamAlarmConfig))
                .retry(1)
                .map(r -> r.repack(EmptyMap.INSTANCE));
    }

    @Override
    public Observable getBatteryPowerSave() {
        return sendRequest(requests.getBatteryPowerSaveRequest())
                .retry(1)
                .map(r -> r.repack(Model.typeCast((Wrappers) r.getResult(), BatteryPowerSave.class)));
    }

    @Override
    public Observable getBatteryUseTime() {
        return sendRequest(requests.getLastBatteryUseTimeRequest())
                .retry(1)
                .map(r -> r.repack(Model.typeCast((Wrappers) r.getResult(), BatteryUseTime.class)));
    }

    @Override
    public Observable setBatteryPowerSave(BatteryPowerSave batteryPowerSave) {
        return sendRequest(requests.setBatteryPowerSaveRequest(batteryPowerSave))
                .retry(1)
                .map(r -> r.repack(EmptyMap.INSTANCE));
    }

    @Override
    public Observable getClipsConfig() {
        return sendRequest(requests.getClipsConfigRequest())
                .retry(1)
                .map(r -> r.repack(Model.typeCastJson((Wrappers) r.getResult(), ClipsConfig.class)));
    }

    @Override
    public Observable setSirenParams(SirenStatusParams params) {
        return sendRequest(requests.setSirenStatusRequest(params))
                .retry(1)
                .map(r -> r.repack(EmptyMap.INSTANCE));
    }

    @Override
    public Observable setEnabled(boolean enable) {
        // The boolean drives the charging privacy mode request, the write counterpart of
        // getCommonStatus.
        return sendRequest(requests.setChargingPrivacyModeRequest(enable))
                .retry(1)
                .map(r -> r.repack(EmptyMap.INSTANCE));
    }

    @Override
    public Observable setCameraOptions(Boolean bool, Boolean bool2, Boolean bool3, String str) {
        // The three Booleans and the string are forwarded in order to setOsdRequest, so their
        // order must match that builder's parameters; getOsdConfig reads the resulting OSD
        // settings back.
        return sendRequest(requests.setOsdRequest(bool, bool2, bool3, str))
                .retry(1)
                .map(r -> r.repack(EmptyMap.INSTANCE));
    }

}
