package welrelix.ddzn.com.bean;

import java.util.List;

/** Answer of examine/queryOrgRanking.do: one page of branches with their month's scores and rank. */
public class BranchCheckResponse {
    private List<ObjBean> obj;

    public List<ObjBean> getObj() {
        return obj;
    }

    public static class ObjBean {
        private String orgName;
        private double totalPoint;
        private double partyMemberAvgPoint;
        private int lifeTotal;
        /** 1 for the best score of the month by the score type asked, whichever order the page is in. */
        private int rank;
        /** Kept by the list: the row's details are open. */
        private boolean expland;

        public String getOrgName() {
            return orgName;
        }

        public double getTotalPoint() {
            return totalPoint;
        }

        public double getPartyMemberAvgPoint() {
            return partyMemberAvgPoint;
        }

        public int getLifeTotal() {
            return lifeTotal;
        }

        public int getRank() {
            return rank;
        }

        public boolean isExpland() {
            return expland;
        }

        public void setExpland(boolean expland) {
            this.expland = expland;
        }
    }
}
