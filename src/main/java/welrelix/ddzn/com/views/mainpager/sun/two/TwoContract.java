package welrelix.ddzn.com.views.mainpager.sun.two;

import welrelix.ddzn.com.mvp.BaseConstract;

/*
* MVP接口
* */

public class TwoContract extends BaseConstract{
}
