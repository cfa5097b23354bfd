/*
 * MVP view a login presenter can switch into a loading state.
 */
package app.login.view;

import com.hannesdorfmann.mosby.mvp.MvpView;

public interface LoginView extends MvpView {
    void setLoading(boolean loading);
}
