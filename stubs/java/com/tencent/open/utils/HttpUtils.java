/*
 * Stand-in for the QQ open SDK (not served by any registry here): only the members the app calls.
 */
package com.tencent.open.utils;

public class HttpUtils {

    public static class NetworkUnavailableException extends Exception {
        public NetworkUnavailableException(String message) {
            super(message);
        }
    }

    public static class HttpStatusException extends Exception {
        public HttpStatusException(String message) {
            super(message);
        }
    }
}
