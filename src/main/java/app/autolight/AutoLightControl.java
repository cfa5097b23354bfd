/*
 * Declares the contract for reading and saving an auto light setup. The nullable getters return
 * the current brightness, config or capability, or null. saveConfig returns a Completable for the
 * write. The Observable and LiveData methods expose the same kinds of values as streams for
 * observers.
 */
package app.autolight;

import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;

import com.jaltatia.libtpnetwork.IoTNetwork.bean.iotcomponent.AutoLightControlCapability;
import com.jaltatia.libtpnetwork.IoTNetwork.bean.iotcomponent.AutoLightControlConfig;
import com.jaltatia.libtpnetwork.IoTNetwork.bean.iotcomponent.BrightnessBean;

import io.reactivex.Completable;
import io.reactivex.Observable;

public interface AutoLightControl {
    @Nullable
    BrightnessBean getBrightness();

    @Nullable
    AutoLightControlConfig getConfig();

    @Nullable
    AutoLightControlCapability getCapability();

    Completable saveConfig(AutoLightControlConfig autoLightControlConfig);

    Observable<BrightnessBean> getBrightnessCapability();

    Observable<AutoLightControlConfig> getConfigCapability();

    LiveData<AutoLightControlCapability> getBrightnessLiveData();

    LiveData<AutoLightControlConfig> getConfigLiveData();

    LiveData<BrightnessBean> getErrorLiveData();
}
