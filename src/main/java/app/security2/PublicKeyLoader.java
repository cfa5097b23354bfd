/*
 * Loads a PEM public key from an app asset. The asset is read into a string, parsed first as
 * public-key info, and on failure parsed again as a key pair whose public half is returned. Any
 * failure is printed and the method returns null, so callers must check the result.
 */
package app.security2;

import android.content.Context;
import android.content.res.AssetManager;

import org.bouncycastle.asn1.x509.SubjectPublicKeyInfo;

import org.bouncycastle.openssl.jcajce.JcaPEMKeyConverter;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.StringReader;
import java.security.PublicKey;

import org.bouncycastle.openssl.PEMKeyPair;
import org.bouncycastle.openssl.PEMParser;

public class PublicKeyLoader {

    public static PublicKey loadPublicKey(Context context, String publicKeyLocation) {
        AssetManager assetManager = context.getAssets();
        PublicKey publicKey = null;
        StringBuilder keyStringBuilder;

        InputStream inputStream = null;
        BufferedReader reader = null;
        try {
            inputStream = assetManager.open(publicKeyLocation);
            keyStringBuilder = new StringBuilder();
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
            reader = bufferedReader;
            String line;

            // Rebuilding the text with a newline after each line keeps the PEM header, body and
            // footer on separate lines for the parser.
            while ((line = reader.readLine()) != null) {
                keyStringBuilder.append(line);
                keyStringBuilder.append('\n');
            }

            PEMParser pemParser = new PEMParser(new StringReader(keyStringBuilder.toString()));
            // A second parser over the same text is needed because the first one has already
            // consumed its reader by the time the fallback runs.
            PEMParser pemParser2 = new PEMParser(new StringReader(keyStringBuilder.toString()));

            //The PEM data is first read as a SubjectPublicKeyInfo. If it cannot be
            //read that way, it is read as a key pair and the public key is
            //taken from that pair.

            try{
                // If the PEM holds a key pair, this cast throws ClassCastException, which sends
                // control to the key-pair fallback.
                SubjectPublicKeyInfo keyInfo = (SubjectPublicKeyInfo) pemParser.readObject();
                JcaPEMKeyConverter converter = new JcaPEMKeyConverter();
                publicKey = converter.getPublicKey(keyInfo);
            }catch (Exception e){
                e.printStackTrace();
                // An exception here skips the remaining steps and reaches the outer catch, leaving
                // publicKey null.
                PEMKeyPair keyPair = (PEMKeyPair) pemParser2.readObject();
                JcaPEMKeyConverter converter = new JcaPEMKeyConverter();
                publicKey = converter.getKeyPair(keyPair).getPublic();
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (reader != null) {
                    reader.close();
                }
                if (inputStream != null) {
                    inputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        // Null when the asset cannot be opened or neither parse succeeds.
        return publicKey;
    }
}
