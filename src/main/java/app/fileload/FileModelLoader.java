/*
 * Glide decoder that turns a File source into a FileFetcher resource without reading the file;
 * width, height and options are ignored.
 */
package app.fileload;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;

import java.io.File;

public class FileModelLoader implements ResourceDecoder {
    public Resource newFetcher(File file, int width, int height, Options options) {
        return new FileFetcher(file);
    }

    public boolean canHandle(File file, Options options) {
        // Always returns true, so every File is accepted whatever the options are.
        return true;
    }

    @Override
    // ResourceDecoder
    public Resource decode(Object source, int width, int height, Options options) {
        // The source is cast to File, so a source of any other type throws ClassCastException.
        return newFetcher((File) source, width, height, options);
    }

    @Override
    // ResourceDecoder
    public boolean handles(Object source, Options options) {
        return canHandle((File) source, options);
    }
}
