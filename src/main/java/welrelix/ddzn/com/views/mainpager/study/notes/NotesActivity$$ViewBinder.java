/*
 * Wires NotesActivity's seven view fields to ids in its layout. Clicks on back, study records and
 * study notes go through debouncing listeners to the activity's single onClick. bind must run
 * after the layout is set, since each lookup requires its view. unbind nulls every field again.
 */
package welrelix.ddzn.com.views.mainpager.study.notes;

import android.view.View;

import butterknife.ButterKnife;

import welrelix.ddzn.com.R;

public class NotesActivity$$ViewBinder<T extends welrelix.ddzn.com.views.mainpager.study.notes.NotesActivity> implements butterknife.ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // A missing id makes findRequiredView fail with this description naming the field and
        // method, instead of leaving mBack null.
        view = finder.findRequiredView(source, R.id.back, "field 'mBack' and method 'onClick'");
        target.mBack = finder.castView(view, R.id.back, "field 'mBack'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View p0
            ) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.study_records, "field 'mStudyRecords' and method 'onClick'");
        target.mStudyRecords = finder.castView(view, R.id.study_records, "field 'mStudyRecords'");
        // The radio buttons also get click listeners that call onClick. The tab switching itself
        // comes from the RadioGroup check listener the activity registers.
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View p0
            ) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.study_notes, "field 'mStudyNotes' and method 'onClick'");
        target.mStudyNotes = finder.castView(view, R.id.study_notes, "field 'mStudyNotes'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View p0
            ) {
                target.onClick(p0);
            }
        });
        // mRg, mSearch, mFlContent and mTop are only looked up and cast, with no listener
        // attached.
        view = finder.findRequiredView(source, R.id.rg, "field 'mRg'");
        target.mRg = finder.castView(view, R.id.rg, "field 'mRg'");
        view = finder.findRequiredView(source, R.id.search, "field 'mSearch'");
        target.mSearch = finder.castView(view, R.id.search, "field 'mSearch'");
        view = finder.findRequiredView(source, R.id.fl_content, "field 'mFlContent'");
        target.mFlContent = finder.castView(view, R.id.fl_content, "field 'mFlContent'");
        view = finder.findRequiredView(source, R.id.top, "field 'mTop'");
        target.mTop = finder.castView(view, R.id.top, "field 'mTop'");
    }

    @Override
    public void unbind(T target) {
        // Nulling the fields drops the activity's references to its views, so any later use of
        // them sees null.
        target.mBack = null;
        target.mStudyRecords = null;
        target.mStudyNotes = null;
        target.mRg = null;
        target.mSearch = null;
        target.mFlContent = null;
        target.mTop = null;
    }
}
