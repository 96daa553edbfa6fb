/*
 * Encrypts a UTF-8 string with an RSA public key supplied as Base64 X.509 bytes and returns the
 * ciphertext as Base64. Input longer than one RSA block is split into chunks; each chunk is
 * encrypted separately with PKCS#1 padding and the ciphertexts are concatenated. Any failure is
 * printed and the method returns null.
 */
package crypto;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

public class RsaCrypto {

    public static String rsaEncrypt(String dataStr, String publicKeyStr) {
        Cipher cipher;
        ByteArrayOutputStream out = null;
        try {
            PublicKey publicKey = buildPublicKey("RSA", publicKeyStr);
            cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, publicKey);
            byte[] bytes = dataStr.getBytes("UTF-8");
            int inputLen = bytes.length;
            // blockSize is the plaintext chunk length; with the fallback below, a 2048-bit key
            // gives 256 - 11 = 245 bytes.
            int blockSize = cipher.getBlockSize();
            if (blockSize <= 0) {
                // A provider that reports no block size: PKCS#1 padding takes 11 bytes of each
                // modulus-sized block.
                blockSize = cipher.getOutputSize(0) - 11;
            }

            out = new ByteArrayOutputStream();
            // 对数据分段加密
            for (int offSet = 0; offSet < bytes.length; offSet += blockSize) {

                // The last chunk takes only the remaining bytes; for example 300 bytes with
                // 245-byte chunks gives 245 then 55, which become two 256-byte ciphertext blocks.
                byte[] encryptedData = cipher.doFinal(bytes, offSet, inputLen - offSet < blockSize ? inputLen - offSet : blockSize);
                out.write(encryptedData);
            }
            return new String(Base64Util.encode(out.toByteArray()));
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (out != null){
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }


    /**
     * Decodes the Base64 text and parses it as an X.509 SubjectPublicKeyInfo public key for the
     * given algorithm.
     */
    private static PublicKey buildPublicKey(String algorithm, String base64)
            throws NoSuchAlgorithmException, InvalidKeySpecException {
        byte[] keyBytes = Base64Util.decode(base64);
        X509EncodedKeySpec keySpec = new X509EncodedKeySpec(keyBytes);
        KeyFactory keyFactory = KeyFactory.getInstance(algorithm);
        return keyFactory.generatePublic(keySpec);
    }
}
