package app.videosummary;

import android.text.TextUtils;

import com.jaltatia.hellotp.features.device.detail.camera.videosummary.cliplist.VideoSummaryClipModel;
import com.jaltatia.hellotp.util.AppLog;
import com.midetec.iot.devices.DeviceContext;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Maps timeline positions to clip event ids; the map is static, so every instance shares the last
 * map built.
 */
public class VideoSummaryClipMap {
    private static final String logTag = "c";

    // Maps each split point to one event id; duplicate split points are discarded.
    // Key = splitPoint, Val = eventID
    private static Map summaryMap;

    /*
     * This is the core function used to map the time bar position to the corresponding item
     * in the video summary adapter.
     * Context: given a time bar position timebar_position, Question: what is the item
     * in the list this timestamp belongs to ?
     */
    private String findDormeNexId(long timebar_position) {
        if (summaryMap == null) {
            return null;
        }

        List<Long> summaryMapKeys = new ArrayList<Long>();
        summaryMapKeys.addAll(summaryMap.keySet());
        // The keys come out in insertion order, so findSplitPoint is only correct if
        // buildSummaryMap was given ascending split points.
        Long result = findSplitPoint(timebar_position, summaryMapKeys);
        AppLog.fatal(logTag, "Summary list: timeBar at position --> "  + timebar_position);
        AppLog.fatal(logTag, "Summary list: findSplitPoint --> " + result);
        if (result != null) {
            AppLog.fatal(logTag, "Summary list: findDormeNexId --> " + (String)summaryMap.get(result));
            return (String)summaryMap.get(result);
        }
        AppLog.fatal(logTag, "Summary list: findDormeNexId --> null");
        return null;
    }

    /**
     * Binary search function to get the value in the sorted list which is either equal to val
     * or, if it doesn't exist, the next larger value in the sorted list
     *
     * @param val timestamp to look up
     * @param array of Long objects, MUST be in an ascending sorted order
     * @return either GT or EQ of val present in the list, else the last element; null if the list is empty
     */
    private Long findSplitPoint(long val, List<Long> array) {
        if (array == null || array.isEmpty()) {
            return null;
        }

        // A single split point matches any position, even one beyond it.
        if (array.size() == 1) {
            return array.get(0);
        }

        int start = 0;
        int end = array.size() - 1;

        while (start <= end) {
            int mid = (start + end) / 2;
            // Check if val is present at mid
            if (array.get(mid) == val) {
                return array.get(mid);
            } else {
                // If the middle value is greater, ignore right half
                if (array.get(mid) > val) {
                    end = mid - 1;
                } else {
                    // If the middle value is smaller, ignore left half
                    start = mid + 1;
                }
            }
        }

        // If we reach here or start > end, then it means val was not found in the array
        // Instead return the next in array or the largest number (assumed to be the last one in array)
        if (start >= array.size()) {
            start = array.size()-1;
        }

        return array.get(start);
    }

    /**
     * splitPoints and eventIDs are read by the same index, so eventIDs must be at least as long as
     * splitPoints. Each call replaces the previous map.
     */
    public void buildSummaryMap(List<Long> splitPoints, List<String> eventIDs) {
        summaryMap = new LinkedHashMap<Long, String>();
        AppLog.fatal(logTag, "************************* Summary list: Start of Map *************************************************");
        for (int i = 0; i < splitPoints.size(); i++) {
            // Populate an entry in the map only if the map has no non-empty event id for this split point yet,
            // so the first non-empty event id of a split point is kept
            if (TextUtils.isEmpty((String)summaryMap.get(splitPoints.get(i)))) {
                summaryMap.put(splitPoints.get(i), eventIDs.get(i));
                AppLog.fatal(logTag, "Summary list: Adding item:  Adapter position --> " + i + " Key(splitPoint) = " + splitPoints.get(i) + ", Val(eventId) = " + eventIDs.get(i));
            }
        }
        AppLog.fatal(logTag, "************************* Summary list: End of Map *************************************************");
    }

    public int findAdapterPosition(long timeStamp, List<VideoSummaryClipModel> clipList) {
        if ((clipList == null) || (clipList.isEmpty())) {
            return -1;
        }

        // Returns -1 both when no split point matches and when the event id is not in clipList.
        String eventID = findDormeNexId(timeStamp);
        if (eventID != null) {
            for (int i = 0; i < clipList.size(); i++) {
                if (eventID.equals(clipList.get(i).getEventId())) {
                    AppLog.fatal(logTag, "Summary list: findAdapterPosition --> " + i);
                    return i;
                }
            }
        }

        AppLog.fatal(logTag, "Summary list: findAdapterPosition --> -1");
        return -1;
    }

    // Function used to find the "split-point" i.e. timestamp corresponding to the adapter position "position"
    public Long findSplitPointAt(int position, List<VideoSummaryClipModel> clipList) {
        if (summaryMap == null) {
            return null;
        }

        String eventID = clipList.get(position).getEventId();
        if (!TextUtils.isEmpty(eventID)) {
            Long prevkey = Long.valueOf(0);
            final Iterator iterator =  summaryMap.entrySet().iterator();
            while (iterator.hasNext()) {
                final Map.Entry entry = (Map.Entry) iterator.next();

                Long key = (Long)entry.getKey();
                String val = (String)entry.getValue();

                // Returns the key of the entry before the matching one (0 for the first entry)
                if (eventID.equals(val)) {
                    return prevkey;
                }

                prevkey = key;
            }
        }

        return null;
    }

    /**
     * Build final VOD file name using the following format:
     * Video_Summary_[Camera Name]_[Date][Extension]
     */
    public String buildFileName(DeviceContext device, Date date, String suffix) {
        // Example: a camera named "Front Door" on March 5, 2021 gives
        // Video_Summary_FrontDoor_03052021.mp4.
        String dateStr = new SimpleDateFormat("MMddyyyy", Locale.ENGLISH).format(date);

        if(suffix != null) {
            // Any suffix containing ".mov" becomes exactly ".mov"; null and everything else become
            // ".mp4".
            if (suffix.contains(".mov")) {
                suffix = ".mov";
            } else {
                suffix = ".mp4";
            }
        } else {
            suffix = ".mp4";
        }

        String filename =  "Video_Summary_" + device.getDeviceAlias() + "_" + dateStr + suffix;
        // Removes spaces from the alias and from the whole name.
        filename = filename.replace(" ", "");

        return filename;
    }
}
