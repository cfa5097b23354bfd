/*
 * Downloads the cloud locale list and its checksum through the base downloader, then stores a
 * newer list in a CloudLocaleRepository. Callers must use startDownload(repository): it sets the
 * repository before the base download starts, and onContentDownloaded reads that field. Both URLs
 * are resolved against the configured country list URL.
 */
package locale.cloud;

import com.jaltatia.hellotp.features.cloudlocalesetting.model.CloudLocaleList;
import com.jaltatia.hellotp.util.AppLog;
import com.midetec.common.utils.Utils;

import app.config3.CloudConfigHelper;
import app.support2.AbstractConfigDownloader;
import app.support2.Md5PrefCache;

import java.net.URI;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;

public class CloudLocaleDownloader extends AbstractConfigDownloader {

    private static final String TAG = "a";


    private CloudLocaleRepository repository;

    public CloudLocaleDownloader(Md5PrefCache prefs) {
        super(prefs);
    }

    @Override
    public String getContentUrl() {
        return datasetUrl("locales.json");
    }

    @Override
    public String getChecksumUrl() {
        return datasetUrl("locales.md5");
    }

    /**
     * The locale lists are static data beside the country list, in the folder services_config.json's
     * countryListUrl names.
     */
    private static String datasetUrl(String name) {
        return URI.create(CloudConfigHelper.getCloudConfig().getCountryListUrl()).resolve(name).toString();
    }

    @Override
    public void onContentDownloaded(String content, String md5) {
        CloudLocaleList result = Utils.fromJSON(content, CloudLocaleList.class);
        // A null parse result leaves the repository untouched.
        if (result != null) {
            int version = result.getVersion();
            // Only a strictly newer version with a non-empty locale list is stored. An equal
            // version or an empty list is ignored, so downloading the same file again changes
            // nothing.
            if (version > repository.getVersion()) {
                if (result.getSupportedLocaleList() != null && !result.getSupportedLocaleList().isEmpty()) {
                    AppLog.d(TAG,  "Download cloud locale file succeed.");
                    repository.updateLocales(version, result.getSupportedLocaleList(), md5);

                }
            }
        }

    }

    public void startDownload(CloudLocaleRepository repository) throws KeyStoreException, NoSuchAlgorithmException {
        this.repository = repository;
        startDownload();
    }

}
