/*
 * Callbacks through which the presenter reports the outcome of saving a rule.
 */
package com.jaltatia.hellotp.features.obvotec.manage.picker;

import com.jaltatia.hellotp.ui.mvp.MvpView;

interface ObvoTecPickerView extends MvpView {
    void onSaveSuccess();
    void onSaveFailed();
}
