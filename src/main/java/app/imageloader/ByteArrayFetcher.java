/*
 * Fetches image bytes for Glide. loadData stores Glide's callback, then asks ImageBytesRepository
 * for the bytes of the CacheKey, with this fetcher as the listener. When onBytesReady gets a
 * non-null array, it moves to the fetcher's own single-thread executor, wraps the bytes in a
 * ByteArrayInputStream and hands the stream to the callback. cancel marks the fetcher and cancels
 * the repository request. cleanup closes the stream, disposes any pending delivery and shuts the
 * executor down.
 */
package app.imageloader;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.data.DataFetcher;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import io.reactivex.Observable;
import imagebytes.ImageBytesRepository;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class ByteArrayFetcher implements DataFetcher, BytesReadyListener {

    private InputStream stream;
    private final ExecutorService executor;
    private final CacheKey model;
    private DataFetcher.DataCallback callback;
    /**
     * Written by cancel and read by loadData, which may run on different threads, so volatile
     * makes a cancel visible to loadData.
     */
    private volatile boolean cancelled;
    private Disposable disposable;

    public ByteArrayFetcher(CacheKey model) {
        this.model = model;
        this.cancelled = false;
        executor = Executors.newSingleThreadExecutor();
    }

    private void onBytesLoaded(byte[] bytes){
        stream = new ByteArrayInputStream(bytes);

        if (callback!=null){
            callback.onDataReady(stream);
        }
    }

    @Override
    public void cleanup() {
        try {
            if (stream != null){
                stream.close();
            }
        } catch (IOException e){

        }
        if (disposable != null) {
            disposable.dispose();
        }

        if (executor != null){
            executor.shutdownNow();
        }
    }

    @Override
    public void onBytesReady(byte [] bytes) {
        if (bytes != null) {
            // A new array replaces any delivery still pending, so a dropped one never reaches the
            // callback. A null array is ignored, and the callback hears nothing for it.
            if (disposable != null) {
                disposable.dispose();
            }
            disposable = Observable.just(bytes)
                .observeOn(Schedulers.from(executor))
                .subscribe(byteArr-> {
                    onBytesLoaded((byte []) byteArr);
                });
        }
    }

    @Override
    public void cancel() {
        cancelled = true;
        ImageBytesRepository.getInstance().cancelRequest(model);
    }

    @Override
    public DataSource getDataSource() {
        return DataSource.REMOTE;
    }

    @Override
    public void loadData(Priority priority, DataFetcher.DataCallback callback) {
        this.callback = callback;
        // Cancelled before loading started: Glide gets null data at once and no request is made.
        if (cancelled) {
            callback.onDataReady(null);
        } else{
            ImageBytesRepository.getInstance().requestBytes(model, this);
        }
    }

    @Override
    public Class getDataClass() {
        return InputStream.class;
    }
}
