/*
 * Callback told which Fragment was shown and under which screen name.
 */
package app.fragment;

import androidx.fragment.app.Fragment;

public interface FragmentShownListener {
    public void onFragmentShown(Fragment shownFragment, String screenName);
}
