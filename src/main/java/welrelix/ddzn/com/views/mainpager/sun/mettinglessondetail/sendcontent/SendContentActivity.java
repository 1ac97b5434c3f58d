/*
 * Screen for typing text for the record whose id arrives in the "id" intent extra, then uploading
 * it. findViews inflates and binds the layout, and getIntentData stores the id. A tap on tv_share
 * checks the text and calls send, which posts the id and content through SendContentPresenter with
 * flag 1. The presenter relays the reply to onSuccess, which closes the screen once the parsed
 * reply reports success.
 */
package welrelix.ddzn.com.views.mainpager.sun.mettinglessondetail.sendcontent;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;

import welrelix.ddzn.com.R;
import welrelix.ddzn.com.bean.SendBean;
import welrelix.ddzn.com.mvp.BaseConstract;
import welrelix.ddzn.com.mvp.MVPBaseActivity;
import welrelix.ddzn.com.utils.ToastUtil;

import java.util.HashMap;

public class SendContentActivity extends MVPBaseActivity<BaseConstract.View, SendContentPresenter> implements BaseConstract.View{


    @Bind(R.id.back)
    ImageView mBack;
    @Bind(R.id.tv_share)
    TextView mTvShare;
    @Bind(R.id.ed_content)
    EditText mEdContent;
    private String id;

    @Override
    protected void findViews(Bundle savedInstanceState) {
        super.findViews(savedInstanceState);
        setContentView(R.layout.sendcontent);
        ButterKnife.bind(this);
    }


    @Override
    protected void getIntentData() {
        super.getIntentData();
        id = getIntent().getStringExtra("id");
    }


    @OnClick({R.id.back, R.id.tv_share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.tv_share:
                // The trimmed text must be non-empty, so input of only spaces shows the prompt
                // toast instead of sending. send still uploads the untrimmed text.
                if (!mEdContent.getText().toString().trim().equals("")) {
                    send();
                } else {
                    ToastUtil.showToast("请输入会议内容！");
                }
                break;
        }
    }

    //上传会议内容
    private void send() {
        HashMap<String, String> map1 = new HashMap<>();
        map1.put("id", id);
        map1.put("content", mEdContent.getText().toString());
        mPresenter.getNetData("http://www.server.example:8038/ggfj/meeting/updateContent.do ", map1, mProgressDialog, 1);
    }
    /**
     * Only flag 1 is handled, matching send. A reply that is not a success leaves the screen open
     * with the typed text intact.
     */
    @Override
    public void onSuccess(String result, int flag) {
        switch (flag){
            case 1:
                Gson gson = new Gson();
                SendBean sendBean = gson.fromJson(result, SendBean.class);
                if ( sendBean.isSuccess()) {
                    ToastUtil.showToast("添加成功");
                    finish();
                }
                break;
        }
    }

    @Override
    public void onException(Exception e, int flag) {

    }
}
