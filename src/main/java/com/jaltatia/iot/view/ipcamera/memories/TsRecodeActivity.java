/*
 * Converts a fixed TS file in the shared Download folder into an MP4 beside it when the start view
 * is tapped, and reports the outcome with toasts. The tap hands both files, the number 10 and five
 * callbacks to TsToMp4Converter. The file-not-found, success and error callbacks move to the UI
 * thread with runOnUiThread before showing a toast, while showProgress shows its toast directly.
 */
package com.jaltatia.iot.view.ipcamera.memories;

import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.Toast;

import com.jaltatia.kasa_android.R;
import com.jaltatia.libbaseui.base.core.BaseActivity;
import com.jaltatia.libtpvideodownloadhelper.TsToMp4Converter;

import java.io.File;
import java.io.IOException;

import kotlin.Unit;

@Deprecated
public class TsRecodeActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ts_recode);
        // Both paths are built from the external storage root, so the input must already exist at
        // Download/segment-mp3.ts.
        String tsPath = Environment.getExternalStorageDirectory().getAbsolutePath() +
                "/Download/segment-mp3.ts";
        String mp4Path = Environment.getExternalStorageDirectory().getAbsolutePath() +
                "/Download/result.mp4";

        findViewById(R.id.transcoder_start_tv).setOnClickListener(((v) -> {
            startTranscode(tsPath, mp4Path, v);
        }));
    }

    private void startTranscode(String input, String output, View clickedView) {
        File fileInput = new File(input);
        File fileOutput = new File(output);

        new TsToMp4Converter().d(fileInput, fileOutput, 10, this::notifyFileNotFound,
                this::notifyTranscodeSuccess, this::showProgress, this::onTranscodeError, () -> {
                    return null;
                });


    }

    /**
     * Returns null to satisfy the Kotlin Unit return type of the callback; the toast itself is
     * posted to the UI thread.
     */
    private Unit notifyFileNotFound() {
        runOnUiThread(this::showFileNotFound);
        return null;
    }

    private void showFileNotFound() {
        Toast.makeText(this, "File not found!", Toast.LENGTH_LONG).show();
    }

    private Unit notifyTranscodeSuccess() {
        runOnUiThread(this::showTranscodeSuccess);
        return null;
    }

    private void showTranscodeSuccess() {
        Toast.makeText(this, "Transcode successfully!", Toast.LENGTH_LONG).show();
    }

    /**
     * Unlike the other callbacks, this one shows its toast on whatever thread invokes it, with the
     * file name and length it receives.
     */
    private Unit showProgress(String file, Long length) {
        Toast.makeText(TsRecodeActivity.this, "snapFile " + file + " snapLength " + length, Toast.LENGTH_LONG).show();
        return null;
    }

    /**
     * Schedules the failure toast on the UI thread, then prints the IOException.
     */
    private Unit onTranscodeError(IOException e) {
        runOnUiThread(this::showFailure);
        e.printStackTrace();
        return null;
    }

    private void showFailure() {
        Toast.makeText(this, "Fail!", Toast.LENGTH_LONG).show();
    }

}
