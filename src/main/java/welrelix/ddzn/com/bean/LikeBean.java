package welrelix.ddzn.com.bean;

/** Answer of the like, collect, uncollect and comment calls. */
public class LikeBean {
    private boolean success;
    private String errorMessage;

    public boolean isSuccess() { return success; }
    public String getErrorMessage() { return errorMessage; }
}
