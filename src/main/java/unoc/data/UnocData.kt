package unoc.data

data class UnocData(
    val unocPrivateKey: String,
    val unocCertificate: String,
    val unocIntermediateCert: String,
    val unocRootCertificate: String,
    val unocVersion: Int
) {
    override fun toString(): String {
        return "TpapUNOCData(unocPrivateKey=$unocPrivateKey, " +
                "unocCertificate=$unocCertificate, " +
                "unocIntermediateCert=$unocIntermediateCert, " +
                "unocRootCertificate=$unocRootCertificate, " +
                "unocVersion=$unocVersion)"
    }

    fun toMaskedString(): String {
        return "TpapUNOCData(unocPrivateKey=<Confidential, " +
                "length=${unocPrivateKey.length}>, " +
                "unocCertificate=$unocCertificate, " +
                "unocIntermediateCert=$unocIntermediateCert, " +
                "unocRootCertificate=$unocRootCertificate, " +
                "unocVersion=$unocVersion)"
    }
}
