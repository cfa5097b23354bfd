/*
 * Shares constants and a level-name map among the logging config classes, which all build "key =
 * value" lines ended by the platform line separator.
 */
package com.midetec.iot.config.logging;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Level;

public abstract class LoggingBase {
    protected static final String CONFIG_VALUE_CONNECTOR = " = ";
    public static final String LINE_SEPARATER = System.getProperty("line.separator");
    protected static Map<String, String> levelMap;

    static {
        // Keys are lowercase only, so "Debug" finds no entry. Wrapping the map makes the shared
        // copy read-only once the class has loaded.
        Map <String,String> levelMapReadWrite = new HashMap<>();
        levelMapReadWrite.put("all", Level.ALL.getName());
        levelMapReadWrite.put("debug", Level.FINE.getName());
        levelMapReadWrite.put("info", Level.INFO.getName());
        levelMapReadWrite.put("warn", Level.WARNING.getName());
        levelMapReadWrite.put("error", Level.SEVERE.getName());
        levelMapReadWrite.put("off", Level.OFF.getName());

        levelMap = Collections.unmodifiableMap(levelMapReadWrite);
    }
}
