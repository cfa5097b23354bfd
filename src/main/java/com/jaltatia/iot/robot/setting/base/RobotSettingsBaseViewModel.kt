/*
 * Common view model base for robot settings screens; it holds only the Application given to
 * AndroidViewModel.
 */
package com.jaltatia.iot.robot.setting.base

import android.app.Application
import androidx.lifecycle.AndroidViewModel

open class RobotSettingsBaseViewModel(
    application: Application
) : AndroidViewModel(application)
