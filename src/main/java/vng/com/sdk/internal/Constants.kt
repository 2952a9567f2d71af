/*
 * Holds REQUEST_CODE as a compile-time constant, inlined wherever it is read.
 */
package vng.com.sdk.internal

object Constants {
    const val REQUEST_CODE = 9003
}
