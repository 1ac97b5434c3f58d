package welrelix.ddzn.com.bean;

import java.util.List;

/** The activity types a secretary can publish; selected is kept by the screen. */
public class FABU {
    private List<ObjBean> obj;

    public List<ObjBean> getObj() {
        return obj;
    }

    public static class ObjBean {
        private String activity;
        private transient boolean selected;

        public String getActivity() {
            return activity;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
}
