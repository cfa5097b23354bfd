package json;

import java.util.Collection;

/**
 * Wraps a JSON library behind plain Objects, so callers never touch library types directly.
 * getProperty reports an absent key with the MISSING_VALUE marker, which is a distinct Object and
 * must be compared with ==, since a key whose value unwraps to null would otherwise look the same.
 * In set, the key is a member name for objects and an index for arrays. unwrap returns its
 * argument unchanged when it has nothing to unwrap, so it is safe to call on values already
 * unwrapped.
 */
public interface JsonProvider {
    /**
     * Marker returned by getProperty when the object does not contain the key
     */
    Object MISSING_VALUE = new Object();

    /**
     * Parse json string into a Object
     *
     * @param json string to parse
     * @return Json wrapper object
     */
    Object parse(String json);

    /**
     * Creates an object of the underlying Json provider representing a json object
     *
     * @return a new json object node
     */
    Object createObject();

    /**
     * Creates an object of the underlying Json provider representing a json array
     *
     * @return a new json array node
     */
    Object createArray();

    /**
     * Sets a member of a json object, or an element of a json array
     *
     * @param obj    the object or array to change
     * @param key    member name or array index
     * @param value  the object to set
     */
    void set(Object obj, Object key, Object value);

    /**
     * Inserts a value into a json array
     *
     * @param obj   the array to change
     * @param index the index to insert element
     * @param value the object to set
     */
    void insert(Object obj, int index, Object value);

    /**
     * Gets the value of a json array at index
     *
     * @param obj   the array to read
     * @param index the index of the element
     * @return The element at index
     */
    Object getArrayIndex(Object obj, int index);


    /**
     * Check if an object is a json array.
     * @param obj check if this object is array
     * @return iff obj is an array.
     */
    boolean isArray(Object obj);

    /**
     * Get the keys of a Json object
     *
     * @param obj the object to find properties in
     * @return List of property keys
     */
    Collection<String> getPropertyKeys(Object obj);

    /**
     * Get a json object's property
     *
     * @param obj     The object to find properties in
     * @param property The property to find
     * @return The property value, or {@link JsonProvider#MISSING_VALUE} if it does not exist.
     */
    Object getProperty(Object obj, String property);

    /**
     * Unwrap the Json Object to a basic "boxed" type.
     *
     * @param obj The object to unwrap
     * @return The unwrapped object or obj
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    Object unwrap(Object obj);

    /**
     * Check if an object is a json object
     *
     * @param obj The object to check
     * @return <tt>true</tt> iff obj is a json object
     */
    boolean isJsonObject(Object obj);

    /**
     * Iterate values contained in obj which is expected to be
     * an array
     *
     * @param obj The object to iterate
     * @return A list containing all values contained in obj
     */
    Iterable<?> getValues(Object obj);

    /**
     * Returns the length of the given Json structure.
     *
     * @param model The object which structure to measure.
     * @return int the length of the given Json structure.
     */
    int length(Object model);
}
