/*
 * A Gson exclusion strategy keyed on the ExcludedField annotation: only annotated fields are
 * skipped, never a whole class.
 */
package vng.com.sdk.internal

import com.google.gson.ExclusionStrategy
import com.google.gson.FieldAttributes

/** Leaves the fields marked @ExcludedField out of the SDK's JSON, both ways. */
internal class GsonExclusionStrategy : ExclusionStrategy {
    override fun shouldSkipField(f: FieldAttributes): Boolean = f.getAnnotation(ExcludedField::class.java) != null

    override fun shouldSkipClass(clazz: Class<*>): Boolean = false
}
