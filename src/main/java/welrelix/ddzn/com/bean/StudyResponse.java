/*
 * Mirrors the study page answer: obj carries one lesson video, with its title and file URLs, and
 * three article links that each hold only an id and a title. Nothing is computed; the getters
 * return the parsed values.
 */
package welrelix.ddzn.com.bean;

import java.util.List;

/** Answer of news/getStudyPage.do: the lesson video and the latest 党纪法规 / 规章制度 / 党务知识 article. */
public class StudyResponse {
    private ObjBean obj;

    public ObjBean getObj() { return obj; }

    public static class ObjBean {
        private VideoUrlBean videoUrl;
        /**
         * Each of the three holds the newest article of one category, in the order the class
         * comment lists them. Any of them is null when it is not filled from the answer.
         */
        private NewsBean djfg, gzzd, dwzz;

        public VideoUrlBean getVideoUrl() { return videoUrl; }
        public NewsBean getDjfg() { return djfg; }
        public NewsBean getGzzd() { return gzzd; }
        public NewsBean getDwzz() { return dwzz; }

        public static class VideoUrlBean {
            private String topic;
            private List<FilesBean> files;

            public String getTopic() { return topic; }
            public List<FilesBean> getFiles() { return files; }

            public static class FilesBean {
                private int id;
                private String fileUrl;

                public int getId() { return id; }
                public String getFileUrl() { return fileUrl; }
            }
        }

        public static class NewsBean {
            private int id;
            private String topic;

            public int getId() { return id; }
            public String getTopic() { return topic; }
        }
    }
}
