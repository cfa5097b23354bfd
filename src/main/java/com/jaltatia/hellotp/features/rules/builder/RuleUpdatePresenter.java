/*
 * Presenter contract for sending an edited Rule to be saved over its existing copy.
 */
package com.jaltatia.hellotp.features.rules.builder;

import com.jaltatia.hellotp.ui.mvp.MvpPresenter;
import com.midetec.router.iotrouter.xml.Rule;

interface RuleUpdatePresenter extends MvpPresenter {
    /**
     * Updates the specified rule
     */
    void updateRule(Rule rule);

}
