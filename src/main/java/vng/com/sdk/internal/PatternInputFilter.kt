/*
 * InputFilter that checks the whole inserted text against the pattern. A mismatch returns "" to
 * drop the insertion, and a match returns null to keep it.
 */
package vng.com.sdk.internal

import android.text.InputFilter
import android.text.Spanned

import java.util.regex.Pattern

class PatternInputFilter(private val pattern: Pattern) : InputFilter {

    constructor(patternStr: String) : this(
        Pattern.compile(
            patternStr,
            Pattern.UNICODE_CASE
        )
    )

    /**
     * A deletion passes an empty source; even on a mismatch the "" returned still deletes.
     */
    override fun filter(
        source: CharSequence,
        sourceStart: Int,
        sourceEnd: Int,
        dest: Spanned?,
        destStart: Int,
        destEnd: Int
    ): CharSequence? = if (!pattern.matcher(source).matches()) "" else null
}
