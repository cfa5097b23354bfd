package navigation;

import app.devicedetail.ConstantsHolder;

/**
 * Tags under which detail screens show their fragments; the detail back stack finds its fragment by this tag.
 */
public final class FragmentKeys {
    public static final String CAMERA_DETAIL = ConstantsHolder.TAG;

    private FragmentKeys() {
    }
}
