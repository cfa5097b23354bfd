/*
 * Callback for a click on an item at a given adapter position.
 */
package app.core;

import android.view.View;

public interface ItemClickListener {

    void onItemClick(View view, int position);
}
