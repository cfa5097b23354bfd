/*
 * Holds three optional arguments for the set-name destination, a current name, an edit-mode flag
 * and a navigation graph id, in a private map. Instances come either from fromBundle, which fills
 * a default for each absent key, or from the Builder, which stores only what was set. toBundle
 * writes every key back with the same defaults. equals compares key presence as well as values, so
 * the two routes can give unequal objects that serialize the same.
 */
package com.jaltatia.hellotp.features.lorletec.createedit.setname;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class SetEffectNameFragmentArgs implements NavArgs {
  @SuppressWarnings("unchecked")
  private final HashMap arguments = new HashMap();

  private SetEffectNameFragmentArgs() {
  }

  /**
   * Used by Builder.build; putAll copies the entries into this instance's own map, so later
   * builder changes do not reach it.
   */
  @SuppressWarnings("unchecked")
  private SetEffectNameFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public static SetEffectNameFragmentArgs fromBundle(@NonNull Bundle bundle) {
    SetEffectNameFragmentArgs __result = new SetEffectNameFragmentArgs();
    bundle.setClassLoader(SetEffectNameFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("current_name")) {
      String currentName;
      currentName = bundle.getString("current_name");
      __result.arguments.put("current_name", currentName);
    } else {
      // Every key is optional: an absent name becomes null, an absent flag false and an absent
      // graph id -1.
      __result.arguments.put("current_name", null);
    }
    if (bundle.containsKey("edit_mode")) {
      boolean editMode;
      editMode = bundle.getBoolean("edit_mode");
      __result.arguments.put("edit_mode", editMode);
    } else {
      __result.arguments.put("edit_mode", false);
    }
    if (bundle.containsKey("nav_graph_id")) {
      int navGraphId;
      navGraphId = bundle.getInt("nav_graph_id");
      __result.arguments.put("nav_graph_id", navGraphId);
    } else {
      __result.arguments.put("nav_graph_id", -1);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public String getCurrentName() {
    return (String) arguments.get("current_name");
  }

  public boolean getEditMode() {
    return (boolean) arguments.get("edit_mode");
  }

  public int getNavGraphId() {
    return (int) arguments.get("nav_graph_id");
  }

  /**
   * For keys missing from the map this writes null, false and -1, so the bundle always carries all
   * three keys.
   */
  @SuppressWarnings("unchecked")
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("current_name")) {
      String currentName = (String) arguments.get("current_name");
      __result.putString("current_name", currentName);
    } else {
      __result.putString("current_name", null);
    }
    if (arguments.containsKey("edit_mode")) {
      boolean editMode = (boolean) arguments.get("edit_mode");
      __result.putBoolean("edit_mode", editMode);
    } else {
      __result.putBoolean("edit_mode", false);
    }
    if (arguments.containsKey("nav_graph_id")) {
      int navGraphId = (int) arguments.get("nav_graph_id");
      __result.putInt("nav_graph_id", navGraphId);
    } else {
      __result.putInt("nav_graph_id", -1);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    SetEffectNameFragmentArgs that = (SetEffectNameFragmentArgs) object;
    // Example: a Builder instance with nothing set lacks current_name while one from an empty
    // bundle has it, so this returns false although both toBundle to null, false and -1.
    if (arguments.containsKey("current_name") != that.arguments.containsKey("current_name")) {
      return false;
    }
    if (getCurrentName() != null ? !getCurrentName().equals(that.getCurrentName()) : that.getCurrentName() != null) {
      return false;
    }
    if (arguments.containsKey("edit_mode") != that.arguments.containsKey("edit_mode")) {
      return false;
    }
    if (getEditMode() != that.getEditMode()) {
      return false;
    }
    if (arguments.containsKey("nav_graph_id") != that.arguments.containsKey("nav_graph_id")) {
      return false;
    }
    if (getNavGraphId() != that.getNavGraphId()) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    result = 31 * result + (getCurrentName() != null ? getCurrentName().hashCode() : 0);
    result = 31 * result + (getEditMode() ? 1 : 0);
    // With the defaults, a null name and a false flag each add 0: 1 becomes 31, then 961, then 961
    // times 31 plus -1, giving 29790.
    result = 31 * result + getNavGraphId();
    return result;
  }

  @Override
  public String toString() {
    return "SetEffectNameFragmentArgs{"
        + "currentName=" + getCurrentName()
        + ", editMode=" + getEditMode()
        + ", navGraphId=" + getNavGraphId()
        + "}";
  }

  /**
   * Collects values in its own map; each setter overwrites the previous value for its key and
   * returns the builder for chaining.
   */
  public static final class Builder {
    @SuppressWarnings("unchecked")
    private final HashMap arguments = new HashMap();

    public Builder() {
    }

    @NonNull
    public SetEffectNameFragmentArgs build() {
      // build can be called more than once, and each call copies the current map into a new args
      // object.
      SetEffectNameFragmentArgs result = new SetEffectNameFragmentArgs(arguments);
      return result;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public Builder setCurrentName(@Nullable String currentName) {
      this.arguments.put("current_name", currentName);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public Builder setEditMode(boolean editMode) {
      this.arguments.put("edit_mode", editMode);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public Builder setNavGraphId(int navGraphId) {
      this.arguments.put("nav_graph_id", navGraphId);
      return this;
    }
  }
}
