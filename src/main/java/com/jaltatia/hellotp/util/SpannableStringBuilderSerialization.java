/*
 * Converts a SpannableStringBuilder to and from a Gson JSON object that holds its plain text plus
 * parallel arrays of span objects, starts, ends and flags. The serializer collects every
 * ParcelableSpan over the whole text, sorts them by start, and writes each array as a JSON string
 * under a fixed key. The deserializer reads the same keys and reapplies span i with start i, end i
 * and flags i. A runtime type adapter factory registers the three span subtypes under
 * ParcelableSpan so Gson can handle them polymorphically.
 */
package com.jaltatia.hellotp.util;

import android.text.ParcelableSpan;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.jaltatia.common.RuntimeTypeAdapterFactory;
import com.jaltatia.hellotp.ui.AppForegroundColorSpan;
import com.jaltatia.hellotp.ui.CustomTypefaceSpan;
import com.midetec.common.json.JsonUtils;

import java.lang.reflect.Type;
import java.util.Arrays;
import java.util.Comparator;

public class SpannableStringBuilderSerialization {

    private static String TAG = SpannableStringBuilderSerialization.class.getSimpleName();

    /**
     * Created on the first call to getRuntimeTypeAdapterFactory and reused after that.
     */
    private static RuntimeTypeAdapterFactory runtimeTypeAdapterFactory;

    /**
     * Returns the tag of this class for the purpose of logging
     */
    static String getLogTag(){
        return TAG;
    }
    /**
     * Sort span array according to span start
     */
    static ParcelableSpan[] sortSpans(SpannableStringBuilder span, ParcelableSpan[] spanArray) {
        return sortSpansByStart(span, spanArray);
    }

    private static ParcelableSpan [] sortSpansByStart(final SpannableStringBuilder span, ParcelableSpan [] spanArray)
    {
        // Sorts the given array in place and returns the same array. Spans taken from the text
        // have non-negative starts, so the subtraction cannot overflow; for starts 5 and 2 it
        // returns 3, which places the span at 2 first.
        Arrays.sort(spanArray,new Comparator(){

            @Override
            public int compare(Object obj1,Object obj2){
                ParcelableSpan objA=(ParcelableSpan)obj1;
                ParcelableSpan objB=(ParcelableSpan)obj2;

                return span.getSpanStart(objA)- span.getSpanStart(objB);
            }
        });

        return spanArray;
    }

    public static RuntimeTypeAdapterFactory getRuntimeTypeAdapterFactory(){
        if(null == runtimeTypeAdapterFactory){
            // Only these three subtypes are registered, so a span of any other class cannot be
            // handled through this factory.
            runtimeTypeAdapterFactory = RuntimeTypeAdapterFactory.of(ParcelableSpan.class)
                    .registerSubtype(CustomTypefaceSpan.class)
                    .registerSubtype(StyleSpan.class).registerSubtype(AppForegroundColorSpan.class);
        }
        return runtimeTypeAdapterFactory;
    }

    public static class SpannableDeserializer  implements JsonDeserializer<SpannableStringBuilder> {

        @Override
        public SpannableStringBuilder deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
            JsonObject spannableContents = json.getAsJsonObject();

            try {
                // Each key must match the one written by SpannableSerializer, and each value is
                // itself a JSON string that is parsed a second time.
                String str = spannableContents.get("SpannableStringBuilder:string").getAsString();
                SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(str);
                ParcelableSpan[] spanObjects = JsonUtils.fromJSON(spannableContents.get("SpannableStringBuilder:spanObjects").getAsString(), ParcelableSpan[].class);
                int[] spanStarts = JsonUtils.fromJSON(spannableContents.get("SpannableStringBuilder:spanStart").getAsString(), int[].class);
                int[] spanEnds = JsonUtils.fromJSON(spannableContents.get("SpannableStringBuilder:spanEnd").getAsString(), int[].class);
                int[] spanFlags = JsonUtils.fromJSON(spannableContents.get("SpannableStringBuilder:spanFlags").getAsString(), int[].class);

                // The four arrays are parallel, so span i uses the start, end and flags at index
                // i; if an offset array is shorter, the index error is caught below and null is
                // returned.
                for (int i = 0; i < spanObjects.length; i++) {
                    spannableStringBuilder.setSpan(spanObjects[i], spanStarts[i], spanEnds[i], spanFlags[i]);
                }
                return spannableStringBuilder;
            } catch (Exception e) {
                AppLog.warn(SpannableStringBuilderSerialization.getLogTag(), AppLog.getStackTraceString(e));
                return null;
            }
        }
    }

    public static class SpannableSerializer implements JsonSerializer<SpannableStringBuilder> {

        @Override
        public JsonElement serialize(SpannableStringBuilder sp, Type typeOfSrc, JsonSerializationContext context) {
            // Sorting by start gives a deterministic order. Starts, ends and flags are read after
            // sorting so that they line up with the sorted spans.
            ParcelableSpan[] spanObjects = sortSpans(sp, sp.getSpans(0, sp.length(), ParcelableSpan.class));
            int[] spanStarts = new int[spanObjects.length];
            int[] spanEnd = new int[spanObjects.length];
            int[] spanFlags = new int[spanObjects.length];
            for (int i = 0; i < spanObjects.length; i++) {
                spanStarts[i] = sp.getSpanStart(spanObjects[i]);
                spanEnd[i] = sp.getSpanEnd(spanObjects[i]);
                spanFlags[i] = sp.getSpanFlags(spanObjects[i]);
            }
            JsonObject jobject = new JsonObject();
            // For "Hello" with one bold span over "He", the object holds the string Hello, a
            // spanStart of [0] and a spanEnd of [2], each array stored as its JSON text.
            jobject.addProperty("SpannableStringBuilder:string", sp.toString());
            jobject.addProperty("SpannableStringBuilder:spanObjects", JsonUtils.toJSON(spanObjects));
            jobject.addProperty("SpannableStringBuilder:spanStart", JsonUtils.toJSON(spanStarts));
            jobject.addProperty("SpannableStringBuilder:spanEnd", JsonUtils.toJSON(spanEnd));
            jobject.addProperty("SpannableStringBuilder:spanFlags", JsonUtils.toJSON(spanFlags));
            return jobject;
        }
    }
}
