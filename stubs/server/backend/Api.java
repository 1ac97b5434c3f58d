package backend;

/** One endpoint: computes the answer to a request. See StubServer for what the returned value becomes. */
@FunctionalInterface
public interface Api {
    Object handle(Req r) throws Exception;
}
