/*
 * Read-only wrapper for a page of news items: success and msg report the call, and obj.newsList
 * gives each item's int id, type name, topic, publish time string and click count. It has the same
 * shape, field for field, as LawsResponse, but the two are separate types.
 */
package welrelix.ddzn.com.bean;

import java.util.List;

/** Answer of news/getNewsByModule.do and news/likeNewsByMoudle.do for 党务知识. */
public class KnowladgeResponse {
    private boolean success;
    private String msg;
    private ObjBean obj;

    public boolean isSuccess() { return success; }
    public String getMsg() { return msg; }
    public ObjBean getObj() { return obj; }

    public static class ObjBean {
        private List<NewsListBean> newsList;

        public List<NewsListBean> getNewsList() { return newsList; }

        public static class NewsListBean {
            private int id;
            private String typeName, topic, publishTime;
            private int clicks;

            public int getId() { return id; }
            public String getTypeName() { return typeName; }
            public String getTopic() { return topic; }
            public String getPublishTime() { return publishTime; }
            public int getClicks() { return clicks; }
        }
    }
}
