package vng.com.sdk.internal.core.domain.remote.responses

import vng.com.sdk.internal.UpdateExtInfo

class UpdateExtInfoResponse : BaseResponse<UpdateExtInfo>() {

    /**
     * A new UpdateExtInfo is built on every read, copying returnCode and message.
     */
    override val data: UpdateExtInfo
        get() = UpdateExtInfo(
            returnCode = this.returnCode,
            message = this.message
        )
}
