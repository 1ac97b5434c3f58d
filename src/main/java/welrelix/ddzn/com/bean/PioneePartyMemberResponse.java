/*
 * Read-only list of cards: success and msg report the call. Each ObjBean gives an int id, topic,
 * content and a list of FilesBean, each holding one file address.
 */
package welrelix.ddzn.com.bean;

import java.util.List;

/** Answer of news/queryNewsByMoudleAndType.do: the 党员先锋 cards of one type (党员 or 组织). */
public class PioneePartyMemberResponse {
    private boolean success;
    private String msg;
    private List<ObjBean> obj;

    public boolean isSuccess() { return success; }
    public String getMsg() { return msg; }
    public List<ObjBean> getObj() { return obj; }

    public static class ObjBean {
        private int id;
        private String topic, content;
        /**
         * files is null when the key is absent and may be empty, so files.get(0) needs a check
         * first.
         */
        private List<FilesBean> files;

        public int getId() { return id; }
        public String getTopic() { return topic; }
        public String getContent() { return content; }
        public List<FilesBean> getFiles() { return files; }

        public static class FilesBean {
            private String fileUrl;

            public String getFileUrl() { return fileUrl; }
        }
    }
}
