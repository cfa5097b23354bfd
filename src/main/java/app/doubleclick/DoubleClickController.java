/*
 * Declares access to double-click settings: the current state as LiveData for UI observation and
 * as an Observable, plus a Completable that applies a new DoubleClickInfoBean.
 */
package app.doubleclick;

import androidx.lifecycle.LiveData;

import com.jaltatia.libtpnetwork.IoTNetwork.bean.sub.params.DoubleClickInfoBean;

import io.reactivex.Completable;
import io.reactivex.Observable;

public interface DoubleClickController {

    LiveData<DoubleClickInfoBean> observeState();

    Observable<DoubleClickInfoBean> getState();

    Completable handleDoubleClick(DoubleClickInfoBean doubleClickInfoBean);
}
