/*
 * Holds a STUN USERNAME attribute value and converts it between bytes and a string. parse keeps
 * every byte it is given. encode writes a 2-byte type, a 2-byte padded length, and then the
 * username bytes followed by zero padding. Both directions use the platform default charset.
 */
package stun.attribute;

import com.jaltatia.libtpp2pstun.libs.stun.attribute.MessageAttributeInterface$MessageAttributeType;
import com.jaltatia.libtpp2pstun.libs.stun.util.Utility;
import com.jaltatia.libtpp2pstun.libs.stun.util.UtilityException;

public class UsernameAttribute extends MessageAttribute {
    String username;

    public UsernameAttribute() {
        super(MessageAttributeInterface$MessageAttributeType.Username);
    }

    public static UsernameAttribute parse(byte[] data) {
        UsernameAttribute usernameAttribute = new UsernameAttribute();
        usernameAttribute.setUsername(new String(data));
        return usernameAttribute;
    }

    @Override
    public byte[] encode() throws UtilityException {
        // setUsername must run before encode, or this line throws a NullPointerException.
        byte[] usernameBytes = username.getBytes();
        int usernameLength = usernameBytes.length;
        // The value length is padded to a multiple of four
        int mod = usernameLength % 4;
        // A 5-byte username has mod 1, so it pads to 8 and the whole attribute is 12 bytes.
        int paddedLength = (mod == 0) ? usernameLength : usernameLength + (4 - mod);
        int totalLength = paddedLength + 4;
        byte[] data = new byte[totalLength];

        System.arraycopy(Utility.intToTwoBytes(MessageAttribute.typeToInt(type)), 0, data, 0, 2);
        System.arraycopy(Utility.intToTwoBytes(paddedLength), 0, data, 2, 2);
        // Bytes past the username stay at zero from array creation, and these zeros form the
        // padding.
        System.arraycopy(usernameBytes, 0, data, 4, usernameBytes.length);

        return data;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
