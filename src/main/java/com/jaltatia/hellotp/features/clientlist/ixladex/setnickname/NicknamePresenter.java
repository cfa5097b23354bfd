package com.jaltatia.hellotp.features.clientlist.ixladex.setnickname;

import com.jaltatia.hellotp.ui.mvp.MvpPresenter;

/**
 * Presenter that sends a nickname change for one client of a router.
 */
interface NicknamePresenter extends MvpPresenter {
    /**
     * Sets nickname for the client
     *
     * @param nickname   nickname which will be set for the client
     * @param macAddress MAC address of the client
     */
    void saveNickname(String nickname, String macAddress);
}
