/*
 * Looks up a display name for a locale id in a CloudLocaleRepository, trying the exact id first
 * and then its language part.
 */
package locale.cloud;

import com.jaltatia.hellotp.features.cloudlocalesetting.model.CloudLocaleModel;

public class LocaleDisplayNames {

    private CloudLocaleRepository repository;

    public LocaleDisplayNames(CloudLocaleRepository repository) {
        this.repository = repository;
    }

    private String getLanguageCode(String localeId) {
        // Takes the text before the first hyphen: "pt-BR" gives "pt", and an id with no hyphen
        // comes back whole.
        String[] parsed = localeId.split("-");
        return parsed[0];
    }

    public String getDisplayName(String localeId) {
        if (localeId == null) {
            return "";
        }

        CloudLocaleModel model = null;
        String languageCode = getLanguageCode(localeId);
        if (repository.containsLocaleId(localeId)) {
            model = repository.getLocaleById(localeId);
        }
        else if (repository.containsLanguage(languageCode)) {
            model = repository.getLocaleByLanguage(languageCode);
        }

        // Gives an empty string when neither lookup matches, the same result as for a null id.
        if (model == null) {
            return "";
        }

        return model.getDisplayName();
    }

}
