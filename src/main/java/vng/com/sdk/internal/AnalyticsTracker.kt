/*
 * Declares the analytics calls the SDK makes: purchases, screens, errors, ad revenue, custom
 * events, login-flow steps, user profiles, super properties, language and push-token registration.
 * The interface fixes only the signatures and the defaults. trackEvent targets TrackingType.ALL
 * when no types are passed, and the optional Bundle and HashMap parameters default to null.
 */
package vng.com.sdk.internal

import android.os.Bundle
import com.appsflyer.adrevenue.adnetworks.generic.MediationNetwork
import java.util.Currency
import vng.com.sdk.core.data.models.TrackingType
import vng.com.sdk.internal.core.enums.LoginType

internal interface AnalyticsTracker {

    /**
     * The defaulted params comes before the required price, so a caller who leaves params out must
     * pass price by name. The same holds for trackPurchase.
     */
    fun trackCheckoutInitiated(params: Bundle? = null, price: Double)

    fun trackPurchase(params: Bundle? = null, price: Double, currency: String)

    fun trackScreenView(screenName: String)

    fun trackError(errorMessage: String, errorCode: Int)

    fun trackAdRevenue(
        monetizationNetwork: String,
        mediationNetwork: MediationNetwork,
        eventRevenueCurrency: Currency,
        eventRevenue: Double,
        nonMandatory: MutableMap<String, String>
    )

    fun trackEvent(eventName: String, parameters: HashMap<String, Any>, vararg trackingTypes: TrackingType = arrayOf(TrackingType.ALL))

    fun setFcmRegistration(fcmId: String?, register: Boolean)

    fun setSuperProperties(params: HashMap<String, Any>? = null)

    fun setUserProfile(profile: HashMap<String, Any>, cleverTapID: String? = null)

    fun trackCharge(chargeDetails: HashMap<String, Any>, items: ArrayList<HashMap<String, Any>>)

    fun trackStep(type: LoginType?, step: SdkConstants.FlowStep, params: HashMap<String, Any>?)

    fun setLastEventName(lastEventName: String)

    fun trackLanguage(params: HashMap<String, Any>? = null)

    fun updateUserProfile(profile: HashMap<String, Any>)

    fun isValid(): Boolean
}
