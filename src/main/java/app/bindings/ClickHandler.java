/*
 * A View.OnClickListener subtype that adds no members; implementers supply onClick(View).
 */
package app.bindings;

import android.view.View;

public interface ClickHandler extends View.OnClickListener {
    @Override
    void onClick(View view);
}
