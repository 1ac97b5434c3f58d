/*
 * Holds a module's news list as nested beans that callers only read. Each item keeps an id, a
 * topic, a keyword, a publish time and a file list whose entries give a file URL.
 */
package welrelix.ddzn.com.Result;

import java.util.List;

/** Answer of news/getNewsByModule.do as the home and 党建动态 lists read it. */
public class HomeInfo {
    private ObjBean obj;

    public ObjBean getObj() { return obj; }

    public static class ObjBean {
        private List<NewsListBean> newsList;

        public List<NewsListBean> getNewsList() { return newsList; }

        public static class NewsListBean {
            private int id;
            private String topic, keyword, publishTime;
            /**
             * May be null or empty. Callers take any picture from here rather than from a field on
             * the item.
             */
            private List<FilesBean> files;

            public int getId() { return id; }
            public String getTopic() { return topic; }
            public String getKeyword() { return keyword; }
            public String getPublishTime() { return publishTime; }
            public List<FilesBean> getFiles() { return files; }

            public static class FilesBean {
                private String fileUrl;

                public String getFileUrl() { return fileUrl; }
            }
        }
    }
}
