/*
 * Holds a meeting's evaluations as beans with the writer's name, the content and the creation
 * time. All of them are read only through getters.
 */
package welrelix.ddzn.com.bean;

import java.util.List;

/** Answer of venue/queryEvaluateByVenue.do: the evaluations of a meeting. */
public class CodeChat {
    private List<ObjBean> obj;

    public List<ObjBean> getObj() {
        return obj;
    }

    public static class ObjBean {
        private String userName;
        private String content;
        private String createTime;

        public String getUserName() {
            return userName;
        }

        public String getContent() {
            return content;
        }

        public String getCreateTime() {
            return createTime;
        }
    }
}
