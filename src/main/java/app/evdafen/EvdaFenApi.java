/*
 * Contract for reading an EvdaFenConfig once or as LiveData, saving one as a Completable, and
 * observing a state stream.
 */
package app.evdafen;

import androidx.lifecycle.LiveData;

import com.jaltatia.libtpnetwork.IoTNetwork.bean.plug.result.EvdaFenConfig;

import io.reactivex.Completable;
import io.reactivex.Observable;

public interface EvdaFenApi {

    EvdaFenConfig getConfig();

    LiveData<EvdaFenConfig> getConfigLiveData();

    Completable createSettings(EvdaFenConfig param);

    Observable getStateSource();

}
