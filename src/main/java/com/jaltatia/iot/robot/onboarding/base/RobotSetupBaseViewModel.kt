package com.jaltatia.iot.robot.onboarding.base

import android.app.Application
import androidx.lifecycle.AndroidViewModel

/**
 * Base view model for the view models of the robot setup fragments.
 */
open class RobotSetupBaseViewModel(application: Application) : AndroidViewModel(application) {

}
