/*
 * Builds and signs an X.509 certificate from fields set at construction. The constructors load
 * serial number, issuer, validity window, subject and public key into one TbsCertificateGenerator.
 * build then adds the signer's algorithm identifier and any held extensions, generates the
 * to-be-signed structure, signs its DER encoding, and wraps the structure, the algorithm and the
 * signature into an X509CertificateHolder. Calling build again reuses the same generator.
 */
package cert;

import x500.DistinguishedName;
import x509.AlgorithmIdentifier;
import x509.Certificate;
import x509.ExtensionsGenerator;
import x509.PublicKeyInfo;
import x509.TbsCertificate;
import x509.TbsCertificateGenerator;
import x509.Time;

import operator.ContentSigner;

import java.io.IOException;
import java.io.OutputStream;
import java.math.BigInteger;
import java.util.Date;

import org.bouncycastle.asn1.ASN1EncodableVector;
import org.bouncycastle.asn1.ASN1Object;
import org.bouncycastle.asn1.i1_2;
import org.bouncycastle.asn1.p_2;
import org.bouncycastle.asn1.v1_2;
import org.bouncycastle.cert.X509CertificateHolder;

public abstract class CertificateBuilder {
	private TbsCertificateGenerator tbsGen;
	private ExtensionsGenerator extGenerator;

	public CertificateBuilder(DistinguishedName issuer, BigInteger serial,
			Time notBefore, Time notAfter, DistinguishedName subject,
			PublicKeyInfo publicKeyInfo) {
		tbsGen = new TbsCertificateGenerator();

		tbsGen.setSerialNumber(new p_2(serial));
		tbsGen.setIssuer(issuer);

		tbsGen.setStartDate(notBefore);
		tbsGen.setEndDate(notAfter);

		tbsGen.setSubject(subject);
		tbsGen.setSubjectPublicKeyInfo(publicKeyInfo);

		extGenerator = new ExtensionsGenerator();
	}

	public CertificateBuilder(DistinguishedName issuer, BigInteger serialNumber,
			Date notBefore, Date notAfter, DistinguishedName subject,
			PublicKeyInfo publicKeyInfo) {
		this(issuer, serialNumber, new Time(notBefore),
				new Time(notAfter), subject, publicKeyInfo);
	}

	private static byte[] sign(ContentSigner signer, ASN1Object tbsObj)
			throws IOException {
		OutputStream sOut = signer.getOutputStream();

		tbsObj.encodeTo(sOut, "DER");

		// Closed before getSignature so the signer has consumed the whole encoding.
		sOut.close();

		return signer.getSignature();
	}

	private static Certificate buildCertificate(TbsCertificate tbsCertificate,
			AlgorithmIdentifier sigAlgId, byte[] signature) {
		ASN1EncodableVector v = new ASN1EncodableVector();

		v.add(tbsCertificate);
		v.add(sigAlgId);
		v.add(new i1_2(signature));

		return Certificate.getInstance(new v1_2(v));
	}

	public X509CertificateHolder build(ContentSigner signer) {
		// Set before generate because the algorithm is part of the signed bytes. It comes from the
		// same signer as the outer algorithm field, so the two match as X.509 requires.
		tbsGen.setSignature(signer.getAlgorithmIdentifier());

		// An empty generator leaves the extensions field out of the to-be-signed structure
		// entirely.
		if (!extGenerator.isEmpty()) {
			tbsGen.setExtensions(extGenerator.generate());
		}

		try {
			TbsCertificate tbsCert = tbsGen.generate();

			return new X509CertificateHolder(buildCertificate(tbsCert,
					signer.getAlgorithmIdentifier(), sign(signer, tbsCert)));
		} catch (IOException e) {
			throw new IllegalArgumentException("cannot produce certificate signature");
		}
	}
}
