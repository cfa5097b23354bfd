package crypto.exchange;

/**
 * Outcome of a key exchange: the local and remote confirmation values and the shared session key.
 */
public class KeyExchangeResult {
    private final byte[] confirmP;
    private final byte[] confirmV;
    private final byte[] sessionKey;

    public KeyExchangeResult(byte[] confirmP, byte[] confirmV, byte[] sessionKey) {
        this.confirmP = confirmP;
        this.confirmV = confirmV;
        this.sessionKey = sessionKey;
    }

    public byte[] getConfirmP() {
        return confirmP;
    }

    public byte[] getConfirmV() {
        return confirmV;
    }

    public byte[] getSessionKey() {
        return sessionKey;
    }
}
