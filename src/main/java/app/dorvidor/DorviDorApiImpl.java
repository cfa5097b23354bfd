/*
 * Turns each device call into a request from DorviDorRequestBuilder, sends it through the camera
 * API that the cloud client hands out, and maps the reply into a typed result. Single calls go
 * through sendRequest and keep only the first reply, while batched calls go through
 * sendMultipleRequest and map every reply they get. Most results are the incoming Response
 * repacked with a parsed payload. controlChild and the child-routed info and inherit calls instead
 * emit the bare decoded value. Every call fetches the api object afresh, and the request is sent
 * only after that api is emitted.
 */
package app.dorvidor;

import com.jaltatia.iot.cloud.bean.thing.common.ThingSupportCategory;
import com.jaltatia.iot.cloud.bean.thing.result.SubThingScanListResult;
import com.jaltatia.libtapocameranetwork.common.EnumCameraTransportType;
import com.jaltatia.libtapocameranetwork.model.CameraComponent;
import com.jaltatia.libtapocameranetwork.model.Model;
import com.jaltatia.libtapocameranetwork.model.MultipleResponse;
import com.jaltatia.libtapocameranetwork.model.Request;
import com.jaltatia.libtapocameranetwork.model.Response;
import com.jaltatia.libtapocameranetwork.model.Wrappers;
import com.jaltatia.libtapocameranetwork.model.dorvidor.AddPairingDeviceListResult;
import com.jaltatia.libtapocameranetwork.model.dorvidor.DorviDorModel;
import com.jaltatia.libtapocameranetwork.model.dorvidor.DorviDorSettingComposite;
import com.jaltatia.libtapocameranetwork.model.dorvidor.ChildDeviceIdList;
import com.jaltatia.libtapocameranetwork.model.dorvidor.ChildInheritInfoResult;
import com.jaltatia.libtapocameranetwork.model.dorvidor.DeviceErrorList;
import com.jaltatia.libtapocameranetwork.model.dorvidor.DeviceLoadInfo;
import com.jaltatia.libtapocameranetwork.model.dorvidor.EmptyMap;
import com.jaltatia.libtapocameranetwork.model.dorvidor.PageParams;
import com.jaltatia.libtapocameranetwork.model.dorvidor.PairingDeviceList;
import com.jaltatia.libtapocameranetwork.model.dorvidor.ScanChildDeviceList;
import com.jaltatia.libtapocameranetwork.model.dorvidor.SetSirenStatusResult;
import com.jaltatia.libtapocameranetwork.model.dorvidor.SirenConfig;
import com.jaltatia.libtapocameranetwork.model.dorvidor.SirenConfigComposite;
import com.jaltatia.libtapocameranetwork.model.dorvidor.SirenStatusParams;
import com.jaltatia.libtapocameranetwork.model.dorvidor.SirenStatusResult;
import com.jaltatia.libtapocameranetwork.model.dorvidor.SirenTypeList;

import java.util.List;

import cloud.CloudClient2;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import camera.api.CameraApiBase;

/**
 * Hub calls built by DorviDorRequestBuilder and sent through the cloud client; each maps the
 * first reply to a typed result.
 */
public class DorviDorApiImpl implements DorviDorApi {
    /**
     * Source of the camera API; every call asks it for an api object before sending anything.
     */
    private final CloudClient2 client;
    private final DorviDorRequestBuilder requestBuilder;

    /**
     * The builder is created here, so each instance has its own.
     */
    public DorviDorApiImpl(CloudClient2 cloudClient) {
        this.client = cloudClient;
        requestBuilder = new DorviDorRequestBuilder();
    }

    /**
     * Wraps request in the control-child envelope for cnNode and sends it on the given api. The
     * first reply's wrappers are decoded into childResponseCls, and that decoded object is emitted
     * in place of a Response.
     */
    private ObservableSource sendControlChildRequest(String cnNode, Request request, Class childResponseCls, CameraApiBase cameraApiBase) {
        return cameraApiBase.sendRequest(requestBuilder.buildControlChildRequest(cnNode, request)).take(1L).map(value -> DorviDorModel.getControlChildResponseFromWrappers((Wrappers) ((Response) value).getResult(), childResponseCls));
    }


    /**
     * Asks the client for an api with a null transport type, unlike controlChild which asks for
     * LOCAL, then sends one request on whatever api is emitted.
     */
    private Observable sendRequest(Request request) {
        return client.getCameraApi((EnumCameraTransportType) null).flatMap(api -> ((CameraApiBase) api).sendRequest(request));
    }

    private Observable sendMultipleRequest(Request request) {
        // Batched requests go through sendMultipleRequest, whose response carries a MultipleResponse
        // for the composite parsers below.
        return client.getCameraApi((EnumCameraTransportType) null).flatMap(api -> ((CameraApiBase) api).sendMultipleRequest(request));
    }


    @Override
    public Observable getSirenStatus() {
        // take(1L) keeps only the first reply, so any later emission from the api is neither
        // parsed nor delivered.
        return sendRequest(requestBuilder.buildSirenStatusRequest()).take(1L).map(value -> {
            Response response = (Response) value;
            return response.repack((SirenStatusResult) Model.typeCastJson((Wrappers) response.getResult(), SirenStatusResult.class));
        });
    }

    @Override
    public Observable addScanChildDevices(List<String> nodeIdList) {
        // The reply's payload is dropped and replaced by EmptyMap.INSTANCE, so callers see the
        // Response with an empty result.
        return sendRequest(requestBuilder.buildAddScanChildDevices(nodeIdList)).take(1L).map(value -> ((Response) value).repack(EmptyMap.INSTANCE));
    }

    @Override
    public Observable removeChildDevices(ChildDeviceIdList nodeIdList) {
        return sendRequest(requestBuilder.buildRemoveChildDevicesRequest(nodeIdList)).take(1L).map(value -> {
            Response response = (Response) value;
            return response.repack((DeviceErrorList) Model.typeCastJson((Wrappers) response.getResult(), DeviceErrorList.class));
        });
    }

    @Override
    public Observable setChildAliasAndAvatar(String childId, String alias, String avatar) {
        // Routed to the child as a batch holding only the non-empty fields, and the reply is
        // reduced to EmptyMap.INSTANCE.
        return sendRequest(requestBuilder.buildChildAliasAvatarRequest(childId, alias, avatar)).take(1L).map(value -> ((Response) value).repack(EmptyMap.INSTANCE));
    }

    @Override
    public Observable getDeviceLoad() {
        // Sent as a single request, though the same DEVICE_LOAD query also rides in the
        // system-info batch when that component type is present.
        return sendRequest(requestBuilder.buildDeviceLoadRequest()).take(1L).map(value -> {
            Response response = (Response) value;
            return response.repack((DeviceLoadInfo) Model.typeCastJson((Wrappers) response.getResult(), DeviceLoadInfo.class));
        });
    }

    @Override
    public Observable setSirenConfig(SirenConfig sirenConfig) {
        return sendRequest(requestBuilder.buildSirenConfigSetRequest(sirenConfig)).take(1L).map(value -> ((Response) value).repack(EmptyMap.INSTANCE));
    }

    @Override
    public Observable getChildDeviceComponents(PageParams pageParams) {
        // Parsed by DorviDorModel's child-component helper instead of typeCastJson; the request
        // behind it is a one-entry batch.
        return sendRequest(requestBuilder.buildChildComponentsRequest(pageParams)).take(1L).map(value -> {
            Response response = (Response) value;
            return response.repack(DorviDorModel.getChildDeviceComponentListFromWrappers((Wrappers) response.getResult()));
        });
    }

    @Override
    public Observable setSirenStatus(SirenStatusParams sirenStatusParams) {
        return sendRequest(requestBuilder.buildSirenStatusSetRequest(sirenStatusParams)).take(1L).map(value -> {
            Response response = (Response) value;
            // An empty wrapper list is not handed to typeCastJson. For example, a reply whose
            // wrappers are [] emits SetSirenStatusResult(null).
            if (((Wrappers) response.getResult()).getWrapperList().isEmpty()) {
                return response.repack(new SetSirenStatusResult(null));
            } else {
                return response.repack((SetSirenStatusResult) Model.typeCastJson((Wrappers) response.getResult(), SetSirenStatusResult.class));
            }
        });
    }

    @Override
    public Observable getChildDevices(PageParams pageParams) {
        return sendRequest(requestBuilder.buildChildDevicesRequest(pageParams)).take(1L).map(value -> {
            Response response = (Response) value;
            return response.repack(DorviDorModel.getChildDeviceListFromWrappers((Wrappers) response.getResult()));
        });
    }

    @Override
    public Observable getSirenTypes() {
        return sendRequest(requestBuilder.buildSirenTypesRequest()).take(1L).map(value -> {
            Response response = (Response) value;
            return response.repack((SirenTypeList) Model.typeCastJson((Wrappers) response.getResult(), SirenTypeList.class));
        });
    }

    @Override
    public Observable setChildDeviceInfo(String childId, String model, String hardwareVersion) {
        // Emits what resolveIoTSubFirstMethodResponseOrNull returns for Boolean directly, not a
        // repacked Response.
        return sendRequest(requestBuilder.buildChildDeviceInfoRequest(childId, model, hardwareVersion)).take(1L).map(value -> DorviDorModel.resolveIoTSubFirstMethodResponseOrNull((Wrappers) ((Response) value).getResult(), Boolean.class));
    }

    @Override
    public Observable getComponentInfo(List componentList) {
        // Batched calls have no take(1L), so each reply the api emits is mapped. Here the reply
        // content is discarded in favour of EmptyMap.INSTANCE.
        return sendMultipleRequest(requestBuilder.buildComponentInfoRequest(componentList)).map(value -> ((Response) value).repack(EmptyMap.INSTANCE));
    }

    @Override
    public Observable getStorageStatus(CameraComponent cameraComponent) {
        // The batch's MultipleResponse is folded into one DorviDorSettingComposite by its
        // companion parser.
        return sendMultipleRequest(requestBuilder.buildStorageStatusRequest(cameraComponent)).map(value -> {
            Response response = (Response) value;
            return response.repack(DorviDorSettingComposite.Companion.fromMultipleResponse((MultipleResponse) response.getResult()));
        });
    }

    @Override
    public Observable getPairingDevices(List<String> categories) {
        // The list becomes the CATEGORY section of the pairing query; see
        // buildPairingDevicesRequest.
        return sendRequest(requestBuilder.buildPairingDevicesRequest(categories)).take(1L).map(value -> {
            Response response = (Response) value;
            return response.repack((PairingDeviceList) Model.typeCastJson((Wrappers) response.getResult(), PairingDeviceList.class));
        });
    }

    @Override
    public Observable getSupportedCategories() {
        // Parsed into ThingSupportCategory, a cloud bean type, through the same typeCastJson path
        // the other single calls use.
        return sendRequest(requestBuilder.buildSupportedCategoriesRequest()).take(1L).map(value -> {
            Response response = (Response) value;
            return response.repack((ThingSupportCategory) Model.typeCastJson((Wrappers) response.getResult(), ThingSupportCategory.class));
        });
    }

    @Override
    public Observable getSirenConfig() {
        return sendRequest(requestBuilder.buildSirenConfigRequest()).take(1L).map(value -> {
            Response response = (Response) value;
            return response.repack((SirenConfig) Model.typeCastJson((Wrappers) response.getResult(), SirenConfig.class));
        });
    }

    @Override
    public Observable getInheritInfo(String childDeviceId) {
        // Same child-routed path as setChildDeviceInfo, decoding into ChildInheritInfoResult and
        // emitting it unwrapped.
        return sendRequest(requestBuilder.buildInheritInfoRequest(childDeviceId)).take(1L).map(value -> DorviDorModel.resolveIoTSubFirstMethodResponseOrNull((Wrappers) ((Response) value).getResult(), ChildInheritInfoResult.class));
    }

    @Override
    public Observable getScanChildDevices() {
        // A null category makes the builder send the unfiltered scan query with an empty map. The
        // reply parses as ScanChildDeviceList, whereas getScanChildDevicesByCategory parses as
        // SubThingScanListResult.
        return sendRequest(requestBuilder.buildScanChildDevicesRequest(null)).take(1L).map(value -> {
            Response response = (Response) value;
            return response.repack((ScanChildDeviceList) Model.typeCastJson((Wrappers) response.getResult(), ScanChildDeviceList.class));
        });
    }

    @Override
    public Observable setInheritInfo(String childDeviceId, boolean inherit) {
        // The flag travels inside a one-entry batch addressed to the child, and the emitted value
        // is the decoded Boolean itself.
        return sendRequest(requestBuilder.buildInheritInfoSetRequest(childDeviceId, inherit)).take(1L).map(value -> DorviDorModel.resolveIoTSubFirstMethodResponseOrNull((Wrappers) ((Response) value).getResult(), Boolean.class));
    }

    @Override
    public Observable addPairingDevices(List<String> pairingDevices) {
        return sendRequest(requestBuilder.buildAddPairingDevices(pairingDevices)).take(1L).map(value -> {
            Response response = (Response) value;
            return response.repack((AddPairingDeviceListResult) Model.typeCastJson((Wrappers) response.getResult(), AddPairingDeviceListResult.class));
        });
    }

    @Override
    public Observable controlChild(String cnNodeId, Request childRequest, Class childResponseCls) {
        // Unlike every other call here, this one asks for the LOCAL transport explicitly. The
        // control-child request is built and sent only once that api is emitted.
        return client.getCameraApi(EnumCameraTransportType.LOCAL).flatMap(api -> sendControlChildRequest(cnNodeId, childRequest, childResponseCls, (CameraApiBase) api));
    }

    @Override
    public Observable getSystemInfo(CameraComponent component) {
        // Which requests are in the batch depends on the component's types; see
        // buildSystemInfoRequest.
        return sendMultipleRequest(requestBuilder.buildSystemInfoRequest(component)).map(value -> {
            Response response = (Response) value;
            return response.repack(DorviDorSettingComposite.Companion.fromMultipleResponse((MultipleResponse) response.getResult()));
        });
    }

    @Override
    public Observable stopScanChildDevices() {
        // As with the other start, stop and set calls, the reply's payload is replaced by
        // EmptyMap.INSTANCE.
        return sendRequest(requestBuilder.buildStopScanRequest()).take(1L).map(value -> ((Response) value).repack(EmptyMap.INSTANCE));
    }

    @Override
    public Observable getScanChildDevicesByCategory(List<String> category) {
        // A non-empty list filters by CATEGORY. A null or empty list sends the same query as
        // getScanChildDevices but still parses as SubThingScanListResult.
        return sendRequest(requestBuilder.buildScanChildDevicesRequest(category)).take(1L).map(value -> {
            Response response = (Response) value;
            return response.repack((SubThingScanListResult) Model.typeCastJson((Wrappers) response.getResult(), SubThingScanListResult.class));
        });
    }

    @Override
    public Observable getSirenConfigAndTypes() {
        // Siren config and the type list travel in one batch, config first, and the companion
        // parser joins them into one SirenConfigComposite.
        return sendMultipleRequest(requestBuilder.buildSirenConfigAndTypesRequest()).map(value -> {
            Response response = (Response) value;
            return response.repack(SirenConfigComposite.Companion.fromMultipleResponse((MultipleResponse) response.getResult()));
        });
    }

    @Override
    public Observable startScanChildDevices(List<String> list) {
        // The category list is sent as given, with no empty-list fallback; see
        // buildStartScanRequest.
        return sendRequest(requestBuilder.buildStartScanRequest(list)).take(1L).map(value -> ((Response) value).repack(EmptyMap.INSTANCE));
    }
}
