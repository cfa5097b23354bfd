/*
 * Lets item views show a tagged dialog fragment or start an activity.
 */
package app.dormenex.ui;

import android.content.Intent;

import androidx.fragment.app.DialogFragment;

public interface ClipNavigator {
    void showDialog(DialogFragment dialogFragment, String tag);
    void startActivity(Intent intent);
}
