/*
 * Mirrors a yearly ranking answer: obj holds twelve int fields, one per month, each with a getter.
 */
package welrelix.ddzn.com.bean;

/** Answer of examine/getYearRanking.do: an organisation's rank in each month of a year, 0 = none. */
public class YearRankResponse {
    private ObjBean obj;

    public ObjBean getObj() {
        return obj;
    }

    public static class ObjBean {
        /**
         * oneRank holds month 1 and so on up to twelveRank for month 12. Because the fields are
         * int, a month that is never filled stays at the default 0, which reads the same as no
         * rank.
         */
        private int oneRank, twoRank, threeRank, fourRank, fiveRank, sixRank, sevenRank, eightRank, nineRank, tenRank, elevenRank, twelveRank;

        public int getOneRank() {
            return oneRank;
        }

        public int getTwoRank() {
            return twoRank;
        }

        public int getThreeRank() {
            return threeRank;
        }

        public int getFourRank() {
            return fourRank;
        }

        public int getFiveRank() {
            return fiveRank;
        }

        public int getSixRank() {
            return sixRank;
        }

        public int getSevenRank() {
            return sevenRank;
        }

        public int getEightRank() {
            return eightRank;
        }

        public int getNineRank() {
            return nineRank;
        }

        public int getTenRank() {
            return tenRank;
        }

        public int getElevenRank() {
            return elevenRank;
        }

        public int getTwelveRank() {
            return twelveRank;
        }
    }
}
