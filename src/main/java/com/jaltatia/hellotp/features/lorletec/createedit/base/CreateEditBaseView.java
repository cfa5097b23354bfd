/*
 * Declares what a create/edit screen can be told to show: a device or group effect, one indexed
 * step of a custom effect, an effect's detail, and the saved result. Calls whose behaviour differs
 * between editing and creating take a boolean flag.
 */
package com.jaltatia.hellotp.features.lorletec.createedit.base;

import com.jaltatia.hellotp.domain.lorletec.createedit.CustomEffectViewModelData;
import com.jaltatia.hellotp.ui.mvp.MvpPresenter;
import com.midetec.iot.devices.DeviceContext;

public interface CreateEditBaseView extends MvpPresenter {

    void showDeviceEffect(DeviceContext deviceContext, String effectId);

    void showGroupEffect(String effectId, boolean isEdit);

    void showEffectStep(CustomEffectViewModelData customEffectViewModel, int stepIndex);

    void showEffectDetail(String effectId, CustomEffectViewModelData customEffectViewModel, boolean isEditMode);

    void showEffectSaved(DeviceContext deviceContext, String effectId, CustomEffectViewModelData customEffectEditing, boolean isEditMode);

}
