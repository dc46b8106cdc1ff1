package com.selnomex.jetsportpro1.util;

import java.nio.charset.Charset;

/**
 * Byte and hex helpers for the watch's frames. Hex is upper case, two digits a byte.
 */
public class ConvertHelper {

    private static final Charset UTF8 = Charset.forName("UTF-8");

    public static byte loUint16(short value) {
        return (byte) (value & 0xFF);
    }

    public static byte hiUint16(short value) {
        return (byte) ((value >> 8) & 0xFF);
    }

    /** 4 bytes, big-endian: [3] is the least significant byte. */
    public static byte[] intToBytes(int value) {
        return new byte[]{(byte) (value >> 24), (byte) (value >> 16), (byte) (value >> 8), (byte) value};
    }

    /** "0A-FF-01" */
    public static String byte2HexForShow(byte[] data) {
        if (data == null) {
            return "";
        }
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < data.length; i++) {
            if (i > 0) {
                text.append('-');
            }
            text.append(String.format("%02X", data[i] & 0xFF));
        }
        return text.toString();
    }

    /** The bytes as unsigned numbers, "10,255,1". */
    public static String byte2HexToIntForShow(byte[] data) {
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < data.length; i++) {
            if (i > 0) {
                text.append(',');
            }
            text.append(data[i] & 0xFF);
        }
        return text.toString();
    }

    public static int[] byte2HexToIntArr(byte[] data) {
        int[] values = new int[data.length];
        for (int i = 0; i < data.length; i++) {
            values[i] = data[i] & 0xFF;
        }
        return values;
    }

    public static String[] byte2HexToStrArr(byte[] data) {
        String[] values = new String[data.length];
        for (int i = 0; i < data.length; i++) {
            values[i] = String.format("%02X", data[i] & 0xFF);
        }
        return values;
    }

    /** "07DF" gives {0x07, 0xDF}. */
    public static byte[] HexStringToBinary(String hex) {
        byte[] data = new byte[hex.length() / 2];
        for (int i = 0; i < data.length; i++) {
            data[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        return data;
    }

    /** A hex text split into its two-character words. */
    public static String[] spilt2word(String hex) {
        String[] words = new String[hex.length() / 2];
        for (int i = 0; i < words.length; i++) {
            words[i] = hex.substring(2 * i, 2 * i + 2);
        }
        return words;
    }

    /**
     * A blood-pressure waveform packet: after the command and index bytes, signed 16-bit samples,
     * low byte first.
     */
    public static int[] byte2HexForAdcTranslateShortArr(byte[] data) {
        int[] samples = new int[(data.length - 2) / 2];
        for (int i = 0; i < samples.length; i++) {
            samples[i] = (short) ((data[2 + 2 * i] & 0xFF) | (data[3 + 2 * i] << 8));
        }
        return samples;
    }

    /** The text's UTF-8 bytes, cut at a character boundary to at most maxBytes. */
    public static byte[] getNickByte(String text, int maxBytes) throws Exception {
        return getNickString(text, maxBytes).getBytes(UTF8);
    }

    /** The longest start of the text whose UTF-8 form fits in maxBytes. */
    public static String getNickString(String text, int maxBytes) {
        if (text == null) {
            return "";
        }
        int bytes = 0;
        int end = 0;
        while (end < text.length()) {
            int codePoint = text.codePointAt(end);
            int size = new String(Character.toChars(codePoint)).getBytes(UTF8).length;
            if (bytes + size > maxBytes) {
                break;
            }
            bytes += size;
            end += Character.charCount(codePoint);
        }
        return text.substring(0, end);
    }
}
