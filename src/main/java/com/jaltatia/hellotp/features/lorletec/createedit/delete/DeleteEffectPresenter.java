/*
 * Interface extending MvpView with one method that receives a DeleteEffectState.
 */
package com.jaltatia.hellotp.features.lorletec.createedit.delete;

import com.jaltatia.hellotp.ui.mvp.MvpView;

public interface DeleteEffectPresenter extends MvpView {

    void attachPresenter(DeleteEffectState state);
}
