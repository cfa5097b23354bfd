/*
 * Splits a byte stream on 00 00 01 and 00 00 00 01 start codes and passes each unit, start code
 * included, to an optional listener with the caller's info and timestamp. splitNalUnits does the
 * scanning. dispatchNalUnits wraps it, ignores input shorter than five bytes, and logs any
 * exception instead of throwing.
 */
package video.stream;

import java.util.ArrayList;
import java.util.List;

import app.util8.AppLogger;

public class NalUnitParser {

    public interface NalUnitListener {
        void onNalUnit(byte[] nalUnit, String additionalInfo, long timestamp);
    }


    private NalUnitListener listener;

    public NalUnitParser() {

    }


    public NalUnitParser(NalUnitListener listener) {
        this.listener = listener;
    }



    /**
     * Without a listener the split still runs, but nothing is delivered.
     */
    public void dispatchNalUnits(byte[] streamData, String additionalInfo, long timestamp) {
        try {
            if (streamData == null || streamData.length < 5) {
                return;
            }

            List<byte[]> nalUnits = splitNalUnits(streamData);


            for (byte[] nalUnit : nalUnits) {
                if (listener != null) {

                    listener.onNalUnit(nalUnit, additionalInfo, timestamp);
                }
            }
        } catch (Exception e) {
            AppLogger.logVerbose("NalU", ""+e.toString());
        }
    }





    public List<byte[]> splitNalUnits(byte[] streamData) {
        List<byte[]> nalUnits = new ArrayList<>();

        if (streamData == null || streamData.length < 5) {
            return nalUnits;
        }


        int i = 0;
        int len = streamData.length;

        // The scan starts past the first start code and the byte after it: index 4 after a 3-byte
        // code, otherwise 5, the same distance past a 4-byte code.
        if (streamData[0] == 0x00 && streamData[1] == 0x00 && streamData[2] == 0x01) {
            i = 4;
        } else {
            i = 5;
        }

        int firstOffset = i;
        int startIndex = 0;

        while (i < len - 4) {
            // The 4-byte code is tested first because 00 00 00 01 contains 00 00 01 one byte
            // later; matching it first keeps the leading zero with the new unit. Each match closes
            // the unit from startIndex to i and skips the code plus the following byte.
            if (streamData[i] == 0x00 && streamData[i + 1] == 0x00 && streamData[i + 2] == 0x00 && streamData[i + 3] == 0x01) {
                int nalLength = i - startIndex;
                byte[] nal = new byte[nalLength];
                System.arraycopy(streamData, startIndex, nal, 0, nalLength);
                nalUnits.add(nal);
                startIndex = i;
                i += 6;
            } else if (streamData[i] == 0x00 && streamData[i + 1] == 0x00 && streamData[i + 2] == 0x01) {
                int nalLength = i - startIndex;
                byte[] nal = new byte[nalLength];
                System.arraycopy(streamData, startIndex, nal, 0, nalLength);
                nalUnits.add(nal);
                startIndex = i;
                i += 5;
            } else {
                i++;
            }
        }

        // The tail is kept only if longer than firstOffset, so a stream holding just one start
        // code and its next byte, such as 00 00 00 01 67, yields no units.
        int nalLength = len - startIndex;
        if (nalLength > firstOffset) {
            byte[] nal = new byte[nalLength];
            System.arraycopy(streamData, startIndex, nal, 0, nalLength);
            nalUnits.add(nal);
        }

        // Units that begin with a 3-byte code gain a leading zero, so 00 00 01 65 ... becomes 00
        // 00 00 01 65 ... and every unit that opens with a start code carries the 4-byte form.
        List<byte[]> standardizedNalUnits = new ArrayList<>();
        for (byte[] nal : nalUnits) {
            if (nal[0] == 0x00 && nal[1] == 0x00 && nal[2] == 0x01) {
                byte[] newNal = new byte[nal.length + 1];
                newNal[0] = 0x00;
                System.arraycopy(nal, 0, newNal, 1, nal.length);
                standardizedNalUnits.add(newNal);
            } else {
                standardizedNalUnits.add(nal);
            }
        }

        return standardizedNalUnits;
    }
}
