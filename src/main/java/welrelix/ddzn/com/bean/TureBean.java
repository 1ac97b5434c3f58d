package welrelix.ddzn.com.bean;

/** Answer of venue/saveEvaluate.do: whether it was saved. */
public class TureBean {
    private boolean success;

    public boolean isSuccess() {
        return success;
    }
}
