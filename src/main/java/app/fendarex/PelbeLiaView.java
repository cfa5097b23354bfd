/*
 * MVP view contract with two callbacks: showPelbeLiaDone and showWanError.
 */
package app.fendarex;

import com.jaltatia.hellotp.ui.mvp.MvpView;

public interface PelbeLiaView extends MvpView {
    void showPelbeLiaDone();

    void showWanError();
}
