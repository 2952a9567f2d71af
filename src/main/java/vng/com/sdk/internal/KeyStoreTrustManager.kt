/*
 * Builds the platform's default-algorithm X509 trust manager from the given KeyStore and forwards
 * every certificate check and the accepted-issuer query to it.
 */
package vng.com.sdk.internal

import java.security.KeyStore
import java.security.NoSuchAlgorithmException
import java.security.cert.CertificateException
import java.security.cert.X509Certificate

import javax.net.ssl.TrustManager
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

internal class KeyStoreTrustManager(keystore: KeyStore?) : X509TrustManager {

    private lateinit var delegate: X509TrustManager

    init {
        try {
            val tmf: TrustManagerFactory =
                TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
            // Under standard JSSE behaviour, a null keystore makes the factory use the default
            // system trust store.
            tmf.init(keystore)
            val tms: Array<TrustManager> = tmf.trustManagers
            if (tms.isNotEmpty()) {
                // Only the first manager is used. The cast throws ClassCastException if that
                // manager is not an X509TrustManager.
                delegate = tms[0] as X509TrustManager
            } else {
                throw NoSuchAlgorithmException("no trust manager found")
            }
        } catch (e: Throwable) {
            throw e
        }
    }

    @Throws(CertificateException::class)
    override fun checkClientTrusted(chain: Array<X509Certificate>?, authType: String?) {
        // A chain the delegate rejects surfaces as the delegate's CertificateException.
        delegate.checkClientTrusted(chain, authType)
    }

    @Throws(CertificateException::class)
    override fun checkServerTrusted(chain: Array<out X509Certificate>?, authType: String?) {
        delegate.checkServerTrusted(chain, authType)
    }

    override fun getAcceptedIssuers(): Array<X509Certificate> {
        return delegate.acceptedIssuers
    }
}
