/*
 * Stand-in for the watch's bootloader (a device, not served): the watch restarts into it when told
 * to enter update mode. It advertises at the watch's address + 1 as "DfuTarg" and offers Nordic's
 * legacy DFU service (00001530; control point 1531, packet 1532, version 1534 = 0.8). It takes an
 * application image as the legacy DFU protocol sends it: start with the image sizes, the init
 * packet (bytes 4-7 the image's version, last part first; the last two its CRC-16), receive the
 * image (a receipt every n packets if asked), validate (size and CRC-16 against the init packet),
 * activate and reset. Each request is answered with 10 <op> <status> on the control point; after
 * the reset the watch runs the new image at its own address. Replies are posted to the main looper.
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

import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowBluetoothGatt;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.UUID;

import static org.robolectric.Shadows.shadowOf;

public class Bootloader {
    private static final UUID DFU_SERVICE = UUID.fromString("00001530-1212-EFDE-1523-785FEABCD123");
    private static final UUID DFU_CONTROL = UUID.fromString("00001531-1212-EFDE-1523-785FEABCD123");
    private static final UUID DFU_PACKET = UUID.fromString("00001532-1212-EFDE-1523-785FEABCD123");
    private static final UUID DFU_VERSION = UUID.fromString("00001534-1212-EFDE-1523-785FEABCD123");
    private static final byte[] VERSION = {8, 0};

    private static final int SUCCESS = 1;
    private static final int NOT_SUPPORTED = 3;
    private static final int CRC_ERROR = 5;

    private final Watch watch;
    private final BluetoothDevice device;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private BluetoothGatt gatt;
    private BluetoothGattCallback app;
    private BluetoothGattCharacteristic control;

    /** What the packet characteristic's next writes are: the sizes, the init packet or the image. */
    private int receiving;
    private int imageSize;
    private int receiptEvery;
    private int packets;
    private final ByteArrayOutputStream init = new ByteArrayOutputStream();
    private final ByteArrayOutputStream image = new ByteArrayOutputStream();
    private boolean isValid;

    Bootloader(Watch watch, String address) {
        this.watch = watch;
        device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(address);
        ShadowBluetoothDevice shadowDevice = shadowOf(device);
        shadowDevice.setName("DfuTarg");
        shadowDevice.setGattConnectionInterceptor(new ShadowBluetoothDevice.BluetoothGattConnectionInterceptor() {
            @Override
            public void onNewGattConnection(BluetoothGatt newGatt) {
                accept(newGatt);
            }
        });
        advertise();
    }

    /** Advertises every 200 ms to the phone's running LE scans until a phone connects. */
    private void advertise() {
        handler.postDelayed(() -> {
            if (gatt != null || watch.bootloader != this) {
                return;
            }
            for (BluetoothAdapter.LeScanCallback callback
                    : new ArrayList<>(shadowOf(BluetoothAdapter.getDefaultAdapter()).getLeScanCallbacks())) {
                callback.onLeScan(device, -50, new byte[31]);
            }
            advertise();
        }, 200);
    }

    private void accept(BluetoothGatt newGatt) {
        if (watch.bootloader != this) {
            return;
        }
        gatt = newGatt;
        ShadowBluetoothGatt shadowGatt = shadowOf(newGatt);
        app = shadowGatt.getGattCallback();
        BluetoothGattService service = new BluetoothGattService(DFU_SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        control = new BluetoothGattCharacteristic(DFU_CONTROL,
                BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_NOTIFY,
                BluetoothGattCharacteristic.PERMISSION_WRITE);
        control.addDescriptor(new BluetoothGattDescriptor(Watch.CCCD,
                BluetoothGattDescriptor.PERMISSION_READ | BluetoothGattDescriptor.PERMISSION_WRITE));
        service.addCharacteristic(control);
        service.addCharacteristic(new BluetoothGattCharacteristic(DFU_PACKET,
                BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE, BluetoothGattCharacteristic.PERMISSION_WRITE));
        // Robolectric reads a characteristic from the phone's copy, which the phone empties before
        // a read; this one always holds the bootloader's answer.
        service.addCharacteristic(new BluetoothGattCharacteristic(DFU_VERSION,
                BluetoothGattCharacteristic.PROPERTY_READ, BluetoothGattCharacteristic.PERMISSION_READ) {
            @Override
            public byte[] getValue() {
                return VERSION;
            }
        });
        shadowGatt.addDiscoverableService(service);
        shadowGatt.allowCharacteristicNotification(control);
        shadowGatt.setGattCallback(new Link());
        handler.post(() -> shadowOf(gatt).notifyConnection(device.getAddress()));
    }

    /**
     * Sits between the GATT shadow and the phone's callback: answers reads, writes and the MTU
     * request after the call returns, as a device does, and reads what the phone writes.
     */
    private class Link extends BluetoothGattCallback {
        @Override
        public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
            app.onConnectionStateChange(g, status, newState);
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt g, int status) {
            app.onServicesDiscovered(g, status);
        }

        /** The bootloader keeps the default ATT MTU of 23 bytes (20 bytes a packet). */
        @Override
        public void onMtuChanged(BluetoothGatt g, int mtu, int status) {
            handler.post(() -> app.onMtuChanged(g, 23, status));
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt g, BluetoothGattCharacteristic characteristic, byte[] value, int status) {
            handler.post(() -> {
                characteristic.setValue(value);
                app.onCharacteristicRead(g, characteristic, value, status);
            });
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor descriptor, int status) {
            handler.post(() -> app.onDescriptorWrite(g, descriptor, status));
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic characteristic, int status) {
            byte[] value = characteristic.getValue().clone();
            handler.post(() -> app.onCharacteristicWrite(g, characteristic, status));
            if (DFU_CONTROL.equals(characteristic.getUuid())) {
                command(value);
            } else if (DFU_PACKET.equals(characteristic.getUuid())) {
                packet(value);
            }
        }
    }

    private void command(byte[] w) {
        switch (w[0]) {
            case 0x01:
                // Start DFU: byte 1 the mode, 04 = application only; the sizes follow on the packet.
                receiving = w.length > 1 && w[1] == 0x04 ? 1 : 0;
                init.reset();
                image.reset();
                if (receiving == 0) {
                    respond(0x01, NOT_SUPPORTED);
                }
                break;
            case 0x02:
                // Init packet: 02 00 opens it, 02 01 closes it.
                receiving = w.length > 1 && w[1] == 0x00 ? 2 : 0;
                if (w.length > 1 && w[1] == 0x01) {
                    respond(0x02, init.size() >= 14 ? SUCCESS : NOT_SUPPORTED);
                }
                break;
            case 0x08:
                receiptEvery = (w[1] & 0xFF) | (w[2] & 0xFF) << 8;
                break;
            case 0x03:
                receiving = 3;
                packets = 0;
                break;
            case 0x04:
                byte[] received = image.toByteArray();
                byte[] crc = Arrays.copyOfRange(init.toByteArray(), Math.max(0, init.size() - 2), init.size());
                isValid = crc.length == 2 && received.length == imageSize
                        && Watch.crc16(received) == ((crc[0] & 0xFF) | (crc[1] & 0xFF) << 8);
                respond(0x04, isValid ? SUCCESS : CRC_ERROR);
                break;
            case 0x05:
            case 0x06:
                // Activate and reset (or reset): the link drops and the watch starts again.
                boolean isActivated = w[0] == 0x05 && isValid;
                handler.post(() -> {
                    shadowOf(gatt).notifyDisconnection(device.getAddress());
                    byte[] v = init.toByteArray();
                    watch.restart(isActivated ? image.toByteArray() : null,
                            isActivated ? new int[]{v[7], v[6], v[5], v[4]} : null);
                });
                break;
            default:
                respond(w[0], NOT_SUPPORTED);
                break;
        }
    }

    private void packet(byte[] w) {
        if (receiving == 1) {
            ByteBuffer sizes = ByteBuffer.wrap(w).order(ByteOrder.LITTLE_ENDIAN);
            imageSize = sizes.getInt(8);
            receiving = 0;
            respond(0x01, sizes.getInt(0) == 0 && sizes.getInt(4) == 0 ? SUCCESS : NOT_SUPPORTED);
        } else if (receiving == 2) {
            init.write(w, 0, w.length);
        } else if (receiving == 3) {
            image.write(w, 0, w.length);
            packets++;
            if (image.size() >= imageSize) {
                receiving = 0;
                respond(0x03, SUCCESS);
            } else if (receiptEvery > 0 && packets % receiptEvery == 0) {
                byte[] receipt = ByteBuffer.allocate(5).order(ByteOrder.LITTLE_ENDIAN).put((byte) 0x11).putInt(image.size()).array();
                notifyControl(receipt);
            }
        }
    }

    private void respond(int op, int status) {
        notifyControl(new byte[]{0x10, (byte) op, (byte) status});
    }

    private void notifyControl(byte[] value) {
        handler.post(() -> {
            control.setValue(value);
            app.onCharacteristicChanged(gatt, control, value);
        });
    }
}
