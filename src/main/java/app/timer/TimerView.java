/*
 * View callbacks receiving a loaded timer, an error message, or request completion.
 */
package app.timer;

import com.jaltatia.hellotp.ui.mvp.MvpView;
import com.midetec.iot.devices.common.Timer;

public interface TimerView extends MvpView {
  void showTimer(Timer timer);
  void showError(String msg);
  void onFinish();
}
