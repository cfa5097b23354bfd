/*
 * Listener whose clicks on a dialog button only dismiss that dialog.
 */
package com.jaltatia.hellotp.features.accountmanagement.loginsecurity.turnonoff

import android.content.DialogInterface

internal object DismissDialogListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }

}
