package welrelix.ddzn.com.bean;

/** Answer of meeting/queryInfoById.do: one meeting record's content. */
public class LessonOne {
    private ObjBean obj;

    public ObjBean getObj() {
        return obj;
    }

    public static class ObjBean {
        private String content;

        public String getContent() {
            return content;
        }
    }
}
