/*
 * Turns a URI into an ExoPlayer HLS media source. Each createMediaSource call builds a fresh data
 * source chain: an HTTP factory, wrapped in a DefaultDataSourceFactory that reports transfers to
 * the given listener, and optionally wrapped again in CacheDataSourceFactory. The content type
 * comes from the extension when one is given, otherwise from the URI, and any type other than HLS
 * yields null.
 */
package app.media;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.source.hls.playlist.HlsPlaylistParser;
import com.google.android.exoplayer2.source.hls.playlist.HlsMasterPlaylist;
import com.google.android.exoplayer2.source.hls.playlist.HlsMediaPlaylist;
import com.google.android.exoplayer2.source.hls.playlist.HlsPlaylistParserFactory;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.android.exoplayer2.upstream.ParsingLoadable;
import com.google.android.exoplayer2.upstream.TransferListener;
import com.google.android.exoplayer2.util.Util;
import com.jaltatia.hellotp.util.AppLog;

class MediaSourceFactory {

    private final Context context;
    private final TransferListener cache;

    private DataSource.Factory upstreamFactory;

    MediaSourceFactory(Context context, TransferListener cache) {
        // Keeps the application context, so the factory never holds on to the caller's context.
        this.context = context.getApplicationContext();
        this.cache = cache;
    }

    private DataSource.Factory createCacheFactory(DefaultDataSourceFactory upstream) {

        return new CacheDataSourceFactory(context, upstream);
    }

    private DataSource.Factory createDataSourceFactory(boolean useBandwidthMeter, boolean useCache) {

        // When the bandwidth meter is on, the listener is given to both this factory and the HTTP
        // factory, so HTTP transfers report to it.
        DefaultDataSourceFactory newFactory = new DefaultDataSourceFactory(context, cache, createHttpFactory(useBandwidthMeter));
        if (useCache) {
            return createCacheFactory(newFactory);
        }
        return newFactory;
    }

    private HttpDataSource.Factory createHttpFactory(boolean useBandwidthMeter) {
        // The user agent is built from the app context and a fixed application name.
        final String userAgent = Util.getUserAgent(context, "Kasa");
        return new DefaultHttpDataSourceFactory(userAgent, useBandwidthMeter ? cache : null );
    }

    public MediaSource createMediaSource(Uri uri, String preferredExtension, boolean useCache) {
        int type;

        // Example: the extension "m3u8" is inferred from ".m3u8" as HLS. A null or empty extension
        // falls back to the URI's own path.
        if (TextUtils.isEmpty(preferredExtension)) {
            type = Util.inferContentType(uri);
        } else {
            type = Util.inferContentType("." + preferredExtension);
        }

        // Built and stored before the type check, so it is replaced even when the call returns
        // null.
        upstreamFactory = createDataSourceFactory(true, useCache);
        // Only HLS (content type 2) is supported.
        if (type != 2) {
            AppLog.warn("MediaSourceFactory", "Unsupported type: " + type);
            return null;
        }
        // An explicit parser factory makes both master and media playlists use HlsPlaylistParser.
        return new HlsMediaSource.Factory(upstreamFactory)
            .setPlaylistParserFactory(new HlsPlaylistParserFactory() {
                @Override
                public ParsingLoadable.Parser createPlaylistParser(HlsMasterPlaylist masterPlaylist,
                        HlsMediaPlaylist previousPlaylist) {
                    // Media playlists are parsed in the context of their master and previous playlist.
                    return new HlsPlaylistParser(masterPlaylist, previousPlaylist);
                }

                @Override
                public ParsingLoadable.Parser createPlaylistParser() {
                    return new HlsPlaylistParser();
                }
            })
            .createMediaSource(new MediaItem.Builder().setUri(uri).build());
    }

}
