/*
 * Holds one shared instance of each of five device module providers, set up when the class is
 * first used, plus a one-off reading of the discovered device count.
 */
package app.providers;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.brividex.empty.EmptyTapoCameraUtilsProvider;
import app.core.AppController;
import app.device.provider.RouterNavigation;
import app.device.provider2.EmptyCommonDeviceProvider;
import app.iot.empty.EmptyIoTProvider;
import app.kasa.SytaNiaImpl;
import sytania.KasaCommonProvider;

import com.jaltatia.libtpnetwork.iprovider.commondevice.iCommonDeviceProvider;
import com.jaltatia.libtpnetwork.iprovider.kasa.common.iKasaCommonProvider;
import com.jaltatia.libtpnetwork.iprovider.kasa.iSytaNia;
import com.jaltatia.libtpnetwork.iprovider.tapo.camera.ITapoCameraUtilsProvider;
import com.jaltatia.libtpnetwork.iprovider.tapo.iot.iTapoIoTProvider;

/**
 * The device module providers found through the router, each with an empty fallback.
 */
public class Providers {

    /**
     * Static fields initialize in textual order on first use of the class, and every fallback
     * object is built then, whether or not the router supplies a provider. The fields are not
     * final, so any code can replace them.
     */
    public static iTapoIoTProvider tapoIoTProvider = RouterNavigation.navigateOrDefault(iTapoIoTProvider.class, new EmptyIoTProvider());

    public static ITapoCameraUtilsProvider tapoCameraUtilsProvider = RouterNavigation.navigateOrDefault(ITapoCameraUtilsProvider.class, new EmptyTapoCameraUtilsProvider());

    public static iKasaCommonProvider kasaCommonProvider = RouterNavigation.navigateOrDefault(iKasaCommonProvider.class, new KasaCommonProvider());

    public static iSytaNia sytaNiaProvider = RouterNavigation.navigateOrDefault(iSytaNia.class, new SytaNiaImpl());

    public static iCommonDeviceProvider commonDeviceProvider = RouterNavigation.navigateOrDefault(iCommonDeviceProvider.class, new EmptyCommonDeviceProvider());

    /**
     * The number of new (preconfigured) devices discovery has found so far.
     */
    public static LiveData<Integer> getDiscoveredCount() {
        // Each call builds a new LiveData holding the count at that moment; nothing else keeps a
        // reference to it, so its observers never see a later change.
        return new MutableLiveData<>(AppController.getInstance().getAppManager().getNewDevices().size());
    }
}
