package app.doubleclick;

import androidx.lifecycle.LiveData;

import com.jaltatia.libtpnetwork.IoTNetwork.bean.sub.params.DoubleClickInfoBean;

import app.rx.ActionResult;
import app.rx.Observable2;

/**
 * Contract for double-click handling, exposing the current state both as LiveData and as an
 * Observable2.
 */
public interface DoubleClickController {

    LiveData observeState();

    Observable2 getState();

    ActionResult handleDoubleClick(DoubleClickInfoBean doubleClickInfoBean);
}
