/*
 * Holds a private key, a certificate chain and a version, and keeps the key's text out of its
 * string form by printing only its length.
 */
package unoc.data

data class UnocData(
    val privateKey: String,
    val certificate: String,
    val intermediateCert: String,
    val rootCertificate: String,
    val version: Int
) {
    override fun toString(): String {
        return "TpapUNOCData(unocPrivateKey=<Confidential, length=${privateKey.length}>, " +
                "unocCertificate=$certificate, " +
                "unocIntermediateCert=$intermediateCert, " +
                "unocRootCertificate=$rootCertificate, " +
                "unocVersion=$version)"
    }

    /**
     * Builds exactly the text that toString builds, so the two always return identical strings.
     */
    fun toMaskedString(): String {
        return "TpapUNOCData(unocPrivateKey=<Confidential, " +
                "length=${privateKey.length}>, " +
                "unocCertificate=$certificate, " +
                "unocIntermediateCert=$intermediateCert, " +
                "unocRootCertificate=$rootCertificate, " +
                "unocVersion=$version)"
    }
}
