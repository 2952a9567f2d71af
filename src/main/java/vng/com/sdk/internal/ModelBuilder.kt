package vng.com.sdk.internal

/** Marks the builders of the SDK's public models. */
interface ModelBuilder
