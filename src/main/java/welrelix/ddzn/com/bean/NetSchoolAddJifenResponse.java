package welrelix.ddzn.com.bean;

/** Answer of video/getVideoById.do: whether the watched video was recorded. */
public class NetSchoolAddJifenResponse {
    private boolean success;

    public boolean isSuccess() { return success; }
}
