/*
 * Runs the client side of a password-authenticated login against a list of peer configurations,
 * turning each response into the next login request. handleStep works out the round from which
 * fields are already set: an optional empty discover request when a device certificate is present,
 * then register parameters, then the local key share with its confirmation, and finally a check of
 * the device's confirmation that installs the session cipher. buildAuthRequest wraps each round.
 * On a TlaException it wipes the round state and retries with the next peer, and only clear()
 * returns to the first peer.
 */
package app.fenredor;

import app.tls2.TlsCertificateUtils;

import crypto.exchange.KeyExchangeResult;
import crypto.exchange.SrpKeyExchange;

import crypto.params.CipherSuite2;

import com.jaltatia.security.cipher.SecEncryptor;
import com.jaltatia.security.cipher.SecSessionCipher;
import com.jaltatia.tls.codec.fenredor.bo.FenredorDiscoverBean;
import com.jaltatia.tls.codec.fenredor.bo.FenredorRegisterParams;
import com.jaltatia.tls.codec.fenredor.bo.FenredorRegisterResult;
import com.jaltatia.tls.codec.fenredor.bo.FenredorShareParams;
import com.jaltatia.tls.codec.fenredor.bo.FenredorShareResult;
import com.jaltatia.tls.codec.fenredor.bo.FenredorTpapInfo;
import com.jaltatia.tls.codec.tslp.bo.TslpAuthRequest;
import com.jaltatia.tls.codec.tslp.bo.TslpAuthResponse;
import com.jaltatia.tls.exception.TlaException;
import com.jaltatia.tls.session.BaseSessionContext;
import com.jaltatia.tls.session.CryptoUtils;
import com.jaltatia.tls.session.SessionLog;
import com.jaltatia.tls.session.TlaClientConfig;
import com.jaltatia.tls.session.TlaSession;

import org.bouncycastle.util.encoders.Base64;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.SignatureException;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.List;

public class FenredorAuthContext extends BaseSessionContext {
    /**
     * Made once per instance, so clear() and peer retries keep the same value; it is sent under
     * DAC certification and must be covered by the device's DAC proof.
     */
    private final String dacNonce = CryptoUtils.generateRandomKey();
    private String deviceCert;
    private FenredorDiscoverBean discoverBean;
    /**
     * Peer being tried; raised on each failure and reset only by clear().
     */
    private int index = 0;
    /**
     * Supplies the confirmP sent out, the confirmV checked against the reply, and the session key.
     */
    private KeyExchangeResult sessionKeys;
    private final List<TlaClientConfig.ProtocolConfig> peerList = new ArrayList();
    /**
     * Non-null once the share round has been sent, which marks the next reply as the final one.
     */
    private SrpKeyExchange spake;
    private FenredorRegisterParams registerParams;
    private FenredorRegisterResult registerResult;

    public FenredorAuthContext(TlaSession session, String versionTag, List<String> extensions,
            List<TlaClientConfig.ProtocolConfig> peers) {
        super(session, versionTag, extensions);
        peerList.addAll(peers);
    }

    /**
     * The transcript is the label, then the user random, then the device random, and
     * FenredorCipherState hashes it later. With the 7-byte label and randoms that each decode to
     * 32 bytes, the array is 71 bytes and the device random starts at offset 39. registerParams
     * must already be set.
     */
    private CipherSuite2 createCipherState(FenredorRegisterResult result) {
        String role = "PAKE V1";
        byte[] roleBytes = role.getBytes();
        byte[] userRandom = Base64.decode(registerParams.getUserRandom());
        byte[] devRandom = Base64.decode(result.getDevRandom());
        byte[] transcript = new byte[roleBytes.length + userRandom.length + devRandom.length];
        System.arraycopy(roleBytes, 0, transcript, 0, roleBytes.length);
        int index = roleBytes.length;
        System.arraycopy(userRandom, 0, transcript, index, userRandom.length);
        System.arraycopy(devRandom, 0, transcript, index + userRandom.length, devRandom.length);
        return new FenredorCipherState(transcript, result.getCipherSuites());
    }

    /**
     * Requires a discover result, a non-empty device certificate and TPAP values of TLS 0 and DAC
     * 1; this gates both sending the nonce and checking the chain.
     */
    private boolean isDacCertified() {
        if (discoverBean == null || deviceCert == null || deviceCert.isEmpty()) {
            return false;
        }
        FenredorTpapInfo tpapInfo = discoverBean.getTpap();
        return tpapInfo != null && tpapInfo.getTlsValue() == 0 && tpapInfo.getDacValue() == 1;
    }

    /**
     * The discovered MAC yields the passcode when the PAKE list is empty or contains 0. With no
     * discover result, or with other PAKE modes, the register result derives it from host, phone
     * id and tag.
     */
    private String buildCredentials(FenredorRegisterResult result, String host, String phoneId) {
        String password;
        if (discoverBean == null) {
            password = result.getFenredorCredentials(host, phoneId, tag);
        } else if (discoverBean.getPake().isEmpty() || discoverBean.getPake().contains(Integer.valueOf(0))) {
            password = TlsCertificateUtils.derivePasscodeKey(discoverBean.getMac());
        } else {
            password = result.getFenredorCredentials(host, phoneId, tag);
        }
        return password;
    }

    /**
     * The round is inferred from state, not from the response type; returning null ends the
     * exchange with no further request.
     */
    private TslpAuthRequest handleStep(TlaClientConfig.ProtocolConfig peer, TslpAuthResponse response) {
        // Thrown errors reach buildAuthRequest, which moves on to the next peer.
        if (response != null && response.getErrorCode() != 0) {
            TlaException e = new TlaException(response.getErrorCode(), response.getMsg(),
                    response.getErrorInfo() != null ? response.getErrorInfo().toString() : null);
            SessionLog.log(3, "Spake2pAuthContext", "handshake" + e.getMessage());
            throw e;
        }

        // The scheme string serves as the device certificate that verifyDacChain parses; a null or
        // empty value disables the discover and DAC steps.
        this.deviceCert = peer.getScheme();
        if (peer.getDiscoverBean() != null && peer.getDiscoverBean().getFenredorPeerInfo() == null) {
            discoverBean = peer.getDiscoverBean();
        }

        if (this.deviceCert != null && !this.deviceCert.isEmpty() && response == null && discoverBean == null) {
            // DAC devices start with an empty discover request
            FenredorDiscoverBean emptyParams = discoverBean = new FenredorDiscoverBean();
            return new TslpAuthRequest("login", emptyParams);
        }

        if (response != null && this.registerParams != null) {
            if (this.spake == null) {
                FenredorRegisterResult result = response.fromResult(FenredorRegisterResult.class);
                session.setSessionExpired(result.getSessionExpired());
                session.setWeakCipher(result.isWeakCipher());
                session.setCompatibleCipher(result.isCompatibleCipher());
                this.registerResult = result;
                // A positive sessionExpired is treated as token reuse, so null is returned before
                // any key exchange starts.
                if (result.getSessionExpired() > 0) {
                    SessionLog.log(1, "Spake2pAuthContext", "session token reuse");
                    return null;
                }
                CipherSuite2 cipherSuite = this.createCipherState(result);
                // Agreement runs at once against the device's share, so confirmP can travel in the
                // same request.
                this.spake = new SrpKeyExchange(cipherSuite, "", "",
                        this.buildCredentials(result, peer.getHost(), peer.getUser()),
                        Base64.decode(result.getDevSalt()), result.getIterations());
                this.sessionKeys = this.spake.agreeFromBytes(Base64.decode(result.getDevShare()));
                FenredorShareParams shareParams = new FenredorShareParams(Base64.toBase64String(this.spake.getLocalShare().getEncoded(false)),
                        Base64.toBase64String(this.sessionKeys.getConfirmP()));
                if (this.isDacCertified()) {
                    shareParams.setDacNonce(this.dacNonce);
                }
                return new TslpAuthRequest("login", shareParams);
            }

            FenredorShareResult result = response.fromResult(FenredorShareResult.class);
            // A mismatch throws -2203 before any session field is set.
            String user = Base64.toBase64String(this.sessionKeys.getConfirmV());
            // 校验后台返回的设备凭据是否符合
            if (!user.equals(result.getDevConfirm())) {
                SessionLog.log(1, "Spake2pAuthContext", "different confirmV");
                throw new TlaException(-2203);
            }

            boolean dacCertified = this.isDacCertified();
            SessionLog.log(1, "Spake2pAuthContext", "DAC certification: " + dacCertified);
            if (dacCertified) {
                this.verifyDacChain(result);
            }
            // Session fields and the cipher are installed only after both checks pass; the
            // encryption type comes from the stored register result.
            session.setSessionId(result.getSessionId());
            session.setSessionExpired(result.getSessionExpired());
            session.setSessionType("SPAKE2+");
            session.setStartSequence(result.getStartSeq());

            SessionLog.log(1, "Spake2pAuthContext",
                    "FenredorConfirmResult expired at:" + session.getSessionExpired());
            SecEncryptor encryptor = SecEncryptor
                    .fromEncryptionType(this.registerResult.getEncryption());
            session.setSessionCipher(new SecSessionCipher(encryptor, this.sessionKeys.getSessionKey()));
            return null;
        }

        if (response != null) {
            FenredorDiscoverBean discover = response.fromResult(FenredorDiscoverBean.class);
            this.discoverBean = discover;
            if (discover != null && discover.getFenredorPeerInfo() != null) {
                peer.setDiscoverBean(this.discoverBean);
            }
        }

        // A prior session id is sent only when a session cipher already exists; a positive
        // sessionExpired in the next reply then ends the exchange early.
        String sessionId = session.getSessionCipher() != null ? session.getSessionId() : null;
        FenredorRegisterParams registerParams = new FenredorRegisterParams(peer.getAlias(),
                CryptoUtils.generateRandomKey(), peer.getProtocols(), extras, peer.getPassword(),
                sessionId);

        this.registerParams = registerParams;
        return new TslpAuthRequest("login", registerParams);
    }

    /**
     * Checks the device certificate against the returned ICA and CA certificates. It then checks
     * the device-key signature over the session key, the nonce and the proof. Any failure throws -2306
     * or -2305.
     */
    private void verifyDacChain(FenredorShareResult result) {
        Certificate deviceCertificate = CryptoUtils.parseCertificate(this.deviceCert);
        // The CA and ICA are base64-encoded into the text form that parseCertificate takes, like
        // the stored device certificate string.
        Certificate caCertificate = CryptoUtils.parseCertificate(TlsCertificateUtils.base64Encode(result.getDacCa()));
        Certificate icaCertificate = CryptoUtils.parseCertificate(TlsCertificateUtils.base64Encode(result.getDacIca()));
        TlsCertificateUtils.verifyCertificateChain((X509Certificate) deviceCertificate, (X509Certificate) caCertificate,
                (X509Certificate) icaCertificate, -2306);
        SessionLog.log(1, "Spake2pAuthContext", "verifyCertificateChain: Succeed!");

        try {
            // The signed data includes the session key and this instance's nonce, which ties the
            // proof to this session.
            boolean verified = TlsCertificateUtils.verifySignature(deviceCertificate.getPublicKey(), this.sessionKeys.getSessionKey(),
                    Base64.decode(this.dacNonce),
                    Base64.decode(result.getDacProof()));
            if (!verified) {
                throw new TlaException(-2305);
            }
            SessionLog.log(1, "Spake2pAuthContext", "verifyDacProofSignature: Succeed!");
        } catch (NoSuchAlgorithmException | SignatureException | InvalidKeyException
                | InvalidAlgorithmParameterException e){
            // Crypto setup errors map to the same -2305 code as a bad signature.
            throw new TlaException(-2305, e);
        }
    }

    /**
     * discoverBean, deviceCert and dacNonce are kept; the next request starts with the first peer.
     */
    @Override
    public void clear() {
        this.sessionKeys = null;
        this.registerParams = null;
        this.registerResult = null;
        this.spake = null;
        this.index = 0;
    }

    /**
     * Only the first attempt sees the caller's response; later peers get null and start fresh.
     * With three peers where peer 0 throws, peer 1's first request is returned. If all peers
     * throw, the last error is rethrown, and -2203 is thrown when no peer was left to try.
     */
    @Override
    public TslpAuthRequest buildAuthRequest(TslpAuthResponse response) {
        int retry = 0;
        TlaException error = null;
        while (index < peerList.size()) {
            try {
                return handleStep(peerList.get(index), retry != 0 ? null : response);
            } catch (TlaException ex) {
                error = ex;
                this.sessionKeys = null;
                this.registerParams = null;
                this.registerResult = null;
                this.spake = null;
                index++;
                retry = 1;
            }
        }
        throw error != null ? error : new TlaException(-2203);
    }

}
