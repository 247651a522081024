// Stand-in for OkHttp's OkHttpClient and its Builder b_2 (obfuscated names): timeouts, TLS set-up, interceptors.
package i;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;

public class z {

    public long connectTimeout = 10000;
    public long readTimeout = 10000;
    public long writeTimeout = 10000;
    public SSLSocketFactory sslSocketFactory;
    public X509TrustManager trustManager;
    public HostnameVerifier hostnameVerifier;
    public final List<Interceptor> interceptors = new ArrayList<>();

    // sees each request and the text of its answer
    public interface Interceptor {
        void request(String method, String url, String body);

        void response(String url, int code, String body);
    }

    // Builder
    public static class b_2 {

        private final z client = new z();

        public b_2 a(Interceptor interceptor) {
            client.interceptors.add(interceptor);
            return this;
        }

        public b_2 a(long timeout, TimeUnit unit) {
            client.connectTimeout = unit.toMillis(timeout);
            return this;
        }

        public b_2 c(long timeout, TimeUnit unit) {
            client.readTimeout = unit.toMillis(timeout);
            return this;
        }

        public b_2 d(long timeout, TimeUnit unit) {
            client.writeTimeout = unit.toMillis(timeout);
            return this;
        }

        public b_2 a(SSLSocketFactory factory, X509TrustManager trustManager) {
            client.sslSocketFactory = factory;
            client.trustManager = trustManager;
            return this;
        }

        public b_2 a(HostnameVerifier verifier) {
            client.hostnameVerifier = verifier;
            return this;
        }

        /**
         * Hands back the one client that this builder keeps changing, so later builder calls alter
         * it; OkHttp's build() makes a new, fixed client on each call.
         */
        public z a() {
            return client;
        }
    }
}
