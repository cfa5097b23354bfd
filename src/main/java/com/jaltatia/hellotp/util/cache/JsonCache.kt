package com.jaltatia.hellotp.util.cache

import cache.CacheStore
import cache.CachedItem
import com.midetec.common.json.JsonUtils
import java.util.Date

abstract class JsonCache(override val storage: CacheStore) : Cache {

    override fun remove(key: String) {
        storage.remove(key)
    }

    override fun put(key: String, value: Any?) {
        when {
            // Routes the listing key to putListing, which does nothing unless a subclass overrides
            // it.
            key == Cache.CacheKeys.listingKey -> {
                putListing(value)
            }
            // Wraps the JSON with its key and the time of writing, so the stored string is itself
            // a JSON CachedItem.
            isTimestamped() -> {
                //Convert the object to JSON first
                val valueJSON = JsonUtils.toJSON(value)

                //Make a timestamp
                val timestamp = Date()

                //Make an ATS instance, assign data and timestamp
                val newValue = CachedItem(key, valueJSON, timestamp)

                //Convert ats instance to JSON
                val atsJson = JsonUtils.toJSON(newValue)

                //Put that JSON into the data store
                storage.put(key, atsJson)
            }
            else -> {
                // Without timestamps the raw JSON is stored, so parseValue must use the same
                // isTimestamped answer.
                val valueJSON = JsonUtils.toJSON(value)
                //Put that JSON into the data store
                storage.put(key, valueJSON)
            }
        }

    }

    override fun get(key: String, type: Class<*>): Any? {
        return when {
            key == Cache.CacheKeys.listingKey -> {
                // Defaults to null unless a subclass supplies listKeys.
                listKeys() ?: null
            }
            else -> {
                val value = storage[key]
                parseValue(value, type)
            }
        }
    }

    open fun putListing(value: Any?) {

    }

    open fun listKeys(): List<*>? = null

    open fun isTimestamped() = true

    open fun parseValue(value: String?, type: Class<*>): Any? {
        //See if the given value was null
        if (value != null) {

            // Must match the format chosen in put; reading untimestamped data as CachedItem
            // returns no user data.
            if (isTimestamped()) {
                //Wrap the value in our timestamped object
                val atsUserObject = JsonUtils.fromJSON(value, CachedItem::class.java)

                //Deserialize the actual user data from the timestamped wrapper
                return if (atsUserObject != null) {
                    // The inner data is JSON text, so it is parsed a second time into the
                    // requested type.
                    JsonUtils.fromJSON(atsUserObject.data, type)
                } else null
            } else {
                return JsonUtils.fromJSON(value, type)
            }
        }

        return null
    }
}
