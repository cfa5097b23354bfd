/*
 * Runs one side of a password-based elliptic-curve key exchange. The constructor derives
 * SessionParams from the password, and subclasses supply the local share, which point is local or
 * remote, and the two shared points. This class then builds a length-prefixed transcript, hashes
 * it into two confirmation keys and a shared key, and applies the engine's macMessage to the two
 * shares. A caller sends getLocalShare(), then passes the peer's share to agree or agreeFromBytes.
 * The local share is computed lazily and cached in the instance.
 */
package crypto.exchange;

import crypto.params.Spake2Engine;
import crypto.params.CipherSuite2;

import org.bouncycastle.math.ec.ECPoint;

import org.bouncycastle.util.BigIntegers;

import java.util.Arrays;

public abstract class KeyExchange {
    /**
     * Supplies the context bytes placed first in the transcript, and is passed on to
     * SessionParams.
     */
    private final CipherSuite2 config;

    /*
     * The client and server identifiers, included in the transcript.
     */
    private final String clientId;
    private final String serverId;
    private final SessionParams session;
    /**
     * Filled lazily by getLocalShare and null until the first call.
     */
    private ECPoint cachedLocalShare;
    /**
     * Set by agree; getPeerShare throws while it is still null.
     */
    private ECPoint peerShare;

    /**
     * config, clientId and serverId are all assigned before createParams runs, so an overriding
     * createParams can already read them.
     */
    public KeyExchange(CipherSuite2 config, String clientId, String serverId, String password, byte[] salt, int iterations) {
        this.config = config;
        this.clientId = clientId;
        this.serverId = serverId;
        this.session = createParams(password, salt, iterations);
    }


    /**
     * As called from createResult, peerKey carries the local share's encoding and localKey the
     * remote one. Element 0 is therefore macMessage over clientK and the remote encoding, and
     * element 1 is macMessage over serverK and the local encoding.
     */
    private byte[][] encryptPair(Spake2Engine peer, byte[] peerKey, byte[] localKey, byte[] clientK, byte[] serverK) {
        byte[] encryptedLocal = peer.macMessage(clientK, localKey);
        byte[] encryptedRemote = peer.macMessage(serverK, peerKey);

        return new byte[][] {
                encryptedLocal,
                encryptedRemote
        };
    }

    private byte[][] deriveKeys(Spake2Engine peer, byte[] sharedSecret) {
        byte[][] allKeys = new byte[3][];
        // Ke is the digest of the whole transcript, and both derivations below start from it with
        // different labels, so changing any transcript byte changes every key.
        byte[] Ke = peer.digestMessage(sharedSecret);

        /*
         * Split the confirmation key material into client and server halves.
         */
        byte[] confirmation = peer.deriveKey(Ke, "ConfirmationKeys", true);
        // This is integer halving: 64 bytes of material give two 32-byte keys, while an odd length
        // such as 65 gives two 32-byte keys and its last byte goes into neither half.
        int keyLength = confirmation.length / 2;
        byte[] keyConfirmationClient = allKeys[0] = new byte[keyLength];
        byte[] keyConfirmationServer = allKeys[1] = new byte[keyLength];

        System.arraycopy(confirmation, 0, keyConfirmationClient, 0, keyLength);
        System.arraycopy(confirmation, keyLength, keyConfirmationServer, 0, keyLength);

        /*
         * Derive the shared key.
         */
        allKeys[2] = peer.deriveKey(Ke, "SharedKey", false);

        return allKeys;
    }


    /*
     * Builds the transcript: every part is preceded by its length as 8 little-endian bytes.
     */
    private byte[] buildTranscript(SessionParams session, ECPoint X, ECPoint Y, ECPoint Z, ECPoint V) {
        // One 8-byte scratch buffer is reused for every prefix; appendLengthPrefixed copies it
        // into a fresh array before the next call overwrites it.
        byte[] buf = new byte[8];

        byte[] prefixedInfo = appendLengthPrefixed(config.getContext(), buf);
        byte[] prefixedClient = appendLengthPrefixed(clientId.getBytes(), buf);
        byte[] prefixedServer = appendLengthPrefixed(serverId.getBytes(), buf);
        byte[] prefixedG = appendLengthPrefixed(session.getPointG().getEncoded(false), buf);
        byte[] prefixedH = appendLengthPrefixed(session.getPointH().getEncoded(false), buf);
        byte[] prefixedX = appendLengthPrefixed(X.getEncoded(false), buf);
        byte[] prefixedY = appendLengthPrefixed(Y.getEncoded(false), buf);
        byte[] prefixedZ = appendLengthPrefixed(Z.getEncoded(false), buf);
        byte[] prefixedV = appendLengthPrefixed(V.getEncoded(false), buf);
        // Scalar A is written as a fixed-width unsigned big-endian value, left-padded with zeros.
        // A 256-bit order gives (256+7)/8 = 32 bytes, and the value fits because it was reduced
        // modulo the order.
        byte[] prefixedW = appendLengthPrefixed(BigIntegers.asUnsignedByteArray((session.getCurve().getCurve().getOrder().bitLength() + 7) / 8, session.getScalarA()), buf);

        // Each part adds 8 prefix bytes plus its content, so ten parts carry 80 bytes of prefixes;
        // for example, two 65-byte point encodings contribute 146 bytes.
        int len = prefixedInfo.length + prefixedClient.length + prefixedServer.length + prefixedG.length + prefixedH.length
                + prefixedX.length + prefixedY.length + prefixedZ.length + prefixedV.length + prefixedW.length;

        byte[] transcript = new byte[len];

        // pos advances by each part's length, and this order fixes the transcript layout, so
        // reordering these calls changes every derived key.
        int pos = 0;
        pos = appendBytes(prefixedInfo, transcript, pos);
        pos = appendBytes(prefixedClient, transcript, pos);
        pos = appendBytes(prefixedServer, transcript, pos);
        pos = appendBytes(prefixedG, transcript, pos);
        pos = appendBytes(prefixedH, transcript, pos);
        pos = appendBytes(prefixedX, transcript, pos);
        pos = appendBytes(prefixedY, transcript, pos);
        pos = appendBytes(prefixedZ, transcript, pos);
        pos = appendBytes(prefixedV, transcript, pos);
        pos = appendBytes(prefixedW, transcript, pos);

        return transcript;
    }

    /**
     * Returns the offset just past the copied bytes so calls can be chained; tgt must have room,
     * or arraycopy throws IndexOutOfBoundsException.
     */
    private int appendBytes(byte[] src, byte[] tgt, int offset) {
        System.arraycopy(src, 0, tgt, offset, src.length);
        return offset + src.length;
    }

    /**
     * Returns the given byte array preceded by its length as 8 little-endian bytes.
     *
     * @param in The bytes to include.
     * @param buf Scratch buffer of 8 bytes that receives the length prefix.
     */
    private byte[] appendLengthPrefixed(byte[] in, byte[] buf) {

        // buf must be 8 bytes long; a length of 65 writes 41 00 00 00 00 00 00 00.
        writeLongLittleEndian(in.length, buf);
        // copyOf copies the prefix and also extends the array with zeros, which the content then
        // overwrites.
        byte[] out = Arrays.copyOf(buf, buf.length + in.length);
        System.arraycopy(in, 0, out, buf.length, in.length);
        return out;
    }

    private KeyExchangeResult createResult(byte[] transcript, ECPoint local, ECPoint remote) {
        // Both derivations use the session's engine: keys[0] and keys[1] are the client and server
        // confirmation halves, and keys[2] is the shared key.
        byte[][] keys = deriveKeys(session.getHelper(), transcript);

        byte[][] derivedData = encryptPair(session.getHelper(), local.getEncoded(false), remote.getEncoded(false), keys[0], keys[1]);
        return new KeyExchangeResult(derivedData[0], derivedData[1], keys[2]);
    }

    /**
     * Writes the lowest byte first, so n = 300 (0x12C) gives 2C 01 00 00 00 00 00 00. The masks
     * keep 8 bits per byte, so sign extension from the shift never leaks in.
     */
    private void writeLongLittleEndian(long n, byte[] buf) {
        buf[0] = (byte) (n & 0xffL);
        buf[1] = (byte) ((n >> 8) & 0xffL);
        buf[2] = (byte) ((n >> 16) & 0xffL);
        buf[3] = (byte) ((n >> 24) & 0xffL);
        buf[4] = (byte) ((n >> 32) & 0xffL);
        buf[5] = (byte) ((n >> 40) & 0xffL);
        buf[6] = (byte) ((n >> 48) & 0xffL);
        buf[7] = (byte) ((n >> 56) & 0xffL);
    }

    /*
     * Completes the key exchange with the given peer share.
     * */
    public KeyExchangeResult agree(ECPoint peerShare) {
        // This must run first, because a subclass's getRemoteElement may read getPeerShare, which
        // throws until this field is set.
        this.peerShare = peerShare;

        // Computes and caches the local share if it has not been requested yet.
        ECPoint X = getLocalElement();
        ECPoint Y = getRemoteElement();

        /*
         * Pass the session parameters and peer share to obtain the shared points.
         */
        ECPoint[] secrets = computeSharedPoints(session, peerShare);

        // The two shared points fill the Z and V slots of the transcript, in the order the
        // subclass returns them.
        byte[] transcript = buildTranscript(session, X, Y, secrets[0], secrets[1]);
        return createResult(transcript, X, Y);
    }

    /*
     * Completes the key exchange with a raw byte array encoding of the peer share.
     */
    public KeyExchangeResult agreeFromBytes(byte[] peerShareEncoding) {
        // Decodes the bytes on the suite's curve, then takes the same path as agree.
        return agree(session.getCurve().getCurve().decodePoint(peerShareEncoding));
    }

    /**
     * Runs from the constructor before any subclass field initializer, so an override must not
     * rely on subclass fields.
     */
    protected SessionParams createParams(String password, byte[] salt, int iterations) {
        return new SessionParams(config, password, salt, iterations);
    }

    /**
     * agree reads indices 0 and 1 of the returned array.
     */
    protected abstract ECPoint[] computeSharedPoints(SessionParams session, ECPoint peerShare);

    protected abstract ECPoint getLocalElement();

    protected abstract ECPoint getRemoteElement();

    /**
     * Called through getLocalShare, which caches any non-null result.
     */
    protected abstract ECPoint computeLocalShare(SessionParams session);

    /**
     * Throws IllegalArgumentException until agree has stored a share.
     */
    public ECPoint getPeerShare() {
        if (peerShare == null) throw new IllegalArgumentException("peerShare must not be null");
        return peerShare;
    }

    public ECPoint getLocalShare() {
        // Computed on the first call only, so later calls return the same point object.
        if (cachedLocalShare == null) {
            cachedLocalShare = computeLocalShare(session);
        }

        return cachedLocalShare;
    }

}
