/*
 * Stand-in for the watch (a device, not served): a plain BLE peripheral behind Robolectric's
 * Bluetooth shadows. It advertises with the 16-bit service FEE7 the scan screen filters for,
 * offers the watch service F0080001 (notify F0080002, write F0080003) and the BP service F0020001,
 * and answers each frame written to it as the app's parsers read it: the password is checked
 * against its own (default "0000"), settings are acknowledged and kept, reads are answered from
 * what it keeps. It holds no health data: data reads (sleep, steps/heart/BP, SpO2, sport mode,
 * drink, live measurements) are answered with the frames its caller queues with queueReply, or
 * with the watch's "nothing stored" frame. Call and message frames (C1, C2) are kept as they come
 * (getMessages). push and pushBp send frames the watch starts itself (find phone B5 01, camera
 * shutter B6 01 02, BP waveform). Told to enter update mode (A2), it restarts into its Bootloader.
 * Replies are posted to the main looper.
 */
package com.selnomex.jetsportpro1.host;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.os.Handler;
import android.os.Looper;

import org.robolectric.shadows.ShadowBluetoothAdapter;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowBluetoothGatt;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.TreeMap;
import java.util.UUID;

import static org.robolectric.Shadows.shadowOf;

public class Watch {
    public static final UUID WATCH_SERVICE = UUID.fromString("F0080001-0451-4000-B000-000000000000");
    public static final UUID WATCH_NOTIFY = UUID.fromString("F0080002-0451-4000-B000-000000000000");
    public static final UUID WATCH_WRITE = UUID.fromString("F0080003-0451-4000-B000-000000000000");
    public static final UUID BP_SERVICE = UUID.fromString("F0020001-0451-4000-B000-000000000000");
    public static final UUID BP_NOTIFY = UUID.fromString("F0020002-0451-4000-B000-000000000000");
    public static final UUID BP_WRITE = UUID.fromString("F0020003-0451-4000-B000-000000000000");
    public static final UUID CCCD = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    private final String name;
    private final BluetoothDevice device;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<byte[]> writes = new ArrayList<>();
    private final List<Reply> replies = new ArrayList<>();

    private BluetoothGatt gatt;
    private BluetoothGattCallback app;
    private BluetoothGattCharacteristic notify;
    private BluetoothGattCharacteristic bpNotify;
    private boolean isNotifying;
    private boolean isBpNotifying;

    /** Identity: device number (A1 bytes 4-5, A4 byte 1) and firmware version "00.01.01.00". */
    public int deviceNumber = 7;
    public int[] version = {0, 1, 1, 0};
    public int batteryLevel = 4;
    /** Feature frames sent after a good password check: A7 page 1, A7 page 2, AD message apps. */
    public byte[] functionPage1 = frame(0xA7, 1, 1, 1, 0, 0, 1, 1, 1, 0, 1, 1, 1, 1, 0, 0, 0, 1, 0, 0);
    public byte[] functionPage2 = frame(0xA7, 1, 3, 0, 0, 3, 1, 1, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 2);
    public byte[] messageSupport = frame(0xAD, 0, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 0, 0, 1);
    /** Personal settings (B8 bytes 2-19): 0 unsupported, 1 on, 2 off. */
    public byte[] personSetting = frame(0xB8, 1, 1, 1, 2, 2, 2, 2, 2, 2, 2, 2);
    /** Live counters for A8 / D8 reads. */
    public int steps;
    public int distance;
    public int calories;

    private int password;
    private boolean nightTurnOn;
    private int[] nightTurn = {22, 0, 8, 0, 2, 2};
    private int findPhone = 2;
    private int checkWear = 2;
    private byte[] alarms = new byte[9];
    private final TreeMap<Integer, byte[]> multiAlarms = new TreeMap<>();
    private int[] longSeat = {14, 0, 18, 0, 60, 0};
    private int[] heartWarning = {120, 50, 0};
    private int[] screenLight = {22, 0, 8, 0, 2, 4, 1};
    private int screenStyle;
    /** Countdown: id, watch default seconds, watch UI (1/0), app seconds, last set by the watch (1/0). */
    private int[] countDown = {0, 60, 1, 0, 1};
    private int[] bpSetting = {120, 80, 0};
    private int[] spo2Night = {22, 0, 8, 0, 0};
    private boolean isSportModeRunning;
    /** Running while the watch is in update mode (after A2 00 00 01), else null. */
    Bootloader bootloader;
    private byte[] firmware;

    private static class Reply {
        byte[] request;
        List<byte[]> frames;

        Reply(byte[] request, List<byte[]> frames) {
            this.request = request;
            this.frames = frames;
        }
    }

    /**
     * Makes the watch known to the phone's adapter at this address; it waits for a GATT
     * connection from then on.
     */
    public Watch(String address, String name) {
        this.name = name;
        setPassword("0000");
        device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(address);
        ShadowBluetoothDevice shadowDevice = shadowOf(device);
        shadowDevice.setName(name);
        shadowDevice.setGattConnectionInterceptor(new ShadowBluetoothDevice.BluetoothGattConnectionInterceptor() {
            @Override
            public void onNewGattConnection(BluetoothGatt newGatt) {
                accept(newGatt);
            }
        });
    }

    public BluetoothDevice getDevice() {
        return device;
    }

    public void setPassword(String pwd) {
        password = Integer.parseInt(pwd);
    }

    public String getPassword() {
        return String.format("%04d", password);
    }

    /** Every frame the app wrote to F0080003, in order. */
    public List<byte[]> getWrites() {
        return writes;
    }

    /** The last frame the app wrote that starts with head (e.g. 0x91), or null. */
    public byte[] lastWrite(int head) {
        for (int i = writes.size() - 1; i >= 0; i--) {
            if ((writes.get(i)[0] & 0xFF) == head) {
                return writes.get(i);
            }
        }
        return null;
    }

    /**
     * The call and message frames the app wrote, in order: C1 (alert on or off) as hex, C2 (a text
     * packet) as its 6-byte head in hex, a space and its text.
     */
    public List<String> getMessages() {
        List<String> messages = new ArrayList<>();
        for (byte[] w : writes) {
            int head = w[0] & 0xFF;
            if (head == 0xC1 || head == 0xC2) {
                StringBuilder text = new StringBuilder();
                for (int i = 0; i < (head == 0xC1 ? 4 : 6); i++) {
                    text.append(String.format("%02X", w[i] & 0xFF));
                }
                if (head == 0xC2) {
                    text.append(' ').append(new String(w, 6, w[2], Charset.forName("UTF-8")));
                }
                messages.add(text.toString());
            }
        }
        return messages;
    }

    public boolean isConnected() {
        return gatt != null;
    }

    /**
     * Frames to answer the next write that starts with request (e.g. E0 00 for today's sleep),
     * instead of the "nothing stored" answer.
     */
    public void queueReply(byte[] request, byte[]... frames) {
        replies.add(new Reply(request, new ArrayList<>(Arrays.asList(frames))));
    }

    /** 02 01 06 | 03 03 E7 FE | name, as read by the scan screen. */
    public byte[] getScanRecord() {
        byte[] nameBytes = name.getBytes(Charset.forName("UTF-8"));
        byte[] record = new byte[31];
        byte[] head = {2, 1, 6, 3, 3, (byte) 0xE7, (byte) 0xFE, (byte) (nameBytes.length + 1), 9};
        System.arraycopy(head, 0, record, 0, head.length);
        System.arraycopy(nameBytes, 0, record, head.length, Math.min(nameBytes.length, 31 - head.length));
        return record;
    }

    /** Delivers one advertisement to every LE scan running on the phone; returns how many. */
    public int advertise(int rssi) {
        ShadowBluetoothAdapter adapter = shadowOf(BluetoothAdapter.getDefaultAdapter());
        List<BluetoothAdapter.LeScanCallback> callbacks = new ArrayList<>(adapter.getLeScanCallbacks());
        for (BluetoothAdapter.LeScanCallback callback : callbacks) {
            callback.onLeScan(device, rssi, getScanRecord());
        }
        return callbacks.size();
    }

    /** Sends a frame the watch starts itself on F0080002. */
    public void push(final byte[] value) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (isNotifying) {
                    send(notify, value);
                }
            }
        });
    }

    /** Sends a frame on the BP characteristic F0020002 (waveform samples). */
    public void pushBp(final byte[] value) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (isBpNotifying) {
                    send(bpNotify, value);
                }
            }
        });
    }

    /** The watch drops the link (out of range, switched off). */
    public void disconnect() {
        if (gatt != null) {
            shadowOf(gatt).notifyDisconnection(device.getAddress());
        }
    }

    private void accept(BluetoothGatt newGatt) {
        if (bootloader != null) {
            return;
        }
        gatt = newGatt;
        isNotifying = false;
        isBpNotifying = false;
        final ShadowBluetoothGatt shadowGatt = shadowOf(newGatt);
        app = shadowGatt.getGattCallback();
        BluetoothGattService watchService = new BluetoothGattService(WATCH_SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        notify = addCharacteristics(watchService, WATCH_NOTIFY, WATCH_WRITE);
        BluetoothGattService bpService = new BluetoothGattService(BP_SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        bpNotify = addCharacteristics(bpService, BP_NOTIFY, BP_WRITE);
        shadowGatt.addDiscoverableService(watchService);
        shadowGatt.addDiscoverableService(bpService);
        shadowGatt.allowCharacteristicNotification(notify);
        shadowGatt.allowCharacteristicNotification(bpNotify);
        shadowGatt.setGattCallback(new Link());
        handler.post(new Runnable() {
            @Override
            public void run() {
                shadowGatt.notifyConnection(device.getAddress());
            }
        });
    }

    private BluetoothGattCharacteristic addCharacteristics(BluetoothGattService service, UUID notifyUuid, UUID writeUuid) {
        BluetoothGattCharacteristic notifyCharacteristic = new BluetoothGattCharacteristic(notifyUuid,
                BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ);
        notifyCharacteristic.addDescriptor(new BluetoothGattDescriptor(CCCD,
                BluetoothGattDescriptor.PERMISSION_READ | BluetoothGattDescriptor.PERMISSION_WRITE));
        service.addCharacteristic(notifyCharacteristic);
        service.addCharacteristic(new BluetoothGattCharacteristic(writeUuid,
                BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE,
                BluetoothGattCharacteristic.PERMISSION_WRITE));
        return notifyCharacteristic;
    }

    /**
     * Sits between the GATT shadow and the app's callback: forwards every event, and reads what
     * the app writes.
     */
    private class Link extends BluetoothGattCallback {
        @Override
        public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
            if (newState == BluetoothGatt.STATE_DISCONNECTED && g == gatt) {
                gatt = null;
            }
            app.onConnectionStateChange(g, status, newState);
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt g, int status) {
            app.onServicesDiscovered(g, status);
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor descriptor, int status) {
            boolean isOn = Arrays.equals(descriptor.getValue(), BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
            if (descriptor.getCharacteristic() == notify) {
                isNotifying = isOn;
            } else if (descriptor.getCharacteristic() == bpNotify) {
                isBpNotifying = isOn;
            }
            app.onDescriptorWrite(g, descriptor, status);
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic characteristic, int status) {
            final byte[] value = characteristic.getValue().clone();
            app.onCharacteristicWrite(g, characteristic, status);
            if (!WATCH_WRITE.equals(characteristic.getUuid()) || value.length == 0) {
                return;
            }
            writes.add(value);
            final List<byte[]> answer = answer(value);
            handler.post(new Runnable() {
                @Override
                public void run() {
                    for (byte[] frame : answer) {
                        if (isNotifying) {
                            send(notify, frame);
                        }
                    }
                }
            });
        }
    }

    private void send(BluetoothGattCharacteristic characteristic, byte[] value) {
        if (gatt == null) {
            return;
        }
        characteristic.setValue(value);
        app.onCharacteristicChanged(gatt, characteristic, value);
    }

    private List<byte[]> answer(byte[] w) {
        List<byte[]> out = new ArrayList<>();
        List<byte[]> queued = takeReply(w);
        if (queued != null) {
            return queued;
        }
        int head = w[0] & 0xFF;
        int op = w.length > 1 ? w[1] & 0xFF : 0;
        switch (head) {
            case 0xA1:
                out.addAll(password(w));
                break;
            case 0xA0:
                out.add(frame(0xA0, 0, 1, 0, batteryLevel));
                break;
            case 0xA4:
                out.add(frame(0xA4, deviceNumber));
                break;
            case 0xA3:
                out.add(frame(0xA3, 1));
                break;
            case 0xA8:
                out.add(frame(0xA8, steps >>> 24, steps >>> 16, steps >>> 8, steps, 0));
                break;
            case 0xD8:
                out.add(frame(0xD8, 0, steps, steps >>> 8, steps >>> 16, steps >>> 24, distance, distance >>> 8,
                        distance >>> 16, distance >>> 24, calories, calories >>> 8, calories >>> 16, calories >>> 24));
                break;
            case 0xE0:
                out.add(frame(0xE0, 0, 0, op));
                break;
            case 0xD1:
            case 0xD2:
                int day = w.length > 3 ? w[3] & 0xFF : 0;
                // A watch with sport mode packs day and hour into byte 5 (day * 32 + hour).
                boolean isSportModel = head == 0xD1 && functionPage2[5] != 0;
                out.add(frame(head, 0, 0, 0, 0, isSportModel ? day * 32 : day));
                break;
            case 0xD3:
                out.add(sportModelCrc());
                break;
            case 0xD4:
                out.add(frame(0xD4));
                break;
            case 0xD5:
                if (op == 1 || op == 0) {
                    isSportModeRunning = op == 1;
                }
                out.add(frame(0xD5, op, 1, isSportModeRunning ? 1 : 0));
                if (op == 0) {
                    out.add(frame(0xD3, 2));
                }
                break;
            case 0xD7:
                out.add(frame(0xD7));
                break;
            case 0xAB:
                if (w.length > 10 && w[10] == 0x01) {
                    alarms = Arrays.copyOfRange(w, 1, 10);
                }
                byte[] alarm = frame(0xAB, 1);
                System.arraycopy(alarms, 0, alarm, 2, 9);
                alarm[11] = w.length > 10 ? w[10] : 0;
                out.add(alarm);
                break;
            case 0xB9:
                out.addAll(multiAlarm(w, op));
                break;
            case 0xE1:
                // E1 start h, m, end h, m, minutes, then 01 open / 00 close / 02 read.
                int seatOp = w.length > 6 ? w[6] : 2;
                if (seatOp != 2) {
                    longSeat = new int[]{w[1] & 0xFF, w[2] & 0xFF, w[3] & 0xFF, w[4] & 0xFF, w[5] & 0xFF, seatOp};
                }
                out.add(frame(0xE1, 1, longSeat[0], longSeat[1], longSeat[2], longSeat[3], longSeat[4], longSeat[5], seatOp));
                break;
            case 0xE2:
                if (op == 0 || op == 1) {
                    checkWear = op == 1 ? 1 : 2;
                }
                out.add(frame(0xE2, 1, op, checkWear));
                break;
            case 0xAE:
                if (op == 0 || op == 1) {
                    findPhone = op == 1 ? 1 : 2;
                }
                out.add(frame(0xAE, 1, op));
                break;
            case 0xAA:
                if (op == 0 || op == 1) {
                    nightTurnOn = op == 1;
                    if (w.length > 6) {
                        for (int i = 0; i < 5; i++) {
                            nightTurn[i] = w[i + 2] & 0xFF;
                        }
                    }
                }
                out.add(frame(0xAA, 1, op, nightTurn[0], nightTurn[1], nightTurn[2], nightTurn[3],
                        nightTurnOn ? 1 : 2, nightTurn[4], nightTurn[5]));
                break;
            case 0xB1:
                if (op == 1 && w.length > 8) {
                    for (int i = 0; i < 7; i++) {
                        screenLight[i] = w[i + 2] & 0xFF;
                    }
                }
                out.add(frame(0xB1, 1, op, screenLight[0], screenLight[1], screenLight[2], screenLight[3],
                        screenLight[4], screenLight[5], screenLight[6]));
                break;
            case 0xC7:
                if (op == 1 && w.length > 2) {
                    screenStyle = w[2] & 0xFF;
                }
                out.add(frame(0xC7, op, 1, screenStyle));
                break;
            case 0xB2:
                out.add(countDown(w, op));
                break;
            case 0xAC:
                int option = w.length > 3 ? w[3] & 0xFF : 2;
                if (option != 2) {
                    heartWarning = new int[]{w[1] & 0xFF, w[2] & 0xFF, option};
                }
                out.add(frame(0xAC, heartWarning[0], heartWarning[1], 1, option, heartWarning[2]));
                break;
            case 0xB3:
                int kind = w.length > 2 ? w[2] & 0xFF : 1;
                if (kind == 0 && w.length > 7) {
                    for (int i = 0; i < 5; i++) {
                        spo2Night[i] = w[i + 3] & 0xFF;
                    }
                }
                out.add(frame(0xB3, 1, op, kind, spo2Night[0], spo2Night[1], spo2Night[2], spo2Night[3], spo2Night[4]));
                break;
            case 0xB8:
                if (op == 1) {
                    System.arraycopy(w, 2, personSetting, 2, Math.min(18, w.length - 2));
                }
                byte[] setting = personSetting.clone();
                setting[1] = 1;
                out.add(setting);
                break;
            case 0x91:
                out.add(bpSetting(w, op));
                break;
            case 0xAD:
                // AD 01: which calls, SMS and apps the watch shows (bytes 2-19, 1 on, 2 off).
                if (op == 1) {
                    System.arraycopy(w, 2, messageSupport, 2, Math.min(18, w.length - 2));
                }
                out.add(messageSupport.clone());
                break;
            case 0x90:
                out.add(frame(0x90, 0, 0, 0, 0, 0));
                break;
            case 0xD0:
                out.add(frame(0xD0));
                break;
            case 0x80:
            case 0x81:
            case 0x82:
                // Measurement started (01) or stopped (02), no value yet.
                out.add(frame(head, op == 1 ? 1 : 2, 0, 0, 0));
                break;
            case 0xB6:
                out.add(frame(0xB6, 1, op));
                break;
            case 0xA2:
                out.add(w.clone());
                if (w.length > 3 && w[3] == 0x01) {
                    enterUpdateMode();
                }
                break;
            case 0xF1:
                // F1 80 clears the watch: its stored data and its password (back to 0000).
                if (op == 0x80) {
                    replies.clear();
                    password = 0;
                }
                out.add(w.clone());
                break;
            default:
                // F4 language, 85 women's status, C1/C2 messages, AF, BC: acknowledged.
                out.add(w.clone());
                break;
        }
        return out;
    }

    /**
     * Shortly after acknowledging, the watch drops the link and restarts into its bootloader at
     * its address + 1.
     */
    private void enterUpdateMode() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                disconnect();
                gatt = null;
                String address = device.getAddress();
                int last = (Integer.parseInt(address.substring(15), 16) + 1) & 0xFF;
                bootloader = new Bootloader(Watch.this, address.substring(0, 15) + String.format("%02X", last));
            }
        }, 100);
    }

    /**
     * The bootloader resets: the watch runs again at its address, with the new image and its
     * version if one was activated.
     */
    void restart(byte[] image, int[] imageVersion) {
        bootloader = null;
        if (image != null) {
            firmware = image;
            version = imageVersion;
        }
    }

    /** The application image the watch last took in update mode, or null. */
    public byte[] getFirmware() {
        return firmware;
    }

    /**
     * A1: bytes 1-2 the password (low byte first), byte 3 the state (00 check, 01 change). The
     * reply carries the result in byte 3 (1 checked, 0 wrong, 3 changed), the device number in
     * bytes 4-5, the firmware version in 6-9, night turn (11), find phone (18), wear check (19).
     */
    private List<byte[]> password(byte[] w) {
        List<byte[]> out = new ArrayList<>();
        int value = (w[1] & 0xFF) | (w[2] & 0xFF) << 8;
        int result;
        if (w[3] == 0x01) {
            password = value;
            result = 3;
        } else {
            result = value == password ? 1 : 0;
        }
        byte[] reply = frame(0xA1, w[1], w[2], result, deviceNumber >>> 8, deviceNumber,
                version[0], version[1], version[2], version[3]);
        reply[11] = (byte) (nightTurnOn ? 1 : 0);
        reply[18] = (byte) findPhone;
        reply[19] = (byte) checkWear;
        out.add(reply);
        if (result == 1) {
            out.add(functionPage1.clone());
            out.add(functionPage2.clone());
            out.add(messageSupport.clone());
            byte[] setting = personSetting.clone();
            setting[1] = 1;
            out.add(setting);
        }
        return out;
    }

    /**
     * B9: byte 1 the operation (01 set, 00 clear, 02 read), bytes 2-11 one alarm (id, hour,
     * minute, open, repeat, scene, year low, year high, month, day). A read carries the app's
     * CRC-16 of its alarms in bytes 18-19; when it matches the watch's, only "up to date" (packet
     * 0 of n) goes back, else every alarm as packet i of n.
     */
    private List<byte[]> multiAlarm(byte[] w, int op) {
        List<byte[]> out = new ArrayList<>();
        if (op == 1 || op == 0) {
            byte[] alarm = Arrays.copyOfRange(w, 2, 12);
            if (op == 1) {
                multiAlarms.put(alarm[0] & 0xFF, alarm);
            } else {
                multiAlarms.remove(alarm[0] & 0xFF);
            }
            byte[] reply = frame(0xB9, 1, 0, 0, op);
            System.arraycopy(alarm, 0, reply, 5, 10);
            out.add(reply);
        } else if (op == 2) {
            byte[] all = new byte[multiAlarms.size() * 10];
            int i = 0;
            for (byte[] alarm : multiAlarms.values()) {
                System.arraycopy(alarm, 0, all, i++ * 10, 10);
            }
            int crc = multiAlarms.isEmpty() ? 0 : crc16(all);
            int appCrc = (w[18] & 0xFF) | (w[19] & 0xFF) << 8;
            int count = multiAlarms.size();
            if (count == 0 || crc == appCrc) {
                out.add(frame(0xB9, 1, 0, count, 2));
            } else {
                i = 0;
                for (byte[] alarm : multiAlarms.values()) {
                    byte[] reply = frame(0xB9, 1, ++i, count, 2);
                    System.arraycopy(alarm, 0, reply, 5, 10);
                    out.add(reply);
                }
            }
        } else {
            out.add(frame(0xB9, 0, 0, 0, op));
        }
        return out;
    }

    /**
     * B2: set (01) keeps id, seconds (bytes 3-5, low first) and mode (byte 6: 01 watch with UI, 00
     * watch without UI, 02 not on the watch); the watch modes set the watch's default time, mode 02
     * the app's countdown. Read (02) and cancel (00) answer what is kept: default (bytes 4-6), UI
     * (7), app time (8-10), whether the last one was the watch's (11).
     */
    private byte[] countDown(byte[] w, int op) {
        if (op == 1 && w.length > 6) {
            int seconds = (w[3] & 0xFF) | (w[4] & 0xFF) << 8 | (w[5] & 0xFF) << 16;
            int mode = w[6] & 0xFF;
            countDown[0] = w[2] & 0xFF;
            countDown[mode == 2 ? 3 : 1] = seconds;
            if (mode != 2) {
                countDown[2] = mode;
            }
            countDown[4] = mode != 2 ? 1 : 0;
        }
        int def = countDown[1];
        int app = countDown[3];
        return frame(0xB2, op == 1 ? 1 : 2, 1, countDown[0], def, def >>> 8, def >>> 16,
                countDown[2], app, app >>> 8, app >>> 16, countDown[4]);
    }

    /**
     * 91: byte 1 the mode (00 normal, 01 private, 02 read), bytes 2-3 the private values, byte 4
     * asks for calibration, which this watch finishes at once (reply byte 1 = 08, 100 %).
     */
    private byte[] bpSetting(byte[] w, int op) {
        boolean isAdjust = w.length > 4 && w[4] == 1;
        if (op == 0 || op == 1) {
            bpSetting = new int[]{w.length > 2 ? w[2] & 0xFF : 0, w.length > 3 ? w[3] & 0xFF : 0, op};
        }
        return frame(0x91, isAdjust ? 8 : 1, bpSetting[0], bpSetting[1], bpSetting[2], op,
                isAdjust ? 100 : 0, isAdjust ? 1 : 0);
    }

    /**
     * D3 01: the CRC-16 of each of the last three days' sport mode records (low byte first), the
     * records being the frames queued for D4 day; 0 for a day without records.
     */
    private byte[] sportModelCrc() {
        byte[] reply = frame(0xD3, 1, 1);
        for (int day = 0; day < 3; day++) {
            List<byte[]> frames = peekReply(new byte[]{(byte) 0xD4, (byte) day});
            int crc = 0;
            if (frames != null) {
                byte[] all = new byte[0];
                for (byte[] f : frames) {
                    byte[] joined = Arrays.copyOf(all, all.length + f.length);
                    System.arraycopy(f, 0, joined, all.length, f.length);
                    all = joined;
                }
                crc = crc16(all);
            }
            reply[3 + day * 2] = (byte) crc;
            reply[4 + day * 2] = (byte) (crc >>> 8);
        }
        return reply;
    }

    private List<byte[]> peekReply(byte[] w) {
        for (Reply reply : replies) {
            if (startsWith(w, reply.request)) {
                return reply.frames;
            }
        }
        return null;
    }

    private List<byte[]> takeReply(byte[] w) {
        Iterator<Reply> iterator = replies.iterator();
        while (iterator.hasNext()) {
            Reply reply = iterator.next();
            if (startsWith(w, reply.request)) {
                iterator.remove();
                return reply.frames;
            }
        }
        return null;
    }

    private static boolean startsWith(byte[] value, byte[] prefix) {
        return value.length >= prefix.length && Arrays.equals(Arrays.copyOf(value, prefix.length), prefix);
    }

    /** CRC-16/CCITT-FALSE: polynomial 0x1021, start 0xFFFF. */
    public static int crc16(byte[] data) {
        int crc = 0xFFFF;
        for (byte b : data) {
            crc ^= (b & 0xFF) << 8;
            for (int i = 0; i < 8; i++) {
                crc = (crc & 0x8000) != 0 ? (crc << 1) ^ 0x1021 : crc << 1;
            }
            crc &= 0xFFFF;
        }
        return crc;
    }

    /** A 20-byte frame starting with the given byte values; the rest is zero. */
    public static byte[] frame(int... values) {
        byte[] frame = new byte[Math.max(20, values.length)];
        for (int i = 0; i < values.length; i++) {
            frame[i] = (byte) values[i];
        }
        return frame;
    }
}
