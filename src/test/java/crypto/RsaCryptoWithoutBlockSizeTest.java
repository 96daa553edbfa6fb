package crypto;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;

import javax.crypto.Cipher;

/**
 * Runs on the plain JVM, whose RSA cipher reports a block size of 0, unlike Android's.
 */
public class RsaCryptoWithoutBlockSizeTest {

    @Test(timeout = 10000)
    public void encryptsInModulusSizedBlocks() throws Exception {
        assertEquals(0, Cipher.getInstance("RSA/ECB/PKCS1Padding").getBlockSize());
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(1024);
        KeyPair keys = generator.generateKeyPair();
        String text = "星星".repeat(40);

        byte[] data = Base64Util.decode(RsaCrypto.rsaEncrypt(text, new String(Base64Util.encode(keys.getPublic().getEncoded()))));
        assertEquals(3 * 128, data.length);
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.DECRYPT_MODE, keys.getPrivate());
        ByteArrayOutputStream plain = new ByteArrayOutputStream();
        for (int offset = 0; offset < data.length; offset += 128) {
            plain.write(cipher.doFinal(data, offset, 128));
        }
        assertEquals(text, plain.toString(StandardCharsets.UTF_8));
    }
}
