/*
 * Interface extending MvpView with one method that receives a SetEffectNameState.
 */
package com.jaltatia.hellotp.features.lorletec.createedit.setname;

import com.jaltatia.hellotp.ui.mvp.MvpView;

public interface SetEffectNamePresenter2 extends MvpView {

    void attachPresenter(SetEffectNameState state);
}
