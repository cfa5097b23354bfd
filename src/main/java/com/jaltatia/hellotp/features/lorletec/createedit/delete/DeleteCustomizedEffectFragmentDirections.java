/*
 * Builds the navigation request for the action from the delete screen to the replace-effect
 * destination, carrying a required effect id plus an optional used-by-bulb flag and replacement
 * id. The static factory creates the request, and the two setters add optional values and return
 * the same object for chaining. The navigation library reads getActionId and getArguments to
 * perform the move. Values sit in a private map until getArguments copies them into a new Bundle,
 * filling defaults for anything not set.
 */
package com.jaltatia.hellotp.features.lorletec.createedit.delete;

import android.os.Bundle;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavDirections;

import app.resources4.ViewIds;

import java.util.HashMap;

/**
 * Abstract with only static members, so it is used through its factory method rather than
 * instantiated.
 */
public abstract class DeleteCustomizedEffectFragmentDirections {
  @NonNull
  public static ActionDeleteCustomEffectToReplaceEffect actionDeleteCustomEffectToReplaceEffect(
      @NonNull String effectId) {
    return new ActionDeleteCustomEffectToReplaceEffect(effectId);
  }

  public static class ActionDeleteCustomEffectToReplaceEffect implements NavDirections {
    @SuppressWarnings("unchecked")
    private final HashMap arguments = new HashMap();

    /**
     * Rejects null even though the parameter is annotated non-null, since that annotation is not
     * enforced at runtime.
     */
    @SuppressWarnings("unchecked")
    private ActionDeleteCustomEffectToReplaceEffect(@NonNull String effectId) {
      if (effectId == null) {
        throw new IllegalArgumentException("Argument \"effect_id\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("effect_id", effectId);
    }

    /**
     * Each call overwrites the earlier value, and the request itself is returned so calls can be
     * chained after the factory.
     */
    @SuppressWarnings("unchecked")
    @NonNull
    public ActionDeleteCustomEffectToReplaceEffect setEffectUsedByBulb(boolean effectUsedByBulb) {
      this.arguments.put("effect_used_by_bulb", effectUsedByBulb);
      return this;
    }

    /**
     * Stores null as a real entry, so after this call the key counts as present in equals even
     * when the id is null.
     */
    @SuppressWarnings("unchecked")
    @NonNull
    public ActionDeleteCustomEffectToReplaceEffect setReplacementEffectId(
        @Nullable String replacementEffectId) {
      this.arguments.put("replacement_effect_id", replacementEffectId);
      return this;
    }

    @SuppressWarnings("unchecked")
    @Override
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("effect_id")) {
        String effectId = (String) arguments.get("effect_id");
        __result.putString("effect_id", effectId);
      }
      // When the flag was never set, false is written, so the destination always finds the key.
      if (arguments.containsKey("effect_used_by_bulb")) {
        boolean effectUsedByBulb = (boolean) arguments.get("effect_used_by_bulb");
        __result.putBoolean("effect_used_by_bulb", effectUsedByBulb);
      } else {
        __result.putBoolean("effect_used_by_bulb", false);
      }
      if (arguments.containsKey("replacement_effect_id")) {
        String replacementEffectId = (String) arguments.get("replacement_effect_id");
        __result.putString("replacement_effect_id", replacementEffectId);
      } else {
        // Puts an explicit null so the key exists in the bundle, and the destination reads it back
        // as a null replacement id.
        __result.putString("replacement_effect_id", null);
      }
      return __result;
    }

    @Override
    @IdRes
    public int getActionId() {
      // Resource id of this action in the navigation graph; it also takes part in equals and
      // hashCode.
      return ViewIds.action_delete_custom_effect_to_replace_effect;
    }

    @SuppressWarnings("unchecked")
    public String getEffectId() {
      return (String) arguments.get("effect_id");
    }

    @SuppressWarnings("unchecked")
    public boolean getEffectUsedByBulb() {
      // Reads the map directly, so it reflects only a value stored by setEffectUsedByBulb; the
      // false default exists only in getArguments.
      return (boolean) arguments.get("effect_used_by_bulb");
    }

    @SuppressWarnings("unchecked")
    public String getReplacementEffectId() {
      return (String) arguments.get("replacement_effect_id");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionDeleteCustomEffectToReplaceEffect that = (ActionDeleteCustomEffectToReplaceEffect) object;
      if (arguments.containsKey("effect_id") != that.arguments.containsKey("effect_id")) {
        return false;
      }
      if (getEffectId() != null ? !getEffectId().equals(that.getEffectId()) : that.getEffectId() != null) {
        return false;
      }
      if (arguments.containsKey("effect_used_by_bulb") != that.arguments.containsKey("effect_used_by_bulb")) {
        return false;
      }
      if (getEffectUsedByBulb() != that.getEffectUsedByBulb()) {
        return false;
      }
      if (arguments.containsKey("replacement_effect_id") != that.arguments.containsKey("replacement_effect_id")) {
        return false;
      }
      if (getReplacementEffectId() != null ? !getReplacementEffectId().equals(that.getReplacementEffectId()) : that.getReplacementEffectId() != null) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      // Folds each argument and the action id through the usual multiply-by-31 chain, matching the
      // values compared in equals.
      int result = 1;
      result = 31 * result + (getEffectId() != null ? getEffectId().hashCode() : 0);
      result = 31 * result + (getEffectUsedByBulb() ? 1 : 0);
      result = 31 * result + (getReplacementEffectId() != null ? getReplacementEffectId().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionDeleteCustomEffectToReplaceEffect(actionId=" + getActionId() + "){"
          + "effectId=" + getEffectId()
          + ", effectUsedByBulb=" + getEffectUsedByBulb()
          + ", replacementEffectId=" + getReplacementEffectId()
          + "}";
    }
  }
}
