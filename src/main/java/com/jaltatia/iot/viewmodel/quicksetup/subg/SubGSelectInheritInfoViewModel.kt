/*
 * Declares an empty Sub-G view model that only passes Application onward.
 */
package com.jaltatia.iot.viewmodel.quicksetup.subg

import android.app.Application

class SubGSelectInheritInfoViewModel(application: Application) : SubGBaseViewModel(application) {
}
