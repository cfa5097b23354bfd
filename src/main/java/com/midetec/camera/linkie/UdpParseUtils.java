/*
 * Decrypts a Base64 payload with an AES key and IV that are themselves RSA-encrypted and
 * Base64-encoded, and returns the plaintext string, or null when any step throws.
 */
package com.midetec.camera.linkie;

import android.util.Base64;

import app.support.AesCipher;
import app.support.RsaKeyHolder;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.util.Arrays;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;

public class UdpParseUtils {

  /**
   * One cipher instance is shared by all calls, and each call reinitializes it before decrypting.
   */
  private static AesCipher aes = new AesCipher();

  public static String decodeUdpDevice(String key, String data) {
    try {
      byte[] keyEncoded = Base64.decode(key, Base64.NO_WRAP);
      byte[] keyDecrypt = RsaKeyHolder.getInstance().decrypt(keyEncoded);
      byte[] dataEncoded = Base64.decode(data, Base64.NO_WRAP);
      // The first 16 decrypted key bytes form the AES key and the next 16 the IV. copyOfRange pads
      // with zeros if fewer than 32 bytes exist.
      byte[] aesKey = Arrays.copyOfRange(keyDecrypt, 0, 16);
      byte[] aesIV = Arrays.copyOfRange(keyDecrypt, 16, 32);
      aes.init(aesKey, aesIV);
      byte[] decryptOut = new byte[1024 * 4];
      int bytesDecrypted = aes.decrypt(dataEncoded, decryptOut, dataEncoded.length);
      return new String(decryptOut, 0, bytesDecrypted);
    } catch (BadPaddingException e) {
      e.printStackTrace();
    } catch (IllegalBlockSizeException e) {
      e.printStackTrace();
    } catch (InvalidKeyException e) {
      e.printStackTrace();
    } catch (InvalidAlgorithmParameterException e) {
      e.printStackTrace();
    } catch (Exception e) {
      e.printStackTrace();
    }
    return null;
  }

}
