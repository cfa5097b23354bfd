/*
 * Glide model loader that turns a CacheKey into an InputStream through ByteArrayFetcher. The
 * factory's shared ModelCache makes equal keys resolve to one stored instance before each fetch.
 */
package app.imageloader;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.ModelCache;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.signature.ObjectKey;

import java.io.InputStream;

public class ByteArrayLoader implements ModelLoader<CacheKey, InputStream> {

    @Override
    public boolean handles(CacheKey cacheKey) {
        // Keys without a name are refused, so Glide never builds a fetch for them.
        return hasValidKey(cacheKey);
    }

    private final ModelCache<CacheKey,CacheKey> cache;

    public ByteArrayLoader() {
        this(null);
    }

    @Override
    public ModelLoader.LoadData<InputStream> buildLoadData (CacheKey cacheKey, int w, int h, Options options) {
        // Width and height are always passed as 0, so sizes never split the cache. The first key
        // seen is stored, and later equal keys are swapped for that stored instance.
        if (cache != null) {
            CacheKey cached = cache.get(cacheKey,0,0);
            if (cached == null) {
                cache.put(cacheKey, 0, 0, cacheKey);
            } else {
                cacheKey = cached;
            }
        }

        ObjectKey key = new ObjectKey(cacheKey);

        return new ModelLoader.LoadData<>(key, new ByteArrayFetcher (cacheKey));
    }

    public boolean hasValidKey(CacheKey cacheKey) {
        return cacheKey.getName() != null;
    }

    public ByteArrayLoader(ModelCache<CacheKey, CacheKey> cache) {
        this.cache = cache;
    }

    public static class Factory2 implements ModelLoaderFactory<CacheKey, InputStream> {

        /**
         * One cache per factory, shared by every loader it builds and holding up to 500 keys.
         */
        private final ModelCache<CacheKey, CacheKey> cache = new ModelCache<CacheKey, CacheKey>(500L);

        @Override
        public ModelLoader<CacheKey, InputStream> build(MultiModelLoaderFactory multiFactory) {
            return new ByteArrayLoader(cache);
        }

        @Override
        public void teardown() {
        }
    }
}
