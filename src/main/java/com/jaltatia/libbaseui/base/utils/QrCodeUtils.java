/*
 * Builds QR code bitmaps with ZXing and formats device identifiers. createQrCode encodes text into
 * a BitMatrix and cropMatrix trims its blank margin. Each module is then painted black or white
 * into an ARGB_8888 bitmap. The string helpers are independent: they insert colons into a
 * 12-character MAC, insert dashes into an 11-character number, or strip dashes.
 */
package com.jaltatia.libbaseui.base.utils;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.HashMap;
import java.util.Map;

public class QrCodeUtils {
    /**
     * 二维码生成方法
     *
     * @param url    网址，或其他文字信息
     * @param width  二维码图片宽度
     * @param height 二维码图片高度
     * @return 二维码图片bitmap
     */
    public static Bitmap createQrCode(String url, int width, int height) {
        // Only WriterException is caught. A null return covers both empty input and encoding
        // failure, so callers must check for null.
        try {
            // 判断URL是否为空
            if (url == null || "".equals(url)) {
                return null;
            }
            Map<EncodeHintType, Object> hints = new HashMap<EncodeHintType, Object>();
            hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
            // Level H is ZXing's highest error-correction level, so the symbol is denser than at
            // lower levels for the same text.
            hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);

            //裁剪矩阵，去除了矩阵的余量。
            BitMatrix matrix = cropMatrix(new QRCodeWriter()
                    .encode(url,
                            BarcodeFormat.QR_CODE, width, height, hints));

            //计算新矩阵的宽度和高度
            int newWidth = matrix.getWidth();
            // Because the margin is cropped, the bitmap is usually smaller than the requested
            // width and height and is not scaled back up.
            int newHeight = matrix.getHeight();

            int[] pixels = new int[newWidth * newHeight];

            // 逐个像素生成二维码图片，
            // 两个for循环是图片横列扫描的结果
            for (int y = 0; y < newHeight; y++) {
                for (int x = 0; x < newWidth; x++) {
                    if (matrix.get(x, y)) {
                        // Row-major index: in a 5-wide matrix, x=2 and y=1 land at 1*5+2 = 7. Set
                        // bits become opaque black and clear bits opaque white.
                        pixels[y * newWidth + x] = 0xff000000;
                    } else {
                        pixels[y * newWidth + x] = 0xffffffff;
                    }
                }
            }

            // 生成二维码图片的格式，使用ARGB_8888
            Bitmap bitmap = Bitmap.createBitmap(newWidth, newHeight, Bitmap.Config.ARGB_8888);
            // The stride equals newWidth because pixels is packed with no padding between rows.
            bitmap.setPixels(pixels, 0, newWidth, 0, 0, newWidth, newHeight);

            return bitmap;
        } catch (WriterException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Copies only the bounding box of set bits; getEnclosingRectangle returns left, top, width and
     * height, and the width and height are used as they are.
     */
    private static BitMatrix cropMatrix(BitMatrix matrix) {
        //计算出新矩阵的框架范围。
        int[] rectangle = matrix.getEnclosingRectangle();

        //计算新矩阵的宽度
        int newWidth = rectangle[2];
        // rectangle[0] and rectangle[1] are the left and top offsets, added back when reading the
        // source matrix.
        int newHeight = rectangle[3];

        //计算新矩阵。
        BitMatrix newMatrix = new BitMatrix(newWidth, newHeight);
        newMatrix.clear();

        //赋值原矩阵到新矩阵中。
        for (int x = 0; x < newWidth; x++) {
            for (int y = 0; y < newHeight; y++) {
                // Example: if the enclosing rectangle starts at (4, 4), new cell (0, 0) reads old
                // cell (4, 4).
                if (matrix.get(x + rectangle[0], y + rectangle[1])) {
                    newMatrix.set(x, y);
                }
            }
        }

        return newMatrix;
    }

    /**
     * 格式化mac地址
     *
     * @param mac 对应的字符串
     * @return MAC地址格式字符串
     */
    public static String formatMacAddress(String mac) {
        if (TextUtils.isEmpty(mac)) {
            return "";
        } else {
            // Input that already contains a colon, or has any length other than 12, is returned as
            // is.
            if (!mac.contains(":") && mac.length() == 12) {
                StringBuilder stringBuilder = new StringBuilder();
                for (int i = 0; i < 12; i++) {
                    stringBuilder.append(mac.charAt(i));
                    // Colons follow indices 1, 3, 5, 7 and 9, so "AABBCCDDEEFF" becomes
                    // "AA:BB:CC:DD:EE:FF". Index 11 is excluded so there is no trailing colon.
                    if (i % 2 == 1 && i <= 9) {
                        stringBuilder.append(":");
                    }
                }
                mac = stringBuilder.toString();
            }
        }

        return mac;
    }

    /**
     * 格式化 1234-567-8901 格式字符串
     */
    public static String formatDashedNumber(String macStr) {
        if (TextUtils.isEmpty(macStr)) {
            return "";
        } else {
            // Input that already contains a dash, or whose length is not 11, is returned
            // untouched.
            if (!macStr.contains("-") && macStr.length() == 11) {
                StringBuilder stringBuilder = new StringBuilder();
                for (int i = 0; i < 11; i++) {
                    stringBuilder.append(macStr.charAt(i));
                    // Dashes follow indices 3 and 6, so "12345678901" becomes "1234-567-8901".
                    if (i == 3 || i == 6) {
                        stringBuilder.append("-");
                    }
                }
                macStr = stringBuilder.toString();
            }
        }
        return macStr;
    }

    /**
     * 去除-
     */
    public static String removeDashes(String number) {
        if (TextUtils.isEmpty(number)) {
            return "";
        } else {
            // replaceAll takes a regex, and "-" outside a character class matches a literal
            // hyphen, so every hyphen is removed.
            return number.replaceAll("-", "");
        }
    }
}
