/*
 * Holds the color-painting create/edit screen's navigation arguments in a HashMap keyed by bundle
 * key: a nullable effect_id, a required non-null device_id and a required edit_mode. Instances
 * come either from fromBundle, which reads and validates an Android Bundle, or from Builder, which
 * takes the required values up front. toBundle writes the values back under the same keys.
 * Equality, hashing and toString all read through the typed getters.
 */
package com.jaltatia.hellotp.features.lorletec.createedit.colorpainting;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class CreateEditColorPaintingEffectFragmentArgs implements NavArgs {
    /**
     * The keys are the bundle key strings and the values are a String, null or a boxed Boolean.
     * Because the map is a raw type, the casts in the getters are unchecked.
     */
    private final HashMap arguments = new HashMap();

    private CreateEditColorPaintingEffectFragmentArgs() {
    }

    /**
     * Copies the builder's entries into this instance's own map, so later setEffectId calls on
     * that builder do not change this instance.
     */
    private CreateEditColorPaintingEffectFragmentArgs(HashMap argumentsMap) {
        this.arguments.putAll(argumentsMap);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public static CreateEditColorPaintingEffectFragmentArgs fromBundle(@NonNull Bundle bundle) {
        CreateEditColorPaintingEffectFragmentArgs __result = new CreateEditColorPaintingEffectFragmentArgs();
        bundle.setClassLoader(CreateEditColorPaintingEffectFragmentArgs.class.getClassLoader());
        // effect_id is optional. When it is absent it is stored as null, so getEffectId returns
        // null and the key still counts as present.
        if (bundle.containsKey("effect_id")) {
            String effectId;
            effectId = bundle.getString("effect_id");
            __result.arguments.put("effect_id", effectId);
        } else {
            __result.arguments.put("effect_id", null);
        }
        // device_id must be present and non-null. Either failure throws IllegalArgumentException
        // before edit_mode is looked at.
        if (bundle.containsKey("device_id")) {
            String deviceId;
            deviceId = bundle.getString("device_id");
            if (deviceId == null) {
                throw new IllegalArgumentException("Argument \"device_id\" is marked as non-null but was passed a null value.");
            }
            __result.arguments.put("device_id", deviceId);
        } else {
            throw new IllegalArgumentException("Required argument \"device_id\" is missing and does not have an android:defaultValue");
        }
        // edit_mode has no default, so a bundle without it is rejected even when device_id is
        // valid.
        if (bundle.containsKey("edit_mode")) {
            boolean editMode;
            editMode = bundle.getBoolean("edit_mode");
            __result.arguments.put("edit_mode", editMode);
        } else {
            throw new IllegalArgumentException("Required argument \"edit_mode\" is missing and does not have an android:defaultValue");
        }
        return __result;
    }

    /**
     * Never null, because fromBundle and the Builder constructor both reject a null device_id.
     */
    public String getDeviceId() {
        return (String) arguments.get("device_id");
    }

    /**
     * Unboxes the stored Boolean. Every way of building an instance stores edit_mode, so the
     * unboxing cannot meet null.
     */
    public boolean getEditMode() {
        return (boolean) arguments.get("edit_mode");
    }

    @SuppressWarnings("unchecked")
    public String getEffectId() {
        return (String) arguments.get("effect_id");
    }

    @SuppressWarnings("unchecked")
    public Bundle toBundle() {
        Bundle __result = new Bundle();
        // A Builder that never called setEffectId leaves the key out, yet this branch still writes
        // effect_id as null, so the output bundle always carries the key.
        if (arguments.containsKey("effect_id")) {
            String effectId = (String) arguments.get("effect_id");
            __result.putString("effect_id", effectId);
        } else {
            __result.putString("effect_id", null);
        }
        // device_id and edit_mode are stored by every construction path, so these guards always
        // pass.
        if (arguments.containsKey("device_id")) {
            String deviceId = (String) arguments.get("device_id");
            __result.putString("device_id", deviceId);
        }
        if (arguments.containsKey("edit_mode")) {
            boolean editMode = (boolean) arguments.get("edit_mode");
            __result.putBoolean("edit_mode", editMode);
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
        CreateEditColorPaintingEffectFragmentArgs that = (CreateEditColorPaintingEffectFragmentArgs) object;
        // Key presence is compared before the value, so a Builder instance without setEffectId is
        // not equal to one that stored a null effect_id, even though getEffectId returns null for
        // both.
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
        if (arguments.containsKey("edit_mode") != that.arguments.containsKey("edit_mode")) {
            return false;
        }
        if (getEditMode() != that.getEditMode()) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = 1;
        // Example: effectId null, deviceId "d" (hash 100), editMode true gives 31, then 31*31+100
        // = 1061, then 31*1061+1 = 32892.
        result = 31 * result + (getEffectId() != null ? getEffectId().hashCode() : 0);
        result = 31 * result + (getDeviceId() != null ? getDeviceId().hashCode() : 0);
        result = 31 * result + (getEditMode() ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        return "CreateEditColorPaintingEffectFragmentArgs{"
                + "effectId=" + getEffectId()
                + ", deviceId=" + getDeviceId()
                + ", editMode=" + getEditMode()
                + "}";
    }

    public static final class Builder {
        private final HashMap arguments = new HashMap();

        /**
         * The required values are checked and stored here, so build() can never produce an
         * instance without device_id or edit_mode.
         */
        public Builder(String deviceId, boolean editMode) {
            if (deviceId == null) {
                throw new IllegalArgumentException("Argument \"device_id\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("device_id", deviceId);
            this.arguments.put("edit_mode", editMode);
        }

        public CreateEditColorPaintingEffectFragmentArgs build() {
            // Can be called more than once; each call copies the builder's current map into a new
            // instance.
            CreateEditColorPaintingEffectFragmentArgs result = new CreateEditColorPaintingEffectFragmentArgs(arguments);
            return result;
        }

        /**
         * Optional and chainable. A null value is stored as a present key, which equals treats
         * differently from never calling this method.
         */
        public Builder setEffectId(String effectId) {
            this.arguments.put("effect_id", effectId);
            return this;
        }
    }
}
