/*
 * Turns off an EditText's copy/cut/paste menus by blocking long-press and refusing to start action
 * modes, and turns them back on by restoring the defaults. enableCopy resets exactly the three
 * settings that disableCopy changes.
 */
package com.jaltatia.design.text

import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem
import android.widget.EditText

/** Turns the copy/cut/paste selection menu of an EditText on or off. */
object EditTextCopyUtils {

    /**
     * Returning false from onCreateActionMode cancels the action mode, so neither the selection
     * toolbar nor the insertion toolbar appears.
     */
    private val noActionMode = object : ActionMode.Callback {
        override fun onCreateActionMode(mode: ActionMode?, menu: Menu?): Boolean = false

        override fun onPrepareActionMode(mode: ActionMode?, menu: Menu?): Boolean = false

        override fun onActionItemClicked(mode: ActionMode?, item: MenuItem?): Boolean = false

        override fun onDestroyActionMode(mode: ActionMode?) {
        }
    }

    fun enableCopy(editText: EditText) {
        editText.isLongClickable = true
        // Null puts back the platform's default selection and insertion menus.
        editText.customSelectionActionModeCallback = null
        editText.customInsertionActionModeCallback = null
    }

    fun disableCopy(editText: EditText) {
        editText.isLongClickable = false
        editText.customSelectionActionModeCallback = noActionMode
        editText.customInsertionActionModeCallback = noActionMode
    }
}
