/*
 * Callbacks a screen implements so callers can show errors, toggle loading, start activities for a
 * result and show dialogs.
 */
package app.activity.view;

import android.content.Intent;

import androidx.fragment.app.DialogFragment;

public interface ActivityActionListener {
    void showError(String error);

    void setLoading(boolean loading);

    void startActivityForResult(Intent intent, int requestCode);

    void showDialog(DialogFragment dialogFragment, String tag);

    void dismissPending();
}
