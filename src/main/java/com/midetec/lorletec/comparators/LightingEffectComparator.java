/*
 * Orders lighting effects by metadata alias, ignoring case. Null effects, and effects with no meta
 * or no alias, sort after those that have one.
 */
package com.midetec.lorletec.comparators;

import com.midetec.lorletec.model.AbstractLightingEffect;

import java.util.Comparator;

public class LightingEffectComparator implements Comparator< AbstractLightingEffect > {
    public static final LightingEffectComparator BY_ALIAS = new LightingEffectComparator();

    @Override
    public int compare(AbstractLightingEffect o1, AbstractLightingEffect o2) {
        // A null effect sorts after any non-null one, and two nulls compare equal.
        if (o1 == null) {
            return o2 == null ? 0 : 1;
        }
        if (o2 == null) {
            return -1;
        }
        // An effect missing meta or alias sorts after one with an alias, so an effect with alias
        // "b" precedes one without.
        if (o1.getMeta() == null || o1.getMeta().getAlias() == null) {
            return (o2.getMeta() == null || o2.getMeta().getAlias() == null) ? 0 : 1;
        }
        if (o2.getMeta() == null || o2.getMeta().getAlias() == null) {
            return -1;
        }
        return o1.getMeta().getAlias().compareToIgnoreCase(o2.getMeta().getAlias());
    }
}
