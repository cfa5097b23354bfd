package com.jaltatia.hellotp.features.activitycenter.list.activitylistview;

import android.content.Intent;
import androidx.fragment.app.DialogFragment;

/**
 * What the activity list and its items ask of the screen that holds them.
 */
public interface ActivityListCallback {
    void launchActivityForResult(Intent intent, int requestCode);

    <T extends DialogFragment> void showDialogFragment(T dialogFragment, String tag);

    void clearSearch();

    void onRefresh();

    void onListCleared();
}
