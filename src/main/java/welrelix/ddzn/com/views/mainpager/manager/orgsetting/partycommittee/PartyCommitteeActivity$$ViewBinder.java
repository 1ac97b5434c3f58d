/*
 * Wires the party committee layout into PartyCommitteeActivity's fields using ButterKnife. bind
 * looks up each required view in source by ID, casts it to the matching field type and stores it.
 * unbind nulls the same eleven fields. The back button and the title both get debounced listeners
 * that pass the clicked view to onClick, which tells them apart by ID. bind must run before the
 * activity touches any of these fields.
 */
package welrelix.ddzn.com.views.mainpager.manager.orgsetting.partycommittee;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import welrelix.ddzn.com.R;

public class PartyCommitteeActivity$$ViewBinder<T extends PartyCommitteeActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with this description when the layout lacks the ID, so the layout
        // must contain all eleven bound IDs.
        view = finder.findRequiredView(source, R.id.back, "field 'mBack' and method 'onClick'");
        target.mBack = finder.castView(view, R.id.back, "field 'mBack'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // p0 is the clicked view; onClick switches on its ID to decide what to do.
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.title, "field 'mTitle' and method 'onClick'");
        target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
        // Same handler as the back button; onClick's title branch currently takes no action.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.search, "field 'mSearch'");
        target.mSearch = finder.castView(view, R.id.search, "field 'mSearch'");
        view = finder.findRequiredView(source, R.id.org_title, "field 'mOrgTitle'");
        target.mOrgTitle = finder.castView(view, R.id.org_title, "field 'mOrgTitle'");
        view = finder.findRequiredView(source, R.id.org_name, "field 'mOrgName'");
        target.mOrgName = finder.castView(view, R.id.org_name, "field 'mOrgName'");
        view = finder.findRequiredView(source, R.id.org_time, "field 'mOrgTime'");
        target.mOrgTime = finder.castView(view, R.id.org_time, "field 'mOrgTime'");
        view = finder.findRequiredView(source, R.id.org_com, "field 'mOrgCom'");
        target.mOrgCom = finder.castView(view, R.id.org_com, "field 'mOrgCom'");
        view = finder.findRequiredView(source, R.id.org_nums, "field 'mOrgNums'");
        target.mOrgNums = finder.castView(view, R.id.org_nums, "field 'mOrgNums'");
        view = finder.findRequiredView(source, R.id.lv_org, "field 'mLvOrg'");
        target.mLvOrg = finder.castView(view, R.id.lv_org, "field 'mLvOrg'");
        view = finder.findRequiredView(source, R.id.tv_info, "field 'mTvInfo'");
        target.mTvInfo = finder.castView(view, R.id.tv_info, "field 'mTvInfo'");
        view = finder.findRequiredView(source, R.id.top, "field 'mTop'");
        target.mTop = finder.castView(view, R.id.top, "field 'mTop'");
    }

    @Override
    public void unbind(T target) {
        // Nulling these releases the activity's view references; any read after unbind sees null.
        target.mBack = null;
        target.mTitle = null;
        target.mSearch = null;
        target.mOrgTitle = null;
        target.mOrgName = null;
        target.mOrgTime = null;
        target.mOrgCom = null;
        target.mOrgNums = null;
        target.mLvOrg = null;
        target.mTvInfo = null;
        target.mTop = null;
    }
}
