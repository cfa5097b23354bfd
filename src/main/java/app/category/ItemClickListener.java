/*
 * Callback for a list item click, passing the view and its position.
 */
package app.category;

import android.view.View;

public interface ItemClickListener {
    void onItemClick(View v, int pos);
}
