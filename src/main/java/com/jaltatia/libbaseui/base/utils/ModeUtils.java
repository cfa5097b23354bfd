/*
 * Reads mode flags from AppPreferences: on when always enabled, and the typed variant additionally
 * requires schema version 2.
 */
package com.jaltatia.libbaseui.base.utils;

import app.common2.AppPreferences;

public class ModeUtils {
    public static boolean isModeOn(){
        if (AppPreferences.isAlwaysEnabled()){
            return true;
        }
        return false;
    }

    public static boolean isModeOnWithType(){
        return isModeOn()&&isTypeTwo();
    }

    public static boolean isTypeTwo(){
        return 2 == AppPreferences.getSchemaVersion();
    }
}
