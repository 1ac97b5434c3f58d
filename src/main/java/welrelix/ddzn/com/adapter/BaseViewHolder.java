package welrelix.ddzn.com.adapter;

import android.view.View;

/**
 * Row holder for {@link BaseHolderAdapter}: the same view cache as {@link SuperViewHolder}.
 */
public class BaseViewHolder extends SuperViewHolder {
    public BaseViewHolder(View itemView) {
        super(itemView);
    }
}
