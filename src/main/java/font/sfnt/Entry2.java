package font.sfnt;

/**
 * One record of the entry table, its values held in longs so 32-bit values never turn negative.
 */
public abstract class Entry2 {
    public long tag;
    public long checksum;
    public long offset;
    public long length;
}
