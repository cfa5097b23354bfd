package app.fileload;

import resource.IntCallback;

import java.io.File;

/**
 * Fetcher that hands the file straight to the base callback.
 */
public class FileFetcher extends IntCallback {
    public FileFetcher(File file) {
        super(file);
    }
}
