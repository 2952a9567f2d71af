/*
 * Maps an ext-info update reply to UpdateExtInfo, copying only its return code and message.
 */
package vng.com.sdk.internal.core.domain.remote.responses

import vng.com.sdk.internal.UpdateExtInfo

class UpdateExtInfoResponse : BaseResponse<UpdateExtInfo>() {

    override fun getData(): UpdateExtInfo = UpdateExtInfo(
            returnCode = this.returnCode,
            msg = this.message
        )
}
