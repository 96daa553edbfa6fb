package crypto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;

import javax.crypto.Cipher;

@RunWith(RobolectricTestRunner.class)
public class RsaCryptoTest {

    static String decrypt(String base64, KeyPair keys) throws Exception {
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.DECRYPT_MODE, keys.getPrivate());
        byte[] data = Base64Util.decode(base64);
        ByteArrayOutputStream plain = new ByteArrayOutputStream();
        // A 1024-bit key gives 128-byte blocks, and each block is decrypted on its own.
        for (int offset = 0; offset < data.length; offset += 128) {
            plain.write(cipher.doFinal(data, offset, 128));
        }
        return plain.toString(StandardCharsets.UTF_8);
    }

    @Test
    public void encryptsShortAndMultiBlockTextForThePrivateKey() throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        // This key size must stay at 1024, since decrypt steps in 128 bytes.
        generator.initialize(1024);
        KeyPair keys = generator.generateKeyPair();
        String publicKey = new String(Base64Util.encode(keys.getPublic().getEncoded()));

        StringBuilder longText = new StringBuilder();
        for (int i = 0; i < 40; i++) {
            // Forty of "星星i," take 350 UTF-8 bytes. PKCS#1 padding carries at most 117 bytes per
            // block, so the text needs three blocks, or 384 bytes.
            longText.append("星星").append(i).append(',');
        }
        for (String text : new String[]{"{\"tag\":\"101\"}", longText.toString()}) {
            String encrypted = RsaCrypto.rsaEncrypt(text, publicKey);
            assertEquals(text, decrypt(encrypted, keys));
        }
        assertEquals(3 * 128, Base64Util.decode(RsaCrypto.rsaEncrypt(longText.toString(), publicKey)).length);
    }

    @Test
    public void aKeyThatIsNotAKeyGivesNull() {
        // Base64 that does not parse as a public key must give null rather than throw.
        assertNull(RsaCrypto.rsaEncrypt("text", "bm90IGEga2V5"));
    }
}
