/*
 * Queue entry for the time zone rule change guide. Showing and clearing only post true or false to
 * the LiveData passed in.
 */
package app.dialog4

import androidx.lifecycle.MutableLiveData
import display.queue.QueueItem

class TimezoneRuleChangeGuide(private val timezoneRuleChangeGuideEvent: MutableLiveData<Boolean>) : QueueItem {

    override fun show() {
        timezoneRuleChangeGuideEvent.postValue(true)
    }

    override fun clear() {
        timezoneRuleChangeGuideEvent.postValue(false)
    }

    override fun getPriority(): Int = 2100

    override fun getFlag(): String = "dialog_timezone_rule_change_guide"
}
