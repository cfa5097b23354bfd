/*
 * Serves customized lighting effects as a cache by passing each read, write and removal straight
 * to the database DAO, with no copy held in memory.
 */
package com.jaltatia.hellotp.data.lorletec.custom

import cache.Cache
import com.midetec.db.android.dao.LocalDBCustomizedEffectDAO
import com.midetec.db.android.model.lorletec.LocalDBCustomizedLightingEffect
import store.Storage

class CustomizedEffectDaoCache(private val customizedEffectDAO: LocalDBCustomizedEffectDAO) :
    Cache<LocalDBCustomizedLightingEffect>, Storage {

    override fun remove(key: String) {
        customizedEffectDAO.remove(key)
    }

    fun clearAll() {
        customizedEffectDAO.removeAll()
    }

    override fun get(key: String): LocalDBCustomizedLightingEffect? = customizedEffectDAO.getEffect(key)

    /**
     * Upsert: exists(key) picks update or create, so saving a known key updates it; only item is
     * written, not key.
     */
    override fun save(key: String, item: LocalDBCustomizedLightingEffect) {
        if (customizedEffectDAO.exists(key)) {
            customizedEffectDAO.update(item)
        } else {
            customizedEffectDAO.create(item)
        }
    }

    override fun getAll(): List<LocalDBCustomizedLightingEffect> = customizedEffectDAO.list()
}
