// Small working replacement of the component runtime's BluetoothClient: only the members Screen1 calls.
package com.google.devtools.simple.runtime.components.android;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;

import com.google.devtools.simple.runtime.components.Component;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * A link to one paired device over the Bluetooth serial port profile; not visible.
 */
public class BluetoothClient implements Component {
    /**
     * The serial port service that the link connects to.
     */
    private static final UUID SERIAL_PORT = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
    /**
     * The socket of the last successful connect.
     */
    private BluetoothSocket socket;

    /**
     * Makes the client; the form is not needed.
     */
    public BluetoothClient(Form form) {
    }

    /**
     * One "address name" text for each device that the default adapter has bonded.
     */
    public List<String> AddressesAndNames() {
        List<String> addressesAndNames = new ArrayList<>();
        for (BluetoothDevice device : BluetoothAdapter.getDefaultAdapter().getBondedDevices()) {
            addressesAndNames.add(device.getAddress() + " " + device.getName());
        }
        return addressesAndNames;
    }

    /**
     * Connects to the device whose address is the text before the first space: true when
     * connected, false (the socket closed) when the connect fails.
     */
    public boolean Connect(String addressAndName) {
        int space = addressAndName.indexOf(' ');
        String address = space < 0 ? addressAndName : addressAndName.substring(0, space);
        BluetoothSocket connecting = null;
        try {
            connecting = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(address)
                    .createRfcommSocketToServiceRecord(SERIAL_PORT);
            connecting.connect();
            socket = connecting;
            return true;
        } catch (IOException e) {
            if (connecting != null) {
                try {
                    connecting.close();
                } catch (IOException ignored) {
                    // Already failed; nothing more to report.
                }
            }
            return false;
        }
    }

    /**
     * Writes the text's bytes to the device and flushes them.
     */
    public void SendText(String text) throws IOException {
        OutputStream output = socket.getOutputStream();
        output.write(text.getBytes(StandardCharsets.UTF_8));
        output.flush();
    }

    /**
     * Closes the link.
     */
    public void Disconnect() throws IOException {
        socket.close();
    }
}
