/*
 * Interface combining back-stack pop listening with a shared defaultName constant.
 */
package app.common;

import app.fragment.BackStackPopListener;

public interface ConstantsHolder extends BackStackPopListener {

    String defaultName = "b";
}
