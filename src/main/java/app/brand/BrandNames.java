package app.brand;

import kotlin.text.StringsKt;

public final class BrandNames {

    public static final BrandNames INSTANCE = new BrandNames();

    private BrandNames() {
    }

    // Case-insensitive match; null or empty input yields an empty string.
    public static final String tapoToKasa(String replace) {
        if (replace == null || replace.length() == 0) {
            return "";
        }
        if (!StringsKt.contains(replace, "Tapo", true)) {
            return replace;
        }
        return StringsKt.replace(replace, "Tapo", "Kasa", true);
    }

    // Case-sensitive match; null or empty input is returned unchanged.
    public static final String kasaToTapo(String replace) {
        if (replace == null || replace.length() == 0) {
            return replace;
        }
        if (!StringsKt.contains(replace, "Kasa", false)) {
            return replace;
        }
        return StringsKt.replace(replace, "Kasa", "Tapo", false);
    }
}
