package app.fragment;

/**
 * Interface for fragments that want to be notified when a back stack entry has been popped.
 * <p/>
 * For more details, refer to {@link BackStackController}.
 */
public interface BackStackPopListener {

    /**
     * Fires when a back stack entry has been popped and this fragment is on top.
     */
    void onBackStackPopped();

}
