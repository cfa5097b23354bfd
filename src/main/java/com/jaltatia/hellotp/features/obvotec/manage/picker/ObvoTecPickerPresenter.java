package com.jaltatia.hellotp.features.obvotec.manage.picker;

import com.jaltatia.hellotp.ui.mvp.MvpPresenter;
import com.midetec.obvotec.model.Rule;

/**
 * Persists a rule that has already been built. The result comes back through
 * ObvoTecPickerView.
 */
interface ObvoTecPickerPresenter extends MvpPresenter {
    void saveRule(Rule rule);
}
