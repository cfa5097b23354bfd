/*
 * View contract that the presenter drives. Each method renders one outcome of the setup or removal
 * flow, such as certification results, discovery and reset progress, removal results, a found
 * device or a plain message.
 */
package iot.removal;

import com.jaltatia.hellotp.ui.mvp.MvpView;
import com.midetec.iot.devices.DeviceContext;

/**
 * Renders the states of a Device setup
 */
public interface DeviceSetupView extends MvpView {
    void showCertifiedSameType();

    void showNotCertified();

    void onDeviceFound(DeviceContext deviceContext);

    void showRemoveFailed();

    void showNextStep();

    void showRemoveComplete();

    void showMissingDeviceInfo();

    void showForceResetStart();

    void showDiscoveryStart();

    void showAliasSavedContact();

    void showMessage(String msg);

    void showResetFinished();

    void showCertifiedDifferentType();

    void showUnknownDeviceType();

    void showRemoveSuccess();
}
