/*
 * Stand-in for the game centre's server, which can't be had here: an HTTP server on loopback.
 * It decrypts each request body with the private key that matches AppConstants.publicKey and
 * answers from what it read: errorcode 0 and the request's tag, and for tag 100 one game per
 * package sent. A body it cannot decrypt or read gets errorcode 1 and a message. The client's URL
 * stays as written: point the JVM's http.proxyHost and http.proxyPort at this server.
 */
package gamecenter;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.interfaces.RSAPrivateKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.Base64;

import javax.crypto.Cipher;

public class GameCenterServer {
    private static final String PRIVATE_KEY = "MIICeAIBADANBgkqhkiG9w0BAQEFAASCAmIwggJeAgEAAoGBAKYPIwBkhlKoJgNvCUAGgAzUlkhl9f6L+5EsZqJ6T7I/MsnceC/LDyuFjsNcfXLFFgs5/pwNe+D7VXDShg870V78ffRpwgcQOkUT2AbEveJbCjdAQlzWxFEv16KNb/htgHRcuBW5I/IvoOJxcnJuqtDIWjL/eDYybxrBHV1qJQ/PAgMBAAECgYB4/XJdKOENfGImAlLVCWdm8cWFfnSbQFbM0XL+UuuaTZ2toisXd3XYGfmIsezdIGgNSfYOsWxe4gDAsULn+ody5wpb7xKAKvc3kns40UptWGKn1GFcHLtKCopgATzj5yeyfoO0h0ZOCiChDkZ20AKTabTpa6Anx+KH9OGDYJiVsQJBANZmhnJz42WsO1AHn/g0DM4k7pULFKAT0FSpoilZDoL1JNUAyObrWDPZPlKWP6mu9UDMtgS1K2q/ExseVcoEjOUCQQDGR3NR0oYG1gl0n8HczvryNnEAWKibyNbcw69UsqmwJsn66CruyskCmIUgrMGPAo0tt71VS1mRn38h7gs/xlKjAkEAr+pNlGlMAqdvvzmSYyfp/dbFv5ro4HOBc4YAHScKRh94iiDrtrURmPE+Nqs7LzHz36hYDMLODfcbaRvZzjkvlQJBAILWt0Qw9XwhVQ/+M8DvXCzku+CMoIZcG1yGTHZJhyvUDMhi16HHcqkh2AdduEQUXPDkJC3akPpFE3FiUU3+Ip0CQQCcgJc/fBCeGeNhUG63zICaeMN+ZFDqbNCOIK4YJ5Xgq/b+YpB9n+gZKgptLrYmGStqGX2Aqy2CCibFs9jF9kJo";

    private final HttpServer server;
    private volatile String lastBody;
    private volatile JSONObject lastRequest;

    /** Starts on a free loopback port. */
    public GameCenterServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    /** The body of the last request, as it came. */
    public String getLastBody() {
        return lastBody;
    }

    /** The last request that it could decrypt and read. */
    public JSONObject getLastRequest() {
        return lastRequest;
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        lastBody = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String answer;
        try {
            JSONObject request = new JSONObject(decrypt(lastBody));
            answer = answer(request).toString();
            lastRequest = request;
        } catch (Exception e) {
            answer = "{\"errorcode\":1,\"errormsg\":" + JSONObject.quote("cannot read the request: " + e)
                    + ",\"tag\":\"\"}";
        }
        byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static JSONObject answer(JSONObject request) throws Exception {
        String tag = request.getString("tag");
        JSONObject answer = new JSONObject().put("errorcode", 0).put("errormsg", "").put("tag", tag);
        if ("100".equals(tag)) {
            JSONArray packages = request.getJSONArray("packages");
            JSONArray games = new JSONArray();
            for (int i = 0; i < packages.length(); i++) {
                games.put(new JSONObject().put("pkgname", packages.getJSONObject(i).getString("pkgname")));
            }
            answer.put("games", games);
        }
        return answer;
    }

    /** Base64 text of RSA blocks, each as long as the key, back to the plain text. */
    private static String decrypt(String body) throws Exception {
        RSAPrivateKey key = (RSAPrivateKey) KeyFactory.getInstance("RSA")
                .generatePrivate(new PKCS8EncodedKeySpec(Base64.getDecoder().decode(PRIVATE_KEY)));
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.DECRYPT_MODE, key);
        byte[] data = Base64.getDecoder().decode(body);
        int block = key.getModulus().bitLength() / 8;
        ByteArrayOutputStream plain = new ByteArrayOutputStream();
        for (int offset = 0; offset < data.length; offset += block) {
            plain.write(cipher.doFinal(data, offset, Math.min(block, data.length - offset)));
        }
        return plain.toString(StandardCharsets.UTF_8);
    }
}
