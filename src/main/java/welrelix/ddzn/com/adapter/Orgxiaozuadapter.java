/*
 * Shows each group under an organization in org_names rows: group name, head count, leader and a
 * member list. The member list is built from the group's users minus the leader, joined with "、",
 * before the views are filled.
 */
package welrelix.ddzn.com.adapter;

import android.content.Context;
import android.widget.TextView;

import welrelix.ddzn.com.R;
import welrelix.ddzn.com.bean.ItemModel;
import welrelix.ddzn.com.bean.OrgsmallBean;

import java.util.ArrayList;
import java.util.List;

public class Orgxiaozuadapter extends ListBaseAdapter<ItemModel> {
    private Context mContent;
    private List<OrgsmallBean.ObjBean.SonListBean> newsListBeen = new ArrayList<>();
    public Orgxiaozuadapter(Context context, List<OrgsmallBean.ObjBean.SonListBean> newsListBeen) {
        super(context);
        this.newsListBeen=newsListBeen;
        this.mContent=context;
    }

    @Override
    public int getLayoutId() {
        return R.layout.org_names;
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        return   newsListBeen.size();
    }


    @Override
    public void onBindItemHolder(SuperViewHolder holder, final int position) {
        OrgsmallBean.ObjBean.SonListBean listBean = newsListBeen.get(position);
        String members = "";
        // Each user whose name differs from the leader is appended with a trailing "、", and with a
        // null leader every user is included. For example, users A, B, C with leader B give
        // "A、C、".
        String leader = newsListBeen.get(position).getGroupLeader();
        // collect all members except the group leader, separated by "、"
        for(int i=0;i<newsListBeen.get(position).getUserName().size();i++)
        {
            if(leader==null||!leader.equals(newsListBeen.get(position).getUserName().get(i).getName()) ){
                members+=newsListBeen.get(position).getUserName().get(i).getName()+"、";
            }
        }
// Exceptions raised while filling the views are caught and ignored, so the fields after the
// failing step stay unset for that row.
try
{
        TextView tv_shuji=holder.getView(R.id.tv_shuji);
        TextView tv_muns=holder.getView(R.id.tv_muns);
        TextView tv_team=holder.getView(R.id.tv_team);
        TextView tv_leade=holder.getView(R.id.tv_leade);

    tv_shuji.setText(listBean.getSonOrgName());
    tv_muns.setText(listBean.getPepoleNum()+"人");


    String name = listBean.getGroupLeader();
    // A leader that is null, empty, or the literal text "null" is shown as "未确定".
    if(name==null||name.equals("")||name.equals("null")){
        name = "未确定";
    }
    tv_leade.setText("组长："+name);


    // If no members remain after removing the leader, "未录入" is shown. Otherwise the trailing "、"
    // is cut, turning "A、C、" into "A、C".
    if(members.equals("、")||members.equals("")){
        tv_team.setText("组员：未录入");
    }else{
        members =   members.substring(0, members.length() - 1);
        tv_team.setText("组员："+members);
    }

}
catch (Exception e)
{

}
    }

}
