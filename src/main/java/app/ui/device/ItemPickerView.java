/*
 * View contract that shows a message and receives the picked ActionCallback.
 */
package app.ui.device;

import com.jaltatia.hellotp.ui.mvp.MvpView;

import preset.ActionCallback;

public interface ItemPickerView extends MvpView {
    void showMessage(String message);

    void onItemPicked(ActionCallback action);
}
