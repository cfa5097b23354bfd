package app.fileload;

import com.bumptech.glide.load.engine.Resource;

import java.io.File;

import load.ActivityZoneOverviewView;
import load.CreateEditEventListener;

/**
 * Loader for File models; it accepts every file and leaves failures to the fetcher.
 */
public class FileModelLoader implements CreateEditEventListener {
    /**
     * Width, height and options are ignored; the fetcher gets only the file.
     */
    public Resource newFetcher(File file, int i, int i2, ActivityZoneOverviewView activityZoneOverviewView) {
        return new FileFetcher(file);
    }

    public boolean canHandle(File file, ActivityZoneOverviewView activityZoneOverviewView) {
        return true;
    }

    /**
     * The generic entry point casts to File, so a non-File model throws ClassCastException.
     */
    @Override
    // load.CreateEditEventListener
    public Resource buildLoadData(Object obj, int i, int i2, ActivityZoneOverviewView activityZoneOverviewView) {
        return newFetcher((File) obj, i, i2, activityZoneOverviewView);
    }

    /**
     * Casts to File as well; a non-File argument throws rather than returning false.
     */
    @Override
    // load.CreateEditEventListener
    public boolean canHandle(Object obj, ActivityZoneOverviewView activityZoneOverviewView) {
        return canHandle((File) obj, activityZoneOverviewView);
    }
}
