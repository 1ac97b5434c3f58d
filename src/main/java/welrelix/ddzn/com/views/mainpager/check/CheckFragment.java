/*
 * Shows the monthly check page: a branch ranking list, a party member ranking list and a rule
 * text, each filled from a network call made through CheckPresenter. Each request carries an int
 * flag, and onSuccess switches on that flag to pick the response type and the target view. The
 * calls run in a chain: initViews asks for the branch ranking with flag 0, and that reply's
 * handler asks for the member ranking with flag 1. Every onResume asks for the rule text with flag
 * 2. The two more labels open BranchCheckActivity and PartyMemberCheckActivity.
 */
package welrelix.ddzn.com.views.mainpager.check;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import welrelix.ddzn.com.R;
import welrelix.ddzn.com.bean.BranchCheckResponse;
import welrelix.ddzn.com.bean.PartyMemberCheckResponse;
import welrelix.ddzn.com.bean.RulerResponse;
import welrelix.ddzn.com.mvp.BaseConstract;
import welrelix.ddzn.com.mvp.MVPBaseFragment;
import welrelix.ddzn.com.utils.CommonUtils;
import welrelix.ddzn.com.utils.GsonUtil;
import welrelix.ddzn.com.utils.LogUtil;
import welrelix.ddzn.com.utils.SharePrefUtil;
import welrelix.ddzn.com.views.mainpager.check.branchcheck.BranchCheckActivity;
import welrelix.ddzn.com.views.mainpager.check.partymembercheck.PartyMemberCheckActivity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class CheckFragment extends MVPBaseFragment<BaseConstract.View, CheckPresenter> implements BaseConstract.View {
	private static final String TAG = "CheckFragment";
	/**
	 * These fields are package-visible so the binder can set them in onCreateView and clear them
	 * in onDestroyView; they are null outside that window.
	 */
	@Bind(R.id.fl_top_bg)
	FrameLayout mFlTopBg;
	@Bind(R.id.top_time)
	ImageView mTopTime;
	@Bind(R.id.branch_check_more)
	TextView mBranchCheckMore;
	@Bind(R.id.lv_branch_check)
	ListView mLvBranchCheck;
	@Bind(R.id.party_member_check_more)
	TextView mPartyMemberCheckMore;
	@Bind(R.id.lv_party_check)
	ListView mLvPartyCheck;
	@Bind(R.id.lv_ruler)
	TextView mRuler;
	@Bind(R.id.tv_time)
	TextView mTv_time;

	/**
	 * Gets one raw JSON string per request. The flag says which request it answers, and each case
	 * parses the string with GsonUtil into its own response bean before filling a view.
	 */
	@Override
	public void onSuccess(String result, int flag) {
		switch (flag) {
			case 0:
				// branch ranking loaded, now request the party member ranking
				getData(1, "http://www.party-service.example:8038/ggfj/examine/queryUserRanking.do");
				// A response lacking obj (no data for the month) shows no rows.
				final BranchCheckResponse branchCheckResponse = GsonUtil.parseJsonToBean(result, BranchCheckResponse.class);
				// The anonymous adapter captures this list, so it must be final; getCount treats a
				// null list as zero rows.
				final List<BranchCheckResponse.ObjBean> branch_check = branchCheckResponse.getObj();
				mLvBranchCheck.setAdapter(new BaseAdapter() {
					@Override
					public int getCount() {
						return branch_check == null ? 0 : branch_check.size();
					}

					@Override
					public Object getItem(int position) {
						return branch_check.get(position);
					}

					@Override
					public long getItemId(int position) {
						return position;
					}

					@Override
					public View getView(int position, View convertView, ViewGroup parent) {
						if (convertView == null) {
							convertView = View.inflate(getActivity(), R.layout.item_check_branch, null);
						}
						ImageView icon = (ImageView) convertView.findViewById(R.id.iv_icon);
						TextView org_name = (TextView) convertView.findViewById(R.id.tv_org_name);
						View line = convertView.findViewById(R.id.line);
						// Only the first three rows get a rank icon, which matches the pageSize of
						// 3 sent by getData. The divider is hidden under the third row, the last
						// one expected.
						switch (position) {
							case 0:
								icon.setImageResource(R.mipmap.icon_branch_1);
								line.setVisibility(View.VISIBLE);
								break;
							case 1:
								icon.setImageResource(R.mipmap.icon_branch_2);
								line.setVisibility(View.VISIBLE);
								break;
							case 2:
								icon.setImageResource(R.mipmap.icon_branch_3);
								line.setVisibility(View.GONE);
								break;
							default:
								break;
						}
						org_name.setText(branch_check.get(position).getOrgName());
						return convertView;
					}
				});
				// Runs after setAdapter, so it works on the list that now holds the new rows.
				CommonUtils.measureListViewHeight(mLvBranchCheck);
				break;
			case 1:
				// Follows the same pattern as case 0, but for members: rows show getUserName and
				// use the member icons while reusing the branch row layout.
				PartyMemberCheckResponse partyMemberCheckResponse = GsonUtil.parseJsonToBean(result, PartyMemberCheckResponse.class);
				final List<PartyMemberCheckResponse.ObjBean> branch_member_list = partyMemberCheckResponse.getObj();
				mLvPartyCheck.setAdapter(new BaseAdapter() {
					@Override
					public int getCount() {
						return branch_member_list == null ? 0 : branch_member_list.size();
					}

					@Override
					public Object getItem(int position) {
						return branch_member_list.get(position);
					}

					@Override
					public long getItemId(int position) {
						return position;
					}

					@Override
					public View getView(int position, View convertView, ViewGroup parent) {
						if (convertView == null) {
							convertView = View.inflate(getActivity(), R.layout.item_check_branch, null);
						}
						ImageView icon = (ImageView) convertView.findViewById(R.id.iv_icon);
						TextView org_name = (TextView) convertView.findViewById(R.id.tv_org_name);
						View line = convertView.findViewById(R.id.line);
						switch (position) {
							case 0:
								icon.setImageResource(R.mipmap.icon_branch_member_1);
								line.setVisibility(View.VISIBLE);
								break;
							case 1:
								icon.setImageResource(R.mipmap.icon_branch_member_2);
								line.setVisibility(View.VISIBLE);
								break;
							case 2:
								icon.setImageResource(R.mipmap.icon_branch_member_3);
								line.setVisibility(View.GONE);
								break;
							default:
								break;
						}
						org_name.setText(branch_member_list.get(position).getUserName());
						return convertView;
					}
				});
				CommonUtils.measureListViewHeight(mLvPartyCheck);
				break;
			case 2:
				LogUtil.d(TAG,result);
				RulerResponse response = GsonUtil.parseJsonToBean(result, RulerResponse.class);
				List<RulerResponse.ObjBean> obj = response.getObj();
				// Only the first rule entry is shown; an empty or missing list leaves the previous
				// text in place.
				if (obj!=null&&obj.size()>0){
					mRuler.setText(obj.get(0).getContent());
				}
				break;
		}
	}

	@Override
	public void onException(Exception e, int flag) {

	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View inflate = inflater.inflate(R.layout.fragment_check, container, false);
		ButterKnife.bind(this, inflate);
		return inflate;
	}

	@Override
	protected void initViews(View view) {
		super.initViews(view);
		// Label for the current year and month. getData sends the same month in yyyy-MM form, so
		// the heading matches the data requested.
		SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月");
		String time = format.format(new Date());
		mTv_time.setText(time);
		getData(0, "http://www.party-service.example:8038/ggfj/examine/queryOrgRanking.do");
	}

	/**
	 * Asks for the rule text by a fixed remark value. Flag 2 sends the reply to the case that sets
	 * mRuler, and the call shares the progress dialog used by the ranking calls.
	 */
	private void getRuler() {
		HashMap<String, String> map = new HashMap<>();
		map.put("remark","绩效考核");
		mPresenter.getNetData("http://www.party-service.example:8038/ggfj/linkPage/getInfoByContent.do",map,mProgressDialog,2);
	}

	/**
	 * Builds the query shared by both ranking requests: the first page, three items and the
	 * current month as yyyy-MM. Only the url and the flag that routes the reply differ.
	 */
	private void getData(int flag, String url) {
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM");
		HashMap<String, String> map = new HashMap<>();
		map.put("pageSize", "3");
		map.put("offset", "1");
		map.put("getDate", format.format(new Date()));
		map.put("flag", "1");
		map.put("orgId", "");
		mPresenter.getNetData(url, map, mProgressDialog, flag);
	}

	@Override
	public void onResume() {
		super.onResume();
		// mCurrent_color comes from the base fragment and must be a string that Color.parseColor
		// accepts, such as #RRGGBB, or parseColor throws IllegalArgumentException. Because it runs
		// here, the color and the rule text are reapplied each time the page returns to the front.
		mFlTopBg.setBackgroundColor(Color.parseColor(mCurrent_color));
		getRuler();
	}

	private void setTheme() {
		int theme = SharePrefUtil.getInt(getActivity(), "current_theme", 1);
		switch (theme) {
			case 0:
				mTopTime.setImageResource(R.mipmap.check_top_float_bg_2);
				break;
			case 1:
				mTopTime.setImageResource(R.mipmap.check_top_float_bg);
				break;
			case 2:
				mTopTime.setImageResource(R.mipmap.check_top_float_bg_2);
				break;
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Clears the fields set in onCreateView so the fragment holds no reference to the
		// destroyed views.
		ButterKnife.unbind(this);
	}

	/**
	 * Both more labels share this handler and are told apart by view id.
	 */
	@OnClick({R.id.branch_check_more, R.id.party_member_check_more})
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.branch_check_more:
				startActivity(new Intent(getActivity(), BranchCheckActivity.class));
				break;
			case R.id.party_member_check_more:
				startActivity(new Intent(getActivity(), PartyMemberCheckActivity.class));
				break;
		}
	}
}
