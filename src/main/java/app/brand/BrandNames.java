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
        if (!StringsKt.R(replace, "Tapo", true)) {
            return replace;
        }
        return StringsKt.H(replace, "Tapo", "Kasa", true);
    }

    // Case-sensitive match; null or empty input is returned unchanged.
    public static final String kasaToTapo(String replace) {
        if (replace == null || replace.length() == 0) {
            return replace;
        }
        if (!StringsKt.T(replace, "Kasa", false, 2, (Object) null)) {
            return replace;
        }
        return StringsKt.J(replace, "Kasa", "Tapo", false, 4, (Object) null);
    }
}
