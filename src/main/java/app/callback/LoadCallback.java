/*
 * Callback that reports a loaded schedule list model and whether the empty state applies.
 */
package app.callback;

public interface LoadCallback {
    void onComplete(DeviceScheduleListViewModel listViewModel,boolean hasEmptyState);

}
