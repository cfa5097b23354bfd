package com.jaltatia.hellotp.features.clientlist.ixladex.setnickname;

import com.jaltatia.hellotp.ui.mvp.MvpView;

/**
 * View callbacks used by the nickname presenter.
 */
interface NicknameView extends MvpView {

    /**
     * Called when error occurs
     * @param errorMessage error message
     */
    void showError(String errorMessage);

    /**
     * Called when the set nickname request has finished
     */
    void onFinish();

    /**
     * Called when the nickname was saved and the screen should be left
     */
    void onBackRequested();
}
