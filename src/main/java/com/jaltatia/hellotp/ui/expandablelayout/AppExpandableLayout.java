/*
 * Thin subclass of the library's ExpandableLayout that only adds an app-side listener type and a
 * setter for it; both constructors defer to the library.
 */
package com.jaltatia.hellotp.ui.expandablelayout;

import android.content.Context;
import android.util.AttributeSet;

import net.cachapa.expandablelayout.ExpandableLayout;

/**
 * The app's expandable section body; sections follow its expansion through {@link #setListener}.
 */
public class AppExpandableLayout extends ExpandableLayout {

    /**
     * Declares nothing itself; any implementation is also the library listener that the setter
     * passes on.
     */
    public interface ExpansionUpdateListener extends OnExpansionUpdateListener {
    }

    public AppExpandableLayout(Context context) {
        super(context);
    }

    public AppExpandableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setListener(ExpansionUpdateListener listener) {
        setOnExpansionUpdateListener(listener);
    }
}
