package com.jaltatia.hellotp.ui.picker.list

/** A row of a picker list: the item it shows, its id and name, and its selection state. */
interface PickerViewModel<T> {
    var isSelected: Boolean
    var isSelectable: Boolean
    val data: T
    val id: String
    val name: String?
}
