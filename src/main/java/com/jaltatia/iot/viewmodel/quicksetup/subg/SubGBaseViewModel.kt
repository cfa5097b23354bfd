package com.jaltatia.iot.viewmodel.quicksetup.subg

import android.app.Application
import androidx.lifecycle.AndroidViewModel

/**
 * Base of the view models of the sub-G quick setup steps; the steps that need nothing of their own
 * use it as it is.
 */
open class SubGBaseViewModel(application: Application) : AndroidViewModel(application)
