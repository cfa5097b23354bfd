package com.jaltatia.libtpmux.tsmux;

/**
 * Lookup table of the MPEG-2 CRC-32 (polynomial 0x04C11DB7, most significant bit first) for the PSI sections.
 */
final class CrcTable {
    static final int[] table = new int[256];

    static {
        for (int i = 0; i < 256; i++) {
            int crc = i << 24;
            for (int bit = 0; bit < 8; bit++) {
                crc = (crc & 0x80000000) != 0 ? (crc << 1) ^ 0x04C11DB7 : crc << 1;
            }
            table[i] = crc;
        }
    }

    private CrcTable() {
    }
}
