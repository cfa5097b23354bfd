/*
 * Builds a Gson instance that writes characters such as < and & unescaped.
 */
package gsonutil;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public class GsonProvider {
    public static Gson createGson() {
        return new GsonBuilder().disableHtmlEscaping().create();
    }
}
