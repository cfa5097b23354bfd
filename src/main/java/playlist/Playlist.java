package playlist;

import java.util.ArrayList;
import java.util.List;

import timeline.TimedEntry;

/** An HLS media playlist: the address it was read from and its segments in playlist order. */
public class Playlist {

    private String url;
    private final List<TimedEntry> entries = new ArrayList<>();

    public void setUrl(String url) {
        this.url = url;
    }

    public void addEntry(TimedEntry entry) {
        entries.add(entry);
    }
}
