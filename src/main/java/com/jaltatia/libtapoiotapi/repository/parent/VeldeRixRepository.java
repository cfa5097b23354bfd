/*
 * Drives a light strip through the bulb repository it extends: its presets live in their own
 * LiveData, filled through the parent's preset fetch and mapped to a list of light states for
 * views. Each setter builds one BulbDeviceInfoParams and hands it to the parent's shadow or
 * device-info write.
 */
package com.jaltatia.libtapoiotapi.repository.parent;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import com.jaltatia.libtapoiotnetwork.ThingContext;
import com.jaltatia.libtapoiotnetwork.bean.bulb.params.BulbDeviceInfoParams;
import com.jaltatia.libtapoiotnetwork.bean.colorbulb.LightStateBean;
import com.jaltatia.libtapoiotnetwork.bean.velderix.IoTVeldeRixDevice;
import com.jaltatia.libtapoiotnetwork.bean.velderix.params.LightingEffectData;
import com.jaltatia.libtpnetwork.IoTNetwork.bean.bulb.BrightnessPresetsBean;

import java.util.List;

import app.util5.BulbPresetsHelper;
import io.reactivex.Completable;
import io.reactivex.Observable;
import kotlin.jvm.functions.Function1;

/** Repository of a VeldeRix light strip: the bulb's light state plus lighting effects, auto light, presets and location. */
public class VeldeRixRepository extends BulbRepository {
    /**
     * Strip presets, written through fetchStripPresets by the parent's fetchPresets.
     */
    private final MutableLiveData<BrightnessPresetsBean> stripPresetsData = new MutableLiveData<>();

    public VeldeRixRepository(ThingContext context) {
        super(context, IoTVeldeRixDevice.class);
    }

    public LiveData<BrightnessPresetsBean> getStripPresetsLiveData() {
        return stripPresetsData;
    }

    /**
     * Each call makes a new mapped LiveData, which recomputes the list whenever the presets change
     * while it is observed.
     */
    public LiveData<List> getVeldeRixLiveData() {
        return Transformations.map(stripPresetsData, (Function1<BrightnessPresetsBean, List>) BulbPresetsHelper::getLightStatePresets);
    }

    public Observable<BrightnessPresetsBean> fetchStripPresets() {
        return fetchPresets(stripPresetsData);
    }

    public Completable setStripLightState(LightStateBean lightState) {
        return setDeviceShadow(new BulbDeviceInfoParams(lightState));
    }

    public Completable setLightingEffect(LightingEffectData lightingEffect) {
        BulbDeviceInfoParams params = new BulbDeviceInfoParams();
        params.setLightingEffect(lightingEffect);
        return setDeviceShadow(params);
    }

    /**
     * Unlike the other setters this goes through setDeviceInfo rather than setDeviceShadow, and
     * the ints are boxed into the Integer constructor.
     */
    public Completable setGeographicLocation(int longitude, int latitude) {
        return setDeviceInfo(new BulbDeviceInfoParams(longitude, latitude));
    }
}
