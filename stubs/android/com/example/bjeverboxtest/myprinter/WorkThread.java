// Stand-in for the Bluetooth printer SDK's worker (the printer is a device; see WorkService).
// connectBt "connects" when the address is a device paired with the phone's Bluetooth adapter;
// handleCmd takes the SDK's print commands and keeps what the paper would show as readable text.
package com.example.bjeverboxtest.myprinter;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.os.Bundle;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.util.Set;

public class WorkThread {
    /** Write raw bytes (bytespara1, from intpara1, intpara2 long); answers 100101. */
    public static final int CMD_WRITE = 100100;
    /** Print text strpara1 in charset strpara2; answers 100111. */
    public static final int CMD_TEXT = 100110;
    /** Alignment intpara1: 0 left, 1 centre, 2 right. */
    public static final int CMD_ALIGN = 100112;
    /** Barcode of strpara1 (intpara2 type, intpara3 width, intpara4 height). */
    public static final int CMD_BARCODE = 100120;

    private String connectedMac;
    private final StringBuilder paper = new StringBuilder();
    /** Charset of raw text bytes: ESC 9 1 selects UTF-8, ESC 9 0 and ESC @ give GBK. */
    private String rawCharset = "GBK";

    public synchronized boolean isConnected() {
        return connectedMac != null;
    }

    /** Connects to a paired device with this address and tells the handlers (100005, arg1 1 = ok). */
    public void connectBt(String mac) {
        boolean ok = false;
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter != null && adapter.isEnabled() && BluetoothAdapter.checkBluetoothAddress(mac)) {
            Set<BluetoothDevice> bonded = adapter.getBondedDevices();
            if (bonded != null) {
                for (BluetoothDevice device : bonded) {
                    ok |= mac.equals(device.getAddress());
                }
            }
        }
        synchronized (this) {
            connectedMac = ok ? mac : null;
        }
        WorkService.notifyHandlers(100005, ok ? 1 : 0);
    }

    public synchronized void disconnect() {
        connectedMac = null;
    }

    public void handleCmd(int cmd, Bundle data) {
        boolean ok;
        synchronized (this) {
            ok = connectedMac != null;
            if (ok) {
                print(cmd, data);
            }
        }
        if (cmd == CMD_WRITE) {
            WorkService.notifyHandlers(100101, ok ? 1 : 0);
        } else if (cmd == CMD_TEXT) {
            WorkService.notifyHandlers(100111, ok ? 1 : 0);
        }
    }

    /** What has been printed since the last call, as text; the paper is then empty. */
    public synchronized String takePrinted() {
        String text = paper.toString();
        paper.setLength(0);
        return text;
    }

    private void print(int cmd, Bundle data) {
        switch (cmd) {
            case CMD_WRITE:
                byte[] bytes = data.getByteArray("bytespara1");
                if (bytes != null) {
                    int offset = data.getInt("intpara1");
                    writeRaw(bytes, offset, Math.min(data.getInt("intpara2"), bytes.length - offset));
                }
                break;
            case CMD_TEXT:
                paper.append(data.getString("strpara1", ""));
                break;
            case CMD_BARCODE:
                paper.append("[条码 ").append(data.getString("strpara1", "")).append("]\n");
                break;
            default:
                // alignment, spacing and size settings: they change the look, not the text
                break;
        }
    }

    /** Takes the ESC/POS control sequences out of the bytes and adds the text between them. */
    private void writeRaw(byte[] bytes, int offset, int count) {
        ByteArrayOutputStream text = new ByteArrayOutputStream();
        int end = offset + count;
        for (int i = offset; i < end; i++) {
            int b = bytes[i] & 0xff;
            if (b == 0x1b && i + 1 < end) {
                int c = bytes[i + 1];
                flush(text);
                if (c == '@') {
                    rawCharset = "GBK";
                    i += 1;
                } else if (c == '9' && i + 2 < end) {
                    rawCharset = bytes[i + 2] == 1 ? "UTF-8" : "GBK";
                    i += 2;
                } else {
                    i += 2;
                }
            } else if (b == 0x1c && i + 1 < end) {
                flush(text);
                i += 1;
            } else {
                text.write(b);
            }
        }
        flush(text);
    }

    private void flush(ByteArrayOutputStream text) {
        if (text.size() > 0) {
            try {
                paper.append(text.toString(Charset.forName(rawCharset).name()));
            } catch (UnsupportedEncodingException e) {
                paper.append(text.toString());
            }
            text.reset();
        }
    }
}
