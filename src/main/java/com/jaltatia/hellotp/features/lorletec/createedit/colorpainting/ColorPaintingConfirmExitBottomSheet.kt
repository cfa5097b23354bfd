/*
 * Bottom sheet offering three choices, save, don't save and cancel, each turned into a matching
 * ExitEvent delivered to every registered ExitListener. Listener registration is delegated to an
 * EventSink made by its factory. The buttons get their click handler in onViewCreated, after
 * onCreateView has inflated the layout.
 */
package com.jaltatia.hellotp.features.lorletec.createedit.colorpainting

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button

import app.accessibility.setAccessibilityClassName
import app.accessibility.setAccessibilityHeading

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import app.resources4.LayoutRes2
import app.resources4.ViewIds

import app.event.Event
import app.event.EventHandler
import app.event.EventSink

class ColorPaintingConfirmExitBottomSheet : BottomSheetDialogFragment(),
    EventSink<ColorPaintingConfirmExitBottomSheet.ExitListener>,
    View.OnClickListener {

    companion object {
        val TAG: String = ColorPaintingConfirmExitBottomSheet::class.java.simpleName
    }

    private lateinit var buttonSave: View
    private lateinit var buttonDontSave: View
    private lateinit var buttonCancel: View
    /**
     * Holds the listener set; onItemAdded, onItemRemoved and getListeners only forward to it.
     */
    private val eventDispatcher: EventSink<ExitListener> = EventSink.Factory.CREATOR.create()

    override fun onClick(v: View) {
        when (v.id) {
            ViewIds.button_save -> {
                // Each button sends its own event to every listener; nothing here dismisses the
                // sheet.
                getListeners().forEach { it.onEvent(ExitEvent.SaveEvent) }
            }
            ViewIds.button_dont_save -> {
                getListeners().forEach { it.onEvent(ExitEvent.DontSaveEvent) }
            }
            ViewIds.button_cancel -> {
                getListeners().forEach { it.onEvent(ExitEvent.CancelEvent) }
            }
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(LayoutRes2.bottom_sheet_color_painting_confirm_exit, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The lateinit button fields are assigned only here, so they must not be read before
        // onViewCreated has run.
        buttonSave = view.findViewById(ViewIds.button_save)
        buttonSave.setOnClickListener(this)
        buttonDontSave = view.findViewById(ViewIds.button_dont_save)
        buttonDontSave.setOnClickListener(this)
        buttonCancel = view.findViewById(ViewIds.button_cancel)
        buttonCancel.setOnClickListener(this)
        setupAccessibility(view)
    }

    private fun setupAccessibility(view: View) {
        // The title is marked as an accessibility heading, and the save and cancel views report
        // the Button class name to accessibility services.
        view.findViewById<View>(ViewIds.text_title).setAccessibilityHeading(true)
        view.findViewById<View>(ViewIds.button_save).setAccessibilityClassName(Button::class.java.name)
        view.findViewById<View>(ViewIds.button_cancel).setAccessibilityClassName(Button::class.java.name)
    }

    override fun onItemAdded(listener: ExitListener) {
        eventDispatcher.onItemAdded(listener)
    }

    override fun onItemRemoved(listener: ExitListener) {
        eventDispatcher.onItemRemoved(listener)
    }

    override fun getListeners(): Set<EventHandler> {
        return eventDispatcher.getListeners()
    }

    interface ExitListener : EventHandler {
        override fun onEvent(event: Event)
    }

    /**
     * The events are singleton objects, so listeners can match them with when and is checks.
     */
    sealed class ExitEvent : Event {
        object SaveEvent : ExitEvent()
        object DontSaveEvent : ExitEvent()
        object CancelEvent : ExitEvent()
    }
}
