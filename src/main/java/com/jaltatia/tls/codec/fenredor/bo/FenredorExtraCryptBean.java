/*
 * Turns a password into the credential string a device expects, with the method chosen by the
 * Gson-filled type and params fields. buildShadow dispatches on type. The shadow type goes to
 * FenredorCredentialShadow.getShadow, which picks by numeric id among four outputs: a "$1$" MD5
 * crypt-style string, SHA-1 hex, SHA-1 over an MD5 of the user name and a MAC, or a "$5$" SHA-256
 * crypt-style string. The auth-key type maps characters through a dictionary, and the salted-SHA
 * type hashes a role word, a decoded salt and the password. All hashing helpers are static and
 * keep no state between calls.
 */
package com.jaltatia.tls.codec.fenredor.bo;

import com.google.gson.annotations.SerializedName;

import java.nio.charset.StandardCharsets;

import org.bouncycastle.crypto.digests.MD5Digest;
import org.bouncycastle.crypto.digests.SHA1Digest;
import org.bouncycastle.crypto.digests.SHA256Digest;

import org.bouncycastle.util.encoders.Base64;
import org.bouncycastle.util.encoders.Hex;

public class FenredorExtraCryptBean {

    /**
     * The three type strings are compared with equalsIgnoreCase in buildShadow, so any letter case
     * of these values selects the same path.
     */
    private static final String TYPE_SHADOW = "password_shadow";

    private static final String TYPE_AUTH_KEY = "password_authkey";

    private static final String TYPE_SHA_SALT = "password_sha_with_salt";

    /**
     * Returns whatever the chosen params method returns, including null when md5Shadow rejects its
     * input; only a missing params object or an unmatched type reaches the "user/password"
     * fallback.
     */
    public String buildShadow(String user, String password, String removeMac) {
        // A null type never matches, because equalsIgnoreCase(null) is false, so it falls through
        // to the fallback below.
        if (params != null) {
            if (TYPE_SHADOW.equalsIgnoreCase(type)) {
                return params.getShadow(user, password, removeMac);
            } else if (TYPE_AUTH_KEY.equalsIgnoreCase(type)) {
                return params.getAuthKey(password);
            } else if (TYPE_SHA_SALT.equalsIgnoreCase(type)) {
                return params.getShaSalt(password);
            }
        }

        // Example: user "admin" and password "x" give "admin/x"; a null user gives just "x".
        return (user == null) ? password : (user + "/" + password);
    }

    public FenredorCredentialShadow getParams() {
        return params;
    }

    public String getType() {
        return type;
    }

    public void setParams(FenredorCredentialShadow params) {
        this.params = params;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * type has no annotation, so Gson reads it from the JSON key "type".
     */
    @SerializedName("params")
    private FenredorCredentialShadow params;

    private String type;

    /**
     * Holds the per-device hashing parameters; id picks the shadow algorithm and prefix is passed
     * as the salt string for both crypt-style outputs.
     */
    public static final  class FenredorCredentialShadow {

        /**
         * Caps the salt taken from a "$1$" string at 8 characters; longer salts are cut.
         */
        private static final int MD5_SALT_MAX = 8;

        /**
         * Checked against the key's char count before UTF-8 encoding; longer keys make md5Shadow
         * return null.
         */
        private static final int MD5_KEY_MAX = 30000;

        /**
         * Each row lists three indices of the final MD5 digest that are packed into one 24-bit
         * value, high byte first, and written as four characters.
         */
        private static final int[][] MD5_PERM = {
                {0, 6, 12},
                {1, 7, 13},
                {2, 8, 14},
                {3, 9, 15},
                {4, 10, 5},
        };

        /**
         * 64-symbol alphabet indexed by 6-bit values; index 0 is '.', index 1 is '/'.
         */
        private static final char[] BASE_64 = "./0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz".toCharArray();

        private static final String SHA256_SALT_PREFIX = "$5$";

        private static final String SHA256_ROUNDS_PREFIX = "rounds=";

        private static final int SHA256_SALT_LEN_MAX = 16;

        /**
         * Parsed rounds are clamped into [1000, 999999999]; without a "rounds=" marker the default
         * of 5000 is used.
         */
        private static final int SHA256_ROUNDS_MIN = 1000;

        private static final int SHA256_ROUNDS_MAX = 999999999;

        private static final int SHA256_ROUNDS_DEFAULT = 5000;

        /**
         * Output length is the longer of key and tmpKey, one dictionary character per position.
         * Example: key "a", tmpKey "ab", a 10-character dictionary: position 0 gives 0x61^0x61=0,
         * so dictionary[0]; position 1 gives 'b' 0x62^0xBB=217, 217%10=7, so dictionary[7]. An
         * empty dictionary with a non-empty input throws ArithmeticException from the modulo.
         */
        private static String authKey(String key, String tmpKey, String dictionary) {
            int tmpLen = tmpKey.length();
            int keyLen = key.length();
            int dictLen = dictionary.length();
            int maxLen = Math.max(tmpLen, keyLen);

            StringBuilder sb = new StringBuilder(maxLen);
            int i = 0;
            int hashKey;
            while (i < maxLen) {
                // the shorter of the two strings is padded with 0xBB
                if (i >= tmpLen) {
                    hashKey = key.charAt(i) ^ 0xBB;
                } else if (i >= keyLen) {
                    hashKey = tmpKey.charAt(i) ^ 0xBB;
                } else {
                    hashKey = key.charAt(i) ^ tmpKey.charAt(i);
                }
                sb.append(dictionary.charAt(hashKey % dictLen));
                i++;

            }

            return sb.toString();
        }

        /**
         * Packs three bytes into 24 bits and emits n symbols, lowest 6 bits first. Example: bytes
         * 0, 0, 1 with n=4 give w=1 and the output "/...".
         */
        private static String b64From24Bit(byte by2, byte by1, byte by0, int n) {
            StringBuilder sb = new StringBuilder();
            int w = (by2 & 255) << 16 | (by1 & 255) << 8 | by0 & 255;
            for (int i = 0; i < n; i++) {
                sb.append(BASE_64[w & 63]);
                w >>= 6;
            }
            return sb.toString();
        }

        /**
         * Crypt-style MD5: builds an alternate digest, mixes it with key and salt, runs 1000
         * rounds, then encodes. Returns null for an over-long key or a salt not starting with
         * "$1$", and the result is prefix + '$' + 22 symbols.
         */
        private static String md5Shadow(String key, String salt) {

            MD5Digest digestA = new MD5Digest();
            MD5Digest digestB = new MD5Digest();
            byte[] aBuf = new byte[digestA.getDigestSize()];
            byte[] bBuf = new byte[digestB.getDigestSize()];
            byte[] keyBytes, saltBytes, prefixBytes;
            int keyLen, saltLen;
            int count, cnt;
            if ((keyLen = key.length()) > MD5_KEY_MAX) {
                return null;
            }
            if (!salt.startsWith("$1$")) {
                return null;
            }
            keyBytes = key.getBytes(StandardCharsets.UTF_8);
            keyLen = keyBytes.length;
            String md5Salt = salt.substring("$1$".length());
            // The salt ends at the first '$' after "$1$" or at the string end, whichever comes
            // first, and never exceeds 8 characters.
            int dollarIndex = md5Salt.indexOf('$');
            if (dollarIndex < 0) {
                saltLen = Math.min(MD5_SALT_MAX, md5Salt.length());
            } else {
                saltLen = Math.min(MD5_SALT_MAX, dollarIndex);
            }

            saltBytes = md5Salt.substring(0, saltLen).getBytes(StandardCharsets.UTF_8);
            // Example: salt "$1$abcdefghij$xyz" gives saltBytes "abcdefgh" and prefixBytes
            // "$1$abcdefgh".
            prefixBytes = salt.substring(0, saltLen + "$1$".length()).getBytes(StandardCharsets.UTF_8);

            // Alternate digest over key + salt + key; its bytes are later fed in place of key
            // length.
            digestA.update(keyBytes, 0, keyBytes.length);
            digestA.update(saltBytes, 0, saltBytes.length);
            digestA.update(keyBytes, 0, keyBytes.length);
            digestA.doFinal(aBuf, 0);

            digestA.reset();
            digestA.update(keyBytes, 0, keyBytes.length);
            digestA.update(prefixBytes, 0, prefixBytes.length);
            // Feeds the alternate digest in 16-byte chunks until keyLen bytes total. Example:
            // keyLen 20 adds 16 bytes, then the remaining 4 at the next line.
            for (count = keyLen; count > digestA.getDigestSize(); count -= digestA.getDigestSize()) {
                digestA.update(aBuf, 0, digestA.getDigestSize());
            }
            digestA.update(aBuf, 0, count);

            // Zeroing aBuf[0] makes each set bit of keyLen feed one zero byte and each clear bit
            // feed the first key byte. Example: keyLen 5 (binary 101) feeds zero, key[0], zero. An
            // empty key skips the loop.
            aBuf[0] = 0;
            count = keyLen;
            while (count > 0) {
                if ((count & 1) != 0) {
                    digestA.update(aBuf, 0, 1);
                } else {
                    digestA.update(keyBytes, 0, 1);
                }
                count >>= 1;
            }
            digestA.doFinal(aBuf, 0);

            // Each round hashes the previous result and the key in an order set by cnt modulo 2, 3
            // and 7; the swap below leaves the newest digest in aBuf for the next round.
            for (cnt = 0; cnt < 1000; cnt++) {
                digestB.reset();
                if ((cnt % 2) != 0) {
                    digestB.update(keyBytes, 0, keyBytes.length);
                } else {
                    digestB.update(aBuf, 0, aBuf.length);
                }

                if ((cnt % 3) != 0) {
                    digestB.update(saltBytes, 0, saltBytes.length);
                }

                if ((cnt % 7) != 0) {
                    digestB.update(keyBytes, 0, keyBytes.length);
                }

                if ((cnt % 2) != 0) {
                    digestB.update(aBuf, 0, aBuf.length);
                } else {
                    digestB.update(keyBytes, 0, keyBytes.length);
                }
                digestB.doFinal(bBuf, 0);

                byte[] tmpBuf = bBuf;
                bBuf = aBuf;
                aBuf = tmpBuf;

            }

            // The output starts with the "$1$" prefix plus the truncated salt, then '$'.
            StringBuilder sb = new StringBuilder(new String(prefixBytes));
            sb.append('$');

            for (int i = 0; i < 5; i++) {
                int ndx = 0;
                int[] perm = MD5_PERM[i];
                // Five rows of three bytes give 5 x 4 = 20 symbols; aBuf[11] then adds 2 more, for
                // 22.
                int l = (aBuf[perm[ndx++]] & 255) << 16 | (aBuf[perm[ndx++]] & 255) << 8 | aBuf[perm[ndx]] & 255;
                sb.append(to64(l, 4));
            }
            sb.append(to64(aBuf[11] & 255, 2));
            return sb.toString();
        }

        /**
         * Lowercase hex of the UTF-8 MD5 digest, always 32 characters.
         */
        private static String md5Shadow(String key) {
            MD5Digest digestA = new MD5Digest();
            byte[] keyBytes = key.getBytes(StandardCharsets.UTF_8);
            digestA.update(keyBytes, 0, keyBytes.length);
            byte[] aBuf = new byte[digestA.getDigestSize()];
            digestA.doFinal(aBuf, 0);
            return Hex.toHexString(aBuf);
        }

        /**
         * Lowercase hex of the UTF-8 SHA-1 digest, always 40 characters.
         */
        private static String sha1Shadow(String key) {
            SHA1Digest digestA = new SHA1Digest();
            byte[] keyBytes = key.getBytes(StandardCharsets.UTF_8);
            digestA.update(keyBytes, 0, keyBytes.length);
            byte[] aBuf = new byte[digestA.getDigestSize()];
            digestA.doFinal(aBuf, 0);
            return Hex.toHexString(aBuf);
        }

        /**
         * Hashes only the user name and the MAC; the password is returned unchanged whenever user
         * or MAC fails the checks.
         */
        private static String sha1ShadowWithUsernameAndMac(String user, String removeMac, String password) {
            if (user != null && !user.isEmpty()) {
                // The MAC must be exactly 12 characters, all hex digits, with no separators.
                if (removeMac != null && removeMac.length() == 12 && removeMac.matches("[0-9a-fA-F]+")) {
                    StringBuilder deviceId = new StringBuilder(17);
                    // Inserts a colon after each pair except the last. Example: "a1b2c3d4e5f6"
                    // becomes "a1:b2:c3:d4:e5:f6", then upper case "A1:B2:C3:D4:E5:F6". It is
                    // appended after '_' to the lowercase MD5 hex of the user name and hashed with
                    // SHA-1.
                    for (int i = 0; i < 12; i += 2) {
                        deviceId.append(removeMac.charAt(i));
                        deviceId.append(removeMac.charAt(i + 1));
                        if (i < 10) {
                            deviceId.append(':');
                        }
                    }
                    String md5Key = md5Shadow(user);
                    String shadow = md5Key + '_' + deviceId.toString().toUpperCase();
                    return sha1Shadow(shadow);
                }
            }
            return password;
        }

        /**
         * Crypt-style SHA-256 over an optional "$5$" and optional "rounds=N$" header. The output
         * is "$5$", then "rounds=N$" only if it was parsed, then salt, '$' and 43 symbols.
         */
        private static String sha256Shadow(String key, String salt) {
            SHA256Digest digestA = new SHA256Digest();
            SHA256Digest digestB = new SHA256Digest();
            byte[] aBuf = new byte[digestA.getDigestSize()];
            byte[] bBuf = new byte[digestB.getDigestSize()];
            String saltNoPrefix, saltRespect;
            byte[] keyRepeatBytes, atmpBytes, btmpBytes, saltRespectBytes;
            int pLen;
            int cnt, ndx, r;
            boolean roundsCustom = false;
            int rounds = SHA256_ROUNDS_DEFAULT;
            saltNoPrefix = salt.startsWith(SHA256_SALT_PREFIX) ? salt.substring(SHA256_SALT_PREFIX.length()) : salt;
            if (saltNoPrefix.startsWith(SHA256_ROUNDS_PREFIX)) {
                // Example: "rounds=10000$saltstring$rest" splits into "rounds=10000" and
                // "saltstring", giving 10000 rounds; a value of 500 would be raised to 1000. A
                // non-numeric value makes parseInt throw NumberFormatException.
                String[] s = saltNoPrefix.split("\\$");
                if (s.length > 1) {
                    String roundText = s[0].substring(SHA256_ROUNDS_PREFIX.length());
                    rounds = Math.max(SHA256_ROUNDS_MIN, Math.min(Integer.parseInt(roundText), SHA256_ROUNDS_MAX));
                    saltRespect = s[1];
                    roundsCustom = true;
                } else {
                    // With "rounds=" but no '$' after it, the whole text, marker included, is
                    // taken as the salt, and the default rounds apply.
                    saltRespect = saltNoPrefix;
                }
            } else {
                saltRespect = saltNoPrefix;
            }


            int dollarIndex = saltRespect.indexOf('$');
            // A missing '$', or one at index 0, makes the whole remaining text the salt candidate
            // before the 16-character cap.
            if (dollarIndex <= 0) {
                dollarIndex = saltRespect.length();
            }

            salt = saltRespect.substring(0, Math.min(dollarIndex, SHA256_SALT_LEN_MAX));

            saltRespectBytes = salt.getBytes(StandardCharsets.UTF_8);
            keyRepeatBytes = key.getBytes(StandardCharsets.UTF_8);
            pLen = keyRepeatBytes.length;

            // alternate sum over key + salt + key
            digestA.update(keyRepeatBytes, 0, keyRepeatBytes.length);
            digestA.update(saltRespectBytes, 0, saltRespectBytes.length);
            digestA.update(keyRepeatBytes, 0, keyRepeatBytes.length);
            digestA.doFinal(aBuf, 0);

            digestA.reset();
            digestA.update(keyRepeatBytes, 0, keyRepeatBytes.length);
            digestA.update(saltRespectBytes, 0, saltRespectBytes.length);

            // Feeds the 32-byte alternate digest in chunks until pLen bytes total, as in
            // md5Shadow.
            for (r = pLen; r > digestA.getDigestSize(); r -= digestA.getDigestSize()) {
                digestA.update(aBuf, 0, digestA.getDigestSize());
            }
            digestA.update(aBuf, 0, r);

            r = pLen;

            // Each set bit of pLen feeds the whole digest and each clear bit feeds the key, lowest
            // bit first.
            while (r > 0) {
                if ((r & 1) != 0) {
                    digestA.update(aBuf, 0, digestA.getDigestSize());
                } else {
                    digestA.update(keyRepeatBytes, 0, keyRepeatBytes.length);
                }
                r >>= 1;
            }
            digestA.doFinal(aBuf, 0);

            digestA.reset();

            // Digest of the key repeated pLen times, later stretched to a pLen-byte sequence used
            // in place of the key.
            for (r = pLen; r > 0; r--) {
                digestA.update(keyRepeatBytes, 0, keyRepeatBytes.length);
            }
            atmpBytes = new byte[digestA.getDigestSize()];
            digestA.doFinal(atmpBytes, 0);

            // Repeats the digest until pLen bytes are filled. Example: pLen 40 copies all 32
            // bytes, then the first 8.
            byte[] patmpBytes = new byte[pLen];
            r = pLen;
            ndx = 0;
            while (r > atmpBytes.length) {
                r -= atmpBytes.length;
                System.arraycopy(atmpBytes, 0, patmpBytes, ndx, atmpBytes.length);
                ndx += atmpBytes.length;
            }
            System.arraycopy(atmpBytes, 0, patmpBytes, ndx, r);
            atmpBytes = patmpBytes;

            // salt is hashed 16 + first byte of the intermediate digest times
            digestA.reset();
            for (r = (aBuf[0] & 0xff) + 16; r > 0; r--) {
                digestA.update(saltRespectBytes, 0, saltRespectBytes.length);
            }
            btmpBytes = new byte[digestA.getDigestSize()];
            digestA.doFinal(btmpBytes, 0);

            // The salt-derived sequence is sized by the salt's char count, built the same way as
            // the key-derived one.
            byte[] satmpBytes = new byte[salt.length()];
            r = salt.length();
            ndx = 0;
            while (r > btmpBytes.length) {
                r -= btmpBytes.length;
                System.arraycopy(btmpBytes, 0, satmpBytes, ndx, btmpBytes.length);
                ndx += btmpBytes.length;
            }
            System.arraycopy(btmpBytes, 0, satmpBytes, ndx, r);
            // Same alternation as the MD5 rounds, but using the stretched key and salt sequences
            // and the clamped rounds count.
            for (cnt = 0; cnt < rounds; cnt++) {
                digestB.reset();
                if ((cnt % 2) != 0) {
                    digestB.update(atmpBytes, 0, atmpBytes.length);
                } else {
                    digestB.update(aBuf, 0, aBuf.length);
                }

                if ((cnt % 3) != 0) {
                    digestB.update(satmpBytes, 0, satmpBytes.length);
                }

                if ((cnt % 7) != 0) {
                    digestB.update(atmpBytes, 0, atmpBytes.length);
                }

                if ((cnt % 2) != 0) {
                    digestB.update(aBuf, 0, aBuf.length);
                } else {
                    digestB.update(atmpBytes, 0, atmpBytes.length);
                }
                digestB.doFinal(bBuf, 0);

                byte[] tmpBuf = bBuf;
                bBuf = aBuf;
                aBuf = tmpBuf;

            }

            StringBuilder sb = new StringBuilder(SHA256_SALT_PREFIX);
            if (roundsCustom) {
                sb.append(SHA256_ROUNDS_PREFIX);
                sb.append(rounds);
                sb.append('$');
            }
            sb.append(salt).append('$');
            // Ten groups of three digest bytes give 40 symbols; the last group packs bytes 31 and
            // 30 into 3 symbols, for 43 in total.
            sb.append(b64From24Bit(aBuf[0], aBuf[10], aBuf[20], 4))
                    .append(b64From24Bit(aBuf[21], aBuf[1], aBuf[11], 4))
                    .append(b64From24Bit(aBuf[12], aBuf[22], aBuf[2], 4))
                    .append(b64From24Bit(aBuf[3], aBuf[13], aBuf[23], 4))
                    .append(b64From24Bit(aBuf[24], aBuf[4], aBuf[14], 4))
                    .append(b64From24Bit(aBuf[15], aBuf[25], aBuf[5], 4))
                    .append(b64From24Bit(aBuf[6], aBuf[16], aBuf[26], 4))
                    .append(b64From24Bit(aBuf[27], aBuf[7], aBuf[17], 4))
                    .append(b64From24Bit(aBuf[18], aBuf[28], aBuf[8], 4))
                    .append(b64From24Bit(aBuf[9], aBuf[19], aBuf[29], 4))
                    .append(b64From24Bit((byte) 0, aBuf[31], aBuf[30], 3)
                    );


            return sb.toString();
        }

        /**
         * Emits size symbols from v, lowest 6 bits first. Example: to64(65, 2) gives 65%64=1 and
         * then 65/64=1, so "//".
         */
        private static String to64(int v, int size) {
            StringBuilder sb = new StringBuilder();
            while (size-- > 0) {
                sb.append(BASE_64[v % 64]);
                v /= 64;
            }
            return sb.toString();
        }

        /**
         * Both auth fields must be non-null for getAuthKey to transform the key.
         */
        @SerializedName("authkey_dictionary")
        private String authDictionary;

        @SerializedName("authkey_tmpkey")
        private String authTmpKey;

        /**
         * Selects the shadow algorithm in getShadow: 1, 2, 3 and 5 are handled, and any other
         * value, including the default 0, returns the password.
         */
        @SerializedName("passwd_id")
        private int id;

        /**
         * Used as the complete salt string for md5Shadow and sha256Shadow.
         */
        @SerializedName("passwd_prefix")
        private String prefix;

        @SerializedName("passwd_rounds")
        private int rounds;

        @SerializedName("passwd_salt")
        private String salt;

        /**
         * Base64 text, decoded before hashing in getShaSalt(String).
         */
        @SerializedName("sha_salt")
        private String shaSalt;

        /**
         * Defaults to -1 when the JSON omits the key; only 0 selects the "admin" word in
         * getShaSalt(String).
         */
        @SerializedName("sha_name")
        private int shaName = -1;

        public String getAuthDictionary() {
            return authDictionary;
        }

        /**
         * Without both tmpKey and dictionary, the key passes through unchanged.
         */
        public String getAuthKey(String key) {
            if (authTmpKey != null && authDictionary != null) {
                return authKey(key, authTmpKey, authDictionary);
            }
            return key;
        }

        public String getAuthTmpKey() {
            return authTmpKey;
        }

        public int getId() {
            return id;
        }

        public String getPrefix() {
            return prefix;
        }

        public int getRounds() {
            return rounds;
        }

        public String getSalt() {
            return salt;
        }

        public int getShaName() {
            return shaName;
        }

        public String getShaSalt() {
            return shaSalt;
        }

        /**
         * SHA-256 hex, 64 characters, of role word + decoded salt + password. Example: shaName 0,
         * decoded salt "s" and password "p" hash the string "adminsp"; any other shaName uses
         * "user".
         */
        public String getShaSalt(String password) {
            String prefix = shaName == 0 ? "admin" : "user";
            String signBuildStr = prefix + new String(Base64.decode(shaSalt)) + password;
            byte[] saltPwd = signBuildStr.getBytes(StandardCharsets.UTF_8);
            SHA256Digest digest = new SHA256Digest();
            digest.update(saltPwd, 0, saltPwd.length);
            byte[] result = new byte[digest.getDigestSize()];
            digest.doFinal(result, 0);
            return Hex.toHexString(result);
        }

        /**
         * Checks id in the order 1, 2, 3, 5, and only one branch can match. For id 1, a prefix not
         * starting with "$1$" yields null.
         */
        public String getShadow(String user, String password, String removeMac) {
            if (isShadowMd5()) {
                return md5Shadow(password, prefix);
            }
            if (isShadowSha1()) {
                return sha1Shadow(password);
            }
            if (isShadowSha1WithUsernameAndMac()) {
                return sha1ShadowWithUsernameAndMac(user, removeMac, password);
            }
            if (isShadowSha256()) {
                return sha256Shadow(password, prefix);
            }

            return password;
        }

        public boolean isShadowMd5() {
            return id == 1;
        }

        public boolean isShadowSha1() {
            return id == 2;
        }

        public boolean isShadowSha1WithUsernameAndMac() {
            return id == 3;
        }

        public boolean isShadowSha256() {
            return id == 5;
        }

        public void setAuthDictionary(String authDictionary) {
            this.authDictionary = authDictionary;
        }

        public void setAuthTmpKey(String authTmpKey) {
            this.authTmpKey = authTmpKey;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setPrefix(String prefix) {
            this.prefix = prefix;
        }

        public void setRounds(int rounds) {
            this.rounds = rounds;
        }

        public void setSalt(String salt) {
            this.salt = salt;
        }

        public void setShaName(int shaName) {
            this.shaName = shaName;
        }

        public void setShaSalt(String shaSalt) {
            this.shaSalt = shaSalt;
        }
    }
}
