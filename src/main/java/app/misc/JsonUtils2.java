/*
 * Serializes objects to JSON through a shared Gson without HTML escaping, and returns an empty
 * string if serialization throws.
 */
package app.misc;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public class JsonUtils2 {

  public static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

  public static String toJson(Object object) {
    try {
      return GSON.toJson(object);
    } catch (Exception e) {
      e.printStackTrace();
      return "";
    }
  }

}
