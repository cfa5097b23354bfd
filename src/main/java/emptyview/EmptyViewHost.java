package emptyview;

import android.view.View;

/**
 * Implemented by views that can show a separate view when they have no content.
 */
public interface EmptyViewHost {

    /**
     * Sets a view to be shown in the empty state.
     */
    void setEmptyViewInternal(View emptyView);
}
