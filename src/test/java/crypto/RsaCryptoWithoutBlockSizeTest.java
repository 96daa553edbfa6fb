package crypto;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.security.KeyPair;
import java.security.KeyPairGenerator;

import javax.crypto.Cipher;

/**
 * Runs on the plain JVM, whose RSA cipher reports a block size of 0, unlike Android's.
 */
public class RsaCryptoWithoutBlockSizeTest {

    /**
     * The timeout fails the test instead of letting it hang if encryption never finishes.
     */
    @Test(timeout = 10000)
    public void encryptsInModulusSizedBlocks() throws Exception {
        assertEquals(0, Cipher.getInstance("RSA/ECB/PKCS1Padding").getBlockSize());
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(1024);
        KeyPair keys = generator.generateKeyPair();
        // 80 characters make 240 UTF-8 bytes, which is more than two 117-byte blocks hold, so the
        // result is three 128-byte blocks.
        String text = "星星".repeat(40);

        String encrypted = RsaCrypto.rsaEncrypt(text, new String(Base64Util.encode(keys.getPublic().getEncoded())));
        assertEquals(3 * 128, Base64Util.decode(encrypted).length);
        assertEquals(text, RsaCryptoTest.decrypt(encrypted, keys));
    }
}
