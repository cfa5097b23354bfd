/*
 * Callback told that a Fragment changed, with a flag for replacement.
 */
package app.fragment;

import androidx.fragment.app.Fragment;

public interface FragmentReplacedListener {
    public void onFragmentChanged(Fragment replacedFragment, boolean isFragmentReplaced);
}
