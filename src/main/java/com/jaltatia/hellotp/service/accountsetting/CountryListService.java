/*
 * Downloads the country list from a URL taken from cloud config and saves it as text in country
 * preferences. start queues a job under JOB_ID; onHandleWork then fetches the bytes, decodes them
 * as UTF-8 line by line, and stores the result only when it is non-empty. A failure in either the
 * download or the decode is logged as a warning, and nothing is saved for that run.
 */
package com.jaltatia.hellotp.service.accountsetting;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.core.app.JobIntentService;

import app.account.country.CountryPreferences;
import app.config3.CloudConfigHelper;

import com.jaltatia.hellotp.util.AppLog;
import com.midetec.common.utils.Utils;
import com.midetec.network.transport.http.HttpClient;
import com.midetec.network.transport.http.HttpResponse;
import com.midetec.network.transport.http.HttpResponseType;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;

/**
 * A background service to download the country list and store it.
 */
public class CountryListService extends JobIntentService {

    private static final String TAG = CountryListService.class.getSimpleName();

    /**
     * Derived from a fixed name string, so the value is the same across runs whatever the class
     * load order.
     */
    static final int JOB_ID = "com.jaltatia.hellotp.service.accountsetting.CountryListService".hashCode();
    
    /**
     * Read when the service instance is constructed, not on each call to onHandleWork.
     */
    private final String COUNTRY_LIST_CDN = CloudConfigHelper.getCloudConfig().getCountryListUrl();

    public static void start(Context context) {
        enqueueWork(context, CountryListService.class, JOB_ID, new Intent(context, CountryListService.class));
    }
    
    @Override
    protected void onHandleWork(Intent intent) {

        InputStream inputStream = null;
        try {
            // Fetch country list from CDN
            HttpClient httpClient = new HttpClient(Utils.generateId(), COUNTRY_LIST_CDN);

            httpClient.setResponseType(HttpResponseType.BYTES);
            httpClient.setRequestMethod("GET");
            HttpResponse httpResponse = httpClient.sendRequest();

            // If the request or reading the response bytes throws, inputStream stays null and the
            // decode step below is skipped.
            inputStream = new ByteArrayInputStream(httpResponse.getBytes());
        } catch (Exception exception) {
            AppLog.warn(TAG, "Download country list failed.");
        }

        // Prepare country list string
        String countryListString = "";
        if (inputStream != null) {
            try {
                // Convert to JSON string
                BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, Charset.forName("UTF-8")), 8);
                StringBuilder sb = new StringBuilder();

                String line = null;
                while ((line = reader.readLine()) != null) {
                    // Every line, including the last, gets a trailing \n, so \r\n endings become
                    // \n; for example a body of "a\r\nb" is stored as "a\nb\n".
                    sb.append(line + "\n");
                }

                inputStream.close();
                countryListString = sb.toString();
            } catch (Exception exception) {
                AppLog.warn(TAG, "Parse country list failed.");
            }
        }

        // An empty string here means the download or decode failed or the body had no content, and
        // in each case nothing is saved.
        if (!TextUtils.isEmpty(countryListString)) {
            // Line breaks are stripped so the whole list is logged as a single line.
            AppLog.debug(TAG, "Downloaded country list " + countryListString.replace("\n", "").replace("\r", ""));
            CountryPreferences.getInstance(this).saveCountryList(countryListString);
        }
    }
}
