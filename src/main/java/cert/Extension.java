package cert;

import org.bouncycastle.asn1.g_2;

import x509.ExtensionSource;

/**
 * Equality and hashing depend only on the encoded value.
 */
public class Extension
    implements Cloneable
{
    final g_2 encoded;

    /**
     * Creates an instance holding the value of the given source.
     *
     * @param source source of the value.
     */
    public Extension(
        ExtensionSource source)
    {
        // A null source throws here.
        this.encoded = source.getValue();
    }

    /**
     * Return a duplicate of this extension.
     *
     * @return an extension that is a copy of this one.
     */
    public Object clone()
    {
        // The copy is rebuilt from the encoded value, not from the original source.
        return new Extension(ExtensionSource.getInstance(encoded));
    }

    public boolean equals(
        Object  o)
    {
        if (o == this)
        {
            return true;
        }

        if (!(o instanceof Extension))
        {
            return false;
        }

        Extension other = (Extension)o;

        // Extensions are equal when their encoded values are equal, whatever source built them.
        return this.encoded.equals(other.encoded);
    }

    public int hashCode()
    {
        // Uses the same field as equals, so equal extensions hash alike.
        return encoded.hashCode();
    }
}
