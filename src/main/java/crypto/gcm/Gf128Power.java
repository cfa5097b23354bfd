/*
 * Contract for writing a subkey, fixed by init, raised to a given power.
 */
package crypto.gcm;

public interface Gf128Power
{
    void init(byte[] subkey);


    void exponentiate(long x, byte[] z);
}
