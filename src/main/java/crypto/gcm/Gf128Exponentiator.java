/*
 * Raises a stored GF(2^128) subkey to a power by square-and-multiply, using Gf128Ops; init must
 * run before exponentiate.
 */
package crypto.gcm;

public class Gf128Exponentiator
        implements Gf128Power
{
    private long[] hashSubkey;

    /**
     * x <- hashSubkey^e, using square-and-multiply
     */
    @Override
    public void exponentiate(long e, byte[] x)
    {
        long[] z = Gf128Ops.one();

        if (e > 0)
        {
            long[] y = new long[2];
            Gf128Ops.copyLongBlock(this.hashSubkey, y);

            // With e=5 (binary 101), z becomes H, y squares to H^2 and then H^4, and z becomes
            // H*H^4 = H^5; the break skips a final squaring that would be wasted. An e of zero or
            // less leaves z as one.
            for (;;)
            {
                if ((e & 1L) != 0)
                {
                    Gf128Ops.multiply(z, y);
                }

                if ((e >>>= 1) <= 0)
                {
                    break;
                }

                Gf128Ops.square(y, y);
            }
        }

        Gf128Ops.copyToBytes(z, x);
    }

    @Override
    public void init(byte[] subkey)
    {
        this.hashSubkey = Gf128Ops.fromBytes(subkey);
    }
}
