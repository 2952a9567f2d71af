/*
 * Converts between byte arrays and lowercase hexadecimal text, two characters per byte. One table
 * of the sixteen hex digit characters serves as the output alphabet and as the reference point for
 * decoding.
 */
package vng.com.gtsdk.gtpaymentkit.helper;

import java.util.Locale;

public class HexStringUtil {

    static final byte[] HEX_CHAR_TABLE = {
            (byte) '0', (byte) '1', (byte) '2', (byte) '3',
            (byte) '4', (byte) '5', (byte) '6', (byte) '7',
            (byte) '8', (byte) '9', (byte) 'a', (byte) 'b',
            (byte) 'c', (byte) 'd', (byte) 'e', (byte) 'f'
    };

    /**
     * Each byte is masked to 0–255 before its nibbles index the table. Otherwise a negative byte
     * would give a negative index; with the mask, -1 becomes 255 and yields "ff".
     */
    public static String byteArrayToHexString(byte[] raw) {
        byte[] hex = new byte[2 * raw.length];
        int index = 0;

        for (byte b : raw) {
            int v = b & 0xFF;
            hex[index++] = HEX_CHAR_TABLE[v >>> 4];
            hex[index++] = HEX_CHAR_TABLE[v & 0xF];
        }

        return new String(hex);
    }

    public static byte[] hexStringToByteArray(String hex) {
        hex = hex.toLowerCase(Locale.ENGLISH);
        // Integer division halves the length, so a trailing odd character is ignored.
        int length = hex.length() / 2;
        byte[] result = new byte[length];
        int j = 0;
        for (int i = 0; i < length; i++) {
            result[i] = (byte) hex.charAt(j++);
            byte loNibble = (byte) hex.charAt(j++);
            // Characters above '9' are letters: subtracting 87 maps 'a'..'f' to 10..15, and
            // subtracting 48 maps '0'..'9' to 0..9. For example, "3c" gives 3*16+12 = 60.
            result[i] = (result[i] > HEX_CHAR_TABLE[9]) ? (byte) (result[i] - 87) : (byte) (result[i] - 48);
            loNibble = (loNibble > HEX_CHAR_TABLE[9]) ? (byte) (loNibble - 87) : (byte) (loNibble - 48);
            result[i] = (byte) (result[i] * 16 + loNibble);
        }
        return result;
    }


}
