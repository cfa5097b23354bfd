/*
 * Builds ExoPlayer data sources that read media through a disk cache in the app cache directory's
 * media folder and fill it from an upstream factory. The cache is one static SimpleCache, built on
 * first use and shared by every instance. Each created source pairs that cache with the upstream
 * source, a file reader for cached data and a sink that writes new data back.
 */
package app.media;

import android.content.Context;
import android.util.Log;

import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.FileDataSource;
import com.google.android.exoplayer2.upstream.cache.CacheDataSink;
import com.google.android.exoplayer2.upstream.cache.CacheDataSource;
import com.google.android.exoplayer2.upstream.cache.LeastRecentlyUsedCacheEvictor;
import com.google.android.exoplayer2.upstream.cache.SimpleCache;

import java.io.File;

public class CacheDataSourceFactory implements DataSource.Factory {

    private static final String TAG = CacheDataSourceFactory.class.getSimpleName();
    /**
     * 100 MiB, or 104,857,600 bytes: the least-recently-used eviction limit of the shared cache.
     */
    private static final long MAX_CACHE_FILE_BYTES = 100 * 1024 * 1024;
    /**
     * 10 MiB, or 10,485,760 bytes: the largest single file the cache sink writes before it starts
     * a new fragment.
     */
    private static final long MAX_CACHE_FILE_FRAGMENT_BYTES = 10 * 1024 * 1024;
    private static SimpleCache sharedCache;
    private final Context context;
    private final DefaultDataSourceFactory upstreamFactory;
    private final long cacheSize = MAX_CACHE_FILE_BYTES;
    private final long fragmentSize = MAX_CACHE_FILE_FRAGMENT_BYTES;

    CacheDataSourceFactory(Context context, DefaultDataSourceFactory upstreamFactory) {
        this.context = context;
        this.upstreamFactory = upstreamFactory;
    }

    private static synchronized SimpleCache getOrCreateCache(Context context, long cacheSize) {
        // Lazily creates a cache for the whole process, under the class lock. Only the first caller's
        // size takes effect, and one cache directory must not be opened twice.
        if (sharedCache == null) {
            LeastRecentlyUsedCacheEvictor evictor = new LeastRecentlyUsedCacheEvictor(cacheSize);
            sharedCache = new SimpleCache(new File(context.getCacheDir(), "media"), evictor);
        }
        return sharedCache;
    }

    @Override
    public DataSource createDataSource() {
        Log.v(TAG, "createDataSource()");
        SimpleCache cache = getOrCreateCache(context, cacheSize);

        // Cached spans are read with FileDataSource; missing spans come from upstream and are
        // written back through CacheDataSink.
        return new CacheDataSource(
            cache,
            upstreamFactory.createDataSource(),
            new FileDataSource(),
            new CacheDataSink(cache, fragmentSize),
            3 /* block on cache, ignore cache on error */, /* eventListener= */ null);
    }

}
