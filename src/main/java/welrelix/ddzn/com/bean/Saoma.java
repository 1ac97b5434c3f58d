package welrelix.ddzn.com.bean;

/** Plain answer of a check-in or a publish: only whether it worked. */
public class Saoma {
    private boolean success;

    public boolean isSuccess() {
        return success;
    }
}
