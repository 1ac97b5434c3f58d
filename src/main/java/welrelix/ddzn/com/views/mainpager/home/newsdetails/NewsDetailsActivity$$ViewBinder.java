/*
 * Connects the news-details layout to the activity's fields and click handler. bind looks up each
 * view by resource id, casts it into the matching field of the target, and attaches click
 * listeners to six of the views. Each of those listeners forwards to the single onViewClicked
 * method, which then switches on the view id. unbind clears the same fields afterwards. bind must
 * run only after the layout is inflated, because every lookup is required and ButterKnife throws
 * when an id is absent.
 */
package welrelix.ddzn.com.views.mainpager.home.newsdetails;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.github.jdsjlzx.recyclerview.LRecyclerView;

import welrelix.ddzn.com.R;

/**
 * The type bound T is the details activity or a subclass, so the fields it declares can be
 * assigned directly.
 */
public class NewsDetailsActivity$$ViewBinder<T extends NewsDetailsActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup passes a description string, which ButterKnife uses only in the error it raises
   * when that id is missing from source.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The same view reference serves both the field assignment and the click listener set just
    // below. This is why view is reassigned before each id.
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    // DebouncingOnClickListener drops a click that arrives while an earlier one from any such
    // listener is still pending. This keeps a double tap from, for example, sending the same
    // request twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.detail_title, "field 'detailTitle'");
    target.detailTitle = finder.castView(view, R.id.detail_title, "field 'detailTitle'");
    // The header image is clickable, and onViewClicked opens a viewer on the news file URLs once
    // they have loaded.
    view = finder.findRequiredView(source, R.id.detail_img, "field 'detailImg' and method 'onViewClicked'");
    target.detailImg = finder.castView(view, R.id.detail_img, "field 'detailImg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.detail_context, "field 'detailContext'");
    target.detailContext = finder.castView(view, R.id.detail_context, "field 'detailContext'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv, "field 'tv'");
    target.tv = finder.castView(view, R.id.tv, "field 'tv'");
    view = finder.findRequiredView(source, R.id.num_news, "field 'numNews'");
    target.numNews = finder.castView(view, R.id.num_news, "field 'numNews'");
    view = finder.findRequiredView(source, R.id.recy_chat, "field 'recyChat'");
    target.recyChat = finder.castView(view, R.id.recy_chat, "field 'recyChat'");
    view = finder.findRequiredView(source, R.id.srollviewDetail, "field 'srollviewDetail'");
    target.srollviewDetail = finder.castView(view, R.id.srollviewDetail, "field 'srollviewDetail'");
    view = finder.findRequiredView(source, R.id.tv_come, "field 'tvCome'");
    target.tvCome = finder.castView(view, R.id.tv_come, "field 'tvCome'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.tv_nums, "field 'tvNums'");
    target.tvNums = finder.castView(view, R.id.tv_nums, "field 'tvNums'");
    // The share, collection, send, like and back views all feed the same handler. A new clickable
    // id needs both a listener here and a case in onViewClicked.
    view = finder.findRequiredView(source, R.id.tv_share, "field 'tvShare' and method 'onViewClicked'");
    target.tvShare = finder.castView(view, R.id.tv_share, "field 'tvShare'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_like, "field 'tvLike' and method 'onViewClicked'");
    target.tvLike = finder.castView(view, R.id.tv_like, "field 'tvLike'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ed_content, "field 'mEdContent'");
    target.mEdContent = finder.castView(view, R.id.ed_content, "field 'mEdContent'");
    view = finder.findRequiredView(source, R.id.tv_ok, "field 'mTvOk' and method 'onViewClicked'");
    target.mTvOk = finder.castView(view, R.id.tv_ok, "field 'mTvOk'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_shuji, "field 'mTvShuji'");
    target.mTvShuji = finder.castView(view, R.id.tv_shuji, "field 'mTvShuji'");
    view = finder.findRequiredView(source, R.id.prise, "field 'prise' and method 'onViewClicked'");
    target.prise = finder.castView(view, R.id.prise, "field 'prise'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.top, "field 'mTop'");
    target.mTop = finder.castView(view, R.id.top, "field 'mTop'");
    // The empty-state view is stored as a plain View with no cast, because the field is declared
    // as View.
    view = finder.findRequiredView(source, R.id.tv_empty, "field 'mEmptyView'");
    target.mEmptyView = view;
  }

  /**
   * Every field that bind assigned is set back to null here. This stops the binder holding views
   * after the activity is destroyed, and a field added to bind must be cleared here as well.
   */
  @Override public void unbind(T target) {
    target.back = null;
    target.title = null;
    target.detailTitle = null;
    target.detailImg = null;
    target.detailContext = null;
    target.tvName = null;
    target.tv = null;
    target.numNews = null;
    target.recyChat = null;
    target.srollviewDetail = null;
    target.tvCome = null;
    target.tvTime = null;
    target.tvNums = null;
    target.tvShare = null;
    target.tvLike = null;
    target.mEdContent = null;
    target.mTvOk = null;
    target.mTvShuji = null;
    target.prise = null;
    target.mTop = null;
    target.mEmptyView = null;
  }
}
