// Stand-in for the sticky-headers library's adapter interface (also called lib.sticky.headers.StickyHeaderAdapter): gives each row a header id and builds the header views.
package widget.sticky.header;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

public interface StickyHeadersAdapter<VH extends RecyclerView.ViewHolder> {
    /** Rows with the same id share one header. */
    long getHeaderId(int position);

    VH onCreateHeaderViewHolder(ViewGroup parent);

    void onBindHeaderViewHolder(VH holder, int position);
}
