/*
 * Wires the org details layout into OrgDetailsActivity's fields using ButterKnife. bind looks up
 * each view by resource ID in source, casts it to the field's type and stores it. It also gives
 * the back button a debounced click listener that calls onViewClicked. unbind nulls the same
 * eleven fields, so bind must run before the activity reads any of them.
 */
package welrelix.ddzn.com.views.mainpager.manager.orgsetting.orgdetails;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import welrelix.ddzn.com.R;

public class OrgDetailsActivity$$ViewBinder<T extends OrgDetailsActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // One View variable is reused for every lookup; the back button's view is held only until
        // its listener is attached, then reassigned.
        View view;
        // findRequiredView fails with this description if the layout has no view with that ID, so
        // every ID bound here must exist in the inflated layout.
        view = finder.findRequiredView(source, R.id.back, "field 'mBack' and method 'onViewClicked'");
        target.mBack = finder.castView(view, R.id.back, "field 'mBack'");
        // The clicked view is ignored; the tap goes straight to onViewClicked, which finishes the
        // activity.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
        target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
        view = finder.findRequiredView(source, R.id.org_title, "field 'mOrgTitle'");
        target.mOrgTitle = finder.castView(view, R.id.org_title, "field 'mOrgTitle'");
        view = finder.findRequiredView(source, R.id.org_name, "field 'mOrgName'");
        target.mOrgName = finder.castView(view, R.id.org_name, "field 'mOrgName'");
        view = finder.findRequiredView(source, R.id.org_time, "field 'mOrgTime'");
        target.mOrgTime = finder.castView(view, R.id.org_time, "field 'mOrgTime'");
        view = finder.findRequiredView(source, R.id.org_all, "field 'mOrgAll'");
        target.mOrgAll = finder.castView(view, R.id.org_all, "field 'mOrgAll'");
        view = finder.findRequiredView(source, R.id.org_com, "field 'mOrgCom'");
        target.mOrgCom = finder.castView(view, R.id.org_com, "field 'mOrgCom'");
        view = finder.findRequiredView(source, R.id.org_nums, "field 'mOrgNums'");
        target.mOrgNums = finder.castView(view, R.id.org_nums, "field 'mOrgNums'");
        view = finder.findRequiredView(source, R.id.recy_org, "field 'mRecyOrg'");
        target.mRecyOrg = finder.castView(view, R.id.recy_org, "field 'mRecyOrg'");
        view = finder.findRequiredView(source, R.id.recy_org1, "field 'mRecyOrg1'");
        target.mRecyOrg1 = finder.castView(view, R.id.recy_org1, "field 'mRecyOrg1'");
        view = finder.findRequiredView(source, R.id.rl_top, "field 'mTop'");
        target.mTop = finder.castView(view, R.id.rl_top, "field 'mTop'");
    }

    @Override
    public void unbind(T target) {
        // Clearing these lets the destroyed activity release its views; any read of these fields
        // after unbind sees null.
        target.mBack = null;
        target.mTitle = null;
        target.mOrgTitle = null;
        target.mOrgName = null;
        target.mOrgTime = null;
        target.mOrgAll = null;
        target.mOrgCom = null;
        target.mOrgNums = null;
        target.mRecyOrg = null;
        target.mRecyOrg1 = null;
        target.mTop = null;
    }
}
