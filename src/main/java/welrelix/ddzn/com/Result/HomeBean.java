/*
 * Holds the home page answer as nested beans that callers only read. obj carries banner items,
 * notice items, one featured item with its full content and two single entry images. Callers walk
 * getObj() and then its getters. Every getter returns its field as stored, so any list or nested
 * bean is null if it was never filled.
 */
package welrelix.ddzn.com.Result;

import java.util.List;

/** Answer of news/getHomePage.do: banners, notices, the featured 党建动态 and the two entry images. */
public class HomeBean {
    /**
     * Null until filled, so callers must check it before reading banners or notices.
     */
    private ObjBean obj;

    public ObjBean getObj() { return obj; }

    public static class ObjBean {
        /**
         * Banner items. Each item keeps its own file list, so a banner's picture is read through
         * getFiles() and then getFileUrl().
         */
        private List<LunboListBean> lunboList;
        private List<NoticeListBean> noticeList;
        /**
         * A single featured item rather than a list. Unlike the other home items it also carries
         * content.
         */
        private DzdtBean dzdt;
        /**
         * The two image beans below have the same shape but separate classes, so each entry image
         * is read through its own getter.
         */
        private DyxfImgBean dyxfImg;
        private DyxyImgBean dyxyImg;

        public List<LunboListBean> getLunboList() { return lunboList; }
        public List<NoticeListBean> getNoticeList() { return noticeList; }
        public DzdtBean getDzdt() { return dzdt; }
        public DyxfImgBean getDyxfImg() { return dyxfImg; }
        public DyxyImgBean getDyxyImg() { return dyxyImg; }

        public static class LunboListBean {
            private int id;
            private String topic;
            /**
             * Returned as stored, not copied, so a caller that edits the list edits this bean.
             */
            private List<FilesBean> files;

            public int getId() { return id; }
            public String getTopic() { return topic; }
            public List<FilesBean> getFiles() { return files; }

            public static class FilesBean {
                private String fileUrl;

                public String getFileUrl() { return fileUrl; }
            }
        }

        public static class NoticeListBean {
            private int id;
            private String topic;

            public int getId() { return id; }
            public String getTopic() { return topic; }
        }

        public static class DzdtBean {
            private int id;
            private String topic, content;

            public int getId() { return id; }
            public String getTopic() { return topic; }
            public String getContent() { return content; }
        }

        public static class DyxfImgBean {
            private String imgUrl;

            public String getImgUrl() { return imgUrl; }
        }

        public static class DyxyImgBean {
            private String imgUrl;

            public String getImgUrl() { return imgUrl; }
        }
    }
}
