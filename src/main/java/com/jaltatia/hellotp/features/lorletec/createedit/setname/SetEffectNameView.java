/*
 * Interface extending MvpPresenter with two calls: one taking a name and an existing name, one
 * taking a name, effect data and an edit-mode flag.
 */
package com.jaltatia.hellotp.features.lorletec.createedit.setname;

import com.jaltatia.hellotp.domain.lorletec.createedit.CustomEffectViewModelData;
import com.jaltatia.hellotp.ui.mvp.MvpPresenter;

public interface SetEffectNameView extends MvpPresenter {

    void showNameConflict(String name, String existingName);

    void saveEffect(String name, CustomEffectViewModelData customEffectViewModelData, boolean editMode);
}
