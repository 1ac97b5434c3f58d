package welrelix.ddzn.com.bean;

import java.util.List;

/** Answer of linkPage/getInfoByContent.do: the pages filed under a remark, e.g. the check rules. */
public class RulerResponse {
    private List<ObjBean> obj;

    public List<ObjBean> getObj() {
        return obj;
    }

    public static class ObjBean {
        private String content;

        public String getContent() {
            return content;
        }
    }
}
