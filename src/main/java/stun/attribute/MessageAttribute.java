/*
 * Base of STUN message attributes, each of which carries its type and encodes itself to bytes. Two
 * static tables convert between the type enum and the 16-bit codes 0x0001 to 0x000b, in both
 * directions. Unknown values fall back to a default on each side.
 */
package stun.attribute;

import com.jaltatia.libtpp2pstun.libs.stun.attribute.MessageAttributeInterface$MessageAttributeType;
import com.jaltatia.libtpp2pstun.libs.stun.util.UtilityException;

/**
 * A STUN message attribute of one type; the type codes are those of RFC 3489.
 */
public abstract class MessageAttribute {
    /**
     * Set by the constructor and open to subclasses.
     */
    protected MessageAttributeInterface$MessageAttributeType type;

    protected MessageAttribute(MessageAttributeInterface$MessageAttributeType type) {
        this.type = type;
    }

    /**
     * Each subclass produces its own wire bytes; failures surface as UtilityException.
     */
    public abstract byte[] encode() throws UtilityException;

    public static int typeToInt(MessageAttributeInterface$MessageAttributeType type) {
        // A null type throws NullPointerException here, since switching on a null enum does.
        switch (type) {
            case MappedAddress: return 0x0001;
            case ResponseAddress: return 0x0002;
            case ChangeRequest: return 0x0003;
            case SourceAddress: return 0x0004;
            case ChangedAddress: return 0x0005;
            case Username: return 0x0006;
            case Password: return 0x0007;
            case MessageIntegrity: return 0x0008;
            case ErrorCode: return 0x0009;
            case UnknownAttribute: return 0x000a;
            case ReflectedFrom: return 0x000b;
            // Any type outside the eleven listed, such as Dummy, maps to 0x0000.
            default: return 0x0000;
        }
    }

    public static MessageAttributeInterface$MessageAttributeType intToType(int type) {
        switch (type) {
            case 0x0001: return MessageAttributeInterface$MessageAttributeType.MappedAddress;
            case 0x0002: return MessageAttributeInterface$MessageAttributeType.ResponseAddress;
            case 0x0003: return MessageAttributeInterface$MessageAttributeType.ChangeRequest;
            case 0x0004: return MessageAttributeInterface$MessageAttributeType.SourceAddress;
            case 0x0005: return MessageAttributeInterface$MessageAttributeType.ChangedAddress;
            case 0x0006: return MessageAttributeInterface$MessageAttributeType.Username;
            case 0x0007: return MessageAttributeInterface$MessageAttributeType.Password;
            case 0x0008: return MessageAttributeInterface$MessageAttributeType.MessageIntegrity;
            case 0x0009: return MessageAttributeInterface$MessageAttributeType.ErrorCode;
            case 0x000a: return MessageAttributeInterface$MessageAttributeType.UnknownAttribute;
            case 0x000b: return MessageAttributeInterface$MessageAttributeType.ReflectedFrom;
            // Unknown codes, including 0x0000, come back as Dummy, so intToType(typeToInt(Dummy))
            // is Dummy again.
            default: return MessageAttributeInterface$MessageAttributeType.Dummy;
        }
    }
}
