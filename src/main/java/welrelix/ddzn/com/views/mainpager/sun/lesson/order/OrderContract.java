/*
 * Declares the order screen's view callbacks and its one presenter call, getdetail, which takes
 * the form map, image paths and an optional dialog; results come back through onSuccess or
 * onException.
 */
package welrelix.ddzn.com.views.mainpager.sun.lesson.order;

import android.app.Dialog;

import welrelix.ddzn.com.mvp.BaseConstract;
import welrelix.ddzn.com.mvp.BasePresenter;
import welrelix.ddzn.com.mvp.BaseView;

import java.util.HashMap;
import java.util.List;

public class OrderContract extends BaseConstract {
   interface View extends BaseView{
       void onSuccess(String result, int flag);

       void onException(Exception e, int flag);

           void  success(String result, int flag);

   }
    interface  Presenter extends BasePresenter<View>{
        void  getdetail(HashMap<String, String>    map, List<String> paths ,Dialog dialog);
    }
}
