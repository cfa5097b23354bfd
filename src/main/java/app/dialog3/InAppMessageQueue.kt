/*
 * Holds pending in-app messages in a process-wide singleton keyed by id and shows them one at a
 * time. enqueue adds entries. onActivityReady picks the highest-priority entry and shows it
 * through its launcher. The dismiss listener then removes that entry and, if it is dismissible,
 * calls showEntry to show the next one.
 */
package app.dialog3

import android.app.Activity
import androidx.fragment.app.FragmentManager
import java.util.TreeMap

class InAppMessageQueue private constructor() {
    /**
     * Keys are entry ids, so one id holds at most one entry. The TreeMap iterates in ascending id
     * order, and that order breaks priority ties.
     */
    private val entries = TreeMap<String, InAppMessageEntry?>()

    /**
     * When false, neither show path does anything.
     */
    private var enabled = true

    /**
     * Shows nothing if the top entry is already shown or not cancelable, has no launcher, or the
     * activity is finishing or destroyed. A lower-priority entry is not tried in its place.
     */
    @Synchronized
    fun onActivityReady(activity: Activity, fragmentManager: FragmentManager) {
        if (!enabled) {
            return
        }
        val highestPriority = findHighestPriority()
        if (highestPriority != null && !highestPriority.isShown && highestPriority.isCancelable()) {
            val launcher = highestPriority.window
            if (launcher != null && isActivityActive(activity)) {
                // This is set before show() so that a repeated call sees the entry as shown and
                // skips it.
                highestPriority.isShown = true
                launcher.setDismissListener(object : DismissListener {
                    override fun onDismiss() {
                        // The listener only acts while the launcher's tag still equals this
                        // entry's id.
                        if (launcher.tag == highestPriority.id) {
                            highestPriority.isShown = false
                            // The entry is removed before showEntry runs, so findHighestPriority
                            // cannot pick it again.
                            entries.remove(highestPriority.id!!)
                            if (highestPriority.isDismissible()) {
                                showEntry(activity, fragmentManager)
                            }
                        }
                    }
                })
                launcher.show(activity, fragmentManager)
            }
        }
    }

    /**
     * Same as onActivityReady but not synchronized, since it runs from a dismiss callback.
     */
    private fun showEntry(activity: Activity, fragmentManager: FragmentManager) {
        if (!enabled) {
            return
        }
        val highestPriority = findHighestPriority()
        if (highestPriority != null && !highestPriority.isShown && highestPriority.isCancelable()) {
            val launcher = highestPriority.window
            if (launcher != null && isActivityActive(activity)) {
                highestPriority.isShown = true
                launcher.setDismissListener(object : DismissListener {
                    override fun onDismiss() {
                        if (launcher.tag == highestPriority.id) {
                            highestPriority.isShown = false
                            entries.remove(highestPriority.id!!)
                            if (highestPriority.isDismissible()) {
                                showEntry(activity, fragmentManager)
                            }
                        }
                    }
                })
                launcher.show(activity, fragmentManager)
            }
        }
    }

    /**
     * Null entries and entries with a null id are ignored. An id already in the queue is not
     * replaced.
     */
    @Synchronized
    fun enqueue(entry: InAppMessageEntry?) {
        if (entry == null) {
            return
        }
        if (containsEntry(entry)) {
            return
        }
        if (entry.id != null) {
            entries[entry.id!!] = entry
        }
    }

    /**
     * The first map value seeds the result, and a later entry replaces it only with a strictly
     * greater priority. For ids "a"=2, "b"=5 and "c"=5, the result is "b": "c" ties with it and
     * does not replace it.
     */
    private fun findHighestPriority(): InAppMessageEntry? {
        var highPriority = -1
        var count = 0
        var topEntry: InAppMessageEntry? = null
        for ((_, value) in entries) {
            if (count == 0) {
                if (value != null) {
                    highPriority = value.priority
                }
                topEntry = value
            } else {
                if (value != null) {
                    if (value.priority > highPriority) {
                        highPriority = value.priority
                        topEntry = value
                    }
                }
            }
            count++
        }
        // Returns the entry currently stored under the chosen entry's id.
        return topEntry?.let { entries[it.id] }
    }

    @Synchronized
    private fun containsEntry(entry: InAppMessageEntry?): Boolean {
        for ((_, value) in entries) {
            if (entry != null && entry.id != null && value?.id == entry.id) {
                return true
            }
        }
        return false
    }

    /**
     * An activity that is null, finishing or destroyed counts as inactive, and nothing is shown on
     * it.
     */
    private fun isActivityActive(activity: Activity?): Boolean {
        return (activity != null && !activity.isDestroyed
                && !activity.isFinishing)
    }

    companion object {
        /**
         * SYNCHRONIZED mode creates the instance only once, even when threads race for it.
         */
        private val lazyInstance = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { InAppMessageQueue() }

        val instance: InAppMessageQueue
            get() = lazyInstance.value
    }
}
