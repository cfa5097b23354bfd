/*
 * Captures the device's current calendar and default time zone at construction and maps that zone
 * to entries of two JSON index assets. One index is keyed by time zone ID and the other by
 * firmware zone name. Lookups first try an exact ID match. Otherwise they take the first entry
 * whose "offset" text and "dst" flag match the zone, and use a fixed Pacific default when nothing
 * matches. Both indexes are parsed lazily from assets on first lookup and kept in fields, so the
 * Context must be able to read assets whenever a lookup runs. The date and time getters read the
 * Calendar captured at construction, so they report that moment rather than the current time.
 */
package com.jaltatia.smarthome.model;

import android.content.Context;
import android.text.TextUtils;
import android.text.format.DateUtils;

import app.device.offline.TimeUtils;

import com.jaltatia.hellotp.util.AppLog;
import com.midetec.iot.devices.common.TimeZone;

import java.io.IOException;
import java.io.InputStream;
import java.util.Calendar;
import java.util.Iterator;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class TimeZoneInfo {

    private static final String TAG = "TimeZoneInfo";


    private Context context; //used for read assets only
    /**
     * Only stored and returned through the setter and getter; no lookup in this class reads it.
     */
    private TimeZone sdkTimezone;
    private Calendar calendar;
    private java.util.TimeZone timeZone;
    private String timezoneId;
    private JSONObject fwIndex; //firmware timezone index
    private JSONObject idIndex; //timezone id index

    public TimeZoneInfo(Context context){
        this.context = context;
        calendar = Calendar.getInstance();
        timeZone = calendar.getTimeZone();
        timezoneId = null;

        idIndex = null;
    }

    public void setSdkTimezone(TimeZone sdkTimezone) {
        this.sdkTimezone = sdkTimezone;
    }

    public TimeZone getSdkTimezone() {
        return sdkTimezone;
    }

    private String findTimezoneId(java.util.TimeZone timeZ){

        //load timezoneID map
        if (idIndex == null || fwIndex == null){
            // Only idIndex is parsed here, so while fwIndex is still null this branch reparses the
            // ID index on every call; a findTimezoneDisplayName call loads both.
            try {
                idIndex = new JSONObject(readAssetFile("timezone_id.json"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        //precise match
        if(idIndex.has(timeZ.getID())){
            AppLog.debug(TAG, "timezone precise index match!");
            return timeZ.getID();
        }

        //fuzzy match
        String utcOffset = formatUtcOffset(timeZ);
        boolean isDst = timeZ.useDaylightTime();
        Iterator<?> keys = idIndex.keys();
        // Returns the first key, in the JSONObject's iteration order, whose entry has both fields
        // and matches both values; entries missing either field are skipped, and a JSONException
        // on one entry only skips that entry.
        while( keys.hasNext() ) {
            String key = (String)keys.next();
            try {
                JSONObject timezone = idIndex.getJSONObject(key);
                if (timezone.has("offset") && timezone.has("dst") &&
                    utcOffset.equals(timezone.getString("offset")) && isDst == timezone.getBoolean("dst") ){
                    AppLog.debug(TAG, "timezone best index match found!");
                    AppLog.debug(TAG, timezone.toString());
                    return key;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        AppLog.debug(TAG, "timezone no index match! Fall back to Pacific Time");
        return "US/Pacific";
    }

    private String findTimezoneDisplayName(java.util.TimeZone timeZ){

        if (idIndex == null || fwIndex == null){
            try {
                idIndex = new JSONObject(readAssetFile("timezone_id.json"));
                fwIndex = new JSONObject(readAssetFile("timezone_fwindex.json"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        //precise match
        if(idIndex.has(timeZ.getID())){
            AppLog.debug(TAG, "timezone precise index match!");
            JSONObject timezone = null;
            // The ID entry's "index" value names a key in fwIndex, and the result pairs that
            // firmware entry's offset with the name, e.g. "(UTC-08:00) " followed by the index
            // value; a missing field or key throws JSONException, which falls through to the fuzzy
            // search below.
            try {
                timezone = idIndex.getJSONObject(timeZ.getID());
                AppLog.debug(TAG, timezone.toString());
                String fw_timezone_index = timezone.getString("index");
                JSONObject fwTimezone = fwIndex.getJSONObject(fw_timezone_index);
                AppLog.debug(TAG, fwTimezone.toString());
                return "(" + fwTimezone.getString("offset") + ") " + timezone.getString("index");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        //fuzzy match
        String utcOffset = formatUtcOffset(timeZ);
        boolean isDst = timeZ.useDaylightTime();
        // Unlike findTimezoneId, the fuzzy search here runs over the firmware index and returns
        // its key as the name, in the same "(offset) name" form.
        Iterator<?> keys = fwIndex.keys();
        while( keys.hasNext() ) {
            String key = (String)keys.next();
            try {
                JSONObject timezone = fwIndex.getJSONObject(key);
                if (timezone.has("offset") && timezone.has("dst") &&
                        utcOffset.equals(timezone.getString("offset")) && isDst == timezone.getBoolean("dst") ){
                    AppLog.debug(TAG, "timezone best index match found!");
                    AppLog.debug(TAG, timezone.toString());
                    return "(" + timezone.getString("offset") + ") " + key;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        AppLog.debug(TAG, "timezone no index match! Fall back to Pacific Time");
        return "(UTC-08:00) Pacific Daylight Time (US & Canada)";
    }

    /**
     * Formats the zone offset to the same text as the index files' "offset" values, for example -8
     * hours gives "UTC-08:00" and +5.5 hours gives "UTC+05:30". A zero offset is plain "UTC".
     */
    private String formatUtcOffset(java.util.TimeZone timeZ) {
        // The offset is rounded to whole minutes; Math.abs is applied before the division and
        // modulo so that an offset of -330 minutes yields 05:30 rather than negative parts.
        long timezone = Math.round(TimeUtils.getZoneOffset(timeZ) / (double) DateUtils.MINUTE_IN_MILLIS);
        if(timezone == 0) {
            return "UTC";
        }
        return "UTC" + (timezone < 0 ? "-" : "+")
                + String.format(Locale.US, "%02d:%02d", Math.abs(timezone) / 60, Math.abs(timezone) % 60);
    }


    public String readAssetFile(String filePath){

        String result = null;
        try {
            InputStream is = context.getAssets().open(filePath);
            // The buffer is sized from available() and filled by a single read; on IOException the
            // stack trace is printed and null is returned.
            int size = is.available();

            // Read the entire asset into a local byte buffer.
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();

            // Convert the buffer into a string.
            result = new String(buffer, "UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
        }
        return result ;
    }


    public int getDay(){
        return calendar.get(Calendar.DAY_OF_MONTH);
    }

    public int getDayOfWeek(){
        // Calendar numbers Sunday as 1, so this returns 0 for Sunday through 6 for Saturday.
        return (calendar.get(Calendar.DAY_OF_WEEK) - 1) ;
    }

    public int getHour(){
        return calendar.get(Calendar.HOUR_OF_DAY);
    }

    public String getLocalTimezoneStr(){
        AppLog.debug(TAG, "get local timezone str " + timeZone.getID());
        return findTimezoneDisplayName(timeZone);
    }

    public int getMin(){
        return calendar.get(Calendar.MINUTE);
    }

    public int getMonth(){
        // Calendar months start at 0, so January is returned as 1.
        return ( calendar.get(Calendar.MONTH) + 1 );
    }

    public int getSec(){
        return calendar.get(Calendar.SECOND);
    }

    public String getTimezoneId(){

        // A non-empty cached ID wins; otherwise the ID is looked up from the local zone on each
        // call, since the result is not stored in timezoneId.
        if(!TextUtils.isEmpty(timezoneId))
            return timezoneId;
        else
            return getTimezoneIdFromLocal();
    }




    public String getTimezoneIdFromLocal(){

        // Rebuilds the calendar and the zone when timeZone is null, which also refreshes the
        // Calendar that the date getters read.
        if (timeZone == null){
            AppLog.debug(TAG, "timezone object null | reinit");
            calendar = Calendar.getInstance();
            timeZone = calendar.getTimeZone();
        }
        AppLog.debug(TAG, "get local index " + timeZone.getID());
        return findTimezoneId(timeZone);
    }

    public int getTzHour(){
        return 7;
    }

    public int getTzMin(){
        return 0;
    }

    public int getTzSec(){
        return 0;
    }

    public int getYear(){
        return calendar.get(Calendar.YEAR);
    }
}
