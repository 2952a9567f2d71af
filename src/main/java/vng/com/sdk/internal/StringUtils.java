/*
 * Appends obj and then ch to the given builder, which changes it, and returns the builder's whole
 * text.
 */
package vng.com.sdk.internal;

public final class StringUtils {
  public static String appendChar(StringBuilder builder, String obj, char ch) {
    builder.append(obj);
    builder.append(ch);
    return builder.toString();
  }
}
