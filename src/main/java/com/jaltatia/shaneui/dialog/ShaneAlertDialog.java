/*
 * A Dialog subclass holding a two-value style enum; its constructor passes a null context to
 * Dialog.
 */
package com.jaltatia.shaneui.dialog;

import android.app.Dialog;

public class ShaneAlertDialog extends Dialog {

    public enum Style {
        STYLE_CENTER_ROUND,
        STYLE_BOTTOM_RECT
    }

    protected ShaneAlertDialog() {
        super(null);
    }
}
