/*
 * Checks that SDK models survive a Parcel round trip. roundTrip writes a value with
 * writeParcelable, rewinds the parcel and reads it back with the test's class loader, and each
 * test compares what comes back. RewardInfo must come back equal. An IronAdapter subclass must
 * come back as its own class, not as the base type.
 */
package vng.com.sdk.core.data.models

import android.os.Parcel
import android.os.Parcelable
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ModelParcelTest {

    /**
     * Gives null when readParcelable finds nothing, so each caller either compares the result
     * directly or checks its type before using it.
     */
    private fun <T : Parcelable> roundTrip(value: T): T? {
        val parcel = Parcel.obtain()
        try {
            parcel.writeParcelable(value, 0)
            // Writing leaves the position at the end of the data, so reading without this rewind
            // would find nothing to read.
            parcel.setDataPosition(0)
            @Suppress("DEPRECATION")
            return parcel.readParcelable(javaClass.classLoader)
        } finally {
            // Recycling in finally returns the pooled Parcel even when the read throws.
            parcel.recycle()
        }
    }

    @Test
    fun rewardInfoCrossesAParcel() {
        // the payment screen reads it back from its "reward_info" argument
        val info = RewardInfo(userID = "u1", serverID = "s2", roleID = "r3", appTransID = "t4")
        assertEquals(info, roundTrip(info))
    }

    @Test
    fun anIronAdapterComesBackAsItsOwnNetwork() {
        // EmptyAction.IronSourceSetAdapter parcels the adapters one by one with their class name
        val adapter = roundTrip<IronAdapter>(MetaAudienceNetworkAdapter())
        assertTrue(adapter is MetaAudienceNetworkAdapter)
        // the key of its entry in IronSourceConfig.json's adapterConfigs
        assertEquals("MetaAudienceNetwork", adapter!!.tag)
        // no metadata of its own: it gets only what its config entry holds
        assertNull(adapter.defineMetaData())
        assertNull(adapter.defineMetaDataList())
    }
}
