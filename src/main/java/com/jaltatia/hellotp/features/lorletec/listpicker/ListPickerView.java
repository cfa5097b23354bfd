/*
 * Pushes an untyped list of items to a list picker.
 */
package com.jaltatia.hellotp.features.lorletec.listpicker;

import com.jaltatia.hellotp.ui.mvp.MvpPresenter;

import java.util.List;

public interface ListPickerView extends MvpPresenter {

    void showItems(List items);
}
