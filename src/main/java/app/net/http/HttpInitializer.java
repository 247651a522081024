/*
 * Prepares the process-wide HTTP setup. init turns the header map into a header object and adds a
 * logging interceptor only when isDebug is set. It then passes three 60-second values and the TLS
 * objects declared here into a config builder and hands the built config, headers and a new
 * parameter object, with the application, through the chain started by e.h.a.b_2.k(). For server
 * certificates, ValidityTrustManager first requires every certificate in the chain to be inside
 * its validity dates and then defers to the platform's default X509 trust manager. Hostnames go to
 * the platform's default verifier.
 */
package app.net.http;

import android.app.Application;

import i.z;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * Http Client 初始化设置。
 */
public class HttpInitializer {
  /**
   * Each map entry is passed as a key and value pair to a fresh e.h.a.m.a_2, in the map's
   * iteration order. A null map throws NullPointerException.
   */
  public static e.h.a.m.a_2 buildHeaders(Map<String, String> headers) {
    e.h.a.m.a_2 builtHeaders = new e.h.a.m.a_2();
    for (Map.Entry<String, String> kv : headers.entrySet()) {
      builtHeaders.a(kv.getKey(), kv.getValue());
    }
    return builtHeaders;
  }

  public static void init(Application application, Map<String, String> requestHeaders, boolean isDebug) {

    e.h.a.m.a_2 headers = buildHeaders(requestHeaders);

    // 全局的请求参数
    e.h.a.m.c_2 params = new e.h.a.m.c_2();

    // 配置初始参数
    z.b_2 config = new z.b_2();

    // 打印 log 日志
    if (isDebug) {
      // Prints at BODY level and logs at java.util.logging INFO.
      LoggingInterceptor httpLoggingInterceptor = new LoggingInterceptor("OkGo");
      httpLoggingInterceptor.setPrintLevel(LoggingInterceptor.PrintLevel.BODY);
      httpLoggingInterceptor.setLogLevel(Level.INFO);
      config.a(httpLoggingInterceptor);
    }

    // 超时
    config.c(60000L, TimeUnit.MILLISECONDS);
    // All three values are 60000 ms, which is 60 seconds.
    config.d(60000L, TimeUnit.MILLISECONDS);
    config.a(60000L, TimeUnit.MILLISECONDS);

    // 配置 https
    e.h.a.k.a_2.c_2 sslParams = e.h.a.k.a_2.a(new ValidityTrustManager());
    config.a(sslParams.a, sslParams.b);
    config.a(new DefaultHostnameVerifier());

    // 配置以上参数到 okhttp
    e.h.a.b_2.k().a(application)
        .a(config.a())
        .a(e.h.a.e.b_2.NO_CACHE)
        .a(-1L)
        .a(0)
        // 全局的请求头信息
        .a(headers)
        // 全局的请求参数
        .a(params);
  }

  public static void release() {
  }

  /**
   * 使用系统默认的 host 校验
   */
  private static class DefaultHostnameVerifier implements HostnameVerifier {
    @Override
    public boolean verify(String hostname, SSLSession session) {
      // The default verifier is looked up on every call, so a later change to HttpsURLConnection's
      // default applies here too.
      return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
    }
  }

  /**
   * 验证证书是否合法
   */
  private static class ValidityTrustManager implements X509TrustManager {
    @Override
    public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
    }

    @Override
    public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
      // A null chain makes the loop throw NullPointerException, which is caught and wrapped, so
      // callers see only CertificateException. An expired or not-yet-valid certificate fails here
      // before the system trust check runs.
      try {
        for (X509Certificate cert : chain) {
          cert.checkValidity();
        }
      } catch (Exception e) {
        throw new CertificateException(e);
      }
      // 证书链还需通过系统信任库校验
      systemTrustManager().checkServerTrusted(chain, authType);
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
      return new X509Certificate[0];
    }

    /**
     * Builds a new factory on every call. init with a null KeyStore selects the platform's default
     * trust store. The first X509TrustManager found is returned, and if there is none, or setup
     * fails, a CertificateException is thrown.
     */
    private static X509TrustManager systemTrustManager() throws CertificateException {
      try {
        TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        factory.init((KeyStore) null);
        for (TrustManager manager : factory.getTrustManagers()) {
          if (manager instanceof X509TrustManager) {
            return (X509TrustManager) manager;
          }
        }
      } catch (GeneralSecurityException e) {
        throw new CertificateException(e);
      }
      throw new CertificateException("No system X509TrustManager");
    }
  }
}
