/*
 * Holds observable UI state and one-shot events for an interactive home screen element, so the
 * element and its hosting screen share one source. Each public property reads a private
 * MutableLiveData or SingleLiveEvent. Every setter and fire method uses postValue, so it can be
 * called off the main thread, and observers see the value only after the main thread applies the
 * post. interactive, locked and selectedIndex are exposed as MutableLiveData, so observers can
 * also write them; save mode is a plain field that notifies no one.
 */
package com.jaltatia.libbaseui.kasahome.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.jaltatia.libcloud.utils.SingleLiveEvent

class KasaHomeInteractViewModel : ViewModel() {
    val scrollEvent: LiveData<Boolean>
        get() = _scrollEvent
    val refreshEvent: LiveData<Boolean>
        get() = _refreshEvent
    val checked: LiveData<Boolean>
        get() = _checked
    val enabled: LiveData<Boolean>
        get() = _enabled
    val editable: LiveData<Boolean>
        get() = _editable
    val loading: LiveData<Boolean>
        get() = _loading
    val retryEvent: LiveData<Boolean>
        get() = _retryEvent
    val backEvent: LiveData<Boolean>
        get() = _backEvent
    val expanded: LiveData<Boolean>
        get() = _expanded
    val alpha: LiveData<Float>
        get() = _alpha
    /**
     * This public type is mutable, unlike the LiveData views above, so writes through it bypass
     * the equality check in setInteractive.
     */
    val interactive: MutableLiveData<Boolean>
        get() = _interactive
    val locked: MutableLiveData<Boolean>
        get() = _locked
    val selectedIndex: MutableLiveData<Int>
        get() = _selectedIndex
    val title: LiveData<String>
        get() = _title
    val showEvent: LiveData<Boolean>
        get() = _showEvent

    private val _enabled: MutableLiveData<Boolean> = MutableLiveData(false)
    private val _loading: MutableLiveData<Boolean> = MutableLiveData(false)
    private val _checked: MutableLiveData<Boolean> = MutableLiveData(false)
    private val _editable: MutableLiveData<Boolean> = MutableLiveData(false)
    private val _locked: MutableLiveData<Boolean> = MutableLiveData(false)
    private val _alpha: MutableLiveData<Float> = MutableLiveData(1f)
    private val _expanded: MutableLiveData<Boolean> = MutableLiveData(false)
    private val _title: MutableLiveData<String> = MutableLiveData("")
    private val _showEvent: SingleLiveEvent<Boolean> = SingleLiveEvent()
    private val _refreshEvent: SingleLiveEvent<Boolean> = SingleLiveEvent()
    private val _retryEvent: SingleLiveEvent<Boolean> = SingleLiveEvent()
    private val _backEvent: SingleLiveEvent<Boolean> = SingleLiveEvent()
    private val _scrollEvent: SingleLiveEvent<Boolean> = SingleLiveEvent()
    private val _interactive: MutableLiveData<Boolean> = MutableLiveData(false)
    /**
     * Starts at -1 until setSelectedIndex posts a value.
     */
    private val _selectedIndex: MutableLiveData<Int> = MutableLiveData(-1)

    /**
     * Read and written only through isSaveMode and setSaveMode, so changes reach no observers.
     */
    private var _saveMode: Boolean = false

    val saveEvent: SingleLiveEvent<String>
        get() = _saveEvent
    private var _saveEvent: SingleLiveEvent<String> = SingleLiveEvent()

    fun isEnabled(): Boolean {
        // A null value reads as false, and the initial value is also false.
        return _enabled.value ?: false
    }

    fun isSaveMode(): Boolean {
        return _saveMode
    }

    fun fireScrollEvent() {
        // Each fire method posts only true, so observers react to the event arriving, not to its
        // value.
        _scrollEvent.postValue(true)
    }
    fun fireRefreshEvent() {
        _refreshEvent.postValue(true)
    }

    /** An item of the home list opened its screen or ran its action; the list is read again. */
    fun onItemOpened() {
        fireRefreshEvent()
    }

    fun fireRetryEvent() {
        _retryEvent.postValue(true)
    }

    fun fireBackEvent() {
        _backEvent.postValue(true)
    }

    fun fireShowEvent() {
        _showEvent.postValue(true)
    }

    fun setAlpha(alpha: Float) {
        _alpha.postValue(alpha)
    }

    fun setInteractive(interactive: Boolean) {
        // Compares with value, which reflects only posts the main thread has already applied; an
        // equal value posts nothing.
        if(this.interactive.value != interactive) {
            this.interactive.postValue(interactive)
        }
    }

    fun setLocked(locked: Boolean) {
        // Skips equal values in the same way as setInteractive.
        if (this.locked.value != locked) {
            this.locked.postValue(locked)
        }
    }

    fun setEnabled(enabled: Boolean) {
        // Compares through isEnabled(), so a null current value counts as false.
        if (enabled != isEnabled()) {
            _enabled.postValue(enabled)
        }
    }

    fun setChecked(checked: Boolean) {
        _checked.postValue(checked)
    }

    fun setExpanded(string: Boolean) {
        _expanded.postValue(string)
    }

    fun setEditable(editable: Boolean) {
        _editable.postValue(editable)
    }

    fun setSaveMode(isSave: Boolean) {
        _saveMode = isSave
    }

    fun setSelectedIndex(value: Int) {
        _selectedIndex.postValue(value)
    }

    fun setTitle(string: String) {
        _title.postValue(string)
    }


    fun setLoading(loading: Boolean) {
        _loading.postValue(loading)
    }

    companion object
}
