/*
 * Pins the signing helper: it gives a 32-character result that depends on the order of its values,
 * and the other signing entry points give the same result for the same values.
 */
package vng.com.sdk.internal.core.helper.lib352;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;

public class SignerTest {
    @Test
    public void signsTheValuesInTheirOrder() {
        String sig = Signer.INSTANCE.sign("100", "u1", "1700000000");
        assertEquals(32, sig.length());
        assertEquals(sig, AI.INSTANCE.sign("100", "u1", "1700000000"));
        assertEquals(sig, HashHelper.INSTANCE.createSignature(new Object[] {"100", "u1", "1700000000"}));
        assertNotEquals(sig, Signer.INSTANCE.sign("u1", "100", "1700000000"));
        // a null field signs as empty
        assertEquals(Signer.INSTANCE.sign("100", "", "1700000000"), Signer.INSTANCE.sign("100", null, "1700000000"));
        // Pinned to a fixed value, so any change in how values are joined or hashed fails here.
        assertEquals("900150983cd24fb0d6963f7d28e17f72", Signer.INSTANCE.sign("a", "bc"));
    }
}
