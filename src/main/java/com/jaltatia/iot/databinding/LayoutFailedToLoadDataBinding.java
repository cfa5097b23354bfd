/*
 * Base binding for a failed-to-load view. It holds the reload TextView and the root LinearLayout,
 * plus a click listener that the subclass stores through setClickListener.
 */
package com.jaltatia.iot.databinding;

import android.view.View;

public abstract class LayoutFailedToLoadDataBinding extends androidx.databinding.ViewDataBinding {

    // variables
    protected android.view.View.OnClickListener clickListener;
    // holder fields
    public final android.widget.TextView btnReload;
    public final android.widget.LinearLayout llReportFailed;
    // setters
    public abstract void setClickListener(android.view.View.OnClickListener clickListener);

    /**
     * The views arrive already found by the subclass's mapBindings call; this constructor only
     * stores them.
     */
    protected LayoutFailedToLoadDataBinding(
            Object _bindingComponent,
            View _root,
            int _localFieldCount,
            android.widget.TextView btnReload,
            android.widget.LinearLayout llReportFailed
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        // initialize fields
        this.btnReload = btnReload;
        this.llReportFailed = llReportFailed;
    }
}
