/*
 * Holds one news item's full detail and its comments as nested read-only beans. obj pairs newsEty
 * with commentList, and the item keeps its text, keyword, clicks, publish time and file list.
 * Either part may be null when not filled.
 */
package welrelix.ddzn.com.bean;

import java.util.List;

/** Answer of news/getNewsDetail.do: the news item and its comments. */
public class DetailsBean {
    private ObjBean obj;

    public ObjBean getObj() { return obj; }

    public static class ObjBean {
        private NewsEtyBean newsEty;
        private List<CommentListBean> commentList;

        public NewsEtyBean getNewsEty() { return newsEty; }
        public List<CommentListBean> getCommentList() { return commentList; }

        public static class NewsEtyBean {
            private int id;
            /**
             * clicks and publishTime are Strings, so they are shown as given and not parsed here.
             */
            private String topic, content, keyword, clicks, publishTime;
            /**
             * The item's attachments. Each entry gives only a file URL.
             */
            private List<FilesBean> files;

            public int getId() { return id; }
            public String getTopic() { return topic; }
            public String getContent() { return content; }
            public String getKeyword() { return keyword; }
            public String getClicks() { return clicks; }
            public String getPublishTime() { return publishTime; }
            public List<FilesBean> getFiles() { return files; }

            public static class FilesBean {
                private String fileUrl;

                public String getFileUrl() { return fileUrl; }
            }
        }

        /**
         * Each comment carries only the commenter's name, the text and the time. Comment ids are
         * not kept.
         */
        public static class CommentListBean {
            private String comtName, content, createTime;

            public String getComtName() { return comtName; }
            public String getContent() { return content; }
            public String getCreateTime() { return createTime; }
        }
    }
}
