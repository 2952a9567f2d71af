package vng.com.sdk.internal

/**
 * The tracking events under the grouping some use cases name them by (`TrackingEvents.ApiEvent.X`,
 * `TrackingEvents.FlowStep`). They are the SDK's own events of [SdkConstants]: each entry here is
 * that same constant, so an event is sent under one name whichever way it is reached.
 */
internal object TrackingEvents {
    /** The events of the SDK's own server calls. */
    object ApiEvent {
        /** Sent when the user's country has been looked up (DetectCountryUseCase). */
        val SDK_API_DETECT_COUNTRY: SdkConstants.SdkEvent = SdkConstants.SdkEvent.SDK_API_DETECT_COUNTRY
    }
}
