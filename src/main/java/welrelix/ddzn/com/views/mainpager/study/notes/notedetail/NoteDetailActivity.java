package welrelix.ddzn.com.views.mainpager.study.notes.notedetail;

import welrelix.ddzn.com.mvp.BaseConstract;
import welrelix.ddzn.com.mvp.MVPBaseActivity;

public class NoteDetailActivity extends MVPBaseActivity<BaseConstract.View,NoteDetailPresenter>  implements BaseConstract.View{


    @Override
    public void onSuccess(String result, int flag) {

    }

    @Override
    public void onException(Exception e, int flag) {

    }
}
