package com.jaltatia.hellotp.features.device.detail.dimmer.smartmode.detail;

import com.jaltatia.hellotp.ui.mvp.MvpView;
import com.midetec.iot.devices.smartplug.impl.model.ManualAction;
import com.midetec.iot.devices.smartplug.impl.model.SmartMode;

/**
 * Screen operations the presenter drives while a smart mode is being created or edited.
 */
interface SmartModeDetailView extends MvpView {
    /**
     * Shows the details of the {@link SmartMode}
     */
    void showSmartModeDetails(SmartMode smartMode);

    /**
     * Hides the loading indicator
     */
    void hideLoading();

    /**
     * Shows the details of the {@link ManualAction}
     */
    void showManualAction(ManualAction manualAction);

    /**
     * Set the 'save' button state
     */
    void setSaveEnabled(boolean isSaveEnabled);

    /**
     * Show a message
     *
     * @param message - Message string
     */
    void showMessage(String message);

    /**
     * Shows fragment state when there is no {@link SmartMode}
     */
    void showEmptyState();

    /**
     * Set whether the 'delete' button is visible
     */
    void setDeleteVisible(boolean isDeleteVisible);

    /**
     * Closes any dialog the view is currently showing.
     */
    void dismissDialog();

    /**
     * Set edit state
     */
    void setEditMode2(boolean isEditMode);
}
