/*
 * Decrypts Base64 text with DES under the fixed key held in DesCipher and returns the plain text
 * read as UTF-8.
 */
package shared.app.com.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

public class CipherUtils {

    /**
     * The mobile config arrives as Base64 text of its UTF-8 JSON encrypted with DES (ECB, PKCS5
     * padding) under DEFAULT_KEY.
     */
    public static class DesCipher {
        public static final String DEFAULT_KEY = "mobileCf";
        public static final String TRANSFORMATION = "DES/ECB/PKCS5Padding";

        public static String decryptDefault(String encrypted) throws GeneralSecurityException {
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            // DESKeySpec takes the first eight bytes of the key, and the factory turns them into a
            // DES key.
            cipher.init(Cipher.DECRYPT_MODE, SecretKeyFactory.getInstance("DES")
                    .generateSecret(new DESKeySpec(DEFAULT_KEY.getBytes(StandardCharsets.UTF_8))));
            // Text that is not Base64 throws IllegalArgumentException; bytes that do not decrypt
            // with valid padding throw a GeneralSecurityException such as BadPaddingException.
            return new String(cipher.doFinal(Base64.decode(encrypted, Base64.DEFAULT)), StandardCharsets.UTF_8);
        }
    }
}
