package app.imageloader;

import java.io.InputStream;

import keys.ModelKey;
import loading.DataLoader;
import loading.DataLoaderFactory;
import loading.LoaderRegistry;
import loading.ModelLruCache;
import options.LoadOptions;

/**
 * Glide loader that turns a CacheKey into a ByteArrayFetcher.
 */
public class ByteArrayLoader implements DataLoader<CacheKey, InputStream> {

    @Override
    public DataLoader.LoadEntry load(CacheKey cacheKey, int w, int h, LoadOptions options) {
        return buildLoadData(cacheKey,w,h,options);
    }

    @Override
    public boolean canLoad(CacheKey cacheKey) {
        return hasValidKey(cacheKey);
    }

    private final ModelLruCache<CacheKey,CacheKey> cache;

    public ByteArrayLoader() {
        this(null);
    }

    public DataLoader.LoadEntry buildLoadData (CacheKey cacheKey, int w, int h, LoadOptions options) {
        // Reuses an equal key already in the cache, so equal requests share one instance.
        if (cache != null) {
            // The 0,0 dimensions mean the cache ignores width and height.
            CacheKey cached = cache.get(cacheKey,0,0);
            if (cached == null) {
                cache.put(cacheKey, 0, 0, cacheKey);
            } else {
                cacheKey = cached;
            }
        }

        ModelKey key = new ModelKey(cacheKey);

        return new DataLoader.LoadEntry(key, new ByteArrayFetcher (cacheKey));
    }

    public boolean hasValidKey(CacheKey cacheKey) {
        // Throws on a null key; a key without a name cannot be loaded.
        return cacheKey.getName() != null;
    }

    public ByteArrayLoader(ModelLruCache<CacheKey, CacheKey> cache) {
        this.cache = cache;
    }

    public static class Factory2 implements DataLoaderFactory<CacheKey, InputStream> {

        /**
         * One cache of up to 500 entries, shared by every loader this factory builds.
         */
        private final ModelLruCache<CacheKey, CacheKey> cache = new ModelLruCache<CacheKey, CacheKey>(500L);

        @Override
        public DataLoader<CacheKey, InputStream> build(LoaderRegistry multiFactory) {
            return new ByteArrayLoader(cache);
        }
    }
}
