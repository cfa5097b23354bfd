/*
 * Builds the requests the device calls send, each pairing a method with a wrapped module, section
 * and payload. Plain calls end in buildSingleRequest and batches end in buildMultipleRequest, both
 * inherited. Calls meant for a child device build an inner request, usually a one-entry batch.
 * They pass it to buildControlChildRequest, which addresses it to the child's node id. Several
 * builders add entries only when a component type or argument is present, so a batch can come out
 * with fewer entries or none.
 */
package app.dorvidor;

import android.text.TextUtils;

import com.jaltatia.libtapocameranetwork.model.CameraComponent;
import com.jaltatia.libtapocameranetwork.model.ComponentType;
import com.jaltatia.libtapocameranetwork.model.Method;
import com.jaltatia.libtapocameranetwork.model.Module;
import com.jaltatia.libtapocameranetwork.model.MultipleRequest;
import com.jaltatia.libtapocameranetwork.model.Request;
import com.jaltatia.libtapocameranetwork.model.Section;
import com.jaltatia.libtapocameranetwork.model.SystemInfo;
import com.jaltatia.libtapocameranetwork.model.Wrapper;
import com.jaltatia.libtapocameranetwork.model.dorvidor.ChildDeviceIdList;
import com.jaltatia.libtapocameranetwork.model.dorvidor.ChildDeviceInfoParams;
import com.jaltatia.libtapocameranetwork.model.dorvidor.ChildInheritInfoParams;
import com.jaltatia.libtapocameranetwork.model.dorvidor.ControlChildRequestData;
import com.jaltatia.libtapocameranetwork.model.dorvidor.PageParams;
import com.jaltatia.libtapocameranetwork.model.dorvidor.SirenConfig;
import com.jaltatia.libtapocameranetwork.model.dorvidor.SirenStatusParams;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import camera.api.BaseRequestBuilder;

public class DorviDorRequestBuilder extends BaseRequestBuilder {
    /**
     * Packs one method and its params into a MULTIPLE_REQUEST holding a single entry, without
     * going through buildSingleRequest or buildMultipleRequest. The child-routed builders use it
     * as their inner request.
     */
    private Request wrapMultipleRequest(String method, Object params) {
        return new Request(Method.MULTIPLE_REQUEST, new MultipleRequest(Collections.singletonList(new Request(method, params))));
    }

    public Request buildAddPairingDevices(List<String> list) {
        Wrapper<List<String>> wrapper = new Wrapper<>(Module.CHILD_CONTROL, Section.PAIRING_DEVICE_LIST, list);
        return buildSingleRequest(new Request(Method.ADD_PAIRING_DEVICE_LIST, wrapParams(wrapper)));
    }

    public Request buildAddScanChildDevices(List<String> nodeIdList) {
        return buildSingleRequest(createModuleRequest(Method.ADD_SCAN_CHILD_DEVICE_LIST, Module.CHILD_CONTROL, Section.CHILD_DEVICE_LIST, nodeIdList));
    }

    /**
     * Puts the node id and the inner request into a ControlChildRequestData under CHILD_CONTROL
     * with an empty section, then sends it as one CONTROL_CHILD request.
     */
    public Request buildControlChildRequest(String cnNodeId, Request childRequest) {
        ControlChildRequestData controlChildRequestData = new ControlChildRequestData(cnNodeId, childRequest);
        Wrapper<ControlChildRequestData> wrapper = new Wrapper<>(Module.CHILD_CONTROL, Section.EMPTY, controlChildRequestData);
        return buildSingleRequest(new Request(Method.CONTROL_CHILD, wrapParams(wrapper)));
    }

    /**
     * Adds entries per component type in a fixed order: device info and reboot for SYSTEM, then
     * LED status, device load and timezone. For example, a component with SYSTEM and DATE_TIME
     * yields three requests (device info, reboot, timezone), and one with none of the four types
     * yields an empty batch.
     */
    public Request buildSystemInfoRequest(CameraComponent cameraComponent) {
        List arrayList = new ArrayList();

        if(cameraComponent.hasComponent(ComponentType.SYSTEM)){
            Wrapper<List<String>> deviceInfoWrapper =new Wrapper<>(Module.DEVICE_INFO, Section.NAME, Collections.singletonList(Section.BASIC_INFO.getValue()));
            arrayList.add(new Request(Method.GET_DEVICE_INFO, wrapParams(deviceInfoWrapper)));
            Wrapper<List<String>> wrapper = new Wrapper<>(Module.TIMING_REBOOT, Section.NAME, Collections.singletonList(Section.REBOOT.getValue()));
            arrayList.add(new Request(Method.GET_REBOOT, wrapParams(wrapper)));
        }
        if (cameraComponent.hasComponent(ComponentType.LED)) {
            arrayList.add(createModuleRequest(Method.GET_LED_STATUS, Module.LED, Section.NAME, Collections.singletonList(Section.CONFIG.getValue())));
        }
        // Same module, section and payload as buildDeviceLoadRequest, here as one entry of the
        // batch.
        if (cameraComponent.hasComponent(ComponentType.DEVICE_LOAD)) {
            arrayList.add(createModuleRequest(Method.GET_DEVICE_LOAD_INFO, Module.DEVICE_LOAD, Section.EMPTY, Collections.EMPTY_MAP));
        }
        if (cameraComponent.hasComponent(ComponentType.DATE_TIME)) {
            // Unlike the other entries, the timezone payload is a single string, not a list.
            Wrapper<String> timezoneWrapper = new Wrapper<>(Module.SYSTEM, Section.NAME, Section.BASIC.getValue());
            arrayList.add(new Request(Method.GET_TIMEZONE, wrapParams(timezoneWrapper)));
        }
        return buildMultipleRequest(arrayList);
    }

    /**
     * The request names its own method; the component list goes as its params, as given.
     */
    public Request buildComponentInfoRequest(List componentList) {
        return buildMultipleRequest(Collections.singletonList(new Request("getComponentInfo", componentList)));
    }

    /**
     * A single list request still goes out as a one-entry batch, while device load uses
     * buildSingleRequest.
     */
    public Request buildChildComponentsRequest(PageParams pageParams) {
        Wrapper<Object> wrapper = new Wrapper<>(Module.CHILD_CONTROL, Section.EMPTY, pageParams);
        List arrayList = new ArrayList();
        arrayList.add(new Request(Method.GET_CHILD_DEVICE_COMPONENT_LIST, wrapParams(wrapper)));
        return buildMultipleRequest(arrayList);
    }

    public Request buildChildDevicesRequest(PageParams pageParams) {
        // Same shape as the component list request, differing only in the method.
        Wrapper<Object> wrapper = new Wrapper<>(Module.CHILD_CONTROL, Section.EMPTY, pageParams);
        List arrayList = new ArrayList();
        arrayList.add(new Request(Method.GET_CHILD_DEVICE_LIST, wrapParams(wrapper)));
        return buildMultipleRequest(arrayList);
    }

    public Request buildInheritInfoRequest(String childDeviceId) {
        // The inner call has null params and reaches the child through the control-child envelope.
        return buildControlChildRequest(childDeviceId, wrapMultipleRequest("get_inherit_info", null));
    }

    public Request buildDeviceLoadRequest() {
        return buildSingleRequest(createModuleRequest(Method.GET_DEVICE_LOAD_INFO, Module.DEVICE_LOAD, Section.EMPTY, Collections.EMPTY_MAP));
    }

    public Request buildPairingDevicesRequest(List<String> categories) {
        Wrapper<List<String>> wrapper = new Wrapper<>(Module.CHILD_CONTROL, Section.CATEGORY, categories);
        return buildSingleRequest(new Request(Method.GET_PAIRING_DEVICE_LIST, wrapParams(wrapper)));
    }

    public Request buildScanChildDevicesRequest(List<String> category) {
        // For example, a list of one category selects the CATEGORY section with that list, while
        // null or an empty list falls back to an empty section with an empty map, so no category
        // list is sent.
        if (category != null && !category.isEmpty()) {
            return buildSingleRequest(createModuleRequest(Method.GET_SCAN_CHILD_DEVICE_LIST, Module.CHILD_CONTROL, Section.CATEGORY, category));
        }
        return buildSingleRequest(createModuleRequest(Method.GET_SCAN_CHILD_DEVICE_LIST, Module.CHILD_CONTROL, Section.EMPTY, Collections.EMPTY_MAP));
    }

    public Request buildSirenConfigRequest() {
        return buildSingleRequest(createModuleRequest(Method.GET_SIREN_CONFIG, Module.SIREN, Section.EMPTY, Collections.EMPTY_MAP));
    }


    /**
     * Order is config first, then the type list.
     */
    public Request buildSirenConfigAndTypesRequest() {
        List arrayList = new ArrayList();
        arrayList.add(createModuleRequest(Method.GET_SIREN_CONFIG, Module.SIREN, Section.EMPTY, Collections.EMPTY_MAP));
        arrayList.add(createModuleRequest(Method.GET_SIREN_TYPE_LIST, Module.SIREN, Section.EMPTY, Collections.EMPTY_MAP));
        return buildMultipleRequest(arrayList);
    }

    public Request buildSirenStatusRequest() {
        return buildSingleRequest(createModuleRequest(Method.GET_SIREN_STATUS, Module.SIREN, Section.EMPTY, Collections.EMPTY_MAP));
    }

    public Request buildSirenTypesRequest() {
        return buildSingleRequest(createModuleRequest(Method.GET_SIREN_TYPE_LIST, Module.SIREN, Section.EMPTY, Collections.EMPTY_MAP));
    }

    public Request buildSupportedCategoriesRequest() {
        Wrapper<Map> wrapper = new Wrapper<>(Module.CHILD_CONTROL, Section.EMPTY, Collections.EMPTY_MAP);
        return buildSingleRequest(new Request(Method.GET_SUPPORT_CHILD_DEVICE_CATEGORY, wrapParams(wrapper)));
    }

    public Request buildRemoveChildDevicesRequest(ChildDeviceIdList nodeIdList) {
        Wrapper<ChildDeviceIdList> wrapper = new Wrapper<>(Module.CHILD_CONTROL, Section.EMPTY, nodeIdList);
        return buildSingleRequest(new Request(Method.REMOVE_CHILD_DEVICE_LIST, wrapParams(wrapper)));
    }

    /**
     * Each field adds its entry only when TextUtils.isEmpty is false, meaning it is neither null
     * nor zero length. For example, an alias with a null avatar gives one SET_DEVICE_ALIAS entry.
     * When both are empty, the batch is empty but is still wrapped and addressed to the child.
     */
    public Request buildChildAliasAvatarRequest(String childId, String alias, String avatar) {
        List arrayList = new ArrayList();
        if (!TextUtils.isEmpty(alias)) {
            SystemInfo systemInfo = new SystemInfo();
            systemInfo.setAlias(alias);
            Wrapper<SystemInfo> wrapper = new Wrapper<>(Module.SYSTEM, Section.SYS, systemInfo);
            arrayList.add(new Request(Method.SET_DEVICE_ALIAS, wrapParams(wrapper)));
        }
        if (!TextUtils.isEmpty(avatar)) {
            SystemInfo systemInfo2 = new SystemInfo();
            systemInfo2.setAvatar(avatar);
            Wrapper<SystemInfo> wrapper2 = new Wrapper<>(Module.SYSTEM, Section.SYS, systemInfo2);
            arrayList.add(new Request(Method.SET_DEVICE_AVATAR, wrapParams(wrapper2)));
        }
        return buildControlChildRequest(childId, buildMultipleRequest(arrayList));
    }

    /**
     * Sets the avatar of the directly addressed device, with no control-child envelope.
     */
    public Request buildDeviceAvatarRequest(String avatar) {
        SystemInfo systemInfo = new SystemInfo();
        systemInfo.setAvatar(avatar);
        Wrapper<SystemInfo> wrapper = new Wrapper<>(Module.SYSTEM, Section.SYS, systemInfo);
        return buildSingleRequest(new Request(Method.SET_DEVICE_AVATAR, wrapParams(wrapper)));
    }

    public Request buildChildDeviceInfoRequest(String childId, String model, String hardwareVersion) {
        // Model and hardware version travel as ChildDeviceInfoParams inside a one-entry batch sent
        // to the child.
        return buildControlChildRequest(childId, wrapMultipleRequest("set_device_info", new ChildDeviceInfoParams(model, hardwareVersion)));
    }

    public Request buildInheritInfoSetRequest(String childId, boolean inherit) {
        // Same shape as set_device_info, with a ChildInheritInfoParams carrying the flag.
        return buildControlChildRequest(childId, wrapMultipleRequest("set_inherit_info", new ChildInheritInfoParams(inherit)));
    }

    public Request buildSirenConfigSetRequest(SirenConfig sirenConfig) {
        // The whole SirenConfig is the payload, under SIREN with an empty section.
        return buildSingleRequest(createModuleRequest(Method.SET_SIREN_CONFIG, Module.SIREN, Section.EMPTY, sirenConfig));
    }

    public Request buildSirenStatusSetRequest(SirenStatusParams sirenStatusParams) {
        return buildSingleRequest(createModuleRequest(Method.SET_SIREN_STATUS, Module.SIREN, Section.EMPTY, sirenStatusParams));
    }

    public Request buildStartScanRequest(List<String> list) {
        // Wraps the list directly rather than through createModuleRequest, so a null or empty list
        // goes out as given, with none of the scan query's fallback.
        return buildSingleRequest(new Request(Method.START_SCAN_CHILD_DEVICE, wrapParams(new Wrapper<>(Module.CHILD_CONTROL, Section.CATEGORY, list))));
    }

    public Request buildStopScanRequest() {
        return buildSingleRequest(createModuleRequest(Method.STOP_SCAN_CHILD_DEVICE, Module.CHILD_CONTROL, Section.EMPTY, Collections.EMPTY_MAP));
    }

}
