/*
 * Declares the asynchronous calls to the device for child devices, scanning, pairing, sirens and
 * settings, and each one returns an RxJava Observable. Calls with a typed signature emit a
 * Response whose result is the parsed reply. The other calls use raw Observables, so the
 * implementation decides what they emit. The composite calls batch several requests and emit one
 * combined result.
 */
package app.dorvidor;

import com.jaltatia.libtapocameranetwork.model.CameraComponent;
import com.jaltatia.libtapocameranetwork.model.Request;
import com.jaltatia.libtapocameranetwork.model.Response;
import com.jaltatia.libtapocameranetwork.model.dorvidor.DeviceErrorList;
import com.jaltatia.libtapocameranetwork.model.dorvidor.DeviceLoadInfo;
import com.jaltatia.libtapocameranetwork.model.dorvidor.DorviDorSettingComposite;
import com.jaltatia.libtapocameranetwork.model.dorvidor.EmptyMap;
import com.jaltatia.libtapocameranetwork.model.dorvidor.SetSirenStatusResult;
import com.jaltatia.libtapocameranetwork.model.dorvidor.ChildDeviceIdList;
import com.jaltatia.libtapocameranetwork.model.dorvidor.PageParams;
import com.jaltatia.libtapocameranetwork.model.dorvidor.SirenConfig;
import com.jaltatia.libtapocameranetwork.model.dorvidor.SirenConfigComposite;
import com.jaltatia.libtapocameranetwork.model.dorvidor.SirenStatusParams;
import com.jaltatia.libtapocameranetwork.model.dorvidor.SirenStatusResult;
import com.jaltatia.libtapocameranetwork.model.dorvidor.SirenTypeList;

import java.util.List;

import io.reactivex.Observable;

public interface DorviDorApi {

    Observable getChildDeviceComponents(PageParams params);

    Observable getChildDevices(PageParams pageParams);

    Observable setChildAliasAndAvatar(String childId, String alias, String avatar);

    Observable setChildDeviceInfo(String childId, String model, String hardwareVersion);

    /**
     * Inherit info is read from and written to the child itself, through the control-child
     * envelope rather than a direct device call.
     */
    Observable getInheritInfo(String childId);

    Observable setInheritInfo(String childId, boolean inherit);

    Observable<Response<DeviceErrorList>> removeChildDevices(ChildDeviceIdList childList);

    Observable<Response<DeviceLoadInfo>> getDeviceLoad();

    /**
     * When the reply holds no wrappers, the emitted result carries null instead of a parsed
     * status.
     */
    Observable<Response<SetSirenStatusResult>> setSirenStatus(SirenStatusParams params);

    Observable addScanChildDevices(List<String> nodeIdList);

    Observable startScanChildDevices(List<String> categories);

    /**
     * A null or empty category list falls back to the same unfiltered query that
     * getScanChildDevices sends.
     */
    Observable getScanChildDevicesByCategory(List<String> category);

    Observable stopScanChildDevices();

    /**
     * Emits a ScanChildDeviceList, whereas the category variant parses the same query shape as
     * SubThingScanListResult.
     */
    Observable getScanChildDevices();

    Observable<Response<SirenStatusResult>> getSirenStatus();

    Observable<Response<SirenConfig>> getSirenConfig();

    Observable<Response<SirenTypeList>> getSirenTypes();

    Observable<Response<EmptyMap>> setSirenConfig(SirenConfig sirenConfig);

    Observable getComponentInfo(List componentList);

    Observable<Response<DorviDorSettingComposite>> getStorageStatus(CameraComponent component);

    /**
     * The batch holds only the requests for component types the given component reports, so the
     * composite can lack parts.
     */
    Observable<Response<DorviDorSettingComposite>> getSystemInfo(CameraComponent component);

    Observable getPairingDevices(List<String> gatewayNodeList);

    Observable addPairingDevices(List<String> pairingDevices);

    Observable getSupportedCategories();

    Observable<Response<SirenConfigComposite>> getSirenConfigAndTypes();

    /**
     * Sends childRequest wrapped for node cnNodeId over the local transport and emits the child's
     * reply decoded into childResponseCls, not a Response.
     */
    Observable controlChild(String cnNodeId, Request childRequest, Class childResponseCls);
}
