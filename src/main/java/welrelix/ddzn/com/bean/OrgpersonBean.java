/*
 * Read-only head counts in obj: five ints, zhengshiNum, jijifenziNum, yubeiNum, femaleNum and
 * maleNum. Any count missing from the answer reads 0.
 */
package welrelix.ddzn.com.bean;

/** Answer of org/queryStructureByRole.do: the organisation's head counts. */
public class OrgpersonBean {
    private ObjBean obj;

    public ObjBean getObj() {
        return obj;
    }

    public static class ObjBean {
        private int zhengshiNum;
        private int jijifenziNum;
        private int yubeiNum;
        /**
         * femaleNum and maleNum are separate fields; nothing here checks that they agree with the
         * other counts.
         */
        private int femaleNum;
        private int maleNum;

        public int getZhengshiNum() {
            return zhengshiNum;
        }

        public int getJijifenziNum() {
            return jijifenziNum;
        }

        public int getYubeiNum() {
            return yubeiNum;
        }

        public int getFemaleNum() {
            return femaleNum;
        }

        public int getMaleNum() {
            return maleNum;
        }
    }
}
