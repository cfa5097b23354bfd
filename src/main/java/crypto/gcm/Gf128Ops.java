/*
 * Static helpers for 128-bit field arithmetic on values held as 16-byte big-endian blocks or as
 * two longs, plus a constant-time compare and XOR utilities. Multiplication builds 64-bit
 * carry-less products, combines them Karatsuba-style, then reduces the result back to two words.
 * Squaring spreads bits apart instead of multiplying. The long-array routines write into arrays
 * the caller supplies, so callers own and reuse those buffers.
 */
package crypto.gcm;

import org.bouncycastle.math.raw.Interleave;

import org.bouncycastle.util.Longs;
import org.bouncycastle.util.Pack;

public abstract class Gf128Ops {

    /**
     * Returns -1 if the two 16-byte blocks are equal, 0 otherwise, in constant time.
     */
    public static byte constantTimeCompare(byte[] a, byte[] b) {
        int f = 0;
        for (int i = 0; i < 16; i++) {
            f |= a[i] ^ b[i];
        }
        // f is zero only when all 16 byte pairs match. (f>>>1)|(f&1) stays non-negative even for
        // sign-extended bytes, so subtracting 1 goes negative only for f=0, and the shift then
        // yields -1. For example, f=0 gives -1 and f=-128 gives 0.
        return (byte) ((((f >>> 1) | (f & 1)) - 1) >> 31);
    }

    /**
     * Word 0 maps to bytes 0 to 7 and word 1 to bytes 8 to 15, both big-endian.
     */
    public static void copyToBytes(long[] x, byte[] z) {
        Pack.longToBigEndian(x, 0, 2, z, 0);
    }

    public static void copyFromBytes(byte[] x, long[] z) {
        Pack.bigEndianToLong(x, 0, z, 0, 2);
    }

    public static long[] fromBytes(byte[] x) {
        long[] z = new long[2];
        Pack.bigEndianToLong(x, 0, z, 0, 2);
        return z;
    }

    public static void copyByteBlock(byte[] a, byte[] b) {
        for (int i = 0; i < 16; ++i) {
            b[i] = a[i];
        }
    }

    public static void copyLongBlock(long[] a, long[] b) {
        b[0] = a[0];
        b[1] = a[1];
    }

    public static void multiplyByX(long[] x, long[] z) {
        long x0 = x[0], x1 = x[1];
        // m is all ones when the top bit of x0 is set. In that case the constant is xored in
        // before the one-bit left shift and the low bit of z[1] is set; otherwise this is a plain
        // 128-bit shift.
        long m = x0 >> 63;
        z[0] = ((x0 ^ (0xe100000000000000L & m)) << 1) | (x1 >>> 63);
        z[1] = (x1 << 1) | -m;
    }

    private static long multiplyWord(long x, long y) {
        final long N0 = 0x1111111111111111L;
        final long N1 = 0x2222222222222222L;
        final long N2 = 0x4444444444444444L;
        final long N3 = 0x8888888888888888L;

        // The masks keep every fourth bit, leaving gaps so that carries from the integer
        // multiplies never disturb the bits that the final masks keep. The result is a carry-less
        // product truncated to 64 bits.
        long x0 = x & N0, x1 = x & N1, x2 = x & N2, x3 = x & N3;
        long y0 = y & N0, y1 = y & N1, y2 = y & N2, y3 = y & N3;

        long z0 = (x0 * y0) ^ (x1 * y3) ^ (x2 * y2) ^ (x3 * y1);
        long z1 = (x0 * y1) ^ (x1 * y0) ^ (x2 * y3) ^ (x3 * y2);
        long z2 = (x0 * y2) ^ (x1 * y1) ^ (x2 * y0) ^ (x3 * y3);
        long z3 = (x0 * y3) ^ (x1 * y2) ^ (x2 * y1) ^ (x3 * y0);

        return (z0 & N0) | (z1 & N1) | (z2 & N2) | (z3 & N3);
    }

    public static void multiplyBytes(byte[] x, byte[] y) {
        // The product replaces the contents of x; y is left unchanged.
        long[] z = fromBytes(x);
        Gf128Ops.multiply(z, fromBytes(y));
        Gf128Ops.copyToBytes(z, x);
    }

    public static void multiply(long[] x, long[] y) {
        /*
         * "Three-way recursion" (aka Karatsuba)
         */

        long x0 = x[0], x1 = x[1];
        long y0 = y[0], y1 = y[1];

        // multiplyWord returns only 64 bits of a 128-bit carry-less product. Running it on
        // bit-reversed inputs and reversing the result gives the other half, and the plain half is
        // shifted left one place so both halves line up in this bit order.
        long x0r = Longs.reverse(x0), x1r = Longs.reverse(x1);
        long y0r = Longs.reverse(y0), y1r = Longs.reverse(y1);

        long h0 = Longs.reverse(multiplyWord(x0r, y0r));
        long h1 = multiplyWord(x0, y0) << 1;
        long h2 = Longs.reverse(multiplyWord(x1r, y1r));
        long h3 = multiplyWord(x1, y1) << 1;
        long h4 = Longs.reverse(multiplyWord(x0r ^ x1r, y0r ^ y1r));
        long h5 = multiplyWord(x0 ^ x1, y0 ^ y1) << 1;

        // The middle words combine the cross term (h4/h5) with both outer products, so three word
        // products replace four.
        long z0 = h0;
        long z1 = h1 ^ h0 ^ h2 ^ h4;
        long z2 = h2 ^ h1 ^ h3 ^ h5;
        long z3 = h3;

        /*
         * Reduce the 256-bit product back to 128 bits.
         */

        z1 ^= z3 ^ (z3 >>> 1) ^ (z3 >>> 2) ^ (z3 >>> 7);
        z2 ^= (z3 << 62) ^ (z3 << 57);

        // After z3 has been folded into z1 and z2, z2 is folded the same way into z0 and z1,
        // leaving the reduced product in two words written back over x.
        z0 ^= z2 ^ (z2 >>> 1) ^ (z2 >>> 2) ^ (z2 >>> 7);
        z1 ^= (z2 << 63) ^ (z2 << 62) ^ (z2 << 57);

        x[0] = z0;
        x[1] = z1;
    }

    public static void divideByX(long[] x, long[] z) {
        long x0 = x[0], x1 = x[1];

        // Shifts the 128-bit value right by 7 bits; the 7 low bits of x[1], moved to the top of
        // z0, are folded back into the high word through shifts by 0, 1, 2 and 7.
        long z0 = (x1 << 57);
        long z1 = (x0 << 57) | (x1 >>> 7);
        long z2 = (z0 >>> 7);
        long z3 = (x0 >>> 7) ^ z0 ^ (z0 >>> 1) ^ (z0 >>> 2);

        z[0] = z2 ^ z3;
        z[1] = z1;
    }

    public static long[] one() {
        long[] z = new long[2];
        // In this bit order, the element one is the most significant bit of word 0.
        z[0] = 0x8000000000000000L;
        return z;
    }


    public static void square(long[] x, long[] z) {
        long[] w = new long[4];
        // Squaring over GF(2) spreads the bits apart with a zero between each, giving four words
        // that are then reduced with folding steps like those in multiply.
        Interleave.expand64To128Rev(x[0], w, 0);
        Interleave.expand64To128Rev(x[1], w, 2);

        long z0 = w[0], z1 = w[1], z2 = w[2], z3 = w[3];
        z1 ^= z3 ^ (z3 >>> 1) ^ (z3 >>> 2) ^ (z3 >>> 7);
        z2 ^= (z3 << 63) ^ (z3 << 62) ^ (z3 << 57);
        z0 ^= z2 ^ (z2 >>> 1) ^ (z2 >>> 2) ^ (z2 >>> 7);
        z1 ^= (z2 << 63) ^ (z2 << 62) ^ (z2 << 57);

        z[0] = z0;
        z[1] = z1;
    }

    public static void xorRange(byte[] output, int outOff, byte[] input, int inOff, int toXor) {
        // Walks the bytes from toXor - 1 down to 0; a count of zero or less changes nothing.
        while (--toXor >= 0) {
            output[outOff + toXor] ^= input[inOff + toXor];
        }
    }

    public static void xorBlocks(byte[] a, int aOff, byte[] b, int bOff, byte[] z, int zOff) {
        int i = 0;
        // Unrolled at four bytes per pass for exactly 16 bytes, so each array must hold 16 bytes
        // from its offset.
        do {
            z[zOff + i] = (byte) (a[aOff + i] ^ b[bOff + i]);
            ++i;
            z[zOff + i] = (byte) (a[aOff + i] ^ b[bOff + i]);
            ++i;
            z[zOff + i] = (byte) (a[aOff + i] ^ b[bOff + i]);
            ++i;
            z[zOff + i] = (byte) (a[aOff + i] ^ b[bOff + i]);
            ++i;
        } while (i < 16);
    }

    public static void xorBlock(byte[] z, byte[] x) {
        int i = 0;
        do {
            z[i] ^= x[i];
            ++i;
            z[i] ^= x[i];
            ++i;
            z[i] ^= x[i];
            ++i;
            z[i] ^= x[i];
            ++i;
        } while (i < 16);
    }

    /**
     * XORs input bytes offset to offset+15 into output bytes 0 to 15.
     */
    public static void xorBlockAt(byte[] output, byte[] input, int offset) {
        int i = 0;
        do {
            output[i] ^= input[offset + i];
            ++i;
            output[i] ^= input[offset + i];
            ++i;
            output[i] ^= input[offset + i];
            ++i;
            output[i] ^= input[offset + i];
            ++i;
        } while (i < 16);
    }

    public static void xorRangeAt(byte[] output, byte[] input, int offset, int toXor) {
        while (--toXor >= 0) {
            output[toXor] ^= input[offset + toXor];
        }
    }

    /**
     * z may be the same array as x or y, because each word is read before it is written.
     */
    public static void xorLongs(long[] x, long[] y, long[] z) {
        z[0] = x[0] ^ y[0];
        z[1] = x[1] ^ y[1];
    }
}
