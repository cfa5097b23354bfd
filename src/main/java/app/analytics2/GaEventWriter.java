/*
 * Appends one event, built from a category and a Bundle's event_action and event_label, as a
 * single JSON line to the file named by EventLogger.defaultRootFolderName. It runs as a Runnable,
 * so it can be handed to an executor. Each run opens the file in append mode, writes, flushes and
 * closes it, and logs failures instead of throwing.
 */
package app.analytics2;

import android.os.Bundle;

import app.logging2.AppLog;
import app.util4.EventLogger;

import com.google.gson.JsonIOException;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;

public class GaEventWriter implements Runnable {

    private String category;
    private Bundle extras;

    public GaEventWriter(String category, Bundle bundle) {
        this.category = category;
        this.extras = bundle;
    }

    @Override
    public void run() {
        String storeFilename = EventLogger.defaultRootFolderName;
        File storedEventFile = new File(storeFilename);
        // A folder name equal to this marker means no storage location is set, so nothing is
        // written.
        if ("empty_root_folder_name".equals(storeFilename)) {
            return;
        }

        FileOutputStream fos = null;
        BufferedWriter bufw = null;
        try {
            EventLogger.createFile(storeFilename);
            String theAction = extras.getString("event_action");
            String theLabel = extras.getString("event_label");

            long timestamp = System.currentTimeMillis();
            // Seconds since the epoch with a millisecond fraction: 12345 ms becomes 12.345.
            double utc = (double) (timestamp / 1000.0);

            com.google.gson.JsonObject ranges = new com.google.gson.JsonObject();
            ranges.addProperty("timestamp", utc);
            ranges.addProperty("platform", "android");
            ranges.addProperty("category", this.category);
            ranges.addProperty("action", theAction);
            ranges.addProperty("label", theLabel);

            fos = new FileOutputStream(storedEventFile, true);
            bufw = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(storedEventFile, true),
                    "UTF-8"));

            bufw.write(ranges.toString());
            // Each record ends with the platform line separator, giving one JSON object per line.
            bufw.write(System.lineSeparator());

            bufw.flush();
            AppLog.logDebugTagged("storeGAEventToLocal", "store GAEvent to local");
        } catch (IOException | JsonIOException e) {
            AppLog.logVerboseTagged("storeGAEventToLocal", "store GAEVent data exception: " + e.getMessage());
        } finally {
            try {
                if (bufw != null) {
                    bufw.close();
                }

                if (fos != null) {
                    fos.close();
                }
            } catch (IOException e) {
                AppLog.logVerboseTagged("storeGAEventToLocal", "writer close exception: " + e.getMessage());
            }
        }
    }
}
