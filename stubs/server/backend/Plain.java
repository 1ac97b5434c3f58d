package backend;

/** A handler's answer sent as it is, not encrypted (the two PHP pages on port 80). */
public final class Plain {
    public final String text, contentType;

    public Plain(String text, String contentType) { this.text = text; this.contentType = contentType; }

    public static Plain json(String text) { return new Plain(text, "application/json;charset=UTF-8"); }

    public static Plain html(String text) { return new Plain(text, "text/html;charset=UTF-8"); }
}
