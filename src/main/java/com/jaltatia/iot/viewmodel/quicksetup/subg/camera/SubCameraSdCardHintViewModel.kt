/*
 * Subclasses SubGBaseViewModel with no members of its own and only passes the Application through.
 */
package com.jaltatia.iot.viewmodel.quicksetup.subg.camera

import android.app.Application
import com.jaltatia.iot.viewmodel.quicksetup.subg.SubGBaseViewModel

class SubCameraSdCardHintViewModel(application: Application) : SubGBaseViewModel(application)
