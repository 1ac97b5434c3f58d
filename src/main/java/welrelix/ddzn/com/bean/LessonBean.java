/*
 * Holds two lists of per-organisation meeting counts, one for the month and one for the year. Each
 * row gives the organisation name and four int counts: branch conventions, branch committees,
 * group meetings and party classes. Year rows reuse the month row's fields by extending it, so
 * both lists map from the same keys.
 */
package welrelix.ddzn.com.bean;

import java.util.List;

/** Answer of meeting/getStatGardenNumByParent.do and queryByOrgName.do: each organisation's meeting counts for the month and the year, in the same order. */
public class LessonBean {
    private ObjBean obj;

    public ObjBean getObj() {
        return obj;
    }

    public static class ObjBean {
        /**
         * The two lists are independent and nothing here checks that their lengths match, so
         * reading the year row at a month row's index needs a bounds check.
         */
        private List<StatGardenNumListMonthBean> statGardenNumListMonth;
        private List<StatGardenNumListYearBean> statGardenNumListYear;

        public List<StatGardenNumListMonthBean> getStatGardenNumListMonth() {
            return statGardenNumListMonth;
        }

        public List<StatGardenNumListYearBean> getStatGardenNumListYear() {
            return statGardenNumListYear;
        }

        public static class StatGardenNumListMonthBean {
            private String orgName;
            private int branchConventionNum;
            private int branchCommitteeNum;
            private int groupMeetingNum;
            private int partyClassNum;

            public String getOrgName() {
                return orgName;
            }

            public int getBranchConventionNum() {
                return branchConventionNum;
            }

            public int getBranchCommitteeNum() {
                return branchCommitteeNum;
            }

            public int getGroupMeetingNum() {
                return groupMeetingNum;
            }

            public int getPartyClassNum() {
                return partyClassNum;
            }
        }

        /**
         * Adds no fields, so any field added to the month row also appears in year rows.
         */
        public static class StatGardenNumListYearBean extends StatGardenNumListMonthBean {
        }
    }
}
