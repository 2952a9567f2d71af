/*
 * Keeps the raw JSON text alongside the fields Gson parses from it.
 */
package vng.com.sdk.internal.core.domain.remote.responses

import vng.com.sdk.internal.GsonHelper

/**
 * The answer of a call whose caller wants the server's answer as it came (the logs, the tracking
 * reports, the latency report): the return code and message decide success as for every response
 * (a code above 0), and the data is the whole body.
 */
class StringResponse : BaseResponse<String>() {

    /** The body the response was parsed from (set by [parse]; not a JSON field). */
    @Transient
    private var body: String = ""

    /**
     * Returns the text that parse stored, so the data is the exact input string.
     */
    override fun getData(): String = body

    companion object {
        /** Parses [response] (a JSON object with "returnCode"/"flag" and "message"), keeping the body. */
        fun parse(response: String): StringResponse? =
            GsonHelper.fromJson<StringResponse?>(response, StringResponse::class.java)?.also { it.body = response }
    }
}
