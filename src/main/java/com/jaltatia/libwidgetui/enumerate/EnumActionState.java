/*
 * Lists the four action states a widget item can be in, each paired with a string that fromValue
 * maps back to its constant, ignoring case.
 */
package com.jaltatia.libwidgetui.enumerate;

import androidx.annotation.Nullable;

public enum EnumActionState {

    PROGRESS("progress"), SUCCESS("success"), FAILURE("failure"), INITIAL("initial");

    private String value;

    EnumActionState(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    // Returns the state whose value matches, ignoring case, or null if none matches
    @Nullable
    public static EnumActionState fromValue(String value){
        for (EnumActionState state : EnumActionState.values()){
            // A null argument matches no state, because equalsIgnoreCase returns false for null.
            if (state.getValue().equalsIgnoreCase(value)) {
                return state;
            }
        }
        return null;
    }
}
