package welrelix.ddzn.com.bean;

/** The plain answer of a save, add or update request: success and msg. */
public class AnswerTopicResponse {
    private boolean success;
    private String msg;

    public boolean isSuccess() {
        return success;
    }

    public String getMsg() {
        return msg;
    }
}
