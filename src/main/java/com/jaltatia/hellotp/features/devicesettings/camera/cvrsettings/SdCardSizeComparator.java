/*
 * Orders size strings made of a number, a space and a unit, such as "3.4 GB". Values are compared
 * by number when the units match, and by unit when they differ, with GB ranked above any other
 * unit.
 */
package com.jaltatia.hellotp.features.devicesettings.camera.cvrsettings;

import java.util.Comparator;
import java.util.List;

import kotlin.text.StringsKt;

/**
 * to compare SDcard size. Ex - 3.4 GB , 3.8 GB, 3.1 GB and so on
 */

public final class SdCardSizeComparator implements Comparator<String> {
    public int compareSizes(String key1, String key2) {
        if (key1 != null && key2 != null) {
            final List<String> key1Array = StringsKt.split(key1, new String[]{" "}, false, 0);
            final List<String> key2Array = StringsKt.split(key2, new String[]{" "}, false, 0);
            try {
                // Same unit compares the numbers, so "3.1 GB" sorts before "3.8 GB"; with
                // different units, "512 MB" against "3 GB" returns -1 because only a GB first key
                // gives 1.
                return StringsKt.equals(key1Array.get(1), key2Array.get(1), true) ? Double.compare(Double.parseDouble(key1Array.get(0)), Double.parseDouble(key2Array.get(0))) : (StringsKt.equals("GB", key1Array.get(1), true) ? 1 : -1);
            } catch (Exception e) {
                // A missing unit or a non-numeric value falls back to case-insensitive text order.
                return StringsKt.compareTo(key1, key2, true);
            }
        } else {
            // Either argument being null returns -1, whatever the argument order.
            return -1;
        }
    }

    @Override
    public int compare(String field1, String field2) {
        return this.compareSizes(field1, field2);
    }
}
