/*
 * Builds the navigation action that opens the create or edit effect screen, carrying an effect id,
 * a device id, an optional group id and an edit flag. The static factory hands the four values to
 * the private constructor, which stores them in one map under their snake_case argument names.
 * getArguments copies that map into a Bundle under the same keys for the navigation library, and
 * the typed getters read the same map. Equality, hashing and the string form are all built from
 * those getters plus the action id.
 */
package com.jaltatia.hellotp;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import java.util.HashMap;

public abstract class  NavGraphCreateCustomPredefinedEffectDirections {
  /**
   * Entry point for callers; a null effectId or deviceId makes the constructor throw
   * IllegalArgumentException, while groupId may be null.
   */
  @NonNull
  public static ActionGlobalCreateEditEffect actionGlobalCreateEditEffect(
      @NonNull String effectId, @NonNull String deviceId, String groupId, boolean editMode) {
    return new ActionGlobalCreateEditEffect(effectId, deviceId, groupId, editMode);
  }

  public static class ActionGlobalCreateEditEffect implements NavDirections {
    /**
     * Raw map whose keys must match those used in getArguments and the getters; values are Strings
     * plus the autoboxed Boolean for edit_mode.
     */
    private final HashMap arguments = new HashMap();

    private ActionGlobalCreateEditEffect(@NonNull String effectId, @NonNull String deviceId,
        String groupId, boolean editMode) {
      // The @NonNull annotations are not enforced at runtime, so both required ids are checked by
      // hand here.
      if (effectId == null) {
        throw new IllegalArgumentException("Argument \"effect_id\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("effect_id", effectId);
      if (deviceId == null) {
        throw new IllegalArgumentException("Argument \"device_id\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("device_id", deviceId);
      // group_id is stored even when null, so containsKey is still true for it and getArguments
      // puts a null string into the Bundle.
      this.arguments.put("group_id", groupId);
      this.arguments.put("edit_mode", editMode);
    }

    @NonNull
    @Override
    public Bundle getArguments() {
      // Each key is copied only if present; the constructor always puts all four, so every Bundle
      // built here holds all four keys.
      Bundle __result = new Bundle();
      if (arguments.containsKey("effect_id")) {
        String effectId = (String) arguments.get("effect_id");
        __result.putString("effect_id", effectId);
      }
      if (arguments.containsKey("device_id")) {
        String deviceId = (String) arguments.get("device_id");
        __result.putString("device_id", deviceId);
      }
      if (arguments.containsKey("group_id")) {
        String groupId = (String) arguments.get("group_id");
        __result.putString("group_id", groupId);
      }
      if (arguments.containsKey("edit_mode")) {
        // Unboxes the Boolean stored by the constructor.
        boolean editMode = (boolean) arguments.get("edit_mode");
        __result.putBoolean("edit_mode", editMode);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      // Resource id of the global action in the navigation graph; equals and hashCode include it.
      return R.id.action_global_create_edit_effect;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getEffectId() {
      return (String) arguments.get("effect_id");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getDeviceId() {
      return (String) arguments.get("device_id");
    }

    @SuppressWarnings("unchecked")
    public String getGroupId() {
      return (String) arguments.get("group_id");
    }

    @SuppressWarnings("unchecked")
    public boolean getEditMode() {
      return (boolean) arguments.get("edit_mode");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionGlobalCreateEditEffect that = (ActionGlobalCreateEditEffect) object;
      // Each argument is compared first by presence and then by value, with a null value equal
      // only to another null.
      if (arguments.containsKey("effect_id") != that.arguments.containsKey("effect_id")) {
        return false;
      }
      if (getEffectId() != null ? !getEffectId().equals(that.getEffectId()) : that.getEffectId() != null) {
        return false;
      }
      if (arguments.containsKey("device_id") != that.arguments.containsKey("device_id")) {
        return false;
      }
      if (getDeviceId() != null ? !getDeviceId().equals(that.getDeviceId()) : that.getDeviceId() != null) {
        return false;
      }
      if (arguments.containsKey("group_id") != that.arguments.containsKey("group_id")) {
        return false;
      }
      if (getGroupId() != null ? !getGroupId().equals(that.getGroupId()) : that.getGroupId() != null) {
        return false;
      }
      if (arguments.containsKey("edit_mode") != that.arguments.containsKey("edit_mode")) {
        return false;
      }
      if (getEditMode() != that.getEditMode()) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int __result = 1;
      // Each field is folded in as 31 times the running value plus its hash, with 0 for a null
      // string and 1 or 0 for editMode; with every field part 0 the value before the last step is
      // 1 times 31 to the fourth, 923521, and the result is 28629151 plus the action id.
      __result = 31 * __result + (getEffectId() != null ? getEffectId().hashCode() : 0);
      __result = 31 * __result + (getDeviceId() != null ? getDeviceId().hashCode() : 0);
      __result = 31 * __result + (getGroupId() != null ? getGroupId().hashCode() : 0);
      __result = 31 * __result + (getEditMode() ? 1 : 0);
      __result = 31 * __result + getActionId();
      return __result;
    }

    @Override
    public String toString() {
      return "ActionGlobalCreateEditEffect(actionId=" + getActionId() + "){"
          + "effectId=" + getEffectId()
          + ", " + "deviceId=" + getDeviceId()
          + ", " + "groupId=" + getGroupId()
          + ", " + "editMode=" + getEditMode()
          + "}";
    }
  }
}
