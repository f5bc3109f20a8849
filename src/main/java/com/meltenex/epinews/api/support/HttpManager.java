/*
 * Sends one HTTP request per call and returns the response body as a string. get, postFormData and
 * putFormData all pass into request, which does the work. request opens a connection, sets both
 * timeouts and adds an optional Authorization header. When params are given, it writes them as a
 * UTF-8 form body. A 2xx response is read in full and decoded with the charset named in its
 * Content-Type header. Each call opens and disconnects its own connection.
 */
package com.meltenex.epinews.api.support;

import com.meltenex.epinews.api.domain.common.NetworkException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * Blocking HTTP calls over HttpURLConnection. It keeps no state between requests, so one instance
 * is shared by every service and thread. I/O errors, timeouts and non-2xx answers all become
 * NetworkException.
 */
public class HttpManager {

    /**
     * Used for both the connect and the read timeout, so each phase may wait up to 15 s on its
     * own.
     */
    private static final int TIMEOUT_MILLIS = 15000;
    private static final String UTF_8 = "UTF-8";

    public String get(String url) throws NetworkException {
        return request("GET", url, null, null);
    }

    public String postFormData(String url, HashMap<String, String> params) throws NetworkException {
        return request("POST", url, params, null);
    }

    /**
     * auth is sent as it is in the Authorization header, when not null.
     */
    public String putFormData(String url, HashMap<String, String> params, String auth) throws NetworkException {
        return request("PUT", url, params, auth);
    }

    private String request(String method, String url, HashMap<String, String> params, String auth)
            throws NetworkException {
        // Starts null so the finally block can tell whether a connection was opened before a
        // failure.
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod(method);
            connection.setConnectTimeout(TIMEOUT_MILLIS);
            connection.setReadTimeout(TIMEOUT_MILLIS);
            if (auth != null) {
                connection.setRequestProperty("Authorization", auth);
            }
            if (params != null) {
                // The body is encoded before the headers are set because its byte length is needed
                // for fixed-length streaming.
                byte[] body = encodeForm(params).getBytes(UTF_8);
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                // Must come before getOutputStream; the body is then sent with a Content-Length of
                // body.length.
                connection.setFixedLengthStreamingMode(body.length);
                try (OutputStream output = connection.getOutputStream()) {
                    output.write(body);
                }
            }

            // Reading the code completes the request; a 404, for example, becomes "HTTP 404 for
            // url: ..." just below.
            int code = connection.getResponseCode();
            if (code < 200 || code > 299) {
                throw new NetworkException("HTTP " + code + " for url: " + url);
            }
            try (InputStream input = connection.getInputStream()) {
                return read(input, getCharset(connection.getContentType()));
            }
        } catch (IOException e) {
            // The message starts with the exception's simple class name, e.g.
            // "SocketTimeoutException: Read timed out".
            throw new NetworkException(e.getClass().getSimpleName() + ": " + e.getLocalizedMessage());
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /**
     * Null values are skipped, e.g. {a=1, b=null, c=x y} gives "a=1&c=x+y".
     */
    private static String encodeForm(Map<String, String> params) throws UnsupportedEncodingException {
        StringBuilder builder = new StringBuilder();
        for (Map.Entry<String, String> param : params.entrySet()) {
            if (param.getKey() == null || param.getValue() == null) {
                continue;
            }
            // The separator goes only between pairs, so skipped nulls never leave a leading or
            // doubled '&'. Pair order follows the map's iteration order.
            if (builder.length() > 0) {
                builder.append('&');
            }
            builder.append(URLEncoder.encode(param.getKey(), UTF_8))
                    .append('=')
                    .append(URLEncoder.encode(param.getValue(), UTF_8));
        }
        return builder.toString();
    }

    /**
     * "text/html; charset=ISO-8859-1" gives "ISO-8859-1". No charset gives UTF-8.
     */
    private static String getCharset(String contentType) {
        if (contentType != null) {
            for (String part : contentType.split(";")) {
                // A limit of 2 keeps any '=' inside the value.
                String[] pair = part.trim().split("=", 2);
                if (pair.length == 2 && pair[0].trim().equalsIgnoreCase("charset")) {
                    // Quotes are dropped, so charset="utf-8" gives utf-8.
                    return pair[1].trim().replace("\"", "");
                }
            }
        }
        return UTF_8;
    }

    private static String read(InputStream input, String charset) throws IOException {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int count;
        // All bytes are gathered before decoding, so a multi-byte character split across two reads
        // still decodes correctly.
        while ((count = input.read(buffer)) != -1) {
            output.write(buffer, 0, count);
        }
        try {
            return output.toString(charset);
        } catch (UnsupportedEncodingException e) {
            // An unknown charset name from the header, such as "charset=foo", falls back to UTF-8
            // rather than failing.
            return output.toString(UTF_8);
        }
    }
}
