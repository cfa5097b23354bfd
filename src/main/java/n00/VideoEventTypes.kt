package n00

import android.text.TextUtils
import com.jaltatia.libiotcloud.bean.cloudvideo.EnumVideoEventType
import java.util.HashSet

object VideoEventTypes {
    /**
     * build a comma separated video event types string from the selected event types
     * @param currentFilter current filter
     * @return video event types string
     */
    @JvmStatic
    fun buildEventTypeString(currentFilter: HashSet<EnumVideoEventType>): String {
        // Each type adds a leading comma; the first one is cut off below. An empty filter gives an
        // empty string.
        var eventTypeString = ""
        for (eventType in currentFilter) {
            // Selecting PERSON also includes PERSON_ENHANCED.
            eventTypeString += if (eventType == EnumVideoEventType.PERSON) {
                "," + EnumVideoEventType.PERSON.eventType + "," + EnumVideoEventType.PERSON_ENHANCED.eventType
            } else {
                "," + eventType.eventType
            }
        }
        if (!TextUtils.isEmpty(eventTypeString)) {
            eventTypeString = eventTypeString.substring(1)
        }
        return eventTypeString
    }

}
