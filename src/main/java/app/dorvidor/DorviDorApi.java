package app.dorvidor;

import com.jaltatia.libtapocameranetwork.model.CameraComponent;
import com.jaltatia.libtapocameranetwork.model.Request;
import com.jaltatia.libtapocameranetwork.model.dorvidor.ChildDeviceIdList;
import com.jaltatia.libtapocameranetwork.model.dorvidor.PageParams;
import com.jaltatia.libtapocameranetwork.model.dorvidor.SirenConfig;
import com.jaltatia.libtapocameranetwork.model.dorvidor.SirenStatusParams;

import java.util.List;

import app.rx.Observable2;

/**
 * Hub operations returning Observable2; each emits the device reply mapped to a result type.
 */
public interface DorviDorApi {

    Observable2 getChildDeviceComponents(PageParams params);

    Observable2 getChildDevices(PageParams pageParams);

    Observable2 setChildAliasAndAvatar(String childId, String alias, String avatar);

    Observable2 setChildDeviceInfo(String childId, String model, String hardwareVersion);

    Observable2 getInheritInfo(String childId);

    Observable2 setInheritInfo(String childId, boolean inherit);

    Observable2 removeChildDevices(ChildDeviceIdList childList);

    Observable2 getDeviceLoad();

    Observable2 setSirenStatus(SirenStatusParams params);

    Observable2 addScanChildDevices(List<String> nodeIdList);

    Observable2 startScanChildDevices(List<String> categories);

    Observable2 getScanChildDevicesByCategory(List<String> category);

    Observable2 stopScanChildDevices();

    Observable2 getScanChildDevices();

    Observable2 getSirenStatus();

    Observable2 getSirenConfig();

    Observable2 getSirenTypes();

    Observable2 setSirenConfig(SirenConfig sirenConfig);

    /**
     * Only an empty result is emitted; the reply payload is not parsed.
     */
    Observable2 getComponentInfo(List componentList);

    Observable2 getStorageStatus(CameraComponent component);

    Observable2 getSystemInfo(CameraComponent component);

    Observable2 getPairingDevices(List<String> gatewayNodeList);

    Observable2 addPairingDevices(List<String> pairingDevices);

    Observable2 getSupportedCategories();

    Observable2 getSirenConfigAndTypes();

    /**
     * Sends childRequest to the child with the given node id through the hub and parses the reply
     * as childResponseCls.
     */
    Observable2 controlChild(String cnNodeId, Request childRequest, Class childResponseCls);
}
