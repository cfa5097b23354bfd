/*
 * Extracts detection boxes from an SEI NAL unit, filters overlapping boxes and maps box
 * coordinates to pixels. parseDetectUnits checks the start code, the SEI type and the payload
 * type, and reads the payload size. It then has DetectSEIPayload read the UUID, the header and the
 * units, in that order. When boxes of type above 3 and other boxes both appear, any other box that
 * overlaps a type-above-3 box is removed using computeOverlap.
 */
package video.stream;

import com.jaltatia.libtpappcommonmedia.bean.detect.DetectRect;
import com.jaltatia.libtpappcommonmedia.bean.detect.DetectSEIPayload;
import com.jaltatia.libtpappcommonmedia.bean.detect.DetectUnit;

import java.util.ArrayList;
import java.util.List;

public class DetectParser {
    /**
     * True only when some but not all units have type above 3. An empty list gives false, so
     * filtering is skipped.
     */
    private boolean hasMixedUnits(List units) {
        int countPersonvehicle = 0;
        for (DetectUnit unit : (List<DetectUnit>) units) {
            if (unit.type > 3) {
                countPersonvehicle++;
            }
        }
        return countPersonvehicle != 0 && countPersonvehicle < units.size();
    }


    /**
     * Returns intersection over union. Boxes with zero or negative width or height, or boxes that
     * do not overlap, score 0. E.g. 0..10 by 0..10 against 5..15 by 0..10 intersect in 50 with a
     * union of 150, giving about 0.333.
     */
    public float computeOverlap(DetectUnit box1, DetectUnit box2) {
        if (box1.left >= box1.right || box1.top >= box1.bottom
                || box2.left >= box2.right || box2.top >= box2.bottom) {
            return 0.0f;
        }

        float overlapWidth = Math.min(box1.right, box2.right) - Math.max(box1.left, box2.left);
        float overlapHeight = Math.min(box1.bottom, box2.bottom) - Math.max(box1.top, box2.top);

        if (overlapWidth <= 0 || overlapHeight <= 0) {
            return 0.0f;
        }

        float intersectionArea = overlapWidth * overlapHeight;
        int area1 = (box1.right - box1.left) * (box1.bottom - box1.top);
        int area2 = (box2.right - box2.left) * (box2.bottom - box2.top);
        float unionArea = area1 + area2 - intersectionArea;

        // The tiny epsilon keeps the division away from zero and shifts results only negligibly.
        unionArea = unionArea + 1e-6f;

        return intersectionArea / unionArea;
    }

    public List parseDetectUnits(byte[] bytes) {
        List<DetectUnit> units = new ArrayList();
        // Eight bytes or fewer cannot hold the header, so an empty list is returned. Input that
        // fails the header checks below also ends with the empty list.
        if (bytes == null || bytes.length <= 8) {
            return units;
        }
        if (((bytes[0] & 0xff) == 0)
                && ((bytes[1] & 0xff) == 0)
                && ((bytes[2] & 0xff) == 0)
                && ((bytes[3] & 0xff) == 1)

                //check SEI && user data unregistered type
                && (bytes[4] & 0x1F) == 6
                && (bytes[5] & 0x1F) == 5) {
            //offset after start code, NAL header and SEI payload type
            int parsed = 6;
            int payloadStartIndex = parsed;
            int payloadType = 0;
            //parse payload size
            for (int i = payloadStartIndex; i < bytes.length - payloadStartIndex; i++) {
                // Each 0xFF size byte adds 255 and continues the count; the first other byte adds
                // its value and ends it. E.g. FF 10 sums to 271 and leaves parsed at 8.
                payloadType += bytes[i] & 0xff;
                parsed += 1;
                if ((bytes[i] & 0xff) != 0xff) {
                    break;
                }
            }
            //check payload size
            if (payloadType == (bytes.length - parsed - 1)) {

                // The payload must fill the rest of the buffer except one final byte; on a
                // mismatch the result stays empty.
                DetectSEIPayload detectSEIPayload =
                        new DetectSEIPayload(
                                bytes, //payload data
                                parsed,
                                payloadType
                        );
                detectSEIPayload.readUUID();
                detectSEIPayload.readHeader();
                detectSEIPayload.readUnit();
                units = detectSEIPayload.rectUnits;
            }
        }

        // The retained other boxes come first, followed by every type-above-3 box, so the input
        // order is not preserved.
        if (hasMixedUnits(units)) {
            List result = new ArrayList<>();
            List<DetectUnit> personVehicle = new ArrayList<>();
            List<DetectUnit> other = new ArrayList<>();


            for (DetectUnit unit : units) {
                if (unit.type > 3) {
                    personVehicle.add(unit);
                } else {
                    other.add(unit);
                }
            }

            for (DetectUnit otherUnit : other) {
                boolean intersect = false;
                for (DetectUnit personUnit : personVehicle) {
                    // An other box is dropped as soon as its overlap with any type-above-3 box
                    // exceeds 0.2; an overlap of exactly 0.2 keeps it.
                    if (computeOverlap(otherUnit, personUnit) > 0.2f) {
                        intersect = true;
                        break;
                    }
                }
                if (!intersect) {
                    result.add(otherUnit);
                }
            }

            result.addAll(personVehicle);

            return result;
        }
        return units;
    }

    public DetectRect toDetectRect(DetectUnit unit, int videoWidth, int videoHeight) {
        // Coordinates are in ten-thousandths of the frame; e.g. left 2500 on a 1920-wide video
        // gives 480, and integer division truncates.
        int left = unit.left * videoWidth / 10000;
        int top = unit.top * videoHeight / 10000;
        int width = (unit.right - unit.left) * videoWidth / 10000;
        int height = (unit.bottom - unit.top) * videoHeight / 10000;
        DetectRect detectRect = new DetectRect(left, top, width, height, unit.type, videoWidth, videoHeight);
        return detectRect;
    }
}
