/*
 * Mirrors one page of news of a given type; obj holds the items, each with its id, title, keyword,
 * publish time and attached files.
 */
package welrelix.ddzn.com.bean;

import java.util.List;

/** Answer of news/getNewsByType.do: one page of news of a type. */
public class TwoBean {
    private List<ObjBean> obj;

    public List<ObjBean> getObj() {
        return obj;
    }

    public static class ObjBean {
        /**
         * The id and the click count arrive as text, so callers that need numbers must parse them.
         */
        private String id;
        private String topic;
        private String clicks;
        private String keyword;
        private String publishTime;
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

        public String getKeyword() {
            return keyword;
        }

        public String getPublishTime() {
            return publishTime;
        }

        public List<FilesBean> getFiles() {
            return files;
        }

        /**
         * Only the file URL is kept for each attachment.
         */
        public static class FilesBean {
            private String fileUrl;

            public String getFileUrl() {
                return fileUrl;
            }
        }
    }
}
