/*
 * Declares BouncyCastle object identifiers as a tree: one root is parsed from a dotted string, and
 * every other constant is built by appending one arc to an earlier constant with branch. Interface
 * fields are implicitly static final and are initialised in textual order. Each parent must
 * therefore stay above its children; moving a child first is an illegal forward reference and does
 * not compile.
 */
package app.oid;

import org.bouncycastle.asn1.ASN1ObjectIdentifier;

public interface OidConstants {
    /**
     * Root of the tree. ASN1ObjectIdentifier checks the dotted string when the interface is
     * initialised and would throw IllegalArgumentException on a malformed one.
     */
    public static final ASN1ObjectIdentifier nistAlgorithm = new ASN1ObjectIdentifier("2.16.840.1.101.3.4");
    /**
     * Parent of the next twenty constants, whose arcs run from 1 to 20 in declaration order.
     */
    public static final ASN1ObjectIdentifier nistHashAlgorithms = nistAlgorithm.branch("2");
    /**
     * Resolves to 2.16.840.1.101.3.4.2.1; each following constant adds one to the last arc.
     */
    public static final ASN1ObjectIdentifier sha256Algorithm = nistHashAlgorithms.branch("1");
    public static final ASN1ObjectIdentifier sha384Algorithm = nistHashAlgorithms.branch("2");
    public static final ASN1ObjectIdentifier sha512Algorithm = nistHashAlgorithms.branch("3");
    public static final ASN1ObjectIdentifier sha3224Algorithm = nistHashAlgorithms.branch("4");
    public static final ASN1ObjectIdentifier sha3256Algorithm = nistHashAlgorithms.branch("5");
    public static final ASN1ObjectIdentifier sha3384Algorithm = nistHashAlgorithms.branch("6");
    public static final ASN1ObjectIdentifier sha3512Algorithm = nistHashAlgorithms.branch("7");
    public static final ASN1ObjectIdentifier shake128Algorithm = nistHashAlgorithms.branch("8");
    public static final ASN1ObjectIdentifier shake256Algorithm = nistHashAlgorithms.branch("9");
    public static final ASN1ObjectIdentifier hmacSha3224Algorithm = nistHashAlgorithms.branch("10");
    public static final ASN1ObjectIdentifier hmacSha3256Algorithm = nistHashAlgorithms.branch("11");
    public static final ASN1ObjectIdentifier hmacSha3384Algorithm = nistHashAlgorithms.branch("12");
    public static final ASN1ObjectIdentifier hmacSha3512Algorithm = nistHashAlgorithms.branch("13");
    public static final ASN1ObjectIdentifier keyWrapAlgorithm = nistHashAlgorithms.branch("14");
    /**
     * These five also derive from nistHashAlgorithms, giving 2.16.840.1.101.3.4.2.15 through
     * 2.16.840.1.101.3.4.2.20. They are distinct objects from the similarly named ...Oid constants
     * under aesAlgorithmFamily.
     */
    public static final ASN1ObjectIdentifier aesAlgorithm = nistHashAlgorithms.branch("15");
    public static final ASN1ObjectIdentifier aesCbcAlgorithm = nistHashAlgorithms.branch("16");
    public static final ASN1ObjectIdentifier aesCcmAlgorithm = nistHashAlgorithms.branch("17");
    public static final ASN1ObjectIdentifier aesGcmAlgorithm = nistHashAlgorithms.branch("18");
    public static final ASN1ObjectIdentifier aesOfbAlgorithm = nistHashAlgorithms.branch("19");
    public static final ASN1ObjectIdentifier aesCfbAlgorithm = nistHashAlgorithms.branch("20");
    /**
     * Second subtree, 2.16.840.1.101.3.4.1, is the parent of every constant from aesEcbAlgorithm
     * through idAes256CfbOid.
     */
    public static final ASN1ObjectIdentifier aesAlgorithmFamily = nistAlgorithm.branch("1");
    /**
     * Arcs 1 to 8 follow in order; for example, aesEcbAlgorithm is 2.16.840.1.101.3.4.1.1.
     */
    public static final ASN1ObjectIdentifier aesEcbAlgorithm = aesAlgorithmFamily.branch("1");
    public static final ASN1ObjectIdentifier aesCbcOid = aesAlgorithmFamily.branch("2");
    public static final ASN1ObjectIdentifier aesCcmOid = aesAlgorithmFamily.branch("3");
    public static final ASN1ObjectIdentifier aesGcmOid = aesAlgorithmFamily.branch("4");
    public static final ASN1ObjectIdentifier aesOfbOid = aesAlgorithmFamily.branch("5");
    public static final ASN1ObjectIdentifier aesCfbOid = aesAlgorithmFamily.branch("6");
    public static final ASN1ObjectIdentifier aesWrapOid = aesAlgorithmFamily.branch("7");
    public static final ASN1ObjectIdentifier aesWrapPadOid = aesAlgorithmFamily.branch("8");
    /**
     * Numbering jumps from 8 to 21 here and later from 28 to 41, so arcs cannot be inferred from
     * position. For example, idAes128Oid is 2.16.840.1.101.3.4.1.21.
     */
    public static final ASN1ObjectIdentifier idAes128Oid = aesAlgorithmFamily.branch("21");
    public static final ASN1ObjectIdentifier idAes192Oid = aesAlgorithmFamily.branch("22");
    public static final ASN1ObjectIdentifier idAes256Oid = aesAlgorithmFamily.branch("23");
    public static final ASN1ObjectIdentifier idAes128WrapOid = aesAlgorithmFamily.branch("24");
    public static final ASN1ObjectIdentifier idAes192WrapOid = aesAlgorithmFamily.branch("25");
    public static final ASN1ObjectIdentifier idAes256WrapOid = aesAlgorithmFamily.branch("26");
    public static final ASN1ObjectIdentifier idAes128GcmOid = aesAlgorithmFamily.branch("27");
    public static final ASN1ObjectIdentifier idAes192GcmOid = aesAlgorithmFamily.branch("28");
    public static final ASN1ObjectIdentifier idAes256GcmOid = aesAlgorithmFamily.branch("41");
    public static final ASN1ObjectIdentifier idAes128CcmOid = aesAlgorithmFamily.branch("42");
    public static final ASN1ObjectIdentifier idAes192CcmOid = aesAlgorithmFamily.branch("43");
    public static final ASN1ObjectIdentifier idAes256CcmOid = aesAlgorithmFamily.branch("44");
    public static final ASN1ObjectIdentifier idAes128OfbOid = aesAlgorithmFamily.branch("45");
    public static final ASN1ObjectIdentifier idAes192OfbOid = aesAlgorithmFamily.branch("46");
    public static final ASN1ObjectIdentifier idAes256OfbOid = aesAlgorithmFamily.branch("47");
    public static final ASN1ObjectIdentifier idAes256CfbOid = aesAlgorithmFamily.branch("48");
    /**
     * Third subtree, 2.16.840.1.101.3.4.3.
     */
    public static final ASN1ObjectIdentifier sigAlgorithm = nistAlgorithm.branch("3");
    /**
     * Alias that holds the same object as sigAlgorithm, so == between them is true and either
     * works as the parent.
     */
    public static final ASN1ObjectIdentifier sigAlgorithms = sigAlgorithm;
    /**
     * Arcs 1 to 16 follow in order, ending with dsaWithShake256 as 2.16.840.1.101.3.4.3.16.
     */
    public static final ASN1ObjectIdentifier dsaWithSha3224 = sigAlgorithms.branch("1");
    public static final ASN1ObjectIdentifier dsaWithSha3256 = sigAlgorithms.branch("2");
    public static final ASN1ObjectIdentifier dsaWithSha3384 = sigAlgorithms.branch("3");
    public static final ASN1ObjectIdentifier dsaWithSha3512 = sigAlgorithms.branch("4");
    public static final ASN1ObjectIdentifier ecdsaWithSha3224 = sigAlgorithms.branch("5");
    public static final ASN1ObjectIdentifier ecdsaWithSha3256 = sigAlgorithms.branch("6");
    public static final ASN1ObjectIdentifier ecdsaWithSha3384 = sigAlgorithms.branch("7");
    public static final ASN1ObjectIdentifier ecdsaWithSha3512 = sigAlgorithms.branch("8");
    public static final ASN1ObjectIdentifier rsaWithSha3224 = sigAlgorithms.branch("9");
    public static final ASN1ObjectIdentifier rsaWithSha3256 = sigAlgorithms.branch("10");
    public static final ASN1ObjectIdentifier rsaWithSha3384 = sigAlgorithms.branch("11");
    public static final ASN1ObjectIdentifier rsaWithSha3512 = sigAlgorithms.branch("12");
    public static final ASN1ObjectIdentifier ecdsaWithShake128 = sigAlgorithms.branch("13");
    public static final ASN1ObjectIdentifier ecdsaWithShake256 = sigAlgorithms.branch("14");
    public static final ASN1ObjectIdentifier dsaWithShake128 = sigAlgorithms.branch("15");
    public static final ASN1ObjectIdentifier dsaWithShake256 = sigAlgorithms.branch("16");
}
