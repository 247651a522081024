/*
 * Signs each request before it is sent. After the inherited request hook runs, it hands params a
 * random nonce, a Unix timestamp in seconds and then a sign. The sign is the lowercase hex MD5 of
 * key=value pairs joined by & in ascending key order; for {b=2, a=1} the signed string is a=1&b=2.
 */
package app.net.callback;

import java.io.File;
import java.io.FileInputStream;
import java.security.DigestInputStream;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.TreeMap;

public abstract class SignedRequestCallback<T> extends ConvertCallback<T> {

    private static final String ALPHABET = "0123456789abcdefghijklmnopqrstuvwxyz";

    private static final Random RANDOM = new SecureRandom();

    public SignedRequestCallback(Class<T> clazz, ResultListener listener) {
        super(clazz, listener);
    }

    @Override
    public void a(e.h.a.n.i.e_2<T, ? extends e.h.a.n.i.e_2> request) {
        super.a(request);
        e.h.a.m.c_2 params = request.l();
        addSignParams(params);
    }

    private void addSignParams(e.h.a.m.c_2 params) {
        // nextInt(8) yields 0 to 7, so a nonce is 6 to 13 characters long.
        params.a("nonce", randomNonce(RANDOM.nextInt(8) + 6));
        params.a("timestamp", (System.currentTimeMillis() / 1000) + "");
        StringBuilder builder = new StringBuilder();
        Map<String, String> m = new HashMap<>();
        // Only the first value of each key is signed, so every value list must hold at least one
        // entry; sign goes to params only after the string is built.
        for (Map.Entry<String, List<String>> entry : params.a.entrySet()) {
            m.put(entry.getKey(), entry.getValue().get(0));
        }
        // HashMap iteration order is unspecified, so the TreeMap copy fixes the order; compareTo
        // orders by UTF-16 code units, so Zeta sorts before alpha.
        Map<String, String> map = sortParams(m);
        for (Map.Entry<String, String> entry : map.entrySet()) {
            builder.append(entry.getKey());
            builder.append("=");
            builder.append(entry.getValue());
            builder.append("&");
        }
        // Drops the trailing &, which assumes at least one pair was appended.
        builder.delete(builder.length() - 1, builder.length());
        params.a("sign", md5(builder.toString()));
    }

    private String randomNonce(int length) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < length; i++) {
            // nextInt(36) reaches every index of the 36-character ALPHABET, so each digit and
            // lowercase letter is equally likely.
            char ch = ALPHABET.charAt(RANDOM.nextInt(36));
            builder.append(ch);
        }
        return builder.toString();
    }

    private Map<String, String> sortParams(Map<String, String> params) {
        Map<String, String> map = new TreeMap<>(new Comparator<String>() {
            @Override
            public int compare(String obj1, String obj2) {
                return obj1.compareTo(obj2);
            }
        });
        for (Map.Entry<String, String> entry : params.entrySet()) {
            map.put(entry.getKey(), entry.getValue());
        }
        return map;
    }

    private String md5(String plainText) {
        StringBuilder builder;
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            digest.update(plainText.getBytes("UTF-8"));
            byte[] result = digest.digest();
            builder = new StringBuilder();
            for (byte b : result) {
                // For a byte, %02X always prints two hex digits, negatives included, so -1 gives
                // FF and a 16-byte digest gives 32 characters before lowercasing.
                builder.append(String.format("%02X", b));
            }
            return builder.toString().toLowerCase();
        } catch (Exception e) {
            // On any failure the stack trace is printed and an empty string becomes the sign
            // value.
            e.printStackTrace();
        }
        return "";
    }

    private String md5(File file) {
        StringBuilder builder;
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            FileInputStream inputStream = new FileInputStream(file);
            DigestInputStream dis = new DigestInputStream(inputStream, digest);
            byte[] buffer = new byte[4096];
            while (dis.read(buffer) > -1) {
                // do nothing
            }
            digest = dis.getMessageDigest();
            dis.close();
            byte[] result = digest.digest();
            builder = new StringBuilder();
            for (byte b : result) {
                builder.append(String.format("%02X", b));
            }
            return builder.toString().toLowerCase();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

}
