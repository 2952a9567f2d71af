/*
 * Singleton client that opens an Android local socket named by getSocketName on a background
 * thread, then reads until end of stream and hands each chunk, decoded as UTF-8 text, to
 * onDataReceived. It fills the socket, stream, writer, connected and thread fields inherited from
 * BaseSdkClient. It records itself in CurrentSdk.sdkType only after a successful connect.
 */
package com.tencent.kgvmp.vendor;

import android.net.LocalSocket;
import android.net.LocalSocketAddress;

import com.tencent.kgvmp.constant.SdkConstants;
import com.tencent.kgvmp.common.CurrentSdk;
import com.tencent.kgvmp.util.Log2;

import java.io.PrintWriter;

public class KogSocketClient extends BaseSdkClient {
    private static final String TAG = SdkConstants.LOG_TAG;
    private static volatile KogSocketClient instance = null;

    private KogSocketClient() {
    }

    /**
     * Double-checked locking: the volatile field makes the instance built inside the lock visible
     * to threads that skip the lock.
     */
    public static KogSocketClient getInstance() {
        if (instance == null) {
            synchronized (KogSocketClient.class) {
                if (instance == null) {
                    instance = new KogSocketClient();
                }
            }
        }
        return instance;
    }

    @Override
    public SdkType getSdkType() {
        return SdkType.KOG_SOCKET;
    }

    @Override
    public String getSocketName() {
        return SdkConstants.SOCKET_NAME;
    }

    @Override
    public void connect() {
        // Each call starts a new thread and replaces the thread and socket fields. Calling connect
        // twice therefore opens a second connection.
        thread = new Thread(new Runnable() {
            @Override
            public void run() {
                socket = new LocalSocket();

                try {
                    // A LocalSocketAddress built from a name alone uses the abstract namespace.
                    // The call blocks this worker thread until it connects or throws.
                    socket.connect(new LocalSocketAddress(getSocketName()));
                    connected = socket.isConnected();
                    if (!connected) {
                        Log2.log(TAG, "KogSocketClient:Connect Socket: connect failed.");
                        return;
                    }
                    socket.setReceiveBufferSize(500000);
                    socket.setSendBufferSize(500000);

                    // writer over the output stream flushes automatically
                    outputStream = socket.getOutputStream();
                    inputStream = socket.getInputStream();
                    writer = new PrintWriter(outputStream, true);

                    CurrentSdk.sdkType = getSdkType();
                    Log2.log(TAG, "KogSocketClient:Connect Socket: connect success. sdk_type: " + CurrentSdk.sdkType.getName());

                    byte[] buffer = new byte[1024];
                    String str;
                    while (true) {
                        // read content from the input stream
                        int bytes = inputStream.read(buffer);
                        if (bytes == -1) {
                            break;
                        }
                        str = new String(buffer, 0, bytes, "UTF-8");
                        Log2.log(TAG, "KogSocketClient:receive: " + str);
                        onDataReceived(str);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    connected = false;
                    Log2.log(TAG, "KogSocketClient:ConnectService: exception, socket type: " + CurrentSdk.sdkType.getName());
                }
            }
        });
        thread.start();
    }
}
