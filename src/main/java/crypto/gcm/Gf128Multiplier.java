/*
 * Contract for multiplying a 16-byte block in place by a subkey fixed in init.
 */
package crypto.gcm;

public interface Gf128Multiplier {

    void init(byte[] subkey);

    void multiply(byte[] z);
}
