/*
 * Mirrors the splash answer: a success flag and the list of splash pages, each reduced to the URL
 * of its image.
 */
package welrelix.ddzn.com.bean;

import java.util.List;

/** Answer of linkPage/getPage.do: the splash pages. */
public class WelcomeResponse {
    private boolean success;
    private List<ObjBean> obj;

    public boolean isSuccess() {
        return success;
    }

    public List<ObjBean> getObj() {
        return obj;
    }

    public static class ObjBean {
        private String imgUrl;

        public String getImgUrl() {
            return imgUrl;
        }
    }
}
