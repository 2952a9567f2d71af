package vng.com.sdk.internal

/**
 * Marks the SDK's Retrofit service interfaces (LoginApi, BillingApi, UrlApi, EventButtonService,
 * ConfigService, TrackingApi), the services a remote executor builds and calls.
 */
interface BaseApi
