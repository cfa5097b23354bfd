/*
 * Holds the custom/predefined create/edit screen's navigation arguments in a HashMap keyed by
 * bundle key. effect_id and device_id must be present and non-null, group_id must be present but
 * may be null, and edit_mode must be present. fromBundle reads and validates an Android Bundle,
 * Builder takes all four values in its constructor, and toBundle writes them back under the same
 * keys. Equality, hashing and toString all read through the typed getters.
 */
package com.jaltatia.hellotp.features.lorletec.createedit.custompredefined;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class CreateEditCustomPredefinedEffectFragmentArgs implements NavArgs {
    /**
     * The values are Strings, a possibly null group_id, or a boxed Boolean. Because the map is a
     * raw type, the getters' casts are unchecked.
     */
    private final HashMap arguments = new HashMap();

    private CreateEditCustomPredefinedEffectFragmentArgs() {
    }

    /**
     * Copies the builder's entries, so the new instance does not share the builder's map.
     */
    private CreateEditCustomPredefinedEffectFragmentArgs(HashMap argumentsMap) {
        this.arguments.putAll(argumentsMap);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public static CreateEditCustomPredefinedEffectFragmentArgs fromBundle(@NonNull Bundle bundle) {
        CreateEditCustomPredefinedEffectFragmentArgs __result = new CreateEditCustomPredefinedEffectFragmentArgs();
        bundle.setClassLoader(CreateEditCustomPredefinedEffectFragmentArgs.class.getClassLoader());
        // Keys are checked in this order: effect_id, device_id, group_id, edit_mode. The first
        // failure throws IllegalArgumentException, so a bundle missing several keys reports only
        // the first one.
        if (bundle.containsKey("effect_id")) {
            String effectId;
            effectId = bundle.getString("effect_id");
            if (effectId == null) {
                throw new IllegalArgumentException("Argument \"effect_id\" is marked as non-null but was passed a null value.");
            }
            __result.arguments.put("effect_id", effectId);
        } else {
            throw new IllegalArgumentException("Required argument \"effect_id\" is missing and does not have an android:defaultValue");
        }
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
        // Unlike the two ids above, group_id has no null check. The key must exist, but a null
        // value is stored as it is.
        if (bundle.containsKey("group_id")) {
            String groupId;
            groupId = bundle.getString("group_id");
            __result.arguments.put("group_id", groupId);
        } else {
            throw new IllegalArgumentException("Required argument \"group_id\" is missing and does not have an android:defaultValue");
        }
        // edit_mode has no default, so a bundle without it is rejected even when all three ids
        // pass.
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
     * Never null, because both construction paths reject a null device_id.
     */
    public String getDeviceId() {
        return (String) arguments.get("device_id");
    }

    /**
     * Unboxes the stored Boolean. Both construction paths always store edit_mode, so the unboxing
     * cannot meet null.
     */
    public boolean getEditMode() {
        return (boolean) arguments.get("edit_mode");
    }

    /**
     * Never null, because fromBundle and the Builder constructor both reject a null effect_id.
     */
    @SuppressWarnings("unchecked")
    public String getEffectId() {
        return (String) arguments.get("effect_id");
    }

    /**
     * May return null, since neither fromBundle nor the Builder checks group_id for null.
     */
    public String getGroupId() {
        return (String) arguments.get("group_id");
    }

    @SuppressWarnings("unchecked")
    public Bundle toBundle() {
        Bundle __result = new Bundle();
        // Every construction path stores all four keys, so each branch below runs. A null group_id
        // is written as a null string entry, and fromBundle accepts that entry again.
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
        CreateEditCustomPredefinedEffectFragmentArgs that = (CreateEditCustomPredefinedEffectFragmentArgs) object;
        // Key presence is compared before each value. Since every instance stores all four keys,
        // only the value comparisons can actually tell two instances apart.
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
        // Null-safe comparison: two null group ids count as equal, while null against any string
        // does not.
        if (getGroupId() != null ? !getGroupId().equals(that.getGroupId()) : that.getGroupId() != null) {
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
        // Example: effectId "e" (hash 101), deviceId "d" (hash 100), groupId null, editMode false
        // gives 132, then 4192, then 129952, then 4028512.
        result = 31 * result + (getEffectId() != null ? getEffectId().hashCode() : 0);
        result = 31 * result + (getDeviceId() != null ? getDeviceId().hashCode() : 0);
        result = 31 * result + (getGroupId() != null ? getGroupId().hashCode() : 0);
        result = 31 * result + (getEditMode() ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        return "CreateEditCustomPredefinedEffectFragmentArgs{"
                + "effectId=" + getEffectId()
                + ", deviceId=" + getDeviceId()
                + ", groupId=" + getGroupId()
                + ", editMode=" + getEditMode()
                + "}";
    }

    public static final class Builder {
        private final HashMap arguments = new HashMap();

        /**
         * effect_id is validated before device_id, so when both are null the message names
         * effect_id. group_id is accepted as null, and edit_mode is stored unchanged.
         */
        public Builder(String effectId, String deviceId, String groupId, boolean editMode) {
            if (effectId == null) {
                throw new IllegalArgumentException("Argument \"effect_id\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("effect_id", effectId);
            if (deviceId == null) {
                throw new IllegalArgumentException("Argument \"device_id\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("device_id", deviceId);
            this.arguments.put("group_id", groupId);
            this.arguments.put("edit_mode", editMode);
        }

        public CreateEditCustomPredefinedEffectFragmentArgs build() {
            // Each call copies the builder's map into a new instance; this Builder has no setters,
            // so every built instance holds the same values.
            CreateEditCustomPredefinedEffectFragmentArgs result = new CreateEditCustomPredefinedEffectFragmentArgs(arguments);
            return result;
        }
    }
}
