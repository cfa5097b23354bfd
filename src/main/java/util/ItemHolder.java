/*
 * Holds a private, initially empty raw ArrayList and declares no methods.
 */
package util;

import java.util.ArrayList;

public class ItemHolder {
    private final ArrayList items = new ArrayList<>();
}
