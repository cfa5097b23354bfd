/*
 * Multiplies 16-byte blocks by a fixed subkey using a 256-entry table, one entry per byte value,
 * built in init. multiply walks the block from its last byte to its first, Horner-style. At each
 * step it shifts the running product by one byte with reduction, then adds the table entry for the
 * next byte. init must be called first.
 */
package crypto.gcm;

import org.bouncycastle.util.Pack;

public class TableGf128Multiplier
        implements Gf128Multiplier
{
    private byte[] key;
    private long[][] table;

    @Override
    public void multiply(byte[] z)
    {
        final long[] t0 = table[z[15] & 0xFF];
        long z0 = t0[0], z1 = t0[1];

        int i = 14;
        do
        {
            final long[] ti = table[z[i] & 0xFF];

            // c holds the low byte of z1 that the 8-bit right shift pushes out; xoring c and its
            // shifts into z0 folds that byte back in.
            long c = z1 << 56;
            z1 = ((z0 << 56) | (z1 >>> 8)) ^ ti[1];
            z0 = (z0 >>> 8);
            z0 ^= ti[0];
            z0 ^= c;
            z0 ^= (c >>> 1);
            z0 ^= (c >>> 2);
            z0 ^= (c >>> 7);
            --i;
        }
        while (i >= 0);

        Pack.longToBigEndian(z0, z, 0);
        Pack.longToBigEndian(z1, z, 8);
    }

    @Override
    public void init(byte[] H)
    {
        if (table == null)
        {
            this.table = new long[256][2];
        }
        else
        {
            // constantTimeCompare returns -1 for an equal key, so the same subkey keeps the
            // existing table.
            if (Gf128Ops.constantTimeCompare(key, H) != 0)
            {
                return;
            }
        }

        this.key = new byte[16];
        Gf128Ops.copyByteBlock(H, key);

        Gf128Ops.copyFromBytes(this.key, table[1]);
        Gf128Ops.divideByX(this.table[1], this.table[1]);
        // Each even entry is its half-index entry passed through multiplyByX, and each odd entry
        // adds table[1]. For example, table[6] is table[3] shifted, and table[7] is table[6] xor
        // table[1].
        for (int n = 2; n < 256; n += 2)
        {
            Gf128Ops.multiplyByX(this.table[n >> 1], this.table[n]);
            Gf128Ops.xorLongs(this.table[n], this.table[1], this.table[n + 1]);
        }
    }
}
