/*
 * Keeps a process-wide catalog of audio files keyed by display name. It is seeded with built-in
 * entries each time an instance is created and can be extended with files supplied by the caller.
 * Both maps are static, so every instance reads and writes the same entries, and insertion order
 * is kept. Lookups try the exact name first, then fall back to the id recorded for that name and a
 * case-insensitive scan by id.
 */
package app.audio3;

import android.text.TextUtils;

import com.midetec.iot.devices.hub.impl.AudioFile;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class AudioFileCatalog {
    /**
     * Shared by all instances; a later put with the same name replaces the earlier file.
     */
    private static final Map<String, AudioFile> audioFilesByName = new LinkedHashMap();
    private static final Map<String, String> audioIdsByName = new LinkedHashMap();

    public AudioFileCatalog() {
        // Runs on every construction. Because the maps are static, this puts the built-ins again
        // and replaces any caller-added file that uses a built-in name.
        loadBuiltInFiles();
    }

    private AudioFile findById(String id) {
        if (TextUtils.isEmpty(id)) {
            return null;
        }
        // Returns the first match in insertion order; ids compare case-insensitively, so "FILE_1"
        // finds "file_1".
        for (AudioFile next : audioFilesByName.values()) {
            if (next.getId().equalsIgnoreCase(id)) {
                return next;
            }
        }
        return null;
    }

    private void loadBuiltInFiles() {
        AudioFile audioFile = new AudioFile();
        audioFile.setName("TV Comedy");
        audioFile.setId("file_0");
        audioFile.setLength(8);
        audioFile.setType("builtIn");
        AudioFile audioFile2 = new AudioFile();
        audioFile2.setName("Get Out");
        audioFile2.setId("file_1");
        audioFile2.setLength(5);
        audioFile2.setType("builtIn");
        AudioFile audioFile3 = new AudioFile();
        audioFile3.setName("Dog bark");
        audioFile3.setId("file_2");
        audioFile3.setLength(29);
        audioFile3.setType("builtIn");
        AudioFile audioFile4 = new AudioFile();
        audioFile4.setName("Police Whistle");
        audioFile4.setId("file_3");
        audioFile4.setLength(31);
        audioFile4.setType("builtIn");
        // Only the first three built-in files are registered
        audioFilesByName.put(audioFile.getName(), audioFile);
        audioIdsByName.put(audioFile.getName(), audioFile.getId());
        audioFilesByName.put(audioFile2.getName(), audioFile2);
        audioIdsByName.put(audioFile2.getName(), audioFile2.getId());
        audioFilesByName.put(audioFile3.getName(), audioFile3);
        audioIdsByName.put(audioFile3.getName(), audioFile3.getId());
    }

    public AudioFile findAudioFile(String name) {
        if (TextUtils.isEmpty(name)) {
            return null;
        }
        AudioFile audioFile = audioFilesByName.get(name);
        if (audioFile != null) {
            return audioFile;
        }
        // Reached only when the name has no file entry; a null id from audioIdsByName makes
        // findById return null.
        return findById(audioIdsByName.get(name));
    }

    public void addAudioFiles(List<AudioFile> list) {
        if (list != null && !list.isEmpty()) {
            for (AudioFile next : list) {
                // Only the file map is updated; audioIdsByName keeps the names stored during
                // loadBuiltInFiles.
                audioFilesByName.put(next.getName(), next);
            }
        }
    }
}
