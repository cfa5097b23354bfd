/*
 * Stands in for the device provider without doing any device or network work. Each action method
 * emits one Boolean.FALSE and completes, the page fetch emits 0, the context fetch completes
 * without emitting, and init only logs. Two methods return null, so callers must check before
 * subscribing or observing.
 */
package app.kasa3;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;

import app.logging2.AppLog;
import io.reactivex.Observable;

import com.jaltatia.libtpnetwork.iprovider.kasa.common.iKasaCommonProvider;
import com.midetec.iot.context.DeviceContextImpl;
import com.midetec.iot.devices.DeviceContext;
import com.midetec.iot.devices.common.LightState;

import kotlinx.coroutines.CoroutineScope;

public class EmptyLanmeTroProvider implements iKasaCommonProvider {
    @Override // com.jaltatia.libtpnetwork.iprovider.kasa.common.iKasaCommonProvider
    public Observable queryAllDevices() {
        // Emits a single FALSE and completes; no devices are queried.
        return Observable.just(Boolean.FALSE);
    }

    @Override // com.jaltatia.libtpnetwork.iprovider.kasa.common.iKasaCommonProvider
    public MutableLiveData getDeviceListLiveData() {
        // Returns null rather than a LiveData, so an observer must be guarded against null.
        return null;
    }

    @Override // com.jaltatia.libtpnetwork.iprovider.kasa.common.iKasaCommonProvider
    public Observable deleteDevice(DeviceContext deviceContext) {
        return Observable.just(Boolean.FALSE);
    }

    @Override // com.jaltatia.libtpnetwork.iprovider.kasa.common.iKasaCommonProvider
    public MutableLiveData getStateLiveData() {
        // A new instance on every call, so a value posted to one is never seen by observers of
        // another.
        return new MutableLiveData();
    }

    @Override // com.jaltatia.libtpnetwork.iprovider.kasa.common.iKasaCommonProvider
    public Observable fetchDeviceListPage(int page) {
        // Emits the Integer 0 regardless of the page number, then completes.
        return Observable.just(0);
    }

    @Override // com.jaltatia.libtpnetwork.iprovider.kasa.common.iKasaCommonProvider
    public Observable setDevicePower(DeviceContext deviceContext, boolean on) {
        // Emits a fixed false value: no power change is sent.
        return Observable.just(Boolean.FALSE);
    }

    @Override // com.jaltatia.libtpnetwork.iprovider.kasa.common.iKasaCommonProvider
    public Observable fetchDeviceByAlias(String alias) {
        // Null, not an empty Observable; subscribing to it directly throws NullPointerException.
        return null;
    }

    @Override // com.jaltatia.libtpnetwork.iprovider.kasa.common.iKasaCommonProvider
    public Observable<DeviceContextImpl> fetchDeviceContext(DeviceContext deviceContext, boolean updateValueInStorage) {
        // Completes with no context: nothing is read.
        return Observable.empty();
    }
    @Override // com.jaltatia.libtpnetwork.iprovider.kasa.common.iKasaCommonProvider
    public void init(Context context) {
        AppLog.logInfo("EmptyLanmeTroProvider init");
    }

    @Override // com.jaltatia.libtpnetwork.iprovider.kasa.common.iKasaCommonProvider
    public Observable updateLightState(DeviceContext deviceContext, LightState lightState) {
        return Observable.just(Boolean.FALSE);
    }

    @Override // com.jaltatia.libtpnetwork.iprovider.kasa.common.iKasaCommonProvider
    public String getCurrentUserId() {
        return "";
    }

    @Override // com.jaltatia.libtpnetwork.iprovider.kasa.common.iKasaCommonProvider
    public Observable runDeviceRequest(DeviceContext deviceContext, CoroutineScope scope) {
        // The scope is ignored and no request is made.
        return Observable.just(Boolean.FALSE);
    }
}
