/*
 * Callback for a compound button's checked change that also carries a switched flag.
 */
package app.drarimex.compound;

import android.widget.CompoundButton;

public interface CheckedChangeListener {
    void onCheckedChanged(CompoundButton view, boolean checked, boolean switched);

}
