/*
 * Holds the payment keys from the game config, all of them optional strings, and carries them
 * between components through a hand-written Parcelable. The getX() functions return the keys under
 * the names the payment code reads them by. getClientKey and getSecretKey return the fields of the
 * same name, while getSignKey and getPaymentKey return rewardSecretKey and paymentPrivateKey. The
 * JVM getters of clientKey and secretKey are renamed so that these two functions can be declared.
 */
package vng.com.sdk.internal.core.data.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * The payment settings from the game config (modules.payment), under the JSON names of the
 * build-time copy vng.com.sdk.Payment. The keys are read both as properties and through getters.
 */
data class Payment(
    @SerializedName("clientKey") @get:JvmName("clientKey") val clientKey: String? = null,
    @SerializedName("paymentAppID") val paymentAppID: String? = null,
    @SerializedName("paymentPrivateKey") val paymentPrivateKey: String? = null,
    @SerializedName("rewardSecretKey") val rewardSecretKey: String? = null,
    @SerializedName("secretKey") @get:JvmName("secretKey") val secretKey: String? = null,
    @SerializedName("shopFrontID") val shopFrontID: String? = null,
) : Parcelable {
    /** The client key the payment requests send. */
    fun getClientKey(): String? = clientKey

    /** The secret the payment requests are signed with. */
    fun getSecretKey(): String? = secretKey

    /** The key that signs the reward claim (PurchaseVerifyRequest): the reward secret, as the old kit signs it. */
    fun getSignKey(): String? = rewardSecretKey

    /** The payment private key, which closes the signed string of the notification link. */
    fun getPaymentKey(): String? = paymentPrivateKey

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            // Writes the six fields in constructor order. createFromParcel reads them back by
            // position, so adding or reordering a field means changing both methods and the
            // constructor together.
            writeString(clientKey)
            writeString(paymentAppID)
            writeString(paymentPrivateKey)
            writeString(rewardSecretKey)
            writeString(secretKey)
            writeString(shopFrontID)
        }
    }

    /** Reads the fields in the order writeToParcel wrote them. */
    companion object CREATOR : Parcelable.Creator<Payment> {
        override fun createFromParcel(parcel: Parcel): Payment = with(parcel) {
            // Six readString() calls, passed in order to the six constructor parameters; a field
            // written as null reads back as null.
            Payment(readString(), readString(), readString(), readString(), readString(), readString())
        }

        override fun newArray(size: Int): Array<Payment?> = arrayOfNulls(size)
    }
}
