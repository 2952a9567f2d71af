/*
 * A one-method interface over Tink: callers get a StreamingAead without knowing how its keyset is
 * kept.
 */
package vng.com.sdk.internal

import com.google.crypto.tink.StreamingAead

/**
 * Gives the streaming AEAD primitive that encrypts the SDK's stored configs
 * (StreamingAeadProvider keeps its keyset in the app's preferences).
 */
interface HttpClient {
    fun getStreamingAead(): StreamingAead
}
