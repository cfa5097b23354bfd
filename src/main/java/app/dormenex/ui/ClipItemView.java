/*
 * A view that binds an activity event item and receives a navigator delegate.
 */
package app.dormenex.ui;

import app.event2.ActivityEventItem;

public interface ClipItemView {
    void bind(ActivityEventItem item);
    void setItemViewDelegate(ClipNavigator delegate);
}
