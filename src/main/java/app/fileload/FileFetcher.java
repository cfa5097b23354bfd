/*
 * Wraps a File as a Glide resource that returns that file as is.
 */
package app.fileload;

import com.bumptech.glide.load.resource.SimpleResource;

import java.io.File;

public class FileFetcher extends SimpleResource<File> {
    public FileFetcher(File file) {
        super(file);
    }
}
