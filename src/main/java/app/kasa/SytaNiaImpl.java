/*
 * Serves generic device commands for Kasa devices by looking up, on every call, the
 * SytaNiaRepository registered for the device's MD5 id and forwarding to the repository method
 * that fits the device kind. Plug, bulb, dimmer and isKasaREPlug devices are told apart through
 * ALKasaDevice flags. Light changes are packed into a LightState and sent together with the device
 * context. Inputs that are not ALKasaDevice, or of a kind a command does not handle, finish at
 * once with an empty Completable or an Observable of FALSE rather than an error, and no state is
 * kept between calls.
 */
package app.kasa;

import android.content.Context;

import com.jaltatia.libbasenetwork.base.BaseALIoTDevice;
import com.jaltatia.libkasaapi.repository.SytaNiaRepository;
import com.jaltatia.libkasanetwork.bean.ALKasaDevice;
import com.jaltatia.libtapoiotnetwork.bean.colorbulb.LightStateBean;
import com.jaltatia.libtpnetwork.IoTNetwork.repository.base.RepositoryLookup;
import com.jaltatia.libtpnetwork.iprovider.kasa.iSytaNia;
import com.midetec.iot.devices.DeviceContext;
import com.midetec.iot.devices.common.DeviceState;
import com.midetec.iot.devices.common.LightState;
import com.midetec.iot.devices.light.impl.LightDeviceState;
import com.midetec.iot.devices.lorletec.model.DeviceLightingEffect;

import app.logging2.AppLog;
import io.reactivex.Completable;
import io.reactivex.Observable;

/**
 * Bridges the Kasa device operations of iSytaNia to the SytaNiaRepository found per
 * device through RepositoryLookup, keyed by the MD5 device id.
 */
public class SytaNiaImpl implements iSytaNia {

    /**
     * 从 DeviceContext 中提取 LightState
     */
    private LightState findLightState(ALKasaDevice deviceInfo) {
        // Yields null when the device has no DeviceContext, no DeviceState, or a state that is not
        // a LightDeviceState.
        DeviceContext deviceContext = deviceInfo.getDeviceContext();
        if (deviceContext == null) {
            return null;
        }
        DeviceState deviceState = deviceContext.getDeviceState();
        if (deviceState == null) {
            return null;
        }
        if (deviceState instanceof LightDeviceState) {
            return ((LightDeviceState) deviceState).getLightState();
        }
        return null;
    }

    @Override
    public void init(Context applicationContext) {
        AppLog.logWarning("SytaNia init");
    }

    /**
     * Emits FALSE without touching the repository or the device.
     */
    @Override
    public Observable syncDevice(BaseALIoTDevice baseALIoTDevice) {
        return Observable.just(Boolean.FALSE);
    }

    @Override
    public Observable queryDeviceInfo(BaseALIoTDevice baseALIoTDevice) {
        // Logs the plain device id, but the repository lookup uses the MD5 id, as in every other
        // method here.
        AppLog.logInfo("SytaNia syncComponentInfoAndDeviceInfo deviceId=" + baseALIoTDevice.getDeviceId());
        return ((SytaNiaRepository) RepositoryLookup.forKasaDeviceId(baseALIoTDevice.getDeviceIdMD5(), SytaNiaRepository.class))
                .syncComponentInfoAndDeviceInfo();
    }

    @Override
    public Completable setDeviceEnabled(BaseALIoTDevice baseALIoTDevice, boolean z) {
        // Branch order decides the call: a device reporting both isKasaPlug and isKasaBulb gets
        // setRelayState. Only the bulb call passes the device context. Any other input completes
        // without sending anything.
        if (baseALIoTDevice instanceof ALKasaDevice) {
            ALKasaDevice deviceInfo = (ALKasaDevice) baseALIoTDevice;
            if (deviceInfo.isKasaPlug()) {
                return ((SytaNiaRepository) RepositoryLookup.forKasaDeviceId(baseALIoTDevice.getDeviceIdMD5(), SytaNiaRepository.class))
                        .setRelayState(z);
            } else if (deviceInfo.isKasaBulb()) {
                return ((SytaNiaRepository) RepositoryLookup.forKasaDeviceId(baseALIoTDevice.getDeviceIdMD5(), SytaNiaRepository.class))
                        .setRelayStateOverTcp(deviceInfo.getDeviceContext(), z);
            } else if (deviceInfo.isKasaREPlug()) {
                return ((SytaNiaRepository) RepositoryLookup.forKasaDeviceId(baseALIoTDevice.getDeviceIdMD5(), SytaNiaRepository.class))
                        .setSmartPlugRelayState(z);
            }
        }
        return Completable.complete();
    }

    @Override
    public Completable setLightBrightness(BaseALIoTDevice baseALIoTDevice, int i) {
        if (baseALIoTDevice instanceof ALKasaDevice) {
            ALKasaDevice deviceInfo = (ALKasaDevice) baseALIoTDevice;
            if (deviceInfo.isKasaBulb() || deviceInfo.isKasaDimmer()) {
                SytaNiaRepository sytaNiaRepository = (SytaNiaRepository) RepositoryLookup.forKasaDeviceId(baseALIoTDevice.getDeviceIdMD5(), SytaNiaRepository.class);
                LightState lightState;
                // When the device state is a LightDeviceState, the new brightness is written onto
                // the LightState it returns, so the other fields already in it are sent unchanged.
                // Otherwise a new LightState with only brightness set is sent.
                if (deviceInfo.getDeviceContext().getDeviceState() instanceof LightDeviceState) {
                    lightState = findLightState(deviceInfo);
                    if (lightState != null) {
                        lightState.setBrightness(i);
                    }
                } else {
                    lightState = new LightState();
                    lightState.setBrightness(i);
                }
                // The repository's result is returned to the caller.
                return sytaNiaRepository.setLightStateForModel(deviceInfo.getDeviceContext(), lightState).ignoreElements();
            }
        }
        return Completable.complete();
    }

    @Override
    public Observable refreshDevice(BaseALIoTDevice baseALIoTDevice) {
        return ((SytaNiaRepository) RepositoryLookup.forKasaDeviceId(baseALIoTDevice.getDeviceIdMD5(), SytaNiaRepository.class)).refreshComponentInfoAndDeviceInfo();
    }

    /**
     * Only ALKasaDevice inputs reach removeDeviceAndChildren; any other input gets FALSE.
     */
    @Override
    public Observable removeDevice(BaseALIoTDevice baseALIoTDevice) {
        if (baseALIoTDevice instanceof ALKasaDevice) {
            return ((SytaNiaRepository) RepositoryLookup.forKasaDeviceId(baseALIoTDevice.getDeviceIdMD5(), SytaNiaRepository.class))
                    .removeDeviceAndChildren((ALKasaDevice) baseALIoTDevice);
        }
        return Observable.just(Boolean.FALSE);
    }

    @Override
    public Completable setLightState(BaseALIoTDevice bulbDevice, LightStateBean lightStateBean) {
        if (bulbDevice instanceof ALKasaDevice) {
            ALKasaDevice deviceInfo = (ALKasaDevice) bulbDevice;
            if (deviceInfo.isKasaBulb() || deviceInfo.isKasaDimmer()) {
                SytaNiaRepository sytaNiaRepository = (SytaNiaRepository) RepositoryLookup.forKasaDeviceId(bulbDevice.getDeviceIdMD5(), SytaNiaRepository.class);
                // Unlike setLightBrightness, this starts from a new LightState, so only relay
                // state, brightness, color temperature, hue and saturation are set. Relay state is
                // fixed at 1 whatever the bean holds.
                LightState lightState = new LightState();
                lightState.setRelayState(1);
                lightState.setBrightness(lightStateBean.getBrightness());
                lightState.setColorTemperature(lightStateBean.getColorTemp());
                lightState.setHue(lightStateBean.getHue());
                lightState.setSaturation(lightStateBean.getSaturation());
                return sytaNiaRepository.setLightStateForModel(deviceInfo.getDeviceContext(), lightState).ignoreElements();
            }
        }
        return Completable.complete();
    }

    /**
     * Only bulbs run executeLightingEffect; dimmers, which the two light-state methods accept,
     * complete here without a call.
     */
    @Override
    public Completable setLightingEffect(BaseALIoTDevice baseALIoTDevice, DeviceLightingEffect deviceLightingEffect) {
        if ((baseALIoTDevice instanceof ALKasaDevice) && ((ALKasaDevice) baseALIoTDevice).isKasaBulb()) {
            return ((SytaNiaRepository) RepositoryLookup.forKasaDeviceId(baseALIoTDevice.getDeviceIdMD5(), SytaNiaRepository.class)).executeLightingEffect(deviceLightingEffect);
        }
        return Completable.complete();
    }
}
