package vng.com.sdk.internal.core.domain.remote.responses

/**
 * models for mapping error response with suitable error code
 * */
sealed class ResponseError(
    open val value: String,
    open val errorCode: Int? = null
) {

    /**
     * ServerError keeps the HTTP status next to the optional body error code.
     */
    data class ServerError(
        override val value: String,
        override val errorCode: Int?,
        val httpCode: Int,
    ) : ResponseError(value, errorCode)

    data class ClientError(
        override val value: String,
        override val errorCode: Int?,
    ) : ResponseError(value, errorCode)

    /**
     * GenericError and UndefinedError always carry a null errorCode, so only the message text tells them
     * apart.
     */
    data class GenericError(
        override val value: String,
    ) : ResponseError(value, errorCode = null)

    data class UndefinedError(
        override val value: String,
    ) : ResponseError(value, errorCode = null)
}
