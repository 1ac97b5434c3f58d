/*
 * Wires EntertainmentActivity to its layout. bind looks up each view by id, casts it to the
 * field's type and writes it straight into the target's package-visible field. It also attaches
 * click listeners for the ids that the activity routes through onViewClicked. unbind, reached from
 * ButterKnife.unbind in onDestroy, sets every one of those fields back to null. The two methods
 * cover the same fields, so a view added with @Bind needs a matching line in each.
 */
package welrelix.ddzn.com.views.mainpager.sun.entertainment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import welrelix.ddzn.com.R;

/**
 * Generic over subclasses of the activity, so the same binder fills these fields on any subclass.
 */
public class EntertainmentActivity$$ViewBinder<T extends EntertainmentActivity> implements ButterKnife.ViewBinder<T>
{
  /**
   * source is the object the views are searched in and is handed through finder. A single view
   * variable is reused for each lookup in turn.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source)
  {
    View view;
    // findRequiredView throws when the id is absent from the layout, using the quoted description
    // to name the field in its message. castView reports a type mismatch the same way.
    view = finder.findRequiredView(source, R.id.tv1, "field 'tv1'");
    target.tv1 = finder.castView(view, R.id.tv1, "field 'tv1'");
    // tvData is both stored and clickable, and its description names both roles so an error points
    // at the field and the handler together.
    view = finder.findRequiredView(source, R.id.tv_data, "field 'tvData' and method 'onViewClicked'");
    target.tvData = finder.castView(view, R.id.tv_data, "field 'tvData'");
    // After a click, DebouncingOnClickListener ignores further debounced clicks until a re-enable
    // posted to the main thread runs, so a double tap starts only one screen. The click is
    // forwarded with the clicked view, and onViewClicked switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override public void doClick(View view)
      {
        target.onViewClicked(view);
      }
    });
    // recyEntainment gets no listener; taps on its items go through the adapter installed in
    // setAdapter.
    view = finder.findRequiredView(source, R.id.recy_entainment, "field 'recyEntainment'");
    target.recyEntainment = finder.castView(view, R.id.recy_entainment, "field 'recyEntainment'");
    view = finder.findRequiredView(source, R.id.tv_jiyu, "field 'tvJiyu' and method 'onViewClicked'");
    target.tvJiyu = finder.castView(view, R.id.tv_jiyu, "field 'tvJiyu'");
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override public void doClick(View view)
      {
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_chongwen, "field 'tvChongwen' and method 'onViewClicked'");
    target.tvChongwen = finder.castView(view, R.id.tv_chongwen, "field 'tvChongwen'");
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override public void doClick(View view)
      {
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_zhufu, "field 'tvZhufu' and method 'onViewClicked'");
    target.tvZhufu = finder.castView(view, R.id.tv_zhufu, "field 'tvZhufu'");
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override public void doClick(View view)
      {
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_tihui, "field 'tvTihui' and method 'onViewClicked'");
    target.tvTihui = finder.castView(view, R.id.tv_tihui, "field 'tvTihui'");
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override public void doClick(View view)
      {
        target.onViewClicked(view);
      }
    });
    // Views whose description lacks "and method", such as tvName, are only assigned and never
    // given a listener.
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_more, "field 'tvMore' and method 'onViewClicked'");
    target.tvMore = finder.castView(view, R.id.tv_more, "field 'tvMore'");
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override public void doClick(View view)
      {
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_come, "field 'tvCome'");
    target.tvCome = finder.castView(view, R.id.tv_come, "field 'tvCome'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.tv_nums, "field 'tvNums'");
    target.tvNums = finder.castView(view, R.id.tv_nums, "field 'tvNums'");
    view = finder.findRequiredView(source, R.id.title_tv, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.title_tv, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.pics_iv, "field 'picsIv'");
    target.picsIv = finder.castView(view, R.id.pics_iv, "field 'picsIv'");
    // The four card containers share the same onViewClicked routing. Which card was tapped is
    // known only from view.getId().
    view = finder.findRequiredView(source, R.id.lin1, "field 'lin1' and method 'onViewClicked'");
    target.lin1 = finder.castView(view, R.id.lin1, "field 'lin1'");
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override public void doClick(View view)
      {
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_come1, "field 'tvCome1'");
    target.tvCome1 = finder.castView(view, R.id.tv_come1, "field 'tvCome1'");
    view = finder.findRequiredView(source, R.id.tv_time1, "field 'tvTime1'");
    target.tvTime1 = finder.castView(view, R.id.tv_time1, "field 'tvTime1'");
    view = finder.findRequiredView(source, R.id.tv_nums1, "field 'tvNums1'");
    target.tvNums1 = finder.castView(view, R.id.tv_nums1, "field 'tvNums1'");
    view = finder.findRequiredView(source, R.id.title_tv1, "field 'titleTv1'");
    target.titleTv1 = finder.castView(view, R.id.title_tv1, "field 'titleTv1'");
    view = finder.findRequiredView(source, R.id.pics_iv1, "field 'picsIv1'");
    target.picsIv1 = finder.castView(view, R.id.pics_iv1, "field 'picsIv1'");
    view = finder.findRequiredView(source, R.id.lin2, "field 'lin2' and method 'onViewClicked'");
    target.lin2 = finder.castView(view, R.id.lin2, "field 'lin2'");
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override public void doClick(View view)
      {
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_come2, "field 'tvCome2'");
    target.tvCome2 = finder.castView(view, R.id.tv_come2, "field 'tvCome2'");
    view = finder.findRequiredView(source, R.id.tv_time2, "field 'tvTime2'");
    target.tvTime2 = finder.castView(view, R.id.tv_time2, "field 'tvTime2'");
    view = finder.findRequiredView(source, R.id.tv_nums2, "field 'tvNums2'");
    target.tvNums2 = finder.castView(view, R.id.tv_nums2, "field 'tvNums2'");
    view = finder.findRequiredView(source, R.id.title_tv2, "field 'titleTv2'");
    target.titleTv2 = finder.castView(view, R.id.title_tv2, "field 'titleTv2'");
    view = finder.findRequiredView(source, R.id.pics_iv2, "field 'picsIv2'");
    target.picsIv2 = finder.castView(view, R.id.pics_iv2, "field 'picsIv2'");
    view = finder.findRequiredView(source, R.id.lin3, "field 'lin3' and method 'onViewClicked'");
    target.lin3 = finder.castView(view, R.id.lin3, "field 'lin3'");
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override public void doClick(View view)
      {
        target.onViewClicked(view);
      }
    });
    // The fourth card's text and image views are bound here like the others.
    view = finder.findRequiredView(source, R.id.tv_come3, "field 'tvCome3'");
    target.tvCome3 = finder.castView(view, R.id.tv_come3, "field 'tvCome3'");
    view = finder.findRequiredView(source, R.id.tv_time3, "field 'tvTime3'");
    target.tvTime3 = finder.castView(view, R.id.tv_time3, "field 'tvTime3'");
    view = finder.findRequiredView(source, R.id.tv_nums3, "field 'tvNums3'");
    target.tvNums3 = finder.castView(view, R.id.tv_nums3, "field 'tvNums3'");
    view = finder.findRequiredView(source, R.id.title_tv3, "field 'titleTv3'");
    target.titleTv3 = finder.castView(view, R.id.title_tv3, "field 'titleTv3'");
    view = finder.findRequiredView(source, R.id.pics_iv3, "field 'picsIv3'");
    target.picsIv3 = finder.castView(view, R.id.pics_iv3, "field 'picsIv3'");
    view = finder.findRequiredView(source, R.id.lin4, "field 'lin4' and method 'onViewClicked'");
    target.lin4 = finder.castView(view, R.id.lin4, "field 'lin4'");
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override public void doClick(View view)
      {
        target.onViewClicked(view);
      }
    });
    // The count label and the top layout are bound last. The flag-2 reply and onResume write to
    // them, so bind has to finish before either runs.
    view = finder.findRequiredView(source, R.id.tv_danfsize, "field 'mTvDanfsize'");
    target.mTvDanfsize = finder.castView(view, R.id.tv_danfsize, "field 'mTvDanfsize'");
    view = finder.findRequiredView(source, R.id.content, "field 'mTop'");
    target.mTop = finder.castView(view, R.id.content, "field 'mTop'");
  }

  /**
   * Nulling the fields drops the references to the destroyed layout. Any use of these fields after
   * onDestroy then meets null.
   */
  @Override public void unbind(T target)
  {
    target.tv1 = null;
    target.tvData = null;
    target.recyEntainment = null;
    target.tvJiyu = null;
    target.tvChongwen = null;
    target.tvZhufu = null;
    target.tvTihui = null;
    target.tvName = null;
    target.tvMore = null;
    target.tvCome = null;
    target.tvTime = null;
    target.tvNums = null;
    target.titleTv = null;
    target.picsIv = null;
    target.lin1 = null;
    target.tvCome1 = null;
    target.tvTime1 = null;
    target.tvNums1 = null;
    target.titleTv1 = null;
    target.picsIv1 = null;
    target.lin2 = null;
    target.tvCome2 = null;
    target.tvTime2 = null;
    target.tvNums2 = null;
    target.titleTv2 = null;
    target.picsIv2 = null;
    target.lin3 = null;
    target.tvCome3 = null;
    target.tvTime3 = null;
    target.tvNums3 = null;
    target.titleTv3 = null;
    target.picsIv3 = null;
    target.lin4 = null;
    target.mTvDanfsize = null;
    target.mTop = null;
  }
}
