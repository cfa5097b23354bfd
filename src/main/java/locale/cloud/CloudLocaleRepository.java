/*
 * Serves cloud locales from two in-memory indexes, one by locale id and one by default language,
 * built from the list LocalePrefs stores. The constructor builds both indexes once. updateLocales
 * writes the version, list and checksum to the prefs and rebuilds both indexes from what was just
 * stored, so lookups and the stored list stay in step.
 */
package locale.cloud;

import android.text.TextUtils;

import com.jaltatia.hellotp.features.cloudlocalesetting.model.CloudLocaleModel;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CloudLocaleRepository {

    private Map<String, CloudLocaleModel> localesById = new HashMap<>();

    private Map<String, CloudLocaleModel> localesByLanguage = new HashMap<>();

    private LocalePrefs prefs;

    public CloudLocaleRepository(LocalePrefs prefs) {
        this.prefs = prefs;
        loadLocales();
    }

    /**
     * Locales without a default language are left out of this index; when two share a language,
     * the later one in the list wins.
     */
    private void indexByLanguage(CloudLocaleModel model) {
        if (!TextUtils.isEmpty(model.getLanguageDefault())) {
            localesByLanguage.put(model.getLanguageDefault(), model);
        }
    }

    private void indexById(CloudLocaleModel model) {
        // A repeated locale id likewise keeps the last model.
        localesById.put(model.getLocaleId(), model);
    }

    private void loadLocales() {
        List<CloudLocaleModel> locales = prefs.getLocales();
        if (locales != null) {
            for (CloudLocaleModel model : locales) {
                indexByLanguage(model);
                indexById(model);
            }
        }
    }

    public int getVersion() {
        return prefs.getVersion();
    }

    public CloudLocaleModel getLocaleById(String localeId) {
        if (containsLocaleId(localeId)) {
            return localesById.get(localeId);
        }

        return null;
    }

    public List<CloudLocaleModel> getLocales() {
        // Reads and parses the stored JSON again on each call instead of using the indexes;
        // returns null when nothing is stored.
        return prefs.getLocales();
    }

    public CloudLocaleModel getLocaleByLanguage(String language) {
        if (containsLanguage(language)) {
            return localesByLanguage.get(language);
        }

        return null;
    }

    /**
     * Falls back in order: the given id if known, then the id of the locale indexed for the
     * language, then "en-US". Example: "fr-CA" unknown and "fr" indexed to fr-FR gives "fr-FR".
     */
    public String resolveLocaleId(String localeId, String language) {
        if (containsLocaleId(localeId)) {
            return localeId;
        }

        if (containsLanguage(language)) {
            return getLocaleByLanguage(language).getLocaleId();
        }

        return "en-US";
    }

    public boolean containsLanguage(String language) {
        return localesByLanguage.containsKey(language);
    }

    public boolean containsLocaleId(String localeId) {
        return localesById.containsKey(localeId);
    }

    public void updateLocales(int version, List<CloudLocaleModel> locales, String checksum) {
        prefs.setVersion(version);
        prefs.setLocales(locales);
        prefs.setMd5Checksum(checksum);
        // Clearing before reloading drops locales missing from the new list.
        localesById.clear();
        localesByLanguage.clear();
        loadLocales();
    }

}
