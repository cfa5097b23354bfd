package encoding;

import com.google.gson.Gson;

/** Turns text into a quoted, escaped script string literal. */
public final class ParamEncoder {

    private static final Gson GSON = new Gson();

    private ParamEncoder() {
    }

    public static String encode(String text) {
        return GSON.toJson(text);
    }
}
