/*
 * Shows a dialog through a fragment manager, names it by tag, and reports dismissal.
 */
package app.dialog3;

import android.app.Activity;

import androidx.fragment.app.FragmentManager;

public interface DialogLauncher {
   void show(Activity activity, FragmentManager fragmentManager);

   String getTag();

   void setDismissListener(DismissListener listener);
}
