package vng.com.sdk.internal

/**
 * Translates a text through the free (template URL) or the private (signed URL) translation
 * backend. The graph's name for the TranslationExecutor contract, so the use cases built on it
 * take this type.
 */
internal abstract class AccountListRepository : TranslationExecutor()
