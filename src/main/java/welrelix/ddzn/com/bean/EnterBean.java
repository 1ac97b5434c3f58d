/*
 * Holds the fixed-activity news used for the cards on 寓教于乐. obj wraps a list of items with id,
 * topic, clicks, publish time and files. Every field is read only through getters.
 */
package welrelix.ddzn.com.bean;

import java.util.List;

/** Answer of news/getActHomePage.do: the fixed-activity news shown as cards on 寓教于乐. */
public class EnterBean {
    private ObjBean obj;

    public ObjBean getObj() {
        return obj;
    }

    public static class ObjBean {
        private List<GudingListBean> gudingList;

        public List<GudingListBean> getGudingList() {
            return gudingList;
        }

        public static class GudingListBean {
            /**
             * Unlike the other news beans, the id here is a String. A caller that needs a number
             * must parse it.
             */
            private String id;
            private String topic;
            private String clicks;
            private String publishTime;
            /**
             * A card's picture comes from this list. It may be null or empty, so check it before
             * taking the first entry.
             */
            private List<FilesBean> files;

            public String getId() {
                return id;
            }

            public String getTopic() {
                return topic;
            }

            public String getClicks() {
                return clicks;
            }

            public String getPublishTime() {
                return publishTime;
            }

            public List<FilesBean> getFiles() {
                return files;
            }

            public static class FilesBean {
                private String fileUrl;

                public String getFileUrl() {
                    return fileUrl;
                }
            }
        }
    }
}
