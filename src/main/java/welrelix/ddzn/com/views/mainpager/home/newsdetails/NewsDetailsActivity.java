/*
 * Shows one news item and lets the signed-in user comment on it, like it, and add it to or remove
 * it from their collection. Every server call goes through the presenter's getNetData with an
 * integer flag. The results come back in onSuccess, where a switch on that flag picks the handler:
 * 1 is the details, 2 is add-collection, 3 is remove-collection, 4 is the comment and 5 is the
 * like. The collection state is mirrored in the local like_list table, and onResume re-reads it to
 * set the selected state of the collection icon. myid comes from the intent and keys the detail,
 * comment, like and local-table operations, while the server's own id keys the collection calls.
 */
package welrelix.ddzn.com.views.mainpager.home.newsdetails;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.google.gson.Gson;

import welrelix.ddzn.com.R;
import welrelix.ddzn.com.adapter.TopicsAdapter;
import welrelix.ddzn.com.bean.DetailsBean;
import welrelix.ddzn.com.bean.LikeBean;
import welrelix.ddzn.com.db.Likedb;
import welrelix.ddzn.com.db.SQLOpenHelper;
import welrelix.ddzn.com.gloable.MyApplication;
import welrelix.ddzn.com.mvp.MVPBaseActivity;
import welrelix.ddzn.com.utils.CommonUtils;
import welrelix.ddzn.com.utils.DividerDecoration;
import welrelix.ddzn.com.utils.SharePrefUtil;
import welrelix.ddzn.com.views.login.LoginActivity;
import welrelix.ddzn.com.views.mainpager.sun.mettinglessondetail.ReViewActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class NewsDetailsActivity extends MVPBaseActivity<NewsDetailsContract.View, NewsDetailsPresenter> implements NewsDetailsContract.View {


    @Bind(R.id.back)
    ImageView back;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.detail_title)
    TextView detailTitle;
    @Bind(R.id.detail_img)
    ImageView detailImg;
    @Bind(R.id.detail_context)
    TextView detailContext;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.tv)
    TextView tv;
    @Bind(R.id.num_news)
    TextView numNews;
    @Bind(R.id.recy_chat)
    LRecyclerView recyChat;

    @Bind(R.id.srollviewDetail)
    ScrollView srollviewDetail;
    @Bind(R.id.tv_come)
    TextView tvCome;
    @Bind(R.id.tv_time)
    TextView tvTime;
    @Bind(R.id.tv_nums)
    TextView tvNums;
    @Bind(R.id.tv_share)
    ImageView tvShare;
    @Bind(R.id.tv_like)
    ImageView tvLike;

    /**
     * The adapter is built in initViews around mCommentList itself. Clearing and refilling that
     * list, followed by notifyDataSetChanged, is how new comments reach the screen.
     */
    private TopicsAdapter mDataAdapter=null;
    private LRecyclerViewAdapter mLRecyclerViewAdapter = null;
    private List<DetailsBean.ObjBean.CommentListBean> mCommentList=new ArrayList<>();
    @Bind(R.id.ed_content)
    EditText mEdContent;
    @Bind(R.id.tv_ok)
    TextView mTvOk;
    @Bind(R.id.tv_shuji)
    RelativeLayout mTvShuji;
    @Bind(R.id.prise)
    ImageView prise;
    @Bind(R.id.top)
    RelativeLayout mTop;
    @Bind(R.id.tv_empty)
    View mEmptyView;

    /**
     * The thumbnail helper below works at a fixed 80-pixel size rather than this constant.
     */
    private static final int THUMB_SIZE = 150;
    /**
     * myid is the news id taken from the intent. id is the entity id returned in the detail
     * response and is null until that response arrives, so like and del depend on the details
     * having loaded.
     */
    private String myid;
    private String id;
    private String infoTopic;
    private String mTypeName;
    private Bitmap mBitmap;

    @Override
    protected void findViews(Bundle savedInstanceState) {
        super.findViews(savedInstanceState);
        // The layout must be set before ButterKnife.bind, because binding looks up views that only
        // exist once the content view is inflated.
        setContentView(R.layout.newsdetails);
        ButterKnife.bind(this);
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        // Both extras may be absent. A missing typeName skips the title and visibility rules in
        // initViews.
        myid = getIntent().getStringExtra("myid");
        mTypeName = getIntent().getStringExtra("typeName");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // reshow runs on every resume, so the collection icon matches the local table even after
        // returning from another screen.
        reshow();
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse, so
        // mCurrent_color must hold a valid color such as #RRGGBB.
        mTop.setBackgroundColor(Color.parseColor(mCurrent_color));
        // The stored theme defaults to 1. A value outside 0 to 2 matches no case and leaves the
        // comment bar's background unchanged.
        int theme = SharePrefUtil.getInt(mvpBaseActivity, "current_theme", 1);

        mTvOk.setBackgroundColor(Color.parseColor(mCurrent_color));
        tvName.setBackgroundColor(Color.parseColor(mCurrent_color));
        switch (theme) {
            case 0:
                mTvShuji.setBackgroundResource(R.drawable.data_selector_01);
                break;
            case 1:
                mTvShuji.setBackgroundResource(R.drawable.data_selector);
                break;
            case 2:
                mTvShuji.setBackgroundResource(R.drawable.data_selector_02);
                break;
        }
    }

    @Override
    protected void initViews() {
        super.initViews();
        // The detail request is sent before the list and adapter are configured. myid must already
        // be set here, because it is the newsId parameter.
        getinfo();
        recyChat.setEmptyView(mEmptyView);
        DividerDecoration divider = new DividerDecoration.Builder(mvpBaseActivity)
                .setHeight(R.dimen.default_divider_height)
                .setPadding(R.dimen.default_divider_padding)
                .setColorResource(R.color.color_bg_gray)
                .build();
        recyChat.addItemDecoration(divider);
        mDataAdapter=new TopicsAdapter(mvpBaseActivity,mCommentList);
        mLRecyclerViewAdapter=new LRecyclerViewAdapter(mDataAdapter);
        recyChat.setAdapter(mLRecyclerViewAdapter);
        recyChat.setLayoutManager(new LinearLayoutManager(mvpBaseActivity));
        // The argument 17 is passed to the library as a progress-style code.
        recyChat.setRefreshProgressStyle(17);
        recyChat.setArrowImageView(R.drawable.ic_pulltorefresh_arrow);
        // Each rule below compares the type name exactly. For the first three names the comment
        // list, comment bar and empty view are hidden. For the next three names the like button is
        // shown; for any other name it stays as the layout defines it.
        if (mTypeName != null) {
            title.setText(mTypeName);
            if (TextUtils.equals("规章制度", mTypeName) ||
                    TextUtils.equals("党纪法规", mTypeName) ||
                    TextUtils.equals("党务知识", mTypeName)){
                recyChat.setVisibility(View.GONE);
                mTvShuji.setVisibility(View.GONE);
                mEmptyView.setVisibility(View.GONE);
            }
            if (TextUtils.equals("党建动态", mTypeName) ||
                    TextUtils.equals("党员风采", mTypeName) ||
                    TextUtils.equals("时政要闻", mTypeName)){
                prise.setVisibility(View.VISIBLE);
            }
        }

    }

    /**
     * Requests the news details with flag 1. The user and organization values come from the shared
     * user info, and string concatenation turns a null name into the text "null".
     */
    private void getinfo() {
        HashMap<String,String> map1=new HashMap<>();
        map1.put("newsId",myid);
        map1.put("userId",MyApplication.mUserInfo.getId());
        map1.put("orgId",MyApplication.mUserInfo.getOrgId());
        map1.put("orgName",MyApplication.mUserInfo.getOrgName());
        map1.put("userName",""+MyApplication.mUserInfo.getName());
        map1.put("versionCode", CommonUtils.getVerCode(mvpBaseActivity));
        mPresenter.getNetData("http://www.newsportal.example:8038/ggfj/news/getNewsDetail.do",map1,mProgressDialog,1);
    }

    /*评论*/
    private void send(){
        // Sends the comment text with flag 4. The caller has already checked that the text is
        // non-empty and that a user id exists.
        HashMap<String,String> map1=new HashMap<>();
        map1.put("newsId",myid);
        map1.put("userId",""+MyApplication.mUserInfo.getId());
        map1.put("userName",""+MyApplication.mUserInfo.getName());
        map1.put("content",mEdContent.getText().toString());
        if (!MyApplication.mUserInfo.getHeadUrl().equals("")){
            map1.put("headUrl",""+MyApplication.mUserInfo.getHeadUrl());
        }else {
            map1.put("headUrl","");
        }
        mPresenter.getNetData("http://www.newsportal.example:8038/ggfj/news/commentNews.do",map1,mProgressDialog,4);
    }
    /*刷新*/
    private void reshow() {
        // The query matches rows on both the news id and the current user id, so each user's
        // collection state is tracked separately. For example, if a row exists for this news under
        // another user's id, count is 0 and the icon stays unselected.
        Cursor query = MyApplication.mDB.query("SELECT * FROM like_list WHERE likeid=? AND _id=?", myid, MyApplication.mUserInfo.getId());
        int count = query.getCount();
        if (count!=0) {
            tvLike.setSelected(true);
        } else {
            tvLike.setSelected(false);
        }
    }
    /*数据*/
    @Override
    public void onSuccess(String result, int flag) {
        // The progress dialog is dismissed before the response is parsed, whichever request flag
        // produced it.
        if (mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
        Gson gson=new Gson();
        switch (flag){
            case 1:
                DetailsBean detailsBean = gson.fromJson(result, DetailsBean.class);
                mFiles = detailsBean.getObj().getNewsEty().getFiles();
                // The stored comments are replaced only when the response holds at least one
                // comment. An empty list leaves the previously shown comments in place.
                if (detailsBean.getObj().getCommentList().size()>0){
                    mCommentList.clear();
                    mCommentList.addAll(detailsBean.getObj().getCommentList());
                    mDataAdapter.notifyDataSetChanged();
                }
                detailTitle.setText(detailsBean.getObj().getNewsEty().getTopic());
                detailContext.setText(detailsBean.getObj().getNewsEty().getContent());
                infoTopic = detailsBean.getObj().getNewsEty().getTopic();
                id = ""+detailsBean.getObj().getNewsEty().getId();
                // With no files the image view is hidden. Otherwise the first file's URL is loaded
                // twice: once as a raw bitmap that is shrunk into mBitmap, and once into the view
                // with center crop and a default drawable for the placeholder and error states.
                if (detailsBean.getObj().getNewsEty().getFiles().size() == 0) {
                    detailImg.setVisibility(View.GONE);
                }else {
                    detailImg.setVisibility(View.VISIBLE);
                    Glide.with(getApplicationContext()).load(detailsBean.getObj().getNewsEty().getFiles().get(0).getFileUrl()).asBitmap().into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                            mBitmap = createBitmapThumbnail(resource, false);
                        }
                    });
                    Glide.with(getApplicationContext()).load(detailsBean.getObj().getNewsEty().getFiles().get(0).getFileUrl()).
                            centerCrop().placeholder(R.mipmap.home_big_default).error(R.mipmap.home_big_default).into(detailImg);

                }
                // tvNums shows the click count followed by a fixed suffix, so a count of 12 is
                // displayed as 12 followed by that text.
                tvCome.setText(detailsBean.getObj().getNewsEty().getKeyword());
                tvNums.setText(detailsBean.getObj().getNewsEty().getClicks()+"人阅读");

                //格式化日期
                String timeString = detailsBean.getObj().getNewsEty().getPublishTime();
                String pattern1 = "yyyy-MM-dd HH:mm:ss";
                String pattern2 = "yyyy-MM-dd";
                SimpleDateFormat sdf1 = new SimpleDateFormat(pattern1);
                SimpleDateFormat sdf2 = new SimpleDateFormat(pattern2);
                Date d = null;
                try {
                    // The publish time must match the full date-time pattern. The value is then
                    // reshown with only its year, month and day part.
                    d = sdf1.parse(timeString);
                } catch (Exception e) {   //转成java.util.Date类型
                    e.printStackTrace();
                }
                // A parse failure leaves d null, and tvTime then keeps whatever text it already
                // had.
                if (d != null) {
                    tvTime.setText(sdf2.format(d));
                }

                break;
            case 2:
                LikeBean likeBean = gson.fromJson(result, LikeBean.class);
                // The local row and the selected icon change only when the server reports success,
                // so a failed request leaves the icon as it was.
                if (likeBean.isSuccess()){
                    MyApplication.mDB.insert("like_list", new Likedb.Builder()
                            .like(myid,
                                    MyApplication.mUserInfo.getId())
                            .build());
                    Toast.makeText(getApplicationContext(), "收藏成功", Toast.LENGTH_SHORT).show();
                    tvLike.setSelected(true);
                    MyApplication.mDB.close();
                }


                break;
            /*取消收藏*/
            case 3:
                LikeBean dislikebean = gson.fromJson(result, LikeBean.class);
                // The delete removes only the row for this news id and the current user, matching
                // the key used by the insert in case 2.
                if (dislikebean.isSuccess()){
                    String[] arg={myid, MyApplication.mUserInfo.getId()};
                    SQLiteDatabase database1 = new SQLOpenHelper(getApplicationContext()).getWritableDatabase();
                    database1.execSQL("DELETE FROM like_list WHERE likeid=? AND _id=?", arg);
                    database1.close();
                    Toast.makeText(getApplicationContext(), "取消成功", Toast.LENGTH_SHORT).show();
                    tvLike.setSelected(false);

                }
                break;
            case 4:
                LikeBean commentBean= gson.fromJson(result, LikeBean.class);
                // The input is cleared whether or not the server accepted the comment. Only the
                // toast differs between the two outcomes.
                if (commentBean.isSuccess()){
                    Toast.makeText(getApplicationContext(),"发送成功，审核中",Toast.LENGTH_SHORT).show();
                    mEdContent.setText("");
                }else {
                    Toast.makeText(getApplicationContext(),"未知原因，评论失败~",Toast.LENGTH_SHORT).show();
                    mEdContent.setText("");
                }

                break;
            /*点赞*/
            case 5:
                LikeBean likeBean1 = gson.fromJson(result, LikeBean.class);
                // On failure the toast shows the server's own error message.
                if (likeBean1.isSuccess()){
                    Toast.makeText(getApplicationContext(), "点赞成功", Toast.LENGTH_SHORT).show();
                }else {
                    Toast.makeText(getApplicationContext(), likeBean1.getErrorMessage(), Toast.LENGTH_SHORT).show();
                }
                break;

        }


    }

    @Override
    public void onException(Exception e, int flag) {

    }
    /**
     * Scales a bitmap to exactly 80 by 80 pixels without keeping its aspect ratio. For example, a
     * 400 by 200 source gets scale factors 0.2 and 0.4, which gives an 80 by 80 result. The source
     * is recycled only when needRecycle is true; the Glide callback passes false.
     */
    public static Bitmap createBitmapThumbnail(Bitmap bitMap, boolean needRecycle) {
        int width = bitMap.getWidth();
        int height = bitMap.getHeight();
        int newWidth = 80;
        int newHeight = 80;

        // 计算缩放比例
        float scaleWidth = ((float) newWidth) / width;
        float scaleHeight = ((float) newHeight) / height;
        // 取得想要缩放的matrix参数
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
        // 得到新的图片
        Bitmap newBitMap = Bitmap.createBitmap(bitMap, 0, 0, width, height, matrix, true);
        if (needRecycle) {
            bitMap.recycle();
        }
        return newBitMap;
    }
        /**
         * Holds the file list from the latest detail response. It stays null until that response
         * arrives, which is why the image click checks it for null.
         */
        private List<DetailsBean.ObjBean.NewsEtyBean.FilesBean> mFiles;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the bound view fields once the activity is destroyed.
        ButterKnife.unbind(this);
    }

    /**
     * Adds the news item to the user's collection using the server's entity id and topic, with
     * flag 2. No progress dialog is passed for this request.
     */
    private void like() {
        HashMap<String, String> params = new HashMap<>();
        params.put("userId", "" + MyApplication.mUserInfo.getId());
        params.put("infoId", id);
        params.put("infoType", "0");
        params.put("infoTopic", infoTopic);
        mPresenter.getNetData("http://www.newsportal.example:8038/ggfj/collection/addCollection.do", params, null, 2);
    }
    /**
     * Removes the collection entry by the same entity id, with flag 3.
     */
    private void del() {
        HashMap<String, String> params = new HashMap<>();
        params.put("userId", "" + MyApplication.mUserInfo.getId());
        params.put("id", id);
        params.put("flag", "0");
        mPresenter.getNetData("http://www.newsportal.example:8038/ggfj/collection/deleteCollection.do", params, null,3);
    }

    /**
     * Three actions open the login screen and stop when the user id is empty: sending a comment,
     * toggling the collection and liking.
     */
    @OnClick({R.id.back, R.id.detail_img, R.id.tv_ok, R.id.tv_like,R.id.prise,R.id.tv_share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.detail_img:
                // Collects every file URL, not just the first one, so the viewer can page through
                // all of them.
                if (mFiles!=null&&mFiles.size()>0){
                    ArrayList<String> list = new ArrayList<>();
                    for (DetailsBean.ObjBean.NewsEtyBean.FilesBean fileBean : mFiles) {
                        list.add(fileBean.getFileUrl());
                    }
                    startActivity(new Intent(mvpBaseActivity, ReViewActivity.class).putStringArrayListExtra("imageLists", list));
                }
                break;
            case R.id.tv_ok:
                if (TextUtils.isEmpty(MyApplication.mUserInfo.getId())) {
                    startActivity(new Intent(MyApplication.mContext, LoginActivity.class));
                    return;
                }
                // An empty comment is not sent, and the user is asked to enter text instead.
                if (!mEdContent.getText().toString().equals("")){
                    send();
                }else {
                    Toast.makeText(getApplicationContext(),"请输入评论",Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.tv_like:
                if (TextUtils.isEmpty(MyApplication.mUserInfo.getId())) {
                    startActivity(new Intent(MyApplication.mContext, LoginActivity.class));
                    return;
                }
                // The icon's selected state decides whether the click removes or adds the
                // collection entry. The state flips only when the matching server response
                // succeeds.
                if (tvLike.isSelected()) {
                    del();
                }else {
                    like();
                }
                break;
            /*点赞*/
            case R.id.prise:
                String userId = MyApplication.mUserInfo.getId();
                if (TextUtils.isEmpty(userId)) {
                    startActivity(new Intent(mvpBaseActivity, LoginActivity.class));
                    return;
                }
                // The shake animation plays immediately on tap, before the like request gets any
                // reply. The request is sent with flag 5 and no progress dialog.
                Animation shake = AnimationUtils.loadAnimation(this, R.anim.shake);//加载动画资源文件
                prise.startAnimation(shake);
                HashMap<String,String> map=new HashMap<>();
                map.put("newsId",myid);
                map.put("userId",userId);
                map.put("userName",MyApplication.mUserInfo.getName());
                map.put("orgId",MyApplication.mUserInfo.getOrgId());
                map.put("orgName",MyApplication.mUserInfo.getOrgName());
                mPresenter.getNetData("http://www.newsportal.example:8038/ggfj/news/updateLiked.do",map,null,5);
                break;

        }
    }
}
