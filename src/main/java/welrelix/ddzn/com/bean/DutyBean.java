package welrelix.ddzn.com.bean;

/** Answer of news/getMyDuty.do: the member's duty text. */
public class DutyBean {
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
