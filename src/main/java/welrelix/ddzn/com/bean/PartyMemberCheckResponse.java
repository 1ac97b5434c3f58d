/*
 * Read-only page of members, each with a name and four int totals for study, duty, effect and
 * evaluation, plus an expland flag that has a setter.
 */
package welrelix.ddzn.com.bean;

import java.util.List;

/** Answer of examine/queryUserRanking.do: one page of members with their month's four scores. */
public class PartyMemberCheckResponse {
    private List<ObjBean> obj;

    public List<ObjBean> getObj() {
        return obj;
    }

    public static class ObjBean {
        private String userName;
        /**
         * The totals are ints and read 0 when absent. A row total needs all four getters added: 20
         * + 25 + 18 + 30 = 93.
         */
        private int studyTotal;
        private int dutyTotal;
        private int effectTotal;
        private int evaluationTotal;
        /** Kept by the list: the row's details are open. */
        private boolean expland;

        public String getUserName() {
            return userName;
        }

        public int getStudyTotal() {
            return studyTotal;
        }

        public int getDutyTotal() {
            return dutyTotal;
        }

        public int getEffectTotal() {
            return effectTotal;
        }

        public int getEvaluationTotal() {
            return evaluationTotal;
        }

        public boolean isExpland() {
            return expland;
        }

        /**
         * expland is not transient, so a mapper reads it like the other fields. A fresh parse sets
         * every row back to false unless the answer carries the key.
         */
        public void setExpland(boolean expland) {
            this.expland = expland;
        }
    }
}
