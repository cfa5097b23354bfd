/*
 * Adds nothing to SubGBaseViewModel; it only passes the Application up to it.
 */
package com.jaltatia.iot.viewmodel.quicksetup.subg

import android.app.Application

class SubGEmptyViewModel(application: Application) : SubGBaseViewModel(application) {

}
