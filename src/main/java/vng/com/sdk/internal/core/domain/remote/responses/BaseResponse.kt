/*
 * Models the common reply envelope: Gson fills returnCode from "returnCode" or "flag", msg from
 * "message" or "returnMessage", and httpCode. Subclasses add body fields and override getData, and
 * some override isSuccess. Callers check isSuccess, then read getData or getResult, which maps
 * code and message to a ResponseError. The three envelope fields also pass through a Parcel in a
 * fixed order.
 */
package vng.com.sdk.internal.core.domain.remote.responses

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.security.GeneralSecurityException
import vng.com.sdk.internal.ApiResponse
import vng.com.sdk.internal.ErrorCode
import vng.com.sdk.internal.ErrorCodeConfig
import vng.com.sdk.internal.ErrorResult
import vng.com.sdk.internal.PassException
import vng.com.sdk.internal.core.helper.extensions.isNotNullOrEmpty
import vng.com.sdk.internal.core.helper.extensions.isNullOrEmpty

open class BaseResponse<T>(
    @SerializedName(value = "returnCode", alternate = ["flag"])
    var returnCode: Int = -1000,
    @SerializedName(value = "message", alternate = ["returnMessage"])
    var msg: String = "",
    @SerializedName("httpCode")
    var httpCode: Int = 0,
) : Parcelable, ApiResponse<T> {
    /**
     * Only strictly positive codes count as success, so 0 and the default -1000 are failures.
     */
    override fun isSuccess() = returnCode > 0

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order must match the reads in createFromParcel. Only the three envelope fields are
     * written, so subclass fields are not carried.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(returnCode)
        out.writeString(msg)
        out.writeInt(httpCode)
    }

    /**
     * A subclass that carries a body overrides this. On a plain BaseResponse it always throws.
     */
    @Throws(GeneralSecurityException::class)
    override fun getData(): T {
        throw PassException.create(ErrorCode.NOT_ALLOW_PARSE, "Please implement getData() in $this")
    }

    override fun getErrorMessage(): String = msg

    /** The server's message ("message" or "returnMessage" in the body). */
    val message: String get() = msg

    override fun getCode(): Int = returnCode

    override fun getResult(): ResponseError {
        return when {
            // This case must stay before the general negative case. A code of -1000 with an empty
            // message means both fields kept their defaults, which gives a ClientError. A code of
            // -1000 with a message falls to ServerError.
            returnCode == -1000 && msg.isNullOrEmpty() -> {
                ResponseError.ClientError(
                    ErrorCode.NETWORK_ERROR_CODE
                        .formatMessage(
                            ErrorCodeConfig(
                                extendCode = ErrorResult.Code2

                            )
                        ),
                    ErrorCode.NETWORK_ERROR_CODE.errorCode
                )
            }
            returnCode < 0 && msg.isNullOrEmpty() -> {
                ResponseError.GenericError(
                    ErrorCode.NETWORK_ERROR_CODE
                        .formatMessage(
                            ErrorCodeConfig(
                                extendCode = ErrorResult.Code2

                            )
                        )
                )
            }
            returnCode < 0 && msg.isNotNullOrEmpty() -> {
                ResponseError.ServerError(
                    value = msg,
                    errorCode = returnCode,
                    httpCode = httpCode
                )
            }
            else -> {
                // Any code of 0 or above lands here, so a successful response also yields
                // UndefinedError.
                ResponseError.UndefinedError(
                    ErrorCode.NETWORK_ERROR_CODE
                        .formatMessage(
                            ErrorCodeConfig(
                                extendCode = ErrorResult.Code2

                            )
                        )
                )
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BaseResponse<*>> = BaseResponseCreator()
    }

    class BaseResponseCreator : Parcelable.Creator<BaseResponse<*>> {
        /**
         * This always builds a plain BaseResponse<Any>. The !! holds because msg is non-null when
         * written.
         */
        override fun createFromParcel(parcel: Parcel): BaseResponse<*> {
            return BaseResponse<Any>(
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<BaseResponse<*>?> {
            return arrayOfNulls(size)
        }
    }
}
