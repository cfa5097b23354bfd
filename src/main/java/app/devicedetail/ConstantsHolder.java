/*
 * Marks a back-stack-pop listener type that also exposes a fixed tag string.
 */
package app.devicedetail;

import app.fragment.BackStackPopListener;

public interface ConstantsHolder extends BackStackPopListener {
    String TAG = "f";
}
