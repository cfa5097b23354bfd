/*
 * Hands out rule helpers and one lazily created cloud-backed RouterRules per provider instance.
 * createRuleHelper builds a new helper on every call from the AppController's app manager and
 * scene repository.
 */
package com.jaltatia.hellotp.features.rules;

import android.app.Application;

import app.core.AppController;

import com.midetec.iot.messagebroker.MessageBroker;
import com.midetec.iot.messagebroker.MessageBrokerFactory;
import com.midetec.router.iotrouter.rules.RouterRules;

public class RulesComponentProviderImpl implements RulesComponentProvider {

    /**
     * Instance of {@link RouterRules}.
     */
    private volatile RouterRules routerRules;

    /**
     * Application reference.
     */
    private final Application application;

    private static final Object lock = new Object();

    /**
     * Constructor
     *
     * @param application Reference to {@link Application}
     */
    public RulesComponentProviderImpl(Application application) {
        this.application = application;
    }

    @Override
    public RuleHelper createRuleHelper() {
        AppController appController = AppController.getInstance();

        return new RuleHelper(appController.getAppManager(),
                appController.getSceneManager().getSceneRepository());
    }

    @Override
    public RouterRules getRouterRules() {
        // Double-checked locking: the volatile field lets later calls skip the lock, and the
        // second null check under the lock stops two threads from both creating a
        // CloudRouterRules. The lock object is static, so it is shared across provider instances.
        if (routerRules == null) {
            synchronized (lock) {
                if (routerRules == null) {
                    MessageBroker messageBroker = MessageBrokerFactory.getDefaultMessageBroker();
                    routerRules = new CloudRouterRules(messageBroker);
                }
            }
        }
        return routerRules;
    }
}
