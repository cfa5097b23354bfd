/*
 * Callbacks the extender list-item presenter makes on its view: an unreachable alert, the password
 * screen or a connecting message.
 */
package com.jaltatia.hellotp.features.device.devicelist.item.brivalor;

import com.jaltatia.hellotp.ui.mvp.MvpView;

public interface BrivaLorListItemMvpView extends MvpView {
    void showUnreachableAlert(boolean isConnectedToExtender);
    void openEnterPasswordActivity();
    void showConnectingMessage();
}
