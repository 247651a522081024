// Stand-in for OkGo's HttpsUtils (obfuscated name): a TLS socket factory that checks with the given trust manager.
package e.h.a.k;

import java.security.GeneralSecurityException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

public class a_2 {

    public static c_2 a(X509TrustManager trustManager) {
        try {
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(null, new TrustManager[]{trustManager}, null);
            c_2 params = new c_2();
            params.a = context.getSocketFactory();
            params.b = trustManager;
            return params;
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    // SSL params
    public static class c_2 {
        public SSLSocketFactory a;
        public X509TrustManager b;
    }
}
