/*
 * Declares a store for delay actions: adding one returns a Completable, and added actions and
 * errors can be watched as a stream or as LiveData.
 */
package app.delayaction;

import androidx.lifecycle.LiveData;

import com.jaltatia.libtpnetwork.IoTNetwork.bean.sub.params.DelayActionInfoBean;

import io.reactivex.Completable;
import io.reactivex.Observable;

public interface DelayActionRepository {

    Completable addDelayAction(DelayActionInfoBean delayActionInfoBean);

    Observable<DelayActionInfoBean> getDelayActionStream();

    LiveData<DelayActionInfoBean> getDelayActionLiveData();

    LiveData getDelayActionErrors();
}
