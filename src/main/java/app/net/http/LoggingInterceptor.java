/*
 * Writes one log line per request, starting "-->" with the method and URL, and one per answer,
 * starting "<--" with the code and URL. Both use a level that starts at INFO and can be changed.
 */
package app.net.http;

import java.util.logging.Level;
import java.util.logging.Logger;

import i.z;

/**
 * Logs each request and its answer under the given tag; PrintLevel.BODY adds the bodies.
 */
public class LoggingInterceptor implements z.Interceptor {

    public enum PrintLevel {
        BODY
    }

    private final Logger logger;
    /**
     * This is null until setPrintLevel is called, so bodies are left out by default.
     */
    private PrintLevel printLevel;
    private Level logLevel = Level.INFO;

    public LoggingInterceptor(String tag) {
        logger = Logger.getLogger(tag);
    }

    public void setPrintLevel(PrintLevel printLevel) {
        this.printLevel = printLevel;
    }

    public void setLogLevel(Level logLevel) {
        this.logLevel = logLevel;
    }

    @Override
    public void request(String method, String url, String body) {
        // With BODY set, a null request body adds nothing, so the line ends after the URL.
        logger.log(logLevel, "--> " + method + " " + url + (printLevel == PrintLevel.BODY && body != null ? "\n" + body : ""));
    }

    @Override
    public void response(String url, int code, String body) {
        logger.log(logLevel, "<-- " + code + " " + url + (printLevel == PrintLevel.BODY ? "\n" + body : ""));
    }
}
