/*
 * Fragment lifecycle hooks forwarded to a delegate, from attach through view creation and teardown
 * to detach, plus saving state into a Bundle.
 */
package p4;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

public interface FragmentDelegate {
    void onActivityCreated(Bundle savedInstanceState);

    void onAttach(Activity activity);

    void onCreate(Bundle savedInstanceState);

    void onDestroy();

    void onDestroyView();

    void onDetach();

    void onPause();

    void onResume();

    void onSaveInstanceState(Bundle state);

    void onStart();

    void onStop();

    void onViewCreated(View view, Bundle savedInstanceState);
}
