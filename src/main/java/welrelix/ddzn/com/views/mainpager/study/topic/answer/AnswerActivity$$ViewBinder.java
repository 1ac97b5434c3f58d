/*
 * Binds the answer screen's widget fields to views in the inflated layout, wires two click
 * handlers, and clears those fields on unbind. bind finds each view by resource id through the
 * finder, which throws with the given description if a required view is missing. It then casts the
 * view into the target field. For the commit button and the back icon it also attaches a
 * debouncing listener that forwards to the target's single onClick. unbind nulls every field set
 * here, so the activity holds no view references after teardown.
 */
package welrelix.ddzn.com.views.mainpager.study.topic.answer;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import welrelix.ddzn.com.R;

public class AnswerActivity$$ViewBinder<T extends welrelix.ddzn.com.views.mainpager.study.topic.answer.AnswerActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.topic_title, "field 'mTopicTitle'");
    target.mTopicTitle = finder.castView(view, R.id.topic_title, "field 'mTopicTitle'");
    view = finder.findRequiredView(source, R.id.rb_a, "field 'mRbA'");
    target.mRbA = finder.castView(view, R.id.rb_a, "field 'mRbA'");
    view = finder.findRequiredView(source, R.id.rb_b, "field 'mRbB'");
    target.mRbB = finder.castView(view, R.id.rb_b, "field 'mRbB'");
    view = finder.findRequiredView(source, R.id.rg, "field 'mRg'");
    target.mRg = finder.castView(view, R.id.rg, "field 'mRg'");
    // The description names both the field and the method, so a missing view reports every use
    // that depends on it.
    view = finder.findRequiredView(source, R.id.buttom_commit, "field 'mButtomCommit' and method 'onClick'");
    target.mButtomCommit = finder.castView(view, R.id.buttom_commit, "field 'mButtomCommit'");
    // The debouncing listener collapses rapid repeat taps into a single doClick, which guards
    // against submitting the same answer twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.time, "field 'mTime'");
    target.mTime = finder.castView(view, R.id.time, "field 'mTime'");
    view = finder.findRequiredView(source, R.id.answer_nums, "field 'mAnswerNums'");
    target.mAnswerNums = finder.castView(view, R.id.answer_nums, "field 'mAnswerNums'");
    view = finder.findRequiredView(source, R.id.right_rate, "field 'mRightRate'");
    target.mRightRate = finder.castView(view, R.id.right_rate, "field 'mRightRate'");
    view = finder.findRequiredView(source, R.id.back, "field 'mBack' and method 'onClick'");
    target.mBack = finder.castView(view, R.id.back, "field 'mBack'");
    // The back icon shares the same onClick as the commit button; the target tells them apart by
    // view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.search, "field 'mSearch'");
    target.mSearch = finder.castView(view, R.id.search, "field 'mSearch'");
    view = finder.findRequiredView(source, R.id.top, "field 'mTop'");
    target.mTop = finder.castView(view, R.id.top, "field 'mTop'");
  }

  @Override
  public void unbind(T target) {
    target.mTopicTitle = null;
    target.mRbA = null;
    target.mRbB = null;
    target.mRg = null;
    target.mButtomCommit = null;
    target.mTime = null;
    target.mAnswerNums = null;
    target.mRightRate = null;
    target.mBack = null;
    target.mTitle = null;
    target.mSearch = null;
    target.mTop = null;
  }
}
