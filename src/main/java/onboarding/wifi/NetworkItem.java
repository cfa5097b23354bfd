/*
 * Row model for the network list; implementations return title text or a string resource id.
 */
package onboarding.wifi;

public interface NetworkItem {
    int getSignalIcon();
    int getLayoutType();
    Object getTitle();
    int getTrailingIcon();
    int getLockIcon();
    Object getData();
}
