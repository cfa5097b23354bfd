package app.fragment;

import android.app.Activity;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.activity.BackPressHandler;
import app.resources4.ViewIds;

import com.jaltatia.hellotp.util.AppLog;

import java.lang.ref.WeakReference;

/**
 * Wraps the host activity's support fragment manager for back navigation and pop notifications.
 */
public class BackStackController {

    private static final String logTag = "c";

    private final String fragmentTag;
    /**
     * Held weakly so the controller does not keep a finished activity alive; every method treats a
     * cleared reference as a no-op.
     */
    private final WeakReference activityRef;

    // used internally to track BackStackCount changes (updated only once the listener is registered)
    //--------------------------------------------------------------------------------------------
    private int backStackCount = 0;

    /**
     * Compares each new back stack count with the last one seen to detect pops, since the listener
     * only gets a change signal.
     */
    private FragmentManager.OnBackStackChangedListener backStackListener =
            new FragmentManager.OnBackStackChangedListener() {
                @Override
                public void onBackStackChanged() {
                    FragmentManager fm = resolveFragmentManager();
                    if (fm == null) {
                        return;
                    }

                    int latestCount = fm.getBackStackEntryCount();
                    // A pop is any drop in count; a push or an equal count does not notify.
                    boolean isPop = backStackCount > latestCount;
                    AppLog.debug(logTag,
                            "BackStack count lastKnown = " + backStackCount + " latest = " +
                            latestCount);
                    // Stored before notifying so the next change compares against this count.
                    backStackCount = latestCount;

                    // backstack entry removed, tell fragment to perform action
                    Fragment topFragment = findTopFragment();
                    if (topFragment != null && isPop && topFragment instanceof BackStackPopListener) {
                        ((BackStackPopListener) topFragment).onBackStackPopped();
                    }
                }
            };

    //--------------------------------------------------------------------------------------------

    public BackStackController(Activity activity, String fragmentTag) {
        this.activityRef = new WeakReference(activity);
        this.fragmentTag = fragmentTag;
    }

    private FragmentManager resolveFragmentManager() {
        Activity activity = (Activity) activityRef.get();
        if (activity == null) {
            return null;
        }

        // The host must be an AppCompatActivity; any other activity fails this cast.
        return ((AppCompatActivity) activity).getSupportFragmentManager();
    }

    /**
     * Returns the fragment with this controller's tag only when exactly one back stack entry
     * remains; otherwise null, so pop callbacks reach it only on returning to the root.
     */
    private Fragment findTopFragment() {
        if (resolveFragmentManager() == null) {
            return null;
        }

        Fragment target;
        if (resolveFragmentManager().getBackStackEntryCount() == 1) {
            target = resolveFragmentManager().findFragmentByTag(fragmentTag);
        } else {
            target = null;
        }

        return target;
    }

    /**
     * False when the fragment is null or does not implement BackPressHandler.
     */
    private boolean dispatchBackPressed(Fragment fragment) {
        return (fragment != null && fragment instanceof BackPressHandler) && ((BackPressHandler) fragment).onBackPressed();
    }

    /**
     * @return {@code true} if the back stack holds more than one entry
     */
    private boolean hasMultipleEntries() {
        FragmentManager fragmentManager = resolveFragmentManager();
        if (fragmentManager == null) {
            return false;
        }

        return fragmentManager.getBackStackEntryCount() > 1;
    }

    /**
     * Utility method to indicate if fragment can navigate backwards
     *
     * @return {@code true} if active fragment can navigate backwards.
     */
    public boolean canPopBackStack() {
        return hasMultipleEntries();
    }

    /**
     * Registers the back stack listener with the fragment manager.
     */
    public void registerBackStackListener() {
        if (resolveFragmentManager() == null) {
            return;
        }
        backStackCount = resolveFragmentManager().getBackStackEntryCount();
        resolveFragmentManager().addOnBackStackChangedListener(backStackListener);
    }

    /**
     * Transfers back press request to the fragment with request id, if that fragment implements
     * the {@link BackPressHandler} interface.
     *
     * @param fragmentId ResID of fragment target.
     * @return the result of {@link app.activity.BackPressHandler#onBackPressed()}, or
     * {@code false} if no such handler was found
     */
    public boolean dispatchBackPressedById(int fragmentId) {
        FragmentManager fragmentManager = resolveFragmentManager();
        if (fragmentManager == null) {
            return false;
        }

        Fragment target = fragmentManager.findFragmentById(fragmentId);
        return dispatchBackPressed(target);
    }

    /**
     * @see #dispatchBackPressedById(int)
     */
    public boolean dispatchBackPressedByTag(String itemTag) {
        FragmentManager fragmentManager = resolveFragmentManager();
        if (fragmentManager == null) {
            return false;
        }

        Fragment target = fragmentManager.findFragmentByTag(itemTag);
        return dispatchBackPressed(target);
    }

    /**
     * Performs a backward navigation request. If the back stack holds more than one entry it
     * is popped; otherwise the activity is finished.
     */
    public void navigateBack() {
        // With one entry or none, backing out finishes the activity instead of popping to an empty
        // container.
        if (hasMultipleEntries()) {
            if (resolveFragmentManager() != null) {
                // The immediate pop runs the back stack listener synchronously, before this method
                // returns.
                resolveFragmentManager().popBackStackImmediate();
            }
        } else {
            Activity hostActivity = (Activity) activityRef.get();
            if (hostActivity != null) {
                hostActivity.finish();
            }
        }
    }

    /**
     * Show fragment in fragment manager
     *
     * @param fragment   fragment to show
     * @param fragmentId tag of the fragment and its back stack entry
     */
    public void showFragment(Fragment fragment, String fragmentId) {
        FragmentManager fragmentManager = resolveFragmentManager();

        if (fragmentManager == null) {
            AppLog.trace(logTag, "Fragment manager is null!");
            return;
        }

        // An already added fragment is only made visible again, with no new back stack entry;
        // otherwise it replaces the content container and is recorded under the same tag.
        if (fragment.isAdded()) {
            fragmentManager.beginTransaction().show(fragment).commit();
        } else {
            fragmentManager.beginTransaction().replace(ViewIds.content, fragment,
                            fragmentId)
                    .addToBackStack(fragmentId)
                    .commit();
        }
    }
}
