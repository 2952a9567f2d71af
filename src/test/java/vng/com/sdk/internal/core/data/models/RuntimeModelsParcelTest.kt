/*
 * Round-trips two runtime models through android.os.Parcel under Robolectric. TranslationInfo is
 * written twice into one parcel and read back in the same order with its CREATOR, which works only
 * if each read consumes exactly the bytes its write produced. SecureInfo goes inside a Bundle, as
 * it would in saved state, and must come back equal.
 */
package vng.com.sdk.internal.core.data.models

import android.os.Bundle
import android.os.Parcel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RuntimeModelsParcelTest {

    @Test
    fun aTranslateRequestCrossesInlineAsTranslateActionCarriesIt() {
        val parcel = Parcel.obtain()
        try {
            // EmptyAction.TranslateAction writes the fields inline and reads them with CREATOR
            TranslationInfo("xin chào", null, "Translate failed").writeToParcel(parcel, 0)
            TranslationInfo("hello", "vi").writeToParcel(parcel, 0)
            // Rewinds to the start so the reads see the first write first.
            parcel.setDataPosition(0)
            val first = TranslationInfo.CREATOR.createFromParcel(parcel)
            val second = TranslationInfo.CREATOR.createFromParcel(parcel)
            assertEquals(listOf("xin chào", null, "Translate failed"), listOf(first.text, first.lang, first.message))
            // A message left out of the constructor reads back as "".
            assertEquals(listOf("hello", "vi", ""), listOf(second.text, second.targetLanguage, second.errorMessage))
        } finally {
            parcel.recycle()
        }
    }

    @Test
    fun theSecureSessionSurvivesTheScreensSavedState() {
        val info = SecureInfo("sess-1", mutableListOf("email", "phone"), "Ann", "7", "1700000000", "1", "1")
        val state = Bundle().apply { putParcelable("secure_channels", info) }
        val parcel = Parcel.obtain()
        try {
            parcel.writeBundle(state)
            parcel.setDataPosition(0)
            // The class loader lets the bundle find SecureInfo's CREATOR when it unparcels the
            // entry.
            val restored = parcel.readBundle(javaClass.classLoader)!!
            @Suppress("DEPRECATION")
            assertEquals(info, restored.getParcelable<SecureInfo>("secure_channels"))
        } finally {
            parcel.recycle()
        }
    }
}
