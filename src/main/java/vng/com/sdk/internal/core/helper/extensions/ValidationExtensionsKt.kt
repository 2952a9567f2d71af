/*
 * Checks account-form input and returns the first message that applies. StringExtensions holds the
 * field checks and precompiled patterns. The top-level validators pick the first failing rule and
 * return its resource text through toResourceString, so every message comes from the SDK context.
 * isValidDate goes through toDate, and getEmailError goes through isValidEmail.
 */
package vng.com.sdk.internal.core.helper.extensions

import android.util.Patterns
import androidx.annotation.StringRes
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import vng.com.sdk.R

// Checks of what the user typed on the SDK's account screens (email, password, the extra
// registration fields). Each check gives the message to show, or null when the input is fine,
// so callers chain them with `?:` and stop at the first message.

/** Shortest and longest password the account server takes. */
const val PASSWORD_MIN_LENGTH = 6
const val PASSWORD_MAX_LENGTH = 32

/** Text helpers the Java-style callers reach through one object. */
object StringExtensions {

    /** The SDK string [resId], formatted with [args] when there are any. */
    @JvmStatic
    fun getString(@StringRes resId: Int, vararg args: Any): String = resId.toResourceString(*args)

    /** The same as [getString]. */
    @JvmStatic
    fun getStringRes(@StringRes resId: Int, vararg args: Any): String = resId.toResourceString(*args)

    /** True for null and for text with no character. */
    @JvmStatic
    fun isEmpty(text: CharSequence?): Boolean = text == null || text.length == 0

    /** True for null, "" and text of whitespace only. */
    @JvmStatic
    fun isEmptyText(text: CharSequence?): Boolean = text == null || text.isBlank()

    /** The message for an email that is empty or not an address, or null for a good one. */
    @JvmStatic
    fun getEmailError(email: String?): String? = when {
        // Blank input, spaces included, gets the empty message rather than the invalid one.
        email.isNullOrBlank() -> getString(R.string.pass_error_email_empty)
        // The email is trimmed only for this check; the caller still holds the untrimmed text.
        !isValidEmail(email) -> getString(R.string.pass_error_email_invalid)
        else -> null
    }

    /** An email address (surrounding spaces allowed). */
    @JvmStatic
    fun isValidEmail(email: String?): Boolean =
        email != null && Patterns.EMAIL_ADDRESS.matcher(email.trim()).matches()

    /** An id card number: letters and digits only. */
    @JvmStatic
    fun isValidIdCard(text: String?): Boolean = text != null && ID_CARD.matches(text.trim())

    /** A person's name: letters of any script, spaces, apostrophes, dots and hyphens. */
    @JvmStatic
    fun isValidName(text: String?): Boolean = text != null && NAME.matches(text.trim())

    /** An address: letters, digits, spaces and the marks addresses use (, . / - # ( )). */
    @JvmStatic
    fun isValidAddress(text: String?): Boolean = text != null && ADDRESS.matches(text.trim())

    /** A date in the form the registration screens write ([DATE_PATTERN]). */
    @JvmStatic
    fun isValidDate(text: String?): Boolean = toDate(text) != null

    /** The date the text holds in [DATE_PATTERN], or null when it holds none. */
    @JvmStatic
    fun toDate(text: String?): Date? {
        if (text.isNullOrBlank()) return null
        return try {
            // A new formatter is made on each call because SimpleDateFormat is not thread-safe.
            // Non-lenient parsing refuses a 31st of February instead of rolling it over into
            // March, and Locale.US keeps the parsing independent of the device locale.
            SimpleDateFormat(DATE_PATTERN, Locale.US).apply { isLenient = false }.parse(text.trim())
        } catch (e: ParseException) {
            null
        }
    }

    /** Day/month/year, as the date fields of the registration screens are filled. */
    const val DATE_PATTERN = "dd/MM/yyyy"

    /**
     * \p{L} and \p{N} accept letters and digits of any script but no spaces or punctuation. At
     * least one character is needed, so all-space input fails after the trim.
     */
    private val ID_CARD = Regex("^[\\p{L}\\p{N}]+$")
    /**
     * \p{M} admits combining marks, so a base letter followed by a separate accent passes; digits
     * do not.
     */
    private val NAME = Regex("^[\\p{L}\\p{M} .'-]+$")
    /**
     * The hyphen is last in the class, so it stands for itself and does not form a range.
     */
    private val ADDRESS = Regex("^[\\p{L}\\p{M}\\p{N} ,./#()-]+$")
}

// ---- email ----

/** The message for a bad email (empty, or not an address), or null for a good one. */
fun String?.validateEmail(): String? = StringExtensions.getEmailError(this)

/** The same as [validateEmail], with the email as argument. */
fun emailError(email: String?): String? = email.validateEmail()

// ---- password ----

/**
 * The message for a bad password (empty, or not [PASSWORD_MIN_LENGTH] to [PASSWORD_MAX_LENGTH]
 * characters), or null for a good one. Spaces count: a password is taken as typed.
 */
fun String?.validatePassword(): String? = when {
    // The null-or-empty check carries a contract, so `length` below compiles without `!!`. A
    // password of spaces is not empty and is judged on its length.
    this.isNullOrEmpty() -> StringExtensions.getString(R.string.pass_error_password_empty)
    // Both limits are accepted: 6 and 32 characters pass, while 5 and 33 get the length message,
    // formatted with the two limits.
    length < PASSWORD_MIN_LENGTH || length > PASSWORD_MAX_LENGTH ->
        StringExtensions.getString(
            R.string.pass_error_password_length, PASSWORD_MIN_LENGTH, PASSWORD_MAX_LENGTH
        )
    else -> null
}

/** The same as [validatePassword], with the password as argument. */
fun passwordError(password: String?): String? = password.validatePassword()

/**
 * The message for a confirmation (this) that is empty or differs from [password], or null when
 * both are the same.
 */
fun String?.validateConfirmPassword(password: String?): String? = when {
    this.isNullOrEmpty() -> StringExtensions.getString(R.string.pass_error_confirm_password_empty)
    // The comparison is exact and case-sensitive, with no trim, so a null password makes every
    // non-empty confirmation a mismatch.
    this != password -> StringExtensions.getString(R.string.pass_error_password_not_match)
    else -> null
}
