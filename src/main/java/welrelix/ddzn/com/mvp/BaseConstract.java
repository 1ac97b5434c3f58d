/*
 * Contract pairing a view that receives decoded data or an exception, tagged by request type, with
 * its presenter.
 */
package welrelix.ddzn.com.mvp;

public class BaseConstract {
    public interface View extends BaseView {
        //获取服务器返回数据
        void onSuccess(String data, int type);

        //获取数据失败
        void onException(Exception e, int type);
    }

    public interface Presenter extends BasePresenter<View> {

    }
}
