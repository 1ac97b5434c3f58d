/*
 * Shows eight study entries inflated from study_item and reports a tap on one as a position
 * number. Each constructor calls init, which inflates the layout into this view and attaches a
 * click listener to every entry. Each click listener reads mlistener only when a tap happens, so
 * setOnItemClickLsitener works whether it is called before or after init. While no listener is
 * set, taps do nothing.
 */
package welrelix.ddzn.com.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import welrelix.ddzn.com.R;

public class StudyItemHeader extends RelativeLayout {

    public StudyItemHeader(Context context) {
        super(context);
        init(context);
    }

    public StudyItemHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public StudyItemHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Passing this as the root makes the entries children of this view. If study_item lacked any
     * of the eight ids, findViewById would return null and the matching setOnClickListener call
     * would throw.
     */
    public void init(final Context context) {
        View view = inflate(context, R.layout.study_item, this);
        View laws=view.findViewById(R.id.ll_laws);
        View system=view.findViewById(R.id.ll_system);
        View knowladge=view.findViewById(R.id.ll_knowladge);
        View topic=view.findViewById(R.id.ll_topic);
        View online=view.findViewById(R.id.ll_online);
        View school=view.findViewById(R.id.ll_school);
        View notes=view.findViewById(R.id.ll_notes);
        View more=view.findViewById(R.id.ll_more);
        // Positions follow this order: laws 0, system 1, knowladge 2, topic 3, online 4, school 5,
        // notes 6, more 7. A caller that switches on the number depends on this mapping.
        laws.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mlistener!=null){
                    mlistener.onItemClick(0);
                }
            }
        });
        system.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mlistener!=null){
                    mlistener.onItemClick(1);
                }
            }
        });
        knowladge.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mlistener!=null){
                    mlistener.onItemClick(2);
                }
            }
        });
        topic.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mlistener!=null){
                    mlistener.onItemClick(3);
                }
            }
        });
        online.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mlistener!=null){
                    mlistener.onItemClick(4);
                }
            }
        });
        school.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mlistener!=null){
                    mlistener.onItemClick(5);
                }
            }
        });
        notes.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mlistener!=null){
                    mlistener.onItemClick(6);
                }
            }
        });
        more.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mlistener!=null){
                    mlistener.onItemClick(7);
                }
            }
        });
    }

    /**
     * Stays null until setOnItemClickLsitener is called. Only one listener is held, so a later
     * call replaces the earlier one.
     */
    private onItemClickListener mlistener;
    public void setOnItemClickLsitener(onItemClickListener listener){
        mlistener=listener;
    }
    /**
     * Receives the tapped entry's position, which is always between 0 and 7.
     */
    public interface onItemClickListener {
        public void onItemClick(int position);
    }


}
