/*
 * Exposes one static shortcut that passes effect, device and group ids and the edit flag unchanged
 * to NavGraphCreateCustomPredefinedEffectDirections.actionGlobalCreateEditEffect and returns the
 * action it produces.
 */
package com.jaltatia.hellotp.features.lorletec.createedit.custompredefined;

import com.jaltatia.hellotp.NavGraphCreateCustomPredefinedEffectDirections;

public abstract class CustomPredefinedEffectDirections {
    public static NavGraphCreateCustomPredefinedEffectDirections.ActionGlobalCreateEditEffect actionGlobalCreateEditEffect(
            String effectId, String deviceId, String groupId, boolean editMode) {
        return NavGraphCreateCustomPredefinedEffectDirections.actionGlobalCreateEditEffect(effectId,
                deviceId, groupId, editMode);
    }
}
