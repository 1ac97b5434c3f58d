package welrelix.ddzn.com.bean;

/** Answer of meeting/updateContent.do: whether it was saved. */
public class SendBean {
    private boolean success;

    public boolean isSuccess() {
        return success;
    }
}
