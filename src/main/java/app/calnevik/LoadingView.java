package app.calnevik;

/**
 * View contract for showing whether push notifications are on.
 */
public interface LoadingView extends com.jaltatia.hellotp.ui.mvp.MvpView {

    void showNotificationEnabled(boolean enabled);
}
