package com.bridetra.platform.single.gameplus.b;

import com.bridetra.platform.single.util.AppConstants;

import crypto.RsaCrypto;

/**
 * Encrypts request bodies for the game centre's server with its public key.
 */
public class Encryptor {
    /**
     * Created with the class, so getInstance needs no lock.
     */
    private static final Encryptor instance = new Encryptor();

    public static Encryptor getInstance() {
        return instance;
    }

    /**
     * Only the holder of the matching private key can read the result.
     */
    public String encrypt(String body) {
        return RsaCrypto.rsaEncrypt(body, AppConstants.publicKey);
    }
}
