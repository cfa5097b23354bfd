/*
 * Lets a list picker, as an MvpView, be handed a PickerListener.
 */
package com.jaltatia.hellotp.features.lorletec.listpicker;

import com.jaltatia.hellotp.ui.mvp.MvpView;
import com.jaltatia.hellotp.ui.picker.list.PickerListener;

public interface ListPickerPresenter extends MvpView {

    void setPickerListener(PickerListener listener);
}
