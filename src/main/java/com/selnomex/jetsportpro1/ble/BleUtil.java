/*
 * Decodes a raw BLE advertisement into a BleAdvertisedData of service UUIDs and a name, reading
 * its AD structures one after another in a single pass.
 */
package com.selnomex.jetsportpro1.ble;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

/**
 * Parses the advertisement bytes handed to LeScanCallback.onLeScan.
 */
public class BleUtil {

    /**
     * Walks the length-prefixed AD structures (length, type, length-1 data bytes) up to the first
     * zero length. Types 0x02/0x03 give 16-bit UUIDs, 0x06/0x07 128-bit UUIDs (both little-endian),
     * 0x08/0x09 the name.
     *
     * @throws IllegalArgumentException when the record is null or a structure runs past its end
     */
    public static BleAdvertisedData parseAdertisedData(byte[] advertisedData) {
        if (advertisedData == null) {
            throw new IllegalArgumentException("no advertised data");
        }
        List<UUID> uuids = new ArrayList<>();
        String name = null;
        int position = 0;
        while (position < advertisedData.length) {
            // Java bytes are signed, so & 0xFF reads the length as a value from 0 to 255.
            int length = advertisedData[position] & 0xFF;
            // A zero length marks the end of the used part; any bytes after it are padding.
            if (length == 0) {
                break;
            }
            // A structure spans length + 1 bytes, so its last index is position + length. In a
            // 10-byte record, length 3 at position 7 would need index 10 and is rejected.
            if (position + length >= advertisedData.length) {
                throw new IllegalArgumentException("AD structure at " + position + " runs past the record");
            }
            int type = advertisedData[position + 1] & 0xFF;
            int start = position + 2;
            // The length counts the type byte, so the payload is one byte shorter.
            int dataLength = length - 1;
            switch (type) {
                case 0x02:
                case 0x03:
                    for (int i = start; i + 1 < start + dataLength; i += 2) {
                        // Low byte first: 0x34 then 0x12 gives 0x1234, which goes into the base
                        // UUID as 00001234-0000-1000-8000-00805f9b34fb. The loop test skips an odd
                        // trailing byte.
                        int uuid16 = (advertisedData[i] & 0xFF) | ((advertisedData[i + 1] & 0xFF) << 8);
                        uuids.add(UUID.fromString(String.format(Locale.US,
                                "%08x-0000-1000-8000-00805f9b34fb", uuid16)));
                    }
                    break;
                case 0x06:
                case 0x07:
                    for (int i = start; i + 15 < start + dataLength; i += 16) {
                        ByteBuffer buffer = ByteBuffer.wrap(advertisedData, i, 16).order(ByteOrder.LITTLE_ENDIAN);
                        // Little-endian order means the first eight bytes are the low half of the
                        // UUID; a tail shorter than 16 bytes is ignored.
                        long leastSignificant = buffer.getLong();
                        long mostSignificant = buffer.getLong();
                        uuids.add(new UUID(mostSignificant, leastSignificant));
                    }
                    break;
                case 0x08:
                case 0x09:
                    // A later name structure overwrites an earlier one.
                    name = new String(advertisedData, start, dataLength, Charset.forName("UTF-8")).trim();
                    break;
                default:
                    break;
            }
            // Moves past the length byte and the length bytes it counts.
            position += length + 1;
        }
        return new BleAdvertisedData(uuids, name);
    }
}
