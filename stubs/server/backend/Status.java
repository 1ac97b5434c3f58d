package backend;

/** A handler's answer given by HTTP status alone, with an empty body (the app's multipart uploads read only the code). */
public final class Status {
    public final int code;

    public Status(int code) { this.code = code; }
}
