/*
 * Read-only list of crowdfunding projects, each with an id, topic, content, the money needed, the
 * money raised so far, the donor count and the publishing organisation's name.
 */
package welrelix.ddzn.com.bean;

import java.util.List;

/** Answer of crowdfunding/queryCrowdfunding.do: the 心愿众筹 projects. */
public class LikepayBean {
    private List<ObjBean> obj;

    public List<ObjBean> getObj() {
        return obj;
    }

    public static class ObjBean {
        private String id;
        private String topic;
        private String content;
        /**
         * The money and donor fields are strings. A progress ratio needs both money fields parsed:
         * totalMoney "300" over needMoney "1200" gives 0.25. A zero or empty needMoney must be
         * handled before dividing.
         */
        private String needMoney;
        private String totalMoney;
        private String donatePeople;
        private String publishOrgName;

        public String getId() {
            return id;
        }

        public String getTopic() {
            return topic;
        }

        public String getContent() {
            return content;
        }

        public String getNeedMoney() {
            return needMoney;
        }

        public String getTotalMoney() {
            return totalMoney;
        }

        public String getDonatePeople() {
            return donatePeople;
        }

        public String getPublishOrgName() {
            return publishOrgName;
        }
    }
}
