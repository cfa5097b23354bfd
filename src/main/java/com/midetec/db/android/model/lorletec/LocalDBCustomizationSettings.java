/*
 * Wraps one integer attribute value named colors; having no ORMLite annotations, it is not a table
 * of its own.
 */
package com.midetec.db.android.model.lorletec;

import com.midetec.db.android.model.lorletec.attributes.LocalDBIntegerAttributeValue;

public class LocalDBCustomizationSettings {

    private LocalDBIntegerAttributeValue colors;

    public LocalDBIntegerAttributeValue getColors() {
        return colors;
    }

    public void setColors(LocalDBIntegerAttributeValue colors) {
        this.colors = colors;
    }
}
