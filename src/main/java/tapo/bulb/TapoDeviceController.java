/*
 * Static helpers that send light and switch operations to the repository that matches a device's
 * type. Each device method resolves the device by id through TPIoTClientManager, then picks a
 * strip, bulb or Wi-Fi switch repository. Reads return a cached LiveData value when one exists and
 * fetch otherwise. Unmatched types get an empty presets bean, a completed Completable or an error.
 * startDeviceConnection wraps a device load as an Observable.
 */
package tapo.bulb;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.jaltatia.libbasenetwork.base.BaseALIoTDevice;
import com.jaltatia.libtapoiotapi.repository.parent.BulbRepository;
import com.jaltatia.libtapoiotapi.repository.parent.VeldeRixRepository;
import com.jaltatia.libtapoiotapi.repository.parent.WiFiSwitchRepository;
import com.jaltatia.libtapoiotnetwork.bean.colorbulb.AutoLightBean;
import com.jaltatia.libtapoiotnetwork.bean.colorbulb.LightStateBean;
import com.jaltatia.libtapoiotnetwork.common.ALIoTDevice;
import com.jaltatia.libtapoiotnetwork.enumerate.EnumIoTComponent;
import com.jaltatia.libtpnetwork.IoTNetwork.TPIoTClientManager;
import com.jaltatia.libtpnetwork.IoTNetwork.bean.bulb.BrightnessPresetsBean;
import com.jaltatia.libtpnetwork.IoTNetwork.repository.base.RepositoryLookup;

import appcontext.AppContextHolder;
import app.login.presenter.PresenterProvider;
import app.providers.Providers;
import io.reactivex.Completable;
import io.reactivex.Observable;

public class TapoDeviceController {

    public static Drawable loadDrawable(Context context, String deviceId) {
        return Providers.commonDeviceProvider.getDeviceIcon(context, deviceId);
    }

    public static Observable observeBrightnessPresets(String deviceId) {
        BaseALIoTDevice device = TPIoTClientManager.findDevice(deviceId);
        // The strip check sits inside the bulb branch, so only bulbs reach the strip repository;
        // any other device emits an empty BrightnessPresetsBean instead of failing.
        if (device.isTapoBulb()) {
            if (device.isTapoVeldeRix()) {
                VeldeRixRepository repository = RepositoryLookup.forThingDeviceId(deviceId, VeldeRixRepository.class);
                // A cached value is emitted at once with no request; the repository fetches only
                // when the LiveData holds nothing.
                BrightnessPresetsBean bean = repository.getStripPresetsLiveData().getValue();
                if (bean != null) {
                    return Observable.just(bean);
                }
                return repository.fetchStripPresets();
            } else {
                BulbRepository repository = RepositoryLookup.forThingDeviceId(deviceId, BulbRepository.class);
                BrightnessPresetsBean bean = repository.getBulbPresetsLiveData().getValue();
                if (bean != null) {
                    return Observable.just(bean);
                }
                return repository.fetchBulbPresets();
            }
        } else {
            return Observable.just(new BrightnessPresetsBean());
        }
    }

    public static Observable observeDimmerBrightness(String deviceId) {
        if (TPIoTClientManager.findDevice(deviceId).isTapoRemodelKasaDimmer()) {
            WiFiSwitchRepository repository = RepositoryLookup.forThingDeviceId(deviceId, WiFiSwitchRepository.class);
            // Only the dimmer type reads switch presets, and the cast expects the switch LiveData
            // to hold a BrightnessPresetsBean.
            BrightnessPresetsBean bean = (BrightnessPresetsBean) repository.getBrightnessPresetsLiveData().getValue();
            if (bean != null) {
                return Observable.just(bean);
            }
            return repository.loadPresets();
        } else {
            return Observable.just(new BrightnessPresetsBean());
        }
    }

    public static boolean isColorSupported(ALIoTDevice device) {
        // False when the device has no local IoT device, so the COLOR component check runs only on
        // a non-null local device.
        return device.getLocalIoTDevice() != null &&
                device.getLocalIoTDevice().isSupportComponent(EnumIoTComponent.COLOR);
    }

    public static Completable setAutoLight(String deviceId, AutoLightBean bean) {
        // No type check here: the strip repository is used for whatever device id is passed.
        VeldeRixRepository repository = RepositoryLookup.forThingDeviceId(deviceId, VeldeRixRepository.class);
        return repository.setAutoLight(bean);
    }

    public static Observable startDeviceConnection(ALIoTDevice device, boolean isRefresh) {
        // Emits true once and then completes when loadDevice finishes, or passes its error on;
        // setDisposable ties disposing this Observable to the inner subscription.
        return Observable.create(it -> {
            TPIoTClientManager manager = PresenterProvider.providePresenter(AppContextHolder.getContext(), TPIoTClientManager.class);
            it.setDisposable(manager.loadDevice(device)
                    .subscribe(() -> {
                        it.onNext(true);
                        it.onComplete();
                    }, throwable -> {
                        it.onError(throwable);
                    }));
        });
    }

    public static Completable setProtocolSwitch(String deviceId, int value) {
        // For a protocol switch the value goes to setFanSpeedLevel; other devices complete at once
        // without a request.
        if (TPIoTClientManager.findDevice(deviceId).isTapoProtocolSwitch()) {
            WiFiSwitchRepository repository = RepositoryLookup.forThingDeviceId(deviceId, WiFiSwitchRepository.class);
            return repository.setFanSpeedLevel(value);
        } else {
            return Completable.complete();
        }
    }


    public static Completable setLightState(String deviceId, LightStateBean lightState) {
        BaseALIoTDevice device = TPIoTClientManager.findDevice(deviceId);
        // Dimmer is checked before bulb, so a device matching both is handled as a dimmer and only
        // its brightness is sent.
        if (device.isTapoRemodelKasaDimmer()) {
            WiFiSwitchRepository repository = RepositoryLookup.forThingDeviceId(deviceId, WiFiSwitchRepository.class);
            return repository.setBrightness(lightState.getBrightness());
        } else if (device.isTapoBulb()) {
            if (device.isTapoVeldeRix()) {
                VeldeRixRepository repository = RepositoryLookup.forThingDeviceId(deviceId, VeldeRixRepository.class);
                // A strip with lighting effect data applies the effect instead of the plain light
                // state, so the other fields in the bean are not sent.
                if (lightState.getLightingEffectData() == null) {
                    return repository.setStripLightState(lightState);
                } else {
                    return repository.setLightingEffect(lightState.getLightingEffectData());
                }
            } else {
                BulbRepository repository = RepositoryLookup.forThingDeviceId(deviceId, BulbRepository.class);
                return repository.setBulbLightState(lightState);
            }
        } else {
            // Unlike setProtocolSwitch, an unmatched device type fails the Completable instead of
            // completing.
            return Completable.error(new Exception("device type is not match"));
        }
    }
}
