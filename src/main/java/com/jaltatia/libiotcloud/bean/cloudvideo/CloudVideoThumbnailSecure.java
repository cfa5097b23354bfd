/*
 * Describes an encrypted thumbnail: a URI, the name of its encryption method, an offset and a
 * length, and a DecryptionInfo holding the key material. All fields are set and read through plain
 * accessors, and nothing is validated.
 */
package com.jaltatia.libiotcloud.bean.cloudvideo;

public class CloudVideoThumbnailSecure {
    private String uri;
    private String encryptionMethod;
    /**
     * length and startOffset default to 0 when never set, so a real zero can't be told apart from
     * a missing value.
     */
    private int length;
    private int startOffset;
    private DecryptionInfo decryptionInfo;

    public DecryptionInfo getDecryptionInfo() {
        return decryptionInfo;
    }

    public String getEncryptionMethod() {
        return encryptionMethod;
    }

    public int getLength() {
        return length;
    }

    public int getStartOffset() {
        return startOffset;
    }

    public String getUri() {
        return uri;
    }

    public void setDecryptionInfo(DecryptionInfo decryptionInfo) {
        this.decryptionInfo = decryptionInfo;
    }

    public void setEncryptionMethod(String encryptionMethod) {
        this.encryptionMethod = encryptionMethod;
    }

    public void setLength(int length) {
        this.length = length;
    }

    public void setStartOffset(int startOffset) {
        this.startOffset = startOffset;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }
}
