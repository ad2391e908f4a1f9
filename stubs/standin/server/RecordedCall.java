/*
 * Part of the stand-in for the company's servers (see CompanyServer): one request the app sent,
 * as CompanyServer recorded it.
 */
package standin.server;

import java.util.Collections;
import java.util.Map;

/**
 * One recorded request: its path (without the query), method, fields (query parameters, form
 * fields and the text parts of a multipart body), headers (names case-insensitive) and body text.
 */
public final class RecordedCall {
    public final String path;
    public final String method;
    public final Map<String, String> fields;
    public final Map<String, String> headers;
    public final String body;

    RecordedCall(String path, String method, Map<String, String> fields, Map<String, String> headers,
            String body) {
        this.path = path;
        this.method = method;
        this.fields = Collections.unmodifiableMap(fields);
        this.headers = Collections.unmodifiableMap(headers);
        this.body = body;
    }
}
