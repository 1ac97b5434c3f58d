/*
 * Read-only screen for one note. getIntentData stores the serialized note from the intent, and
 * initViews, which needs that note already set, fills the heading, topic, publish date and
 * content. It looks each view up by id instead of through bound fields, and the back arrow is
 * wired in the same place.
 */
package welrelix.ddzn.com.views.mainpager.study.notes.notedetail;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import welrelix.ddzn.com.R;
import welrelix.ddzn.com.bean.StudyNoteResponse;
import welrelix.ddzn.com.mvp.BaseConstract;
import welrelix.ddzn.com.mvp.MVPBaseActivity;

/** Shows the study note handed over in the "item" extra: topic, date and content. */
public class NoteDetailActivity extends MVPBaseActivity<BaseConstract.View,NoteDetailPresenter>  implements BaseConstract.View{

    private StudyNoteResponse.ObjBean mItem;

    /**
     * Left empty, since the screen only shows data it was handed.
     */
    @Override
    public void onSuccess(String result, int flag) {

    }

    @Override
    public void onException(Exception e, int flag) {

    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        // Reads the same "item" extra key that the edit screen uses.
        mItem = (StudyNoteResponse.ObjBean) getIntent().getSerializableExtra("item");
    }

    @Override
    protected void findViews(Bundle savedInstanceState) {
        super.findViews(savedInstanceState);
        setContentView(R.layout.activity_note_detail);
    }

    @Override
    protected void initViews() {
        super.initViews();
        ((TextView) findViewById(R.id.title)).setText("笔记详情");
        ((TextView) findViewById(R.id.topic)).setText(mItem.getTopic());
        ((TextView) findViewById(R.id.time)).setText(mItem.getPublishDate());
        ((TextView) findViewById(R.id.content)).setText(mItem.getContent());
        // The back arrow simply closes the screen.
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The header tint is re-read from the base activity's colour on every resume; the string
        // must be one that Color.parseColor can parse.
        findViewById(R.id.top).setBackgroundColor(Color.parseColor(mCurrent_color));
    }
}
