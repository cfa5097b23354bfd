/*
 * Loads the cloud service configuration once. The first getInstance call stores the Application,
 * reads services_config.json from assets as UTF-8 text and parses it with Gson into a
 * CloudConfiguration that is held statically. getCloudConfig returns that static value, so it
 * yields null until getInstance has run once.
 */
package app.config3;

import android.app.Application;
import android.os.Trace;

import com.google.gson.Gson;
import com.jaltatia.common.CloudConfiguration;

import java.io.IOException;
import java.io.InputStream;

public class CloudConfigHelper {

    private static Application application;

    private static CloudConfiguration cloudConfig;

    private static CloudConfigHelper instance;

    private CloudConfigHelper(Application application) {
        Trace.beginSection("CloudConfigHelper#<init>");
        this.application = application;
        final String jsonString = loadJsonFromAsset("services_config.json");
        Gson gson = new Gson();
        cloudConfig = gson.fromJson(jsonString, CloudConfiguration.class);
        Trace.endSection();
    }

    public static CloudConfiguration getCloudConfig() {
        return cloudConfig;
    }

    /**
     * Later calls return the existing instance and ignore the Application passed in.
     */
    public static CloudConfigHelper getInstance(Application application) {
        if (instance == null) {
            instance = new CloudConfigHelper(application);
        }
        return instance;
    }

    /**
     * 从assets加载默认配置
     */
    public String loadJsonFromAsset(String fileName) {
        Trace.beginSection("CloudConfigHelper#loadJSONFromAsset");
        String json;
        try {
            // Reads through the statically held Application, so it depends on the constructor
            // having set it first; it returns null when the asset cannot be opened or read.
            InputStream is = application.getAssets().open(fileName);
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            json = new String(buffer, "UTF-8");
        } catch (IOException ex) {
            ex.printStackTrace();
            // Ends the trace section before returning null on a failed read.
            Trace.endSection();
            return null;
        }
        Trace.endSection();
        return json;
    }
}
