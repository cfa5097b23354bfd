/*
 * Carries one required string, the effect id, from an Android Bundle into a typed object and back,
 * storing it in a private map under the key "effect_id". The constructor is private, so outside
 * code gets instances only through fromBundle, which rejects a missing or null id. toBundle writes
 * the key back into a new Bundle, and equals and hashCode compare by that id.
 */
package com.jaltatia.hellotp.features.lorletec.createedit.delete;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class DeleteCustomizedEffectFragmentArgs implements NavArgs {
  @SuppressWarnings("unchecked")
  private final HashMap arguments = new HashMap();

  private DeleteCustomizedEffectFragmentArgs() {
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static DeleteCustomizedEffectFragmentArgs fromBundle(@NonNull Bundle bundle) {
    DeleteCustomizedEffectFragmentArgs __result = new DeleteCustomizedEffectFragmentArgs();
    // Sets the bundle's class loader before any read so values it unparcels resolve against this
    // app's classes.
    bundle.setClassLoader(DeleteCustomizedEffectFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("effect_id")) {
      String effectId;
      effectId = bundle.getString("effect_id");
      if (effectId == null) {
        throw new IllegalArgumentException("Argument \"effect_id\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("effect_id", effectId);
    } else {
      // There is no default, so a bundle without the key fails here instead of yielding args with
      // a null id.
      throw new IllegalArgumentException("Required argument \"effect_id\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  public String getEffectId() {
    return (String) arguments.get("effect_id");
  }

  @SuppressWarnings("unchecked")
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    // Writes the key only when the map holds it; fromBundle always stores it, so a round trip
    // keeps the id.
    if (arguments.containsKey("effect_id")) {
      String effectId = (String) arguments.get("effect_id");
      __result.putString("effect_id", effectId);
    }
    return __result;
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    DeleteCustomizedEffectFragmentArgs that = (DeleteCustomizedEffectFragmentArgs) object;
    if (arguments.containsKey("effect_id") != that.arguments.containsKey("effect_id")) {
      return false;
    }
    if (getEffectId() != null ? !getEffectId().equals(that.getEffectId()) : that.getEffectId() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Starts from 1 and folds in the id's hash, or 0 for a null id, so equal ids give equal
    // hashes.
    result = 31 * result + (getEffectId() != null ? getEffectId().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "DeleteCustomizedEffectFragmentArgs{"
        + "effectId=" + getEffectId()
        + "}";
  }
}
