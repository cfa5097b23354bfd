package cvr;

import android.view.MotionEvent;

/**
 * Told when a clip of the event list is picked and when the list is touched.
 */
public interface CVREventListViewListener {

    void onEventSelected(long timeStamp);

    void onEventTouch(MotionEvent event);
}
