/*
 * Presenter contract for loading a device timer and saving an edited one.
 */
package app.timer;

import com.jaltatia.hellotp.ui.mvp.MvpPresenter;
import com.midetec.iot.devices.common.Timer;

public interface TimerPresenter extends MvpPresenter<TimerView> {
  void loadTimer();
  void saveTimer(Timer timer);
}
