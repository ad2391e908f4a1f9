/*
 * Part of the stand-in for the company's servers (see CompanyServer): reads the fields out of a
 * recorded request (query, form body, text parts of a multipart body).
 */
package standin.server;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import okhttp3.HttpUrl;

final class RequestFields {

    private RequestFields() {
    }

    static void readQuery(HttpUrl url, Map<String, String> fields) {
        if (url == null) {
            return;
        }
        for (String name : url.queryParameterNames()) {
            fields.put(name, url.queryParameter(name));
        }
    }

    /** Adds the fields of a form or multipart body, by its Content-Type. */
    static void readBody(String contentType, byte[] body, Map<String, String> fields) {
        if (contentType == null || body.length == 0) {
            return;
        }
        String type = contentType.toLowerCase();
        if (type.startsWith("application/x-www-form-urlencoded")) {
            readForm(new String(body, StandardCharsets.UTF_8), fields);
        } else if (type.startsWith("multipart/")) {
            String boundary = parameter(contentType, "boundary");
            if (boundary != null) {
                readMultipart(body, boundary, fields);
            }
        }
    }

    private static void readForm(String form, Map<String, String> fields) {
        for (String pair : form.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            fields.put(decode(name), decode(value));
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return s;
        }
    }

    /** Text parts (those without a file name) become fields; file parts are left to the body. */
    private static void readMultipart(byte[] body, String boundary, Map<String, String> fields) {
        // ISO-8859-1 keeps one char per byte, so offsets found in the text are offsets in the bytes.
        String text = new String(body, StandardCharsets.ISO_8859_1);
        String delimiter = "--" + boundary;
        int pos = text.indexOf(delimiter);
        while (pos >= 0) {
            int start = pos + delimiter.length();
            if (text.startsWith("--", start)) {
                break;
            }
            int next = text.indexOf("\r\n" + delimiter, start);
            if (next < 0) {
                break;
            }
            String part = text.substring(start, next);
            int headersEnd = part.indexOf("\r\n\r\n");
            if (headersEnd >= 0) {
                String partHeaders = part.substring(0, headersEnd);
                String disposition = null;
                for (String line : partHeaders.split("\r\n")) {
                    if (line.toLowerCase().startsWith("content-disposition:")) {
                        disposition = line.substring("content-disposition:".length());
                    }
                }
                if (disposition != null && parameter(disposition, "filename") == null) {
                    String name = parameter(disposition, "name");
                    if (name != null) {
                        byte[] value = part.substring(headersEnd + 4).getBytes(StandardCharsets.ISO_8859_1);
                        fields.put(utf8(name), new String(value, StandardCharsets.UTF_8));
                    }
                }
            }
            pos = next + 2;
        }
    }

    private static String utf8(String latin1) {
        return new String(latin1.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
    }

    /** The value of a "; name=value" parameter of a header, quotes removed, or null. */
    private static String parameter(String header, String name) {
        for (String piece : header.split(";")) {
            String p = piece.trim();
            int eq = p.indexOf('=');
            if (eq > 0 && p.substring(0, eq).trim().equalsIgnoreCase(name)) {
                String value = p.substring(eq + 1).trim();
                if (value.length() >= 2 && value.startsWith("\"") && value.endsWith("\"")) {
                    value = value.substring(1, value.length() - 1);
                }
                return value;
            }
        }
        return null;
    }
}
