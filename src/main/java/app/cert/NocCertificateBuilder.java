/*
 * Generates a fresh elliptic-curve key pair and turns it into the material for a certificate
 * request: a PEM-encoded PKCS#10 CSR, a PEM private key and a PEM public key. The static create
 * method drives the whole flow. It generates the key pair first, because the CSR both embeds the
 * public key and is signed with the private key. The extension and PEM helpers are called from
 * there. The CSR is held in a params object, while the result field starts empty and is filled in
 * later through setResult.
 */
package app.cert;

import com.jaltatia.nbu.bean.cert.NocCertificateParams;
import com.jaltatia.nbu.bean.cert.NocCertificateResult;

import java.io.StringWriter;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.PrivateKey;
import java.security.SecureRandom;
import java.security.spec.ECGenParameterSpec;
import java.security.spec.PKCS8EncodedKeySpec;

import lombok.SneakyThrows;

import org.bouncycastle.cert.jcajce.JcaX509ExtensionUtils;
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder;

import org.bouncycastle.util.io.pem.PemObject;

import org.bouncycastle.openssl.jcajce.JcaPEMWriter;

import org.bouncycastle.asn1.pkcs.PKCSObjectIdentifiers;

import org.bouncycastle.pkcs.PKCS10CertificationRequestBuilder;

import org.bouncycastle.pkcs.jcajce.JcaPKCS10CertificationRequestBuilder;

import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.asn1.x500.X500NameBuilder;

import org.bouncycastle.asn1.x500.style.BCStyle;

import org.bouncycastle.asn1.x509.BasicConstraints;
import org.bouncycastle.asn1.x509.Extension;
import org.bouncycastle.asn1.x509.Extensions;
import org.bouncycastle.asn1.x509.ExtensionsGenerator;
import org.bouncycastle.asn1.x509.KeyUsage;
import org.bouncycastle.asn1.x509.SubjectKeyIdentifier;

public class NocCertificateBuilder {

    /**
     * Each call generates its own key pair and uses it for the CSR and for both PEM key strings.
     * The CSR is placed in the params object with null as the first constructor argument.
     */
    public static NocCertificateBuilder create() {
        NocCertificateBuilder builder = new NocCertificateBuilder();

        KeyPair keyPair = generateKeyPair();
        String csr = buildCertificateRequest(keyPair);
        builder.params = new NocCertificateParams(null, csr);
        builder.privateKeyPem = encodePrivateKey(keyPair.getPrivate());
        builder.publicKeyPem = toPem(keyPair.getPublic());
        return builder;
    }

    /**
     * Lombok's SneakyThrows lets the checked key-factory and I/O exceptions propagate without a
     * throws clause.
     */
    @SneakyThrows
    private static String encodePrivateKey(PrivateKey privateKey) {
        // PKCS#8 DER encoding of the key, wrapped in a "PRIVATE KEY" PEM block
        KeyFactory keyFactory = KeyFactory.getInstance("EC");
        byte[] derBytes = keyFactory.getKeySpec(privateKey, PKCS8EncodedKeySpec.class).getEncoded();

        StringWriter stringWriter = new StringWriter();
        // Closing the PEM writer at the end of the try block flushes its buffered output into the
        // StringWriter, so the string is read only after that block.
        try (JcaPEMWriter pemWriter = new JcaPEMWriter(stringWriter)) {
            PemObject pemObject = new PemObject("PRIVATE KEY",
                    derBytes);
            pemWriter.writeObject(pemObject);
        }
        String privateKeyPem = stringWriter.toString();
        stringWriter.close();
        return privateKeyPem;
    }

    @SneakyThrows
    private static Extensions buildExtensions(KeyPair keyPair) {
        ExtensionsGenerator extensionsGenerator = new ExtensionsGenerator();

        // Key usage and basic constraints are added as critical, so a verifier that does not
        // understand them must reject the certificate; the subject key identifier below is
        // non-critical.
        KeyUsage keyUsage = new KeyUsage(0x80);
        extensionsGenerator.addExtension(Extension.keyUsage, true, keyUsage);

        // False means the requested certificate is not for a certificate authority.
        BasicConstraints basicConstraints = new BasicConstraints(false);
        extensionsGenerator.addExtension(Extension.basicConstraints, true, basicConstraints);

        JcaX509ExtensionUtils extUtils = new JcaX509ExtensionUtils();
        // Computed from the public key, so the identifier changes whenever a new key pair is
        // generated.
        SubjectKeyIdentifier subjectKeyIdentifier = extUtils.createSubjectKeyIdentifier(keyPair.getPublic());
        extensionsGenerator.addExtension(Extension.subjectKeyIdentifier, false, subjectKeyIdentifier);

        return extensionsGenerator.generate();
    }

    @SneakyThrows
    private static String buildCertificateRequest(KeyPair keyPair) {
        X500NameBuilder subjectName = new X500NameBuilder(BCStyle.INSTANCE);
        // The subject holds a single RDN, the email attribute, with a fixed value.
        subjectName.addRDN(BCStyle.E, "UNOC");
        X500Name subject = subjectName.build();

        PKCS10CertificationRequestBuilder csb = new JcaPKCS10CertificationRequestBuilder(
                subject,
                keyPair.getPublic()
        );

        Extensions extensions = buildExtensions(keyPair);
        // Extensions go in the PKCS#9 extensionRequest attribute, which is where an issuer reads
        // requested extensions in a CSR.
        csb.addAttribute(PKCSObjectIdentifiers.pkcs_9_at_extensionRequest, extensions);

        // Signing with the private key whose public half is in the request lets the receiver check
        // possession of that key.
        return toPem(csb.build(new JcaContentSignerBuilder("SHA256withECDSA")
                .build(keyPair.getPrivate())));
    }

    @SneakyThrows
    private static KeyPair generateKeyPair() {
        KeyPairGenerator kpg = KeyPairGenerator.getInstance("EC");
        // The named curve secp256r1 (NIST P-256) fits the SHA256withECDSA signature used for the
        // CSR and the EC key factory used to encode the private key.
        ECGenParameterSpec ecsp = new ECGenParameterSpec("secp256r1");
        kpg.initialize(ecsp, new SecureRandom());
        KeyPair keyPair = kpg.generateKeyPair();
        return keyPair;
    }

    @SneakyThrows
    private static String toPem(Object object)  {
        StringWriter stringWriter = new StringWriter();
        // Accepts any object JcaPEMWriter can encode; here it is given the CSR and the public key.
        // As in encodePrivateKey, the text is read only after the writer is closed.
        try (JcaPEMWriter pemWriter = new JcaPEMWriter(stringWriter)) {
            pemWriter.writeObject(object);
        }
        String pem = stringWriter.toString();
        stringWriter.close();
        return pem;
    }

    private NocCertificateParams params;
    /**
     * Stays null until setResult is called.
     */
    private NocCertificateResult result;
    private String privateKeyPem;
    private String publicKeyPem;

    private NocCertificateBuilder() {
    }

    public NocCertificateParams getParams() {
        return params;
    }

    public NocCertificateResult getResult() {
        return result;
    }

    public String getPrivateKeyPem() {
        return privateKeyPem;
    }

    public void setResult(NocCertificateResult result) {
        this.result = result;
    }
}
