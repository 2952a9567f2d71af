package vng.com.sdk.internal

/**
 * The in-process event as the ad and reward receivers name it: the same [Result2] that
 * BroadcastHelper carries (the Meta ad listeners send `Result2(AdEvent)` under
 * "meta_audience_network", and AdEventDispatcher receives it as `EventData<AdEvent>`).
 */
typealias EventData<T> = Result2<T>

/** The event's value, as the receivers read it (`data.value`): the [Result2.data] it carries. */
val <T> Result2<T>.value: T?
    get() = data
