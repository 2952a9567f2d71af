/*
 * Every createSocket overload asks the delegate for the same kind of socket with the same
 * arguments, then passes the result through enableTls before returning it. No path hands out a
 * socket without the extra protocols. Cipher suites are the delegate's, unchanged, so only the
 * protocol versions differ from the default factory.
 */
package vng.com.sdk.internal

import java.net.InetAddress
import java.net.Socket
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocket
import javax.net.ssl.SSLSocketFactory

/**
 * The socket factory NetworkModule gives OkHttp below API 21, where TLS 1.1 and 1.2 exist but are
 * off by default: every socket it makes has TLS 1.2 (and 1.1) turned on, with the system's default
 * trust.
 */
internal class TlsSocketFactory : SSLSocketFactory() {

    /**
     * init with three nulls uses the platform's default key managers, trust managers and random
     * source. The context is built once for each factory instance.
     */
    private val delegate: SSLSocketFactory = SSLContext.getInstance("TLS").apply {
        init(null, null, null)
    }.socketFactory

    override fun getDefaultCipherSuites(): Array<String> = delegate.defaultCipherSuites

    override fun getSupportedCipherSuites(): Array<String> = delegate.supportedCipherSuites

    override fun createSocket(s: Socket?, host: String?, port: Int, autoClose: Boolean): Socket =
        enableTls(delegate.createSocket(s, host, port, autoClose))

    override fun createSocket(host: String?, port: Int): Socket =
        enableTls(delegate.createSocket(host, port))

    override fun createSocket(host: String?, port: Int, localHost: InetAddress?, localPort: Int): Socket =
        enableTls(delegate.createSocket(host, port, localHost, localPort))

    override fun createSocket(host: InetAddress?, port: Int): Socket =
        enableTls(delegate.createSocket(host, port))

    override fun createSocket(address: InetAddress?, port: Int, localAddress: InetAddress?, localPort: Int): Socket =
        enableTls(delegate.createSocket(address, port, localAddress, localPort))

    /** Turns on the TLS versions the socket supports among 1.1 and 1.2, keeping the ones already on. */
    private fun enableTls(socket: Socket): Socket {
        if (socket is SSLSocket) {
            // The filter matters because setting a protocol the socket does not support throws
            // IllegalArgumentException.
            val wanted = listOf("TLSv1.1", "TLSv1.2").filter { it in socket.supportedProtocols }
            // For example, enabled [TLSv1] with supported [SSLv3, TLSv1, TLSv1.1, TLSv1.2] gives
            // [TLSv1, TLSv1.1, TLSv1.2]. distinct drops the repeat if TLSv1.2 was already on.
            socket.enabledProtocols = (socket.enabledProtocols.toList() + wanted).distinct().toTypedArray()
        }
        return socket
    }
}
