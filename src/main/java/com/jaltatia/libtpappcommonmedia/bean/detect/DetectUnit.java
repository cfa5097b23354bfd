/*
 * Decodes one 9-byte detection box held in rectUnit: the caller fills the array first, then
 * readDetectUnit sets the type and the four edges as unsigned values.
 */
package com.jaltatia.libtpappcommonmedia.bean.detect;

/**
 * 检测框单元：1 字节类型，随后 left、top、right、bottom 各 2 字节（大端）。
 */
public class DetectUnit {

    public int type;
    public int left;
    public int top;
    public int right;
    public int bottom;

    public byte[] rectUnit = new byte[9];

    public void readDetectUnit() {
        type = rectUnit[0] & 0xFF;
        // The 0xFF00 mask drops sign extension from the shifted byte, so each edge runs from 0 to
        // 65535; for example, bytes 0x01, 0x2C give 256 + 44 = 300.
        left = ((rectUnit[1] << 8) & 0xFF00) + (rectUnit[2] & 0xFF);
        top = ((rectUnit[3] << 8) & 0xFF00) + (rectUnit[4] & 0xFF);
        right = ((rectUnit[5] << 8) & 0xFF00) + (rectUnit[6] & 0xFF);
        bottom = ((rectUnit[7] << 8) & 0xFF00) + (rectUnit[8] & 0xFF);
    }

    @Override
    public String toString() {
        return "DetectUnit{" +
                "type=" + type +
                ", left=" + left +
                ", top=" + top +
                ", right=" + right +
                ", bottom=" + bottom +
                '}';
    }
}
