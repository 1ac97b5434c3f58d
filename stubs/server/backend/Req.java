package backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * One request as a handler sees it. {@code params}: the decrypted JSON of the form field "s" when there is one, else
 * the plain form fields and query parameters. {@code form}: the form fields as sent (s, deviceType, versionCode, or
 * the plain fields of the PHP pages). {@code files}: the multipart file parts.
 */
public final class Req {
    public final String method, path;
    public final Map<String, String> params = new LinkedHashMap<>(), form = new LinkedHashMap<>();
    public final List<Upload> files = new ArrayList<>();

    public Req(String method, String path) { this.method = method; this.path = path; }

    /** The parameter, or null. */
    public String p(String name) { return params.get(name); }

    /** The parameter, or {@code dflt} when it is missing or empty. */
    public String p(String name, String dflt) {
        String v = params.get(name);
        return v == null || v.isEmpty() ? dflt : v;
    }

    /** The parameter as an int, or {@code dflt} when it is missing or not a number. */
    public int i(String name, int dflt) {
        try { return Integer.parseInt(params.get(name).trim()); } catch (RuntimeException e) { return dflt; }
    }
}
