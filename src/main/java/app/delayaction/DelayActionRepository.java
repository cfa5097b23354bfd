package app.delayaction;

import androidx.lifecycle.LiveData;

import com.jaltatia.libtpnetwork.IoTNetwork.bean.sub.params.DelayActionInfoBean;

import app.rx.a_2;
import app.rx.r_2;

/**
 * Contract for queuing delay actions on a device and observing their stream, state and errors.
 */
public interface DelayActionRepository {

    a_2 addDelayAction(DelayActionInfoBean delayActionInfoBean);

    r_2 getDelayActionStream();

    LiveData getDelayActionLiveData();

    LiveData getDelayActionErrors();
}
