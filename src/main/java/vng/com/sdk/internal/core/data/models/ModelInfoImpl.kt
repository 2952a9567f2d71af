/*
 * Base class for the data models, giving each a JSON form through GsonHelper and a minimal
 * Parcelable form. The parcel carries only one marker int, so a round trip through
 * ModelInfoImplCreator yields a plain ModelInfoImpl with the default source, not the subclass or
 * its fields.
 */
package vng.com.sdk.internal.core.data.models

import android.os.Parcel
import android.os.Parcelable
import android.os.Parcelable.Creator
import vng.com.sdk.internal.ExcludedField
import vng.com.sdk.internal.GsonHelper
import vng.com.sdk.internal.JsonSerializable
import vng.com.sdk.internal.SdkConstants

open class ModelInfoImpl : Parcelable, JsonSerializable {

    //for local only info
    @ExcludedField
    internal var source : SdkConstants.DataSource = SdkConstants.DataSource.LOCAL

    override fun toJson(): String {
        return GsonHelper.toJson(this)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flag: Int) {
        // Override me
        parcel.writeInt(1)
    }

    class ModelInfoImplCreator : Creator<ModelInfoImpl> {
        override fun createFromParcel(parcel: Parcel): ModelInfoImpl {
            // Reads the marker int back so the parcel position stays in step with what
            // writeToParcel wrote.
            parcel.readInt()
            return ModelInfoImpl()
        }

        override fun newArray(i: Int): Array<ModelInfoImpl?> {
            return arrayOfNulls<ModelInfoImpl?>(i)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Creator<ModelInfoImpl> = ModelInfoImplCreator()
    }
}
