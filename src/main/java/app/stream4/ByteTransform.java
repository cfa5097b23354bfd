/*
 * Contract for a conversion applied to each byte buffer, with resources released through destroy.
 */
package app.stream4;

public interface ByteTransform {
    byte[] transform(byte[] read);

    void destroy();
}
