/*
 * Presenter for the smart bulb detail screen that adds no behavior of its own: its constructor
 * hands all six collaborators unchanged to LightCommonPresenter, which does all refreshing,
 * light-state and power work. Because the constructor is protected, only classes in this package
 * or subclasses can create it.
 */
package com.jaltatia.hellotp.features.device.detail.light;

import app.config.AppConfig;

import com.jaltatia.hellotp.domain.device.common.DeviceRequestInvoker;
import com.jaltatia.hellotp.domain.device.light.GetLightStateInteractor;
import com.jaltatia.hellotp.domain.device.light.LightCommand;
import com.jaltatia.hellotp.features.device.DeviceRateLimiter;
import com.jaltatia.hellotp.features.device.detail.light.common.LightCommonPresenter;
import com.jaltatia.hellotp.model.AppManager;

public class SmartBulbDetailPresenter extends LightCommonPresenter {

    /**
     * Passes the arguments straight through in the same order; any new collaborator has to be
     * added to both signatures together.
     */
    protected SmartBulbDetailPresenter (AppConfig appConfig,
                                        AppManager appManager,
                                        DeviceRateLimiter deviceRateLimiter,
                                        GetLightStateInteractor getLightStateInteractor,
                                        LightCommand lightCommand,
                                        DeviceRequestInvoker deviceRequestInvoker) {
        super(appConfig, appManager, deviceRateLimiter, getLightStateInteractor, lightCommand, deviceRequestInvoker);
    }
}
