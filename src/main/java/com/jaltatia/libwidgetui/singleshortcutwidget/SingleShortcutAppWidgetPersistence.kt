/*
 * Keeps a map from widget id to chosen shortcut id in a private SharedPreferences file, loaded
 * once into memory when the single instance is built. get reads only that in-memory map. put and
 * remove change the map, then write the whole map back as one JSON string.
 */
package com.jaltatia.libwidgetui.singleshortcutwidget

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import com.google.gson.reflect.TypeToken
import app.support.GsonUtils

class SingleShortcutAppWidgetPersistence(context: Context) {

    private val prefs: SharedPreferences = context.getSharedPreferences("SingleShortcutAppWidgetPrefFile",0)

    /**
     * Initialised after prefs, which restoreSingleShortcutItemMap reads, so the declaration order
     * matters.
     */
    private val shortcutItemMap = restoreSingleShortcutItemMap()

    private fun save() {
        prefs.edit {
            putString("single_shortcut_item_map", GsonUtils.toJsonSafe(shortcutItemMap))
        }
    }

    private fun restoreSingleShortcutItemMap() : MutableMap<Int, String> {
        val json = prefs.getString("single_shortcut_item_map", null)
        // A missing or empty entry yields an empty map. So does JSON that fromJsonSafe returns
        // null for.
        if (json.isNullOrEmpty()) {
            return mutableMapOf()
        }
        // The TypeToken keeps the Int key type, so JSON object keys, which are strings, are read
        // back as widget ids.
        val type = object : TypeToken<Map<Int, String>>() {}.type
        return GsonUtils.fromJsonSafe<Map<Int, String>>(json, type)?.toMutableMap() ?: mutableMapOf()
    }

    fun put(appWidgetId : Int, shortcutId: String) {
        shortcutItemMap[appWidgetId] = shortcutId
        save()
    }

    fun get(appWidgetId : Int) : String? {
        return shortcutItemMap[appWidgetId]
    }

    fun remove(appWidgetId : Int) {
        shortcutItemMap.remove(appWidgetId)
        save()
    }

    companion object {
        @Volatile
        private var INSTANCE: SingleShortcutAppWidgetPersistence? = null
        fun getInstance(context: Context): SingleShortcutAppWidgetPersistence {
            // The second null check inside the lock stops two threads from building separate
            // instances. Only the first caller's context is used.
            return INSTANCE ?: synchronized(SingleShortcutAppWidgetPersistence) {
                INSTANCE ?: SingleShortcutAppWidgetPersistence(
                    context
                ).also {
                    INSTANCE = it
                }
            }
        }
    }
}
