/*
 * Finds TopicActivity's five view fields by id in the source and casts each to its field type, and
 * attaches a click listener to the back view that calls the activity's onClick. bind has to run
 * after the layout is in place, because every lookup is required. unbind nulls the same five
 * fields, so any use after unbinding sees null.
 */
package welrelix.ddzn.com.views.mainpager.study.topic;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.github.jdsjlzx.recyclerview.LRecyclerView;

import welrelix.ddzn.com.R;

public class TopicActivity$$ViewBinder<T extends welrelix.ddzn.com.views.mainpager.study.topic.TopicActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The description string names the field and method, and it appears in the error that
        // findRequiredView raises when the id is absent from the source.
        view = finder.findRequiredView(source, R.id.back, "field 'mBack' and method 'onClick'");
        target.mBack = finder.castView(view, R.id.back, "field 'mBack'");
        // DebouncingOnClickListener ignores a click that follows another too quickly, so a rapid
        // double tap on back runs onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
        view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
        target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
        view = finder.findRequiredView(source, R.id.search, "field 'mSearch'");
        target.mSearch = finder.castView(view, R.id.search, "field 'mSearch'");
        view = finder.findRequiredView(source, R.id.recyclerView, "field 'mLRecyclerView'");
        target.mLRecyclerView = finder.castView(view, R.id.recyclerView, "field 'mLRecyclerView'");
        view = finder.findRequiredView(source, R.id.top, "field 'mTop'");
        target.mTop = finder.castView(view, R.id.top, "field 'mTop'");
    }

    @Override
    public void unbind(T target) {
        target.mBack = null;
        target.mTitle = null;
        target.mSearch = null;
        target.mLRecyclerView = null;
        target.mTop = null;
    }
}
