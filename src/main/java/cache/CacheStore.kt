package cache

import app.cache2.DiskCacheStore
import app.cache2.MemoryCacheStore
import com.bumptech.glide.disklrucache.DiskLruCache
import com.jaltatia.hellotp.util.AppLog
import store.Storage
import java.io.File
import java.io.IOException

/**
 * Common contract for the string caches built by CacheStoreFactory, whether memory or disk backed.
 */
interface CacheStore : Storage {

    fun put(key: String, value: String)

    operator fun get(key: String): String?

    override fun remove(key: String)

    fun clear()

    override fun getAll(): List<Any?>

    sealed class CacheStorageType {
        data class InMemoryLRU(
            val maxSize: Int = 128
        ) : CacheStorageType()

        // The directory has no default and must be given; maxSize and appVersion default to 20000
        // and 1.
        data class DiskLRU(
            val maxSize: Long = 20000,
            val directory: File,
            val appVersion: Int = 1
        ) : CacheStorageType()
    }

    interface CacheStoreHolder {

        companion object CacheStoreFactory {

            private val tag: String = CacheStoreHolder::class.java.simpleName

            /**
             * Disk creation can throw IOException; the caller then gets a memory cache of 128
             * entries, so a cache is always returned.
             */
            fun create(cacheStorageType: CacheStorageType): CacheStore {
                return when (cacheStorageType) {
                    is CacheStorageType.InMemoryLRU -> MemoryCacheStore(
                        size = cacheStorageType.maxSize
                    )
                    is CacheStorageType.DiskLRU -> try {
                        // The third argument 1 is passed as a constant for every disk cache,
                        // whatever the storage type holds.
                        DiskCacheStore(
                            cache = DiskLruCache.open(
                                cacheStorageType.directory,
                                cacheStorageType.appVersion,
                                1,
                                cacheStorageType.maxSize
                            )
                        )
                    }catch (e: IOException){
                        // The failure is only logged, so callers cannot tell the disk cache was
                        // replaced.
                        AppLog.warn(tag, AppLog.getStackTraceString(e))
                        // Fall back to an in-memory cache with the default size
                        MemoryCacheStore(size = CacheStorageType.InMemoryLRU().maxSize)
                    }
                }
            }
        }
    }
}
