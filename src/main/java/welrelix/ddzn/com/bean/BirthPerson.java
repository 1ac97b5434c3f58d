package welrelix.ddzn.com.bean;

import java.util.List;

/** Answer of birthday/queryBirthdayMan.do: the party members whose birthday falls in the month. */
public class BirthPerson {
    private List<ObjBean> obj;

    public List<ObjBean> getObj() {
        return obj;
    }

    public static class ObjBean {
        private String id;
        private String name;
        /** Picked in the gallery (client side only). */
        private boolean select;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
