package com.jaltatia.iot.viewmodel.quicksetup.subg

import android.app.Application

/**
 * View model type of the hub firmware update step; the step creates none and adds nothing to
 * SubGBaseViewModel.
 */
class SubGHubFirmwareUpdateViewModel(application: Application) : SubGBaseViewModel(application)
