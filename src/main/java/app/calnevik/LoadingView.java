package app.calnevik;

/**
 * View contract for toggling a loading indicator.
 */
public interface LoadingView extends com.jaltatia.hellotp.ui.mvp.MvpView {

    void showLoading(boolean loading);
}
