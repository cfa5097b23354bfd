/*
 * Adds access to the last non-configuration instance and to a retained object.
 */
package p4;

public interface RetainingMvpCallback extends MvpCallback {
    Object getLastCustomNonConfigurationInstance();

    Object getRetainedState();
}
