/*
 * Holds one color as three integer attribute values named h, s and b plus a string id. It has no
 * ORMLite annotations, and LocalDBLightingEffectSettings uses it both for its single color and for
 * the entries of its color registry list.
 */
package com.midetec.db.android.model.lorletec;

import com.midetec.db.android.model.lorletec.attributes.LocalDBIntegerAttributeValue;

public class LocalDBColorHSBAttributeValue {

    private LocalDBIntegerAttributeValue b;

    private LocalDBIntegerAttributeValue h;

    /**
     * The id is a free string; nothing here checks that it is unique within a registry list.
     */
    private String id;

    private LocalDBIntegerAttributeValue s;

    public LocalDBIntegerAttributeValue getB() {
        return b;
    }

    public LocalDBIntegerAttributeValue getH() {
        return h;
    }

    public String getId() {
        return id;
    }

    public LocalDBIntegerAttributeValue getS() {
        return s;
    }

    public void setB(LocalDBIntegerAttributeValue b) {
        this.b = b;
    }

    public void setH(LocalDBIntegerAttributeValue h) {
        this.h = h;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setS(LocalDBIntegerAttributeValue s) {
        this.s = s;
    }
}
