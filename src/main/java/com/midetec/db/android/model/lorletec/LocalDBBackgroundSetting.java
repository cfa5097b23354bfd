/*
 * Plain holder with no ORMLite annotations, pairing a color sequence with a long-valued fade-off
 * attribute; LocalDBLightingEffectSettings keeps one as its background.
 */
package com.midetec.db.android.model.lorletec;

import com.midetec.db.android.model.lorletec.attributes.LocalDBLongAttributeValue;

public class LocalDBBackgroundSetting {

    private LocalDBColorSequence colors;

    private LocalDBLongAttributeValue fadeOff;

    public LocalDBColorSequence getColors() {
        return colors;
    }

    public LocalDBLongAttributeValue getFadeOff() {
        return fadeOff;
    }

    public void setColors(LocalDBColorSequence colors) {
        this.colors = colors;
    }

    public void setFadeOff(LocalDBLongAttributeValue fadeOff) {
        this.fadeOff = fadeOff;
    }
}
