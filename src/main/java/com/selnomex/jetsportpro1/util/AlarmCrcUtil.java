package com.selnomex.jetsportpro1.util;

/**
 * CRC-16 the watch keeps over its alarm list (CRC-16/CCITT-FALSE: polynomial 0x1021, initial
 * value 0xFFFF, no reflection, no final xor). "123456789" gives 0x29B1.
 */
public class AlarmCrcUtil {

    public static int getAlarmCrc16(byte[] data) {
        int crc = 0xFFFF;
        for (byte b : data) {
            crc ^= (b & 0xFF) << 8;
            for (int i = 0; i < 8; i++) {
                if ((crc & 0x8000) != 0) {
                    crc = (crc << 1) ^ 0x1021;
                } else {
                    crc = crc << 1;
                }
                crc &= 0xFFFF;
            }
        }
        return crc;
    }
}
