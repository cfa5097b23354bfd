/*
 * Lifecycle hooks that an activity forwards to a delegate, plus retainState and restoreState for
 * carrying data across recreation.
 */
package p4;

import android.os.Bundle;

public interface ActivityDelegate {
    void onContentChanged();

    void onCreate(Bundle savedInstanceState);

    void onDestroy();

    void onPause();

    void onResume();

    Object retainState();

    void onRestart();

    void restoreState(Bundle state);

    void onSaveInstanceState(Bundle state);

    void onStart();

    void onStop();
}
