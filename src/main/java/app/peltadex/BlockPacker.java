/*
 * Serializes a list of EncryptedBlock objects into one Base64 string. The constructor stores the
 * JSON bytes produced for the whole list and collects the data arrays of blocks that have data.
 * toBase64String then writes a 4-byte header, the JSON and the concatenated data, and encodes the
 * result.
 */
package app.peltadex;

import android.util.Base64;

import com.jaltatia.libtputility.log.tiny.bean.LogFactoryBean;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class BlockPacker {
    private byte headerByte0;
    private byte headerByte1;
    private byte[] jsonBytes;
    private int jsonLength;
    private List payloadList;
    private int payloadTotal;

    public BlockPacker(List blocks) {
        // A null or empty list leaves jsonBytes null, so toBase64String returns an empty string.
        if (blocks != null && blocks.size() > 0) {
            this.headerByte0 = 0x1;
            this.headerByte1 = 0x0;
            this.jsonBytes = new LogFactoryBean(blocks).toJsonByte();

            if (this.jsonBytes != null) {
                this.jsonLength = this.jsonBytes.length;
                this.payloadList = new ArrayList();
                Iterator it = blocks.iterator();

                while (it.hasNext()) {
                    EncryptedBlock data = (EncryptedBlock) it.next();

                    // Blocks without data or with length 0 are left out of the payload but were
                    // still passed to the JSON step above.
                    if (data.getData() != null && data.getLength() > 0) {
                        this.payloadList.add(data.getData());
                        this.payloadTotal = (this.payloadTotal + data.getLength());
                    }
                }
            }
        }
    }

    public String toBase64String() {
        if (this.jsonBytes == null) {
            return "";
        }

        String base64String = "";

        try {
            // Layout: byte 0 = 1, byte 1 = 0, bytes 2–3 hold the low 16 bits of the JSON length
            // big-endian (300 becomes 0x01 0x2C), then the JSON and the payloads. The size uses
            // the summed getLength values while copying uses each array's own length, so the two
            // must agree; otherwise arraycopy throws and the result is empty.
            byte[] base64Bytes = new byte[this.jsonLength + 4 + this.payloadTotal];
            base64Bytes[0] = this.headerByte0;
            base64Bytes[1] = this.headerByte1;
            base64Bytes[2] = (byte)(this.jsonLength >> 8 & 255);
            base64Bytes[3] = (byte)(this.jsonLength & 255);
            System.arraycopy(this.jsonBytes, 0, base64Bytes, 4, this.jsonLength);
            int offset = this.jsonLength + 4;
            Iterator payloadIterator = this.payloadList.iterator();

            while (payloadIterator.hasNext()) {
                byte[] data = (byte[]) payloadIterator.next();
                System.arraycopy(data, 0, base64Bytes, offset, data.length);
                offset += data.length;
            }

            // Flag 2 is Base64.NO_WRAP, so the string has no line breaks.
            base64String = new String(Base64.encode(base64Bytes, 2), "UTF-8");
        } catch (Exception e) {
            base64String = "";
        }

        return base64String;
    }
}
