/*
 * Carries the generic type List<Map<String, Object>> for Gson to read at runtime.
 */
package com.jaltatia.libtpp2pcommon.util;

import com.google.gson.reflect.TypeToken;

import java.util.List;
import java.util.Map;

 class GsonUtilListMapType extends TypeToken<List<Map<String, Object>>> {
}
