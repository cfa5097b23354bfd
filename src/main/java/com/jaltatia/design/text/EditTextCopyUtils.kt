package com.jaltatia.design.text

import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem
import android.widget.EditText

/**
 * Replaces any selection callback set earlier on this EditText.
 */
fun EditText.allowCopyAndCut() {
    customSelectionActionModeCallback = object : ActionMode.Callback {

        override fun onCreateActionMode(mode: ActionMode?, menu: Menu?): Boolean {
            return true
        }

        override fun onPrepareActionMode(mode: ActionMode?, menu: Menu?): Boolean {
            // Copy and Cut are added by title only when the menu lacks them.
            if (menu?.findItem(android.R.id.copy) == null) {
                menu?.add(android.R.string.copy)
            }
            if (menu?.findItem(android.R.id.cut) == null) {
                menu?.add(android.R.string.cut)
            }
            return true
        }

        override fun onActionItemClicked(mode: ActionMode?, item: MenuItem?): Boolean {
            // Returning false leaves the click to the EditText's own handling.
            return false
        }

        override fun onDestroyActionMode(mode: ActionMode?) {

        }

    }
}

/**
 * Replaces any earlier callback. Items not listed here, such as paste or select all, stay in the
 * menu.
 */
fun EditText.stripSelectionMenuItems() {
    customSelectionActionModeCallback = object : ActionMode.Callback {

        override fun onCreateActionMode(mode: ActionMode?, menu: Menu?): Boolean {
            return true
        }

        override fun onPrepareActionMode(mode: ActionMode?, menu: Menu?): Boolean {
            // The same items are removed on every prepare, so they stay hidden after the menu is
            // refreshed.
            if (menu?.findItem(android.R.id.cut) != null) {
                menu.removeItem(android.R.id.cut)
            }
            if (menu?.findItem(android.R.id.copy) != null) {
                menu.removeItem(android.R.id.copy)
            }
            if (menu?.findItem(android.R.id.copyUrl) != null) {
                menu.removeItem(android.R.id.copyUrl)
            }
            if (menu?.findItem(android.R.id.addToDictionary) != null) {
                menu.removeItem(android.R.id.addToDictionary)
            }
            if (menu?.findItem(android.R.id.shareText) != null) {
                menu.removeItem(android.R.id.shareText)
            }
            return true
        }

        override fun onActionItemClicked(mode: ActionMode?, item: MenuItem?): Boolean {
            return false
        }

        override fun onDestroyActionMode(mode: ActionMode?) {

        }

    }
}
