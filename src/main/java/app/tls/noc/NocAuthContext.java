/*
 * Drives a two-round NoC login handshake over a TlaSession, with one buildAuthRequest call per
 * server response. The first call sends a key-exchange request carrying this side's ECDH public
 * key. The key-exchange answer either lets a cached session be reused or leads to a proof request,
 * in which ECDH session keys are derived, installed as the session cipher and used to encrypt a
 * user proof. The final answer carries a device proof, which is decoded with those keys, checked
 * against the device certificate chain and its signature, and then copied into the session; clear
 * resets all handshake state.
 */
package app.tls.noc;

import security.session.EcdhHandshaker;
import security.session.SessionKeys;

import com.jaltatia.security.cipher.SecEncryptor;
import com.jaltatia.security.exception.SecException;
import com.jaltatia.tls.codec.noc.bo.NocDevProofBean;
import com.jaltatia.tls.codec.noc.bo.NocKexParams;
import com.jaltatia.tls.codec.noc.bo.NocKexResult;
import com.jaltatia.tls.codec.noc.bo.NocProofParams;
import com.jaltatia.tls.codec.noc.bo.NocProofResult;
import com.jaltatia.tls.codec.noc.bo.NocUserProofBean;
import com.jaltatia.tls.codec.tslp.bo.TslpAuthRequest;
import com.jaltatia.tls.codec.tslp.bo.TslpAuthResponse;
import com.jaltatia.tls.exception.TlaException;
import com.jaltatia.tls.session.BaseSessionContext;
import com.jaltatia.tls.session.CryptoUtils;
import com.jaltatia.tls.session.SessionLog;
import com.jaltatia.tls.session.TlaSession;

import org.bouncycastle.asn1.x500.X500Name;

import org.bouncycastle.asn1.x500.style.BCStyle;

import org.bouncycastle.asn1.x509.Extension;

import app.tls2.TlsCertificateUtils;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.SignatureException;
import java.security.cert.Certificate;
import java.security.cert.CertificateEncodingException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.List;

import javax.crypto.Cipher;

import org.bouncycastle.cert.X509CertificateHolder;
import org.bouncycastle.cert.jcajce.JcaX509CertificateHolder;

/**
 * Encapsulation of NoC handshake. Manage the internal state of the handshake process.
 */
public class NocAuthContext extends BaseSessionContext {

    /**
     * Constructor inputs, fixed for the context's life. deviceId goes into the key-exchange
     * request; the others are parsed or embedded when the proof request is built or the device
     * proof is checked.
     */
    private final String deviceId;
    private final String deviceCertificate;
    private final String devicePublicKey;
    private final String nocCertificate;
    private final String userId;
    /**
     * Handshake progress: kexParams is set once the key-exchange request is built, kexResult once
     * its answer is parsed, and sessionKeys once the proof request derives them. buildAuthRequest
     * picks its step from which of these are still null.
     */
    private NocKexParams kexParams;
    private NocKexResult kexResult;
    private SessionKeys sessionKeys;
    /**
     * Holds this side's ECDH state across both rounds. The public key sent first belongs to the
     * same instance that later derives session keys and verifies the device proof, so the instance
     * is replaced only in clear.
     */
    private EcdhHandshaker nocCrypto = new EcdhHandshaker();

    public NocAuthContext(TlaSession session, String nocToken, List<String> nocRealm, String deviceId, String deviceCertificate, String devicePublicKey, String nocCertificate, String userId) {
        super(session, nocToken, nocRealm);
        this.deviceId = deviceId;
        this.deviceCertificate = deviceCertificate;
        this.devicePublicKey = devicePublicKey;
        this.nocCertificate = nocCertificate;
        this.userId = userId;
    }

    private TslpAuthRequest createKexRequest() {
        try {
            // The current session id is sent only when the session already has a cipher, which
            // offers an earlier session for reuse; the key-exchange answer then decides whether it
            // is reused.
            NocKexParams input = new NocKexParams(deviceId, this.extras,
                    org.bouncycastle.util.encoders.Base64.toBase64String(nocCrypto.getEncodedPublicKey()),
                    session.getSessionCipher() == null ? null : session.getSessionId());
            // Recording the params marks the first round as sent, so the next buildAuthRequest
            // call parses its response as a key-exchange result.
            this.kexParams = input;
            return new TslpAuthRequest("login", input);
        } catch (NoSuchAlgorithmException | InvalidAlgorithmParameterException e) {
            throw new TlaException(-2301, e);
        }
    }

    private TslpAuthRequest createProofRequest() {
        try {
            // Fails with -2303 before any key work when no NoC certificate was supplied.
            if (this.nocCertificate == null || this.nocCertificate.isEmpty()) {
                throw new TlaException(-2303, "invalid noc node certificate");
            }

            // The cipher type comes from the server's key-exchange answer, so kexResult must
            // already be set.
            SecEncryptor encryptionType = SecEncryptor.fromEncryptionType(this.kexResult.getEncryption());

            Certificate x509Certificate = CryptoUtils.parseCertificate(this.userId);
            // create ecdh session keys
            byte[] devPublicKey = org.bouncycastle.util.encoders.Base64.decode(this.kexResult.getDevPublicKey());
            // Session keys are derived from four inputs: the device's ECDH public key, decoded
            // from Base64; the private key parsed from the devicePublicKey field; the NoC
            // certificate encoding; and the user certificate encoding, or an empty array when
            // parseCertificate returns null.
            this.sessionKeys = this.nocCrypto.createSession(devPublicKey,
                    CryptoUtils.parsePrivateKey(devicePublicKey),
                    CryptoUtils.parseCertificate(this.nocCertificate).getEncoded(),
                    x509Certificate == null ? new byte[0] : x509Certificate.getEncoded(), encryptionType);

            // The user proof names the NoC certificate and the user id and carries the Base64
            // public key from the new session keys; it is serialized with CryptoUtils.GSON as
            // UTF-8 before encryption.
            NocUserProofBean noc = new NocUserProofBean(this.nocCertificate, this.userId, org.bouncycastle.util.encoders.Base64.toBase64String(this.sessionKeys.getPublicKey()));

            // encrypt user proof
            this.session.setSessionCipher(this.sessionKeys.getCipher());
            // The cipher is installed on the session first and then read back to encrypt, so the
            // proof is sealed with the keys just derived. The request carries the Base64
            // ciphertext and the Base64 tag as separate values.
            SecEncryptor.EncryptionResult result = this.session.getSessionCipher().encrypt(CryptoUtils.GSON.toJson(noc).getBytes(StandardCharsets.UTF_8), Cipher.ENCRYPT_MODE);
            NocProofParams proofParams = new NocProofParams(org.bouncycastle.util.encoders.Base64.toBase64String(result.getData()), org.bouncycastle.util.encoders.Base64.toBase64String(result.getTag()));
            return new TslpAuthRequest("login", proofParams);
        } catch (GeneralSecurityException | SecException e) {
            throw new TlaException(-2301, e);
        }
    }

    private void verifyIssuerAndSubject(X509Certificate deviceCert, X509Certificate deviceNocCert) throws CertificateEncodingException {
        X500Name deviceSubject = new JcaX509CertificateHolder(deviceCert).getSubject();
        // If the device certificate's CN contains an underscore, it is cut at the index of
        // character 95 before it is used as the prefix that the NoC issuer CN must start with; a
        // mismatch throws -2303.
        String deviceCommonName = TlsCertificateUtils.findCertificateName(deviceSubject, BCStyle.CN);
        if (deviceCommonName != null && deviceCommonName.contains("_")) {
            deviceCommonName = deviceCommonName.substring(0, deviceCommonName.indexOf(95));
        }

        X509CertificateHolder holder = new JcaX509CertificateHolder(deviceNocCert);


        String issuerOrgUnit = TlsCertificateUtils.findCertificateName(holder.getIssuer(), BCStyle.OU);
        String issuerCommonName = TlsCertificateUtils.findCertificateName(holder.getIssuer(), BCStyle.CN);
        if (!"".equalsIgnoreCase(issuerOrgUnit) && !"".equalsIgnoreCase(issuerOrgUnit) || issuerCommonName == null || !issuerCommonName.startsWith(deviceCommonName)) {
            throw new TlaException(-2303, "invalid noc cert issuer");
        }

        String verifyOrgUnitName = TlsCertificateUtils.findCertificateName(holder.getSubject(), BCStyle.OU);
        String verifyCommonName = TlsCertificateUtils.findCertificateName(holder.getSubject(), BCStyle.CN);
        if (!"".equalsIgnoreCase(verifyOrgUnitName)) {
            throw new TlaException(-2303, "invalid noc cert subject");
        } else {
            // The local deviceId shadows the field and holds the base class tag. The subject CN
            // must equal the tag, ignoring case; otherwise the first subjectAlternativeName entry
            // must contain it. When tag is null, no subject name check is made.
            String deviceId = this.tag;
            if (deviceId != null && (verifyCommonName == null || !verifyCommonName.equalsIgnoreCase(deviceId))) {
                verifyCommonName = TlsCertificateUtils.extractExtensionString(holder.getExtensions(), Extension.subjectAlternativeName, 0);
                if (verifyCommonName == null || !verifyCommonName.contains(this.tag)) {
                    throw new TlaException(-2303, "invalid noc cert subject");
                }
            }

        }
    }

    private void verifyCertificateChain(X509Certificate sgtCertificate, X509Certificate dNocCertificate, X509Certificate dIcaCertificate) {
        // TlsCertificateUtils reports a broken chain as -2303. The name checks run only after the
        // chain passes, and any CertificateException they raise is reported as -2303 too.
        TlsCertificateUtils.verifyCertificateChain(sgtCertificate, dNocCertificate, dIcaCertificate, -2303);
        try {
            this.verifyIssuerAndSubject(sgtCertificate, dNocCertificate);
        } catch (CertificateException e) {
            throw new TlaException(-2303, e);
        }

    }

    private void verifyDevProof(NocProofResult result) {
        // verify certificate chain
        NocDevProofBean devProof = result.getRawDevProof(this.sessionKeys);
        Certificate sgtCertificate = CryptoUtils.parseCertificate(this.deviceCertificate);
        Certificate dNocCertificate = devProof.getDevNocCertificate();
        Certificate dIcaCertificate = devProof.getDevIcacCertificate();
        this.verifyCertificateChain((X509Certificate) sgtCertificate, (X509Certificate) dNocCertificate, (X509Certificate) dIcaCertificate);

        // verify noc proof
        try {
            // The proof signature is checked with the device NoC certificate's public key over
            // that certificate's encoding and the intermediate's encoding, or an empty array when
            // there is no intermediate. A false result and any crypto exception both map to -2302.
            boolean verified = this.nocCrypto.verify(dNocCertificate.getPublicKey(),
                    dNocCertificate.getEncoded(),
                    dIcaCertificate == null ? new byte[0] : dIcaCertificate.getEncoded(),
                    org.bouncycastle.util.encoders.Base64.decode(devProof.getProof()));
            if (!verified) {
                throw new TlaException(-2302);
            }
        } catch (NoSuchAlgorithmException | SignatureException | InvalidKeyException | InvalidAlgorithmParameterException | CertificateEncodingException e) {
            throw new TlaException(-2302, e);
        }

    }


    @Override
    public void clear() {
        this.kexParams = null;
        this.kexResult = null;
        this.sessionKeys = null;
        // A new EcdhHandshaker drops the old ECDH state. Clearing the session cipher and id means
        // the next key-exchange request offers no session for reuse.
        this.nocCrypto = new EcdhHandshaker();
        this.session.setSessionCipher(null);
        this.session.setSessionId(null);
    }

    /**
     * Builds the next authentication request by processing the provided TslpAuthResponse.
     *
     * @param response The response from the authentication process.
     * @return The next TslpAuthRequest to be executed, or null if authentication is complete.
     * @throws TlaException If an error occurs during authentication.
     */
    @Override
    public TslpAuthRequest buildAuthRequest(TslpAuthResponse response) {
        // Error codes 0 and -2307 both let the handshake continue. Any other code in a non-null
        // response is logged and thrown as a TlaException carrying the code, the message and the
        // error info text.
        if (response == null || response.getErrorCode() == 0 || response.getErrorCode() == -2307) {
            // A null response, or no recorded key-exchange params, starts the handshake over with
            // a key-exchange request.
            if (response == null || this.kexParams == null) {
                return this.createKexRequest();
            } else {
                if (this.kexResult == null) {
                    this.kexResult = response.fromResult(NocKexResult.class);
                    // The server's expiry is stored before the cache test below reads it back from
                    // the session.
                    this.session.setSessionExpired(this.kexResult.getSessionExpired());
                    // Reusing a session needs an id, a positive expiry and a cipher still on the
                    // session, all left from an earlier run; null then ends the handshake without
                    // a proof round. Example: after clear, the id and cipher are null, so a proof
                    // request always follows.
                    if(this.session.getSessionId() != null && this.session.getSessionExpired() > 0 && this.session.getSessionCipher() != null) {
                        return null; // noc cached session
                    } else {
                        return this.createProofRequest();
                    }
                } else {
                    // The third response must parse to a proof result; if it does not, its error
                    // code and message are thrown.
                    NocProofResult proofResult = response.fromResult(NocProofResult.class);
                    if (proofResult == null) {
                        throw new TlaException(response.getErrorCode(), response.getMsg());
                    } else {
                        // Session fields change only after the device proof verifies; a failed
                        // check throws before any of them are touched.
                        this.verifyDevProof(proofResult);
                        this.session.setSessionId(proofResult.getSessionId());
                        this.session.setSessionExpired(proofResult.getSessionExpired());
                        this.session.setSessionType("");
                        this.session.setStartSequence(proofResult.getStartSeq());
                        // A final response with code -2307 marks the session as using a weak
                        // cipher, and code 0 clears that flag.
                        this.session.setWeakCipher(response.getErrorCode() == -2307);
                        return null;
                    }
                }
            }
        } else {
            TlaException ex = new TlaException(response.getErrorCode(), response.getMsg(), response.getErrorInfo() != null ? response.getErrorInfo().toString() : null);
            SessionLog.log(3, "NocAuthContext", "handshake" + ex.getMessage());
            throw ex;
        }
    }

}
