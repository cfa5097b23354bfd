/*
 * Implements the JsonProvider operations on Gson's tree types. Text is parsed by one shared
 * parser, Java values written into the tree are first converted by the held Gson instance, and
 * values read back are unwrapped so primitives reach callers as plain Java objects. Writes and
 * reads accept either objects or arrays, and a missing object key is reported with the
 * MISSING_VALUE marker.
 */
package json;

import com.google.gson.Gson;
import com.google.gson.e_2;
import com.google.gson.g_2;
import com.google.gson.i_2;
import com.google.gson.internal.LazilyParsedNumber;
import com.google.gson.j_2;
import com.google.gson.k_2;
import com.jayway.jsonpath.JsonPathException;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class GsonJsonProvider extends AbstractJsonProvider {
    /**
     * Static, so every provider instance parses through this one parser.
     */
    private static final j_2 parser = new j_2();
    private final Gson gson;

    public GsonJsonProvider() {
        // The default constructor uses a Gson with default settings for converting values into
        // tree elements.
        this(new Gson());
    }

    private g_2 toJsonTree(Object obj) {
        return gson.toJsonTree(obj);
    }

    private e_2 asJsonArray(Object obj) {
        return (e_2) obj;
    }

    private g_2 asJsonElement(Object obj) {
        return (g_2) obj;
    }

    private i_2 asJsonObject(Object obj) {
        return (i_2) obj;
    }

    @Override
    public Object createArray() {
        return new e_2();
    }

    @Override
    public Object createObject() {
        return new i_2();
    }

    @Override
    public Object parse(String json) {
        return parser.a(json);
    }

    public GsonJsonProvider(Gson gson) {
        this.gson = gson;
    }

    @Override
    public boolean isArray(Object obj) {
        return obj instanceof e_2 || obj instanceof java.util.List;
    }

    @Override
    public void set(Object obj, Object key, Object value) {

        // On an object the key is turned into a string and the member is written under it.
        if (isJsonObject(obj)) {
            asJsonObject(obj).o(key.toString(), toJsonTree(value));
        } else {
            e_2 arr = asJsonArray(obj);
            int idx;

            // An array index may come as an Integer or as text: key "2" and key 2 both give index
            // 2.
            if (key != null) {
                if (key instanceof Integer) {
                    idx = (Integer) key;
                } else {
                    idx = Integer.parseInt(key.toString());
                }
            } else {
                // A null key means append at the end.
                idx = arr.size();
            }
            // Index equal to size appends: for a 3-element array, key "3" adds a fourth element;
            // any other index is passed to u.
            if (idx == arr.size()) {
                arr.o(toJsonTree(value));
            } else {
                arr.u(idx, toJsonTree(value));
            }
        }
    }

    @Override
    public void insert(Object obj, int idx, Object value) {
        if (isArray(obj)) {
            e_2 arr = asJsonArray(obj);
            // Same append-at-end rule as set, with the index given directly.
            if (idx == arr.size()) {
                arr.o(toJsonTree(value));
            } else {
                arr.u(idx, toJsonTree(value));
            }
        } else {
            // Only arrays support insert; objects and other values are rejected.
            throw new UnsupportedOperationException();
        }
    }

    @Override
    public Iterable<?> getValues(Object obj) {
        e_2 array = asJsonArray(obj);
        // Builds a new list of unwrapped elements, so changing the returned list does not change
        // the array.
        List<Object> copy = new ArrayList<Object>(array.size());
        for (Object o : array) {
            copy.add(unwrap(o));
        }
        return copy;
    }

    @Override
    public Object getArrayIndex(Object obj, int idx) {
        return asJsonArray(obj).s(idx);
    }

    /**
     * Only LazilyParsedNumber is converted; other Number types pass through. A positive scale
     * gives a Double ("1.50" gives 1.5). Otherwise the value becomes an Integer when it fits ("42"
     * gives 42, "1E+3" gives 1000), a Long when only a long holds it ("3000000000"), and a
     * BigDecimal otherwise.
     */
    private static Number normalizeNumber(Number numberValue) {
        Number result = numberValue;
        if (result instanceof LazilyParsedNumber) {
            BigDecimal bigDecimal = new BigDecimal(((LazilyParsedNumber) result).toString());
            if (bigDecimal.scale() > 0) {
                result = bigDecimal.doubleValue();
            } else {
                if (bigDecimal.compareTo(new BigDecimal(Integer.MAX_VALUE)) <= 0
                        && bigDecimal.compareTo(new BigDecimal(Integer.MIN_VALUE)) >= 0) {
                    result = bigDecimal.intValue();
                } else if (bigDecimal.compareTo(new BigDecimal(Long.MAX_VALUE)) <= 0
                        && bigDecimal.compareTo(new BigDecimal(Long.MIN_VALUE)) >= 0) {
                    result = bigDecimal.longValue();
                } else {
                    result = bigDecimal;
                }
            }
        }
        return result;
    }

    @Override
    public Object unwrap(Object obj) {
        if (obj == null) {
            return null;
        }
        if (obj instanceof g_2) {
            g_2 elem = (g_2) obj;
            // a JSON null unwraps to a Java null
            if (elem.l()) {
                return null;
            }
            // A primitive is unwrapped by the first of three checks that holds; the third routes
            // its number through normalizeNumber, so numbers come back as Integer, Long, Double or
            // BigDecimal.
            if (elem.n()) {
                k_2 primitive = elem.g();
                if (primitive.s()) {
                    return primitive.j();
                }
                if (primitive.p()) {
                    return primitive.a();
                }
                if (primitive.r()) {
                    return normalizeNumber(primitive.i());
                }
            }
        }
        // Arrays, objects and values that are not Gson elements come back unchanged.
        return obj;
    }

    @Override
    public boolean isJsonObject(Object o) {
        return o instanceof i_2;
    }

    @Override
    public Object getProperty(Object obj, String key) {
        i_2 jsonObject = asJsonObject(obj);
        g_2 elem = jsonObject.s(key);
        // The presence check is separate from the lookup, so a missing key gives MISSING_VALUE
        // while a present JSON null unwraps to null.
        if (!jsonObject.v(key)) {
            return JsonProvider.MISSING_VALUE;
        }
        return unwrap(elem);
    }

    @Override
    public Collection<String> getPropertyKeys(Object obj) {
        // Keys are copied into a new list in the object's entry-set order.
        List<String> list = new ArrayList<String>();

        Set<Map.Entry<String, g_2>> entries
                = asJsonObject(obj).entrySet();
        for (Map.Entry<String, g_2> elem : entries) {
            list.add(elem.getKey());
        }
        return list;
    }

    @Override
    public int length(Object obj) {
        // Arrays report their element count, objects their member count.
        if (isArray(obj)) {
            return asJsonArray(obj).size();
        } else if (isJsonObject(obj)) {
            return asJsonObject(obj).entrySet().size();
        } else if (obj instanceof g_2) {
            g_2 element = asJsonElement(obj);
            if (element.n()) {
                // A primitive's length is the length of its string form.
                return element.toString().length();
            }
        }
        // Any other value, including null, fails, and the message names its class or "null".
        throw new JsonPathException("length operation can not applied to "
                + (obj != null ? obj.getClass().getName() : "null"));
    }
}
