package com.jaltatia.hellotp.features.rules.builder;

import com.jaltatia.hellotp.ui.mvp.MvpView;

/**
 * View that is told the result of a rule update.
 */
interface RuleUpdateView extends MvpView {

    /**
     * Shows that update was success
     */
    void onUpdateSucceeded();

    /**
     * Shows that update has been failed
     */
    void onUpdateFailed();

}
