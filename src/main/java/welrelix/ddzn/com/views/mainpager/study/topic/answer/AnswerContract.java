/*
 * Empty subclass; this screen uses BaseConstract's View and Presenter types directly.
 */
package welrelix.ddzn.com.views.mainpager.study.topic.answer;

import welrelix.ddzn.com.mvp.BaseConstract;

public class AnswerContract extends BaseConstract {
}
