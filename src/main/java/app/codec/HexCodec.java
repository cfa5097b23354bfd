package app.codec;

import com.jaltatia.libbasenetwork.base.TPBaseDeviceContext;
import com.jaltatia.libbasenetwork.bean.TPDiscoverDevice;
import com.jaltatia.libtdp.bean.common.EnumEncryptType;

import io.netty.handler.codec.DecoderException;

import java.nio.charset.Charset;

import kotlin.text.Charsets;

/**
 * Helper to work with Hex codes
 *
 */
public class HexCodec
{

    /**
     * Charset shared by callers that turn text into bytes before hex encoding.
     */
    public final static Charset CHARSET = Charsets.UTF_8;

    /**
     * Used to build output as Hex
     */
    private static final char[] DIGITS_LOWER =
            {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};

    /**
     * Used to build output as Hex
     */
    private static final char[] DIGITS_UPPER =
            {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};

    /**
     * Reads the first four bytes as a big-endian int, e.g. {0x00, 0x00, 0x01, 0x02} gives 258;
     * fewer than four bytes throws ArrayIndexOutOfBoundsException, extra bytes are ignored.
     */
    public static int bytesToInt(byte[] bytes)
    {
        // Each byte is masked with 0xff so its sign bit does not spread into the higher bits
        // during the shift.
        return (bytes[3] & 0xff) | ((bytes[2] & 0xff) << 8) | ((bytes[1] & 0xff) << 16)
                | (bytes[0] & 0xff) << 24;
    }

    /**
     * Converts a String representing hexadecimal values into an array of bytes of those same values. The
     * returned array will be half the length of the passed String, as it takes two characters to represent any given
     * byte. An exception is thrown if the passed String has an odd number of characters.
     *
     * @param data A String containing hexadecimal digits
     *
     * @return A byte array containing binary data decoded from the supplied String.
     *
     */
    public static byte[] decodeHex(String data)
    {
        // A null string throws NullPointerException here rather than DecoderException.
        return decodeHex(data.toCharArray());
    }

    /**
     * Converts an array of characters representing hexadecimal values into an array of bytes of those same values. The
     * returned array will be half the length of the passed array, as it takes two characters to represent any given
     * byte. An exception is thrown if the passed char array has an odd number of elements.
     *
     * @param data An array of characters containing hexadecimal digits
     *
     * @return A byte array containing binary data decoded from the supplied char array.
     *
     */
    public static byte[] decodeHex(char[] data)
    {

        int len = data.length;

        // Odd length is rejected before allocation, because the pairwise loop below would read
        // past the end of the array.
        if ((len & 0x01) != 0)
        {
            throw new DecoderException("Odd number of characters.");
        }

        // Output length is half the input, e.g. "0aff" gives two bytes {0x0a, 0xff}; an empty
        // input gives an empty array.
        byte[] out = new byte[len >> 1];

        // two characters form the hex value.
        for (int i = 0, j = 0; j < len; i++)
        {
            // The first character of each pair is the high nibble, so it is shifted left by four
            // bits.
            int f = toHexDigit(data[j], j) << 4;
            j++;
            // The index passed on is the character's position in the input, so an error message
            // points at the bad character.
            f = f | toHexDigit(data[j], j);
            j++;
            // A value above 127 becomes negative once cast to byte, e.g. "ff" gives -1.
            out[i] = (byte) (f & 0xFF);
        }

        return out;
    }


    /**
     * Converts an array of bytes into an array of characters representing the hexadecimal values of each byte in order.
     * The returned array will be double the length of the passed array, as it takes two characters to represent any
     * given byte.
     *
     * @param data a byte[] to convert to Hex characters
     *
     * @return A char[] containing hexadecimal characters in the selected case
     *
     */
    public static char[] encodeHex(byte[] data)
    {
        // Produces lowercase digits by default.
        return encodeHex(data, true);
    }

    /**
     * Converts an array of bytes into an array of characters representing the hexadecimal values of each byte in order.
     * The returned array will be double the length of the passed array, as it takes two characters to represent any
     * given byte.
     *
     * @param data        a byte[] to convert to Hex characters
     * @param toLowerCase <code>true</code> converts to lowercase, <code>false</code> to uppercase
     *
     * @return A char[] containing hexadecimal characters
     *
     */
    public static char[] encodeHex(byte[] data, boolean toLowerCase)
    {
        return encodeHex(data, toLowerCase ? DIGITS_LOWER : DIGITS_UPPER);
    }

    /**
     * Converts an array of bytes into an array of characters representing the hexadecimal values of each byte in order.
     * The returned array will be double the length of the passed array, as it takes two characters to represent any
     * given byte.
     *
     * @param data     a byte[] to convert to Hex characters
     * @param toDigits the output alphabet (must contain at least 16 chars)
     *
     * @return A char[] containing the appropriate characters from the alphabet For best results, this should be either
     * upper- or lower-case hex.
     *
     */
    protected static char[] encodeHex(byte[] data, char[] toDigits)
    {
        int l = data.length;
        // Output is twice the input length, e.g. {0x0a, -1} gives "0aff".
        char[] out = new char[l << 1];
        // two characters form the hex value.
        for (int i = 0, j = 0; i < l; i++)
        {
            // The unsigned shift takes the high nibble; with the 0xF0 mask the index stays within
            // 0 to 15 even for negative bytes.
            out[j++] = toDigits[(0xF0 & data[i]) >>> 4];
            // The low nibble selects the second digit.
            out[j++] = toDigits[0x0F & data[i]];
        }
        return out;
    }

    /**
     * Converts an array of bytes into a String representing the hexadecimal values of each byte in order. The returned
     * String will be double the length of the passed array, as it takes two characters to represent any given byte.
     *
     * @param data a byte[] to convert to Hex characters
     *
     * @return A String containing hexadecimal characters
     *
     */
    public static String bytesToString(byte[] data)
    {
        // Produces lowercase hex, the same as encodeHex(data).
        return new String(encodeHex(data));
    }

    /**
     * Checks whether the device uses KLAP encryption.
     * */
    public static boolean isKlapDevice(TPBaseDeviceContext tpBaseDeviceContext) {
        // Returns false whenever any link in the context, device, discovery and IoT device chain
        // is null, so callers get no NullPointerException.
        boolean isklap = false;
        if (tpBaseDeviceContext != null
                && tpBaseDeviceContext.getIoTDevice() != null) {
            TPDiscoverDevice discoverDevice = tpBaseDeviceContext.getIoTDevice().getTDPDevice();
            if (discoverDevice != null && discoverDevice.getTdpIoTDevice() != null) {
                EnumEncryptType encryptType = discoverDevice.getTdpIoTDevice().getEncryptType();
                if (encryptType == EnumEncryptType.KLAP) {
                    isklap = true;
                }
            }
        }
        return isklap;
    }

    /**
     * Converts a hexadecimal character to an integer.
     *
     * @param ch    A character to convert to an integer digit
     * @param index The index of the character in the source
     *
     * @return An integer
     *
     * @throws io.netty.handler.codec.DecoderException Thrown if ch is an illegal hex character
     */
    protected static int toHexDigit(char ch, int index)
    {
        // Character.digit accepts both upper and lower case and returns -1 for anything that is
        // not a base-16 digit.
        int digit = Character.digit(ch, 16);
        if (digit == -1)
        {
            throw new DecoderException("Illegal hexadecimal character " + ch + " at index " + index);
        }
        return digit;
    }
}
