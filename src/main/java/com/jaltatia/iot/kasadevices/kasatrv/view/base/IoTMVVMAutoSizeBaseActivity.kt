/*
 * Adds no members, so subclasses get IoTMVVMBaseActivity's behaviour with the same binding type.
 */
package com.jaltatia.iot.kasadevices.kasatrv.view.base

import androidx.databinding.ViewDataBinding
import com.jaltatia.iot.devicecommon.view.IoTMVVMBaseActivity

abstract class IoTMVVMAutoSizeBaseActivity<VDB : ViewDataBinding> : IoTMVVMBaseActivity<VDB>() {

}
