package com.jaltatia.hellotp.util.livedata

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

class AppLiveData<T> : MutableLiveData<T>() {

    /**
     * Owners and observers registered through [observe], kept so the observers can be detached
     * and reattached.
     */
    private val ownerObserverPairs: MutableList<Pair<LifecycleOwner, Observer<in T>>> = mutableListOf()

    /**
     * Removes the observers of every tracked owner, then sets the value.
     */
    fun setValueDetached(value: T) {
        // Detaching first means the new value reaches no tracked observer; pairs stay listed so
        // setValue can reattach them later.
        detachAllOwners()
        super.setValue(value)
    }

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        // The pair is kept even after the observer is removed, unless its owner is destroyed at
        // removal time.
        ownerObserverPairs.add(Pair(owner, observer))
        super.observe(owner, observer)
    }

    /**
     * Stops tracking the observer once its owner is destroyed, then removes it.
     */
    override fun removeObserver(observer: Observer<in T>) {
        // Pairs of live owners are kept so a later setValue can reattach them.
        ownerObserverPairs.removeAll {
            (it.second == observer) && (it.first.lifecycle.currentState == Lifecycle.State.DESTROYED)
        }

        super.removeObserver(observer)
    }

    /**
     * Detach all owners from their observers.
     */
    private fun detachAllOwners() {
        ownerObserverPairs.forEach { removeObservers(it.first) }
    }

    /**
     * Reattach all owners to their observers.
     */
    private fun reattachObservers() {
        ownerObserverPairs.forEach { super.observe(it.first, it.second) }
    }

    /**
     * Sets the value and reattaches the tracked observers when none are left.
     */
    override fun setValue(value: T?) {
        super.setValue(value)

        // Reattaches only when nothing is observing, so observers added since a detach are not
        // registered twice.
        if (!hasObservers()) reattachObservers()
    }
}
