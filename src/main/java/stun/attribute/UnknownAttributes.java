/*
 * Converts a STUN UNKNOWN-ATTRIBUTES value between its bytes and a list of attribute types. parse
 * turns each 16-bit value into a type through MessageAttribute.intToType. encode writes the
 * reverse: a 2-byte attribute type, a 2-byte length, and then one 2-byte code per listed type,
 * padded to an even count.
 */
package stun.attribute;

import com.jaltatia.libtpp2pstun.libs.stun.attribute.MessageAttributeInterface$MessageAttributeType;
import com.jaltatia.libtpp2pstun.libs.stun.attribute.MessageAttributeParsingException;
import com.jaltatia.libtpp2pstun.libs.stun.util.Utility;
import com.jaltatia.libtpp2pstun.libs.stun.util.UtilityException;

import java.util.Iterator;
import java.util.Vector;

public class UnknownAttributes extends MessageAttribute {
    /**
     * Raw Vector of attribute types kept in insertion order, with duplicates retained.
     */
    Vector types = new Vector();

    public UnknownAttributes() {
        super(MessageAttributeInterface$MessageAttributeType.UnknownAttribute);
    }

    /**
     * Each 2-byte chunk of the value is read as one type. An empty array gives an empty list. A
     * length that is not a multiple of four is rejected.
     */
    public static UnknownAttributes parse(byte[] dataBytes) throws MessageAttributeParsingException {
        try {
            UnknownAttributes unknownAttributes = new UnknownAttributes();
            if (dataBytes.length % 4 != 0) {
                throw new MessageAttributeParsingException("Data array too short");
            }
            int i = 0;
            // Steps by 2 while the length check is by 4, so a valid value always yields an even
            // number of types.
            while (i < dataBytes.length) {
                byte[] chunk = new byte[4];
                // Copying into the low two bytes of a zeroed 4-byte buffer reads the pair as an
                // unsigned value, so bytes 0x80 0x01 give 32769 and not a negative number.
                System.arraycopy(dataBytes, i, chunk, 2, 2);
                unknownAttributes.addType(MessageAttribute.intToType(Utility.fourBytesToInt(chunk)));
                i += 2;
            }
            return unknownAttributes;
        } catch (UtilityException e) {
            throw new MessageAttributeParsingException("Parsing error");
        }
    }

    @Override
    public byte[] encode() throws UtilityException {
        int size = this.types.size();
        if (this.types.size() % 2 == 1) {
            size++;
        }
        // Three types round up to 4 slots: 4 + 8 = 12 bytes with the length field set to 8. An
        // empty list gives only the 4-byte header with length 0.
        byte[] result = new byte[(size * 2) + 4];
        // The first two bytes carry this attribute's own inherited type code, not one of the
        // listed types.
        System.arraycopy(Utility.intToTwoBytes(MessageAttribute.typeToInt(type)), 0, result, 0, 2);
        int count = this.types.size();
        if (this.types.size() % 2 == 1) {
            count++;
        }
        System.arraycopy(Utility.intToTwoBytes((count * 2) + 0), 0, result, 2, 2);
        Iterator it = this.types.iterator();
        int i = 4;
        while (it.hasNext()) {
            System.arraycopy(Utility.intToTwoBytes(MessageAttribute.typeToInt((MessageAttributeInterface$MessageAttributeType) it.next())), 0, result, i, 2);
            i += 2;
        }
        // An odd number of types is padded by repeating one of them
        if (this.types.size() % 2 == 1) {
            System.arraycopy(Utility.intToTwoBytes(MessageAttribute.typeToInt((MessageAttributeInterface$MessageAttributeType) this.types.elementAt(0))), 0, result, i, 2);
        }
        return result;
    }

    public void addType(MessageAttributeInterface$MessageAttributeType name) {
        this.types.add(name);
    }
}
