/*
 * Encodes parameters as an application/x-www-form-urlencoded body and posts it with
 * HttpURLConnection. The two public methods differ only in where the pairs come from: a HashMap,
 * whose iteration order is unspecified, or a list, whose order is kept. appendParam joins the
 * pairs with '&' and URL-encodes each name and value, and post sends the body and reads the whole
 * reply as UTF-8.
 */
package com.fenvarix.plpdconference;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;

/**
 * Form POSTs to the event's server. Both return the body of the answer, or "" when the call fails.
 * They block, so callers run them off the main thread.
 */
public class ServerMethod {

    public static String postParams(Context context, String url, HashMap<String, String> params) {
        StringBuilder body = new StringBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            appendParam(body, entry.getKey(), entry.getValue());
        }
        return post(url, body.toString());
    }

    public static String Postthevalues(String url, List<NameValuePair> pairs) {
        StringBuilder body = new StringBuilder();
        for (NameValuePair pair : pairs) {
            appendParam(body, pair.getName(), pair.getValue());
        }
        return post(url, body.toString());
    }

    /**
     * A '&' goes before every pair but the first, which is found by an empty builder; e.g. a=1
     * then b="x y" gives a=1&b=x+y. A null value is sent as an empty one.
     */
    private static void appendParam(StringBuilder body, String name, String value) {
        try {
            if (body.length() > 0) {
                body.append('&');
            }
            body.append(URLEncoder.encode(name, "UTF-8")).append('=')
                    .append(URLEncoder.encode(value == null ? "" : value, "UTF-8"));
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String post(String url, String body) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            // Allows 15 seconds to connect and 30 to wait for data, so a dead server ends in the
            // catch rather than blocking the caller indefinitely.
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(30000);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            OutputStream os = connection.getOutputStream();
            os.write(body.getBytes("UTF-8"));
            os.close();
            // Codes of 400 and above keep their body in the error stream, and reading the input
            // stream there would throw, so the server's error page is returned as the reply.
            InputStream is = connection.getResponseCode() < 400 ? connection.getInputStream() : connection.getErrorStream();
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            com.fenvarix.plpdconference.cache.Utils.CopyStream(is, bytes);
            is.close();
            return bytes.toString("UTF-8");
        } catch (Exception e) {
            Globals.log("postParams failed: " + url + " : " + e);
            return "";
        } finally {
            // Disconnecting in finally frees the connection after both success and failure.
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
