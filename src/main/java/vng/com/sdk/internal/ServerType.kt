/*
 * The constants carry no fields, so all of their meaning lies in the code that compares against
 * them. UNKNOWN is declared first, so its ordinal is 0.
 */
package vng.com.sdk.internal

/**
 * Which server answered a request, so an error key from it is looked up in that server's part of
 * the error table (ErrorCode.fromKey): login keys get the "login_" prefix, payment keys the
 * "payment_" prefix, GGID keys none. A remote executor names its server through
 * RemoteRequestExecutor.getDefaultErrorType(); UNKNOWN keeps the server's own code and message.
 */
enum class ServerType {
    UNKNOWN,
    LOGIN_SERVER,
    PAYMENT_SERVER,
    GGID_TYPE,
}
