package app.evdafen;

import androidx.lifecycle.LiveData;

import com.jaltatia.libtpnetwork.IoTNetwork.bean.plug.result.EvdaFenConfig;

import app.rx.ActionResult;
import app.rx.Observable2;

/**
 * Interface only; no behaviour is defined here, so each implementation decides how config,
 * settings and state are sourced.
 */
public interface EvdaFenApi {

    EvdaFenConfig getConfig();

    LiveData getConfigLiveData();

    ActionResult createSettings(EvdaFenConfig param);

    Observable2 getStateSource();

}
