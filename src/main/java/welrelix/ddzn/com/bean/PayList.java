/*
 * Read-only page of fee payments, each with its creation time, collecting organisation, amount and
 * payment way as strings.
 */
package welrelix.ddzn.com.bean;

import java.util.List;

/** Answer of partyfee/queryRecord.do: a page of the member's fee payments. */
public class PayList {
    private List<ObjBean> obj;

    public List<ObjBean> getObj() {
        return obj;
    }

    public static class ObjBean {
        private String createTime;
        private String collectionOrg;
        /**
         * money is a string, so totals need parsing; BigDecimal keeps an amount such as "12.50"
         * exact to the cent, where double may not.
         */
        private String money;
        private String payway;

        public String getCreateTime() {
            return createTime;
        }

        public String getCollectionOrg() {
            return collectionOrg;
        }

        public String getMoney() {
            return money;
        }

        public String getPayway() {
            return payway;
        }
    }
}
