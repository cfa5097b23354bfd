package cloud;

import com.jaltatia.libtapocameranetwork.TPCameraDeviceContext;
import com.jaltatia.libtapocameranetwork.common.EnumCameraTransportType;
import com.jaltatia.libtapocameranetwork.model.Account;
import com.jaltatia.libtapocameranetwork.model.DetectionBean;
import com.jaltatia.libtapocameranetwork.model.LocationInfo;
import com.jaltatia.libtapocameranetwork.model.MotionDetectConfig;
import com.jaltatia.libtapocameranetwork.model.MotionDetectionInfo;
import com.jaltatia.libtapocameranetwork.model.NetworkConnectInfo;
import com.jaltatia.libtapocameranetwork.model.OptionSwitch;
import com.jaltatia.libtapocameranetwork.model.RebootInfo;
import com.jaltatia.libtapocameranetwork.model.RecordPlanInfo;
import com.jaltatia.libtapocameranetwork.model.Response;
import com.jaltatia.libtapocameranetwork.model.TamperDetectConfig;
import com.jaltatia.libtapocameranetwork.model.Timezone;
import com.jaltatia.libtapocameranetwork.model.Wrappers;
import com.jaltatia.libtapocameranetwork.transport.iotremote.IoTRemoteConfig;
import com.jaltatia.libtapocameranetwork.transport.iotremote.IoTRemoteTransport;

import app.dorvidor.DorviDorApi;
import app.dorvidor.DorviDorApiImpl;
import camera.api.CameraApiBase;
import io.reactivex.Observable;
import io.reactivex.functions.Function;

/**
 * Client of one camera: picks the camera API (transport) a request goes through and sends the camera calls over it.
 */
public class CloudClient2 {
    private TPCameraDeviceContext deviceContext;
    private CloudClient2 parentClient;
    private IoTRemoteTransport iotRemoteApi;
    private DorviDorApi dorviDorApi;
    private boolean closed;

    public CloudClient2() {
    }

    public CloudClient2(TPCameraDeviceContext deviceContext) {
        this.deviceContext = deviceContext;
    }

    public void setDeviceContext(TPCameraDeviceContext deviceContext) {
        this.deviceContext = deviceContext;
        iotRemoteApi = null;
    }

    public TPCameraDeviceContext getDeviceContext() {
        return deviceContext;
    }

    public void setParentClient(CloudClient2 parentClient) {
        this.parentClient = parentClient;
    }

    public CloudClient2 getParentClient() {
        return parentClient;
    }

    /** A sub-device needs its parent's client again when it has none or that one was released. */
    public boolean needsParentRebind() {
        return deviceContext != null && deviceContext.isSubDevice() && (parentClient == null || parentClient.isClosed());
    }

    /** Makes the camera API ready and emits the id of the device it reaches. */
    public Observable<String> connect(Account account) {
        return getCameraApi((EnumCameraTransportType) null).map(api -> deviceContext.getDeviceId());
    }

    /** The camera API of the given transport; null picks the one available. */
    public Observable<CameraApiBase> getCameraApi(EnumCameraTransportType type) {
        if (closed) {
            return Observable.error(new IllegalStateException("Camera client released."));
        }
        if ((type == null || type == EnumCameraTransportType.IOT_REMOTE) && deviceContext != null) {
            return Observable.just(iotRemoteApi());
        }
        return Observable.error(new IllegalStateException("No " + type + " transport for this camera."));
    }

    /** The camera API in use, or null before one was made. */
    public CameraApiBase getCameraApi() {
        return iotRemoteApi;
    }

    private IoTRemoteTransport iotRemoteApi() {
        if (iotRemoteApi == null) {
            iotRemoteApi = new IoTRemoteTransport(new IoTRemoteConfig(deviceContext.getDeviceId(), deviceContext));
            iotRemoteApi.setActive(true);
        }
        return iotRemoteApi;
    }

    public DorviDorApi getDorviDorProtocolImpl() {
        if (dorviDorApi == null) {
            dorviDorApi = new DorviDorApiImpl(this);
        }
        return dorviDorApi;
    }

    public boolean isConnected() {
        return !closed && iotRemoteApi != null && iotRemoteApi.getActive();
    }

    public boolean isClosed() {
        return closed;
    }

    /** Stops the client: its camera API goes inactive and later calls fail. */
    public void release() {
        closed = true;
        if (iotRemoteApi != null) {
            iotRemoteApi.setActive(false);
        }
    }

    @SuppressWarnings("unchecked")
    private <T> Observable<Response<T>> call(Function<CameraApiBase, Observable> request) {
        return getCameraApi((EnumCameraTransportType) null).flatMap(api -> (Observable<Response<T>>) request.apply(api));
    }

    public Observable<Response<TamperDetectConfig>> getTamperDetectConfig() {
        return call(CameraApiBase::getTamperDetectConfig);
    }

    public Observable<Response<Wrappers>> setTamperDetectConfig(TamperDetectConfig config) {
        return call(api -> api.setTamperDetectConfig(config));
    }

    public Observable<Response<DetectionBean>> getGlassDetectionConfig() {
        return call(CameraApiBase::getGlassBreakDetection);
    }

    public Observable<Response<DetectionBean>> getPackageDetectionConfig() {
        return call(CameraApiBase::getPackageDetection);
    }

    public Observable<Response<DetectionBean>> getPetDetection() {
        return call(CameraApiBase::getPetDetection);
    }

    public Observable<Response<DetectionBean>> getVehicleDetection() {
        return call(CameraApiBase::getVehicleDetection);
    }

    public Observable<Response<MotionDetectionInfo>> getMotionDetectionInfo() {
        return call(CameraApiBase::getMotionDetectionInfo);
    }

    public Observable<Response<MotionDetectionInfo>> setMotionDetectConfig(MotionDetectConfig config) {
        return call(api -> api.configMotionDetection(config));
    }

    public Observable<Response<RecordPlanInfo>> getRecordPlan() {
        return call(CameraApiBase::getRecordPlanInfo);
    }

    public Observable<Response<Wrappers>> setRecordPlan(RecordPlanInfo info) {
        return call(api -> api.setRecordPlanInfo(info));
    }

    public Observable<Response<Wrappers>> setRecordEnabled(boolean enabled) {
        return call(api -> api.setRecordEnabled(enabled));
    }

    public Observable<Response<NetworkConnectInfo>> queryNetworkConnectInfo() {
        return call(CameraApiBase::getNetworkConnectInfo);
    }

    public Observable<Response<RebootInfo>> queryRebootInfo() {
        return call(CameraApiBase::getRebootInfo);
    }

    public Observable<Response<Wrappers>> changeRebootInfo(RebootInfo info) {
        return call(api -> api.setRebootInfo(info));
    }

    public Observable<Response<Timezone>> queryTimezone() {
        return call(CameraApiBase::getTimezone);
    }

    public Observable<Response<Wrappers>> changeTimezone(String timezone, String zoneId) {
        return call(api -> api.setTimezoneInfo(timezone, zoneId));
    }

    public Observable<Response<Wrappers>> changeLedStatus(String status) {
        return call(api -> api.setLedEnabled(OptionSwitch.Companion.isOn(status)));
    }

    public Observable<Response<Wrappers>> changeLocationInfo(LocationInfo info) {
        return call(api -> api.setLocationInfo(info));
    }

    public Observable<Response<Wrappers>> changeDeviceAlias(String alias) {
        return call(api -> api.setDeviceAlias(alias));
    }
}
