/*
 * Read-only page of video lessons: success and msg report the call. Each ObjBean gives an int id
 * and click count, with the topic, content, creation time and video address as strings. obj stays
 * null when the answer lacks it.
 */
package welrelix.ddzn.com.bean;

import java.util.List;

/** Answer of video/getVideo.do: a page of video lessons. */
public class NetShoolResponse {
    private boolean success;
    private String msg;
    private List<ObjBean> obj;

    public boolean isSuccess() { return success; }
    public String getMsg() { return msg; }
    public List<ObjBean> getObj() { return obj; }

    public static class ObjBean {
        private int id, clicks;
        private String topic, content, createTime, videoUrl;

        public int getId() { return id; }
        public int getClicks() { return clicks; }
        public String getTopic() { return topic; }
        public String getContent() { return content; }
        public String getCreateTime() { return createTime; }
        public String getVideoUrl() { return videoUrl; }
    }
}
