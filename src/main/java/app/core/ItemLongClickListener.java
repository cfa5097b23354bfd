/*
 * Callback for a long click on an item; the boolean result follows the Android long-click
 * convention.
 */
package app.core;

import android.view.View;

public interface ItemLongClickListener {

    boolean onItemLongClick(View view, int position);
}
