package welrelix.ddzn.com.bean;

import java.util.List;

/** Answer of venue/querySignByVenue.do: who signed in to a meeting, and when. */
public class SignInforresponse {
    private List<ObjBean> obj;

    public List<ObjBean> getObj() {
        return obj;
    }

    public static class ObjBean {
        private String userName;
        private String createTime;

        public String getUserName() {
            return userName;
        }

        public String getCreateTime() {
            return createTime;
        }
    }
}
