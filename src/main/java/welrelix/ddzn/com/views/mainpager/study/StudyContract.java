/*
 * Empty contract class; it adds nothing to the base contract it extends.
 */
package welrelix.ddzn.com.views.mainpager.study;

import welrelix.ddzn.com.mvp.BaseConstract;

public class StudyContract extends BaseConstract {



}
