/*
 * Derives a KeyIdentifier by hashing the bytes taken from the public key info's key data. The
 * bytes are written to the DigestOutput's stream, the stream is closed, and the finished digest
 * becomes the identifier. An IOException from the write or the close is rethrown as
 * CertRuntimeException, with the original as its cause.
 */
package cert;

import x509.KeyIdentifier;
import x509.PublicKeyInfo;

import java.io.IOException;
import java.io.OutputStream;

import org.bouncycastle.cert.CertRuntimeException;

import operator.DigestOutput;

public abstract class DigestCalculator
{
    private DigestOutput calculator;

    public DigestCalculator(DigestOutput calculator)
    {
        this.calculator = calculator;
    }

    private byte[] encode(
        PublicKeyInfo subjectPublicKeyInfo)
    {
        byte[] data = subjectPublicKeyInfo.getPublicKeyData().t();
        OutputStream dOut = calculator.getOutputStream();

        try
        {
            dOut.write(data);

            dOut.close();
        }
        catch (IOException e)
        {
            throw new CertRuntimeException("unable to calculate identifier: " + e.getMessage(), e);
        }

        return calculator.getDigest();
    }

    public KeyIdentifier calculate(PublicKeyInfo subjectPublicKeyInfo)
    {
        return new KeyIdentifier(encode(subjectPublicKeyInfo));
    }
}
