package app.util5;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** Storage sizes as the camera reports them ("1.5GB", "0B"), compared as the SD card check does. */
public class StorageSizeTest {

    @Test
    public void unitsAreScaledBeforeComparing() {
        assertEquals(-1, StorageSize.compareSizes("1.5GB", "2GB"));
        assertEquals(1, StorageSize.compareSizes("3000MB", "2GB"));
        assertEquals(0, StorageSize.compareSizes("2048KB", "2MB"));
        assertEquals(1, StorageSize.compareSizes("1024B", "0B"));
    }

    @Test
    public void sizeWithoutUnitReadsAsZero() {
        assertEquals(0.0, StorageSize.toBytes("12"), 0.0);
        assertEquals(0, StorageSize.compareSizes("", "0B"));
    }
}
