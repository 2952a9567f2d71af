/*
 * Declares a contract that adds nothing to what LoginApi already declares.
 */
package vng.com.sdk.internal

interface ConfigContract:LoginApi {
}
