/*
 * Returns a new, unconfigured picture-in-picture parameters builder on each call.
 */
package app.pip;

import android.app.PictureInPictureParams;

public abstract class PipParamsFactory {

    public static PictureInPictureParams.Builder newBuilder() {
        return new PictureInPictureParams.Builder();
    }
}
