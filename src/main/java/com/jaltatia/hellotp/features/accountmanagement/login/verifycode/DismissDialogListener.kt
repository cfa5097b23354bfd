/*
 * A click listener that closes the dialog, whichever button was pressed.
 */
package com.jaltatia.hellotp.features.accountmanagement.login.verifycode

import android.content.DialogInterface

internal object DismissDialogListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}
