package font.sfnt;

import java.io.IOException;

/**
 * The file header: byte order, where the entry and item tables start, their record sizes and
 * counts; the 32- and 64-bit layouts read it from their own positions.
 */
public abstract class Header {
    public boolean bigEndian;
    public int type;
    public long entryOffset;
    public long itemOffset;
    public int entrySize;
    public int entryCount;
    public int itemSize;
    public int itemCount;
    public int stringTableIndex;

    public abstract Pair2 getRecord(long offset, int id) throws IOException;

    public abstract Entry2 getEntry(long id) throws IOException;

    public abstract Item getItem(int offset) throws IOException;
}
