package app.tls2;

import com.jaltatia.tls.exception.TlaException;
import com.midetec.tpcommon.tpclient.klap.utils.EncryptUtils;

import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.asn1.x500.RDN;
import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.asn1.x500.style.IETFUtils;
import org.bouncycastle.asn1.x509.Extensions;
import org.bouncycastle.asn1.x509.GeneralName;
import org.bouncycastle.asn1.x509.GeneralNames;

import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.Signature;
import java.security.SignatureException;
import java.security.cert.X509Certificate;

/**
 * Certificate helpers of the device TLS logins: PEM text, chain and proof signature checks, name
 * and extension lookups.
 */
public final class TlsCertificateUtils {

    private TlsCertificateUtils() {
    }

    /**
     * Wraps a base64 DER certificate as PEM text, the form the certificate parser reads.
     */
    public static String base64Encode(String base64Der) {
        if (base64Der == null || base64Der.isEmpty()) {
            return base64Der;
        }
        return "-----BEGIN CERTIFICATE-----\n" + base64Der.trim() + "\n-----END CERTIFICATE-----\n";
    }

    /**
     * The leaf must be signed by the intermediate and the intermediate by the root; any failure
     * throws a TlaException with the given code.
     */
    public static void verifyCertificateChain(X509Certificate leaf, X509Certificate root, X509Certificate intermediate, int errorCode) {
        if (leaf == null || root == null || intermediate == null) {
            throw new TlaException(errorCode, "missing certificate");
        }
        try {
            leaf.verify(intermediate.getPublicKey());
            intermediate.verify(root.getPublicKey());
        } catch (GeneralSecurityException e) {
            throw new TlaException(errorCode, e);
        }
    }

    /**
     * Checks an ECDSA (SHA-256) signature made with the key over the session key followed by the
     * nonce.
     */
    public static boolean verifySignature(PublicKey publicKey, byte[] sessionKey, byte[] nonce, byte[] signature)
            throws NoSuchAlgorithmException, SignatureException, InvalidKeyException, InvalidAlgorithmParameterException {
        Signature verifier = Signature.getInstance("SHA256withECDSA");
        verifier.initVerify(publicKey);
        verifier.update(sessionKey);
        verifier.update(nonce);
        return verifier.verify(signature);
    }

    /**
     * The first value of the attribute in the name, or "" when the name has none.
     */
    public static String findCertificateName(X500Name name, ASN1ObjectIdentifier attribute) {
        if (name == null) {
            return "";
        }
        RDN[] rdns = name.getRDNs(attribute);
        if (rdns == null || rdns.length == 0 || rdns[0].getFirst() == null) {
            return "";
        }
        return IETFUtils.valueToString(rdns[0].getFirst().getValue());
    }

    /**
     * The text of the general name at the index in the extension, or null when there is none.
     */
    public static String extractExtensionString(Extensions extensions, ASN1ObjectIdentifier oid, int index) {
        if (extensions == null || extensions.getExtension(oid) == null) {
            return null;
        }
        GeneralName[] names = GeneralNames.getInstance(extensions.getExtension(oid).getParsedValue()).getNames();
        if (index < 0 || index >= names.length) {
            return null;
        }
        return names[index].getName().toString();
    }

    /**
     * The key of a passcode (a device's MAC address for its default login, or a stored password):
     * the hex SHA-256 of its text.
     */
    public static String derivePasscodeKey(String passcode) {
        return passcode == null ? null : EncryptUtils.sha256HexOfString(passcode);
    }
}
