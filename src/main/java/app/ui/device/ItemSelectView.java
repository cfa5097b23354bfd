package app.ui.device;

import com.jaltatia.hellotp.ui.mvp.MvpPresenter;

import com.midetec.iot.devices.camera.impl.PresetAttribute;

/**
 * Receives one selected action callback to display, though it extends the presenter type.
 */
public interface ItemSelectView extends MvpPresenter {
    void showItem(PresetAttribute item);
}
