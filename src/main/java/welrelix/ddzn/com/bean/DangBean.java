/*
 * Holds a module's news list in a richer form than HomeInfo, with content, publisher, clicks and
 * type name added. Items are Serializable so that one can be put into an Intent extra and rebuilt
 * on the next screen.
 */
package welrelix.ddzn.com.bean;

import java.io.Serializable;
import java.util.List;

/** Answer of news/getNewsByModule.do as the 党员心语 and sun screens read it; an item travels as the "list" extra. */
public class DangBean {
    private ObjBean obj;

    public ObjBean getObj() { return obj; }

    public static class ObjBean {
        private List<NewsListBean> newsList;

        public List<NewsListBean> getNewsList() { return newsList; }

        /**
         * Serializable so a whole item can travel in an Intent. Its file list is serialized with
         * it, which is why FilesBean must be Serializable too.
         */
        public static class NewsListBean implements Serializable {
            private int id;
            /**
             * Here clicks is a String, not a number, so it is shown as is rather than used in
             * arithmetic.
             */
            private String topic, content, keyword, publisherName, clicks, publishTime, typeName;
            private List<FilesBean> files;

            public int getId() { return id; }
            public String getTopic() { return topic; }
            public String getContent() { return content; }
            public String getKeyword() { return keyword; }
            public String getPublisherName() { return publisherName; }
            public String getClicks() { return clicks; }
            public String getPublishTime() { return publishTime; }
            public String getTypeName() { return typeName; }
            public List<FilesBean> getFiles() { return files; }

            /**
             * Without this Serializable, serializing an item that has files would fail.
             */
            public static class FilesBean implements Serializable {
                private String fileUrl;

                public String getFileUrl() { return fileUrl; }
            }
        }
    }
}
