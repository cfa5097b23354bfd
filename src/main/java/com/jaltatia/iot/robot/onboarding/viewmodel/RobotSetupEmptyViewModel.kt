/*
 * Adds no members to the shared setup base view model.
 */
package com.jaltatia.iot.robot.onboarding.viewmodel

import android.app.Application
import com.jaltatia.iot.robot.onboarding.base.RobotSetupBaseViewModel

class RobotSetupEmptyViewModel(application: Application) : RobotSetupBaseViewModel(application) {

}
