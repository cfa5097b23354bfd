/*
 * Host contract that exposes a shared PickerCollection and can start activities.
 */
package app.activitycenter.filter;

import android.content.Intent;

public interface PickerHost {
    PickerCollection getPickers();
    void startActivity(Intent intent);
}
