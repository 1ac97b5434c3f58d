package backend;

/** One file part of a multipart request (the app names its file parts "upload"). */
public final class Upload {
    public final String name, filename, contentType;
    public final byte[] bytes;

    public Upload(String name, String filename, String contentType, byte[] bytes) {
        this.name = name; this.filename = filename; this.contentType = contentType; this.bytes = bytes;
    }
}
