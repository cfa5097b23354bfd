/*
 * Reads the arguments for the replacement picker destination out of an Android Bundle into a
 * typed, read-only object kept in a private map. The constructor is private and there is no
 * toBundle, so fromBundle is the only way to build one. It requires a non-null effect id and fills
 * defaults for the two optional keys. After fromBundle all three keys are present, which the
 * getters and the presence checks in equals rely on.
 */
package com.jaltatia.hellotp.features.lorletec.createedit.delete;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class ReplacementEffectPickerFragmentArgs implements NavArgs {
  @SuppressWarnings("unchecked")
  private final HashMap arguments = new HashMap();

  private ReplacementEffectPickerFragmentArgs() {
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static ReplacementEffectPickerFragmentArgs fromBundle(@NonNull Bundle bundle) {
    ReplacementEffectPickerFragmentArgs __result = new ReplacementEffectPickerFragmentArgs();
    // Set before reading so any unparcelled values use this app's class loader.
    bundle.setClassLoader(ReplacementEffectPickerFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("effect_id")) {
      String effectId;
      effectId = bundle.getString("effect_id");
      if (effectId == null) {
        throw new IllegalArgumentException("Argument \"effect_id\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("effect_id", effectId);
    } else {
      // The effect id has no default, so a bundle without it throws rather than giving a null id.
      throw new IllegalArgumentException("Required argument \"effect_id\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("effect_used_by_bulb")) {
      boolean effectUsedByBulb;
      effectUsedByBulb = bundle.getBoolean("effect_used_by_bulb");
      __result.arguments.put("effect_used_by_bulb", effectUsedByBulb);
    } else {
      // An absent flag becomes false, so the boolean getter always has a value to unbox.
      __result.arguments.put("effect_used_by_bulb", false);
    }
    if (bundle.containsKey("replacement_effect_id")) {
      String replacementEffectId;
      // Unlike the effect id, a null replacement id is accepted and stored without a check.
      replacementEffectId = bundle.getString("replacement_effect_id");
      __result.arguments.put("replacement_effect_id", replacementEffectId);
    } else {
      // A missing key stores null, so getReplacementEffectId returns null both when the key is
      // absent and when it held null.
      __result.arguments.put("replacement_effect_id", null);
    }
    return __result;
  }

  public String getEffectId() {
    return (String) arguments.get("effect_id");
  }

  public boolean getEffectUsedByBulb() {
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
    ReplacementEffectPickerFragmentArgs that = (ReplacementEffectPickerFragmentArgs) object;
    // Compares key presence before values; for instances from fromBundle every key is present, so
    // in practice only the values decide.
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
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    result = 31 * result + (getEffectId() != null ? getEffectId().hashCode() : 0);
    result = 31 * result + (getEffectUsedByBulb() ? 1 : 0);
    result = 31 * result + (getReplacementEffectId() != null ? getReplacementEffectId().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "ReplacementEffectPickerFragmentArgs{"
        + "effectId=" + getEffectId()
        + ", effectUsedByBulb=" + getEffectUsedByBulb()
        + ", replacementEffectId=" + getReplacementEffectId()
        + "}";
  }
}
