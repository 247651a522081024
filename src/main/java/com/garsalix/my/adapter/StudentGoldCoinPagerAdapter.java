/*
 * Pages a list of student gold coin entries through a ViewPager, using a page layout with two
 * student cards. setData splits the list into pages of itemsPerPage entries. instantiateItem
 * reuses a cached view for each position and fills its cards from that page's entries. Tapping a
 * card marks that student as selected across all pages and calls notifyDataSetChanged, which works
 * with getItemPosition to rebuild each page so the selected card gets its highlighted background.
 */
package com.garsalix.my.adapter;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.support.v4.view.PagerAdapter;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lexuecloud.R;
import com.garsalix.bean.my.GoldListBean;
import image.loader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class StudentGoldCoinPagerAdapter extends PagerAdapter {

    /**
     * Stays at least 1, so the pager always has a page even when there is no data.
     */
    private int pageCount = 1;
    private Context context;
    private int itemsPerPage = 2;
    private List<List<GoldListBean>> pages;
    private SparseArray<View> instantiatedViews = new SparseArray<>();
    /**
     * Inflated page views are kept by position and never removed. A page that is destroyed and
     * created again reuses the same view, and only its contents are rebound.
     */
    private SparseArray<View> viewCache = new SparseArray<>();
    private GoldCoinClickListener listener;

    /**
     * Number of upcoming getItemPosition calls that should answer POSITION_NONE. It is reset to
     * the page count on every notifyDataSetChanged.
     */
    protected int pendingRefreshCount;
    private List<GoldListBean> goldList = new ArrayList<>();

    public StudentGoldCoinPagerAdapter(Context context) {
        this.context = context;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = getPageView(position);

        // The view itself is returned as the page key, which is what isViewFromObject compares
        // against.
        container.addView(view);
        bindPage(view, position);
        instantiatedViews.put(position, view);
        return view;
    }

    private void selectStudent(int uDid) {
      // Every bean whose id equals uDid is selected and all others are cleared, so duplicate ids
      // leave several entries selected.
      for (int i = 0; i < pageCount; i++) {
        for (GoldListBean bean: pages.get(i)) {
          if (bean.getStudentId() == uDid) {
            bean.setSelected(true);
          } else {
            bean.setSelected(false);
          }
        }
      }

      notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return pageCount;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
        instantiatedViews.remove(position);
    }

    @Override
    public int getItemPosition(Object object) {
        // 刷新后让每页重新创建一次
        if (pendingRefreshCount > 0) {
            pendingRefreshCount--;
            // Example: with 3 pages, notifyDataSetChanged sets the counter to 3. The next three
            // calls answer POSITION_NONE, so the pager destroys and re-instantiates those pages
            // and bindPage runs again; later calls fall back to the default.
            return POSITION_NONE;
        }

        return super.getItemPosition(object);
    }

    @Override
    public void notifyDataSetChanged() {
        // The counter is set before the super call because the pager queries getItemPosition while
        // that call runs.
        pendingRefreshCount = getCount();
        super.notifyDataSetChanged();
    }

  private View getPageView(int position) {
    View view;
    if (viewCache.get(position) != null) {
      view = viewCache.get(position);
    } else {
      view = LayoutInflater.from(context).inflate(R.layout.item_student_gold_coin_pannel, null);
      viewCache.put(position, view);
    }
    return view;
  }

  public int getPageCount() {
    return pageCount;
  }

  /**
   * 设置数据和每页容纳的数量
   */
  public void setData(List<GoldListBean> goldBeanList, int itemMount) {
    // A null list is treated as empty.
    goldList = goldBeanList;
    if (goldList == null) {
      goldList = new ArrayList<>();
    }
    itemsPerPage = itemMount;
    pages = splitIntoPages(goldList);
    // No data still yields one page. bindPage hides both cards on that page because pages is empty.
    pageCount = (pages.size() == 0) ? 1 : pages.size();
    notifyDataSetChanged();
  }

  /**
   * 将数据按照每页数量分割，最后一页放剩余的数据
   */
  private List<List<GoldListBean>> splitIntoPages(List<GoldListBean> data) {
    List<List<GoldListBean>> pages = new ArrayList<>();
    int size = data.size();
    // Example: 5 entries with itemsPerPage 2 give count 2 and remainder 1, so the pages hold
    // entries 0-1, 2-3 and 4. itemsPerPage must be non-zero, or the division throws
    // ArithmeticException.
    int count = size / itemsPerPage;
    int remainder = size % itemsPerPage;
    int startIndex = 0;
    for (int i = 1; i < count + 1; i++) {
      // subList returns views backed by the given list, so the pages share its beans, and
      // selection flags set through one are seen through the other.
      pages.add(data.subList(startIndex, i * itemsPerPage));
      startIndex = i * itemsPerPage;
    }
    if (remainder != 0) {
      pages.add(data.subList(startIndex, startIndex + remainder));
    }
    return pages;
  }

  /**
   * 绑定每页学生金币数据
   */
  private void bindPage(View itemView, final int position) {
    if (itemView == null) {
      return;
    }
    if (pages != null) {
      ImageView ivAvatar = itemView.findViewById(R.id.iv_avatar);
      TextView tvStudentName = itemView.findViewById(R.id.tv_student_name);
      TextView tvGoldCount = itemView.findViewById(R.id.tv_gold_count);
      ConstraintLayout clOne = itemView.findViewById(R.id.cl_student_one);

      ImageView ivAvatarTwo = itemView.findViewById(R.id.iv_avatar_two);
      TextView tvStudentNameTwo = itemView.findViewById(R.id.tv_student_name_two);

      TextView tvGoldCountTwo = itemView.findViewById(R.id.tv_gold_count_two);
      ConstraintLayout clTwo = itemView.findViewById(R.id.cl_student_two);

      // Any position without a page binds as an empty list.
      List<GoldListBean> pageData = position < pages.size() ? pages.get(position) : new ArrayList<GoldListBean>();
      int len = pageData.size();
      if (len > 0) {
        final GoldListBean item = pageData.get(0);
        clOne.setVisibility(View.VISIBLE);
        // Selected cards get the first background drawable and the others get the second. The flag
        // is read only here, so the highlight changes only after a rebind.
        if (item.getSelected()) {
          clOne.setBackground(context.getResources().getDrawable(R.drawable.bg_shape_fff9f1_corner_8));
        } else {
          clOne.setBackground(context.getResources().getDrawable(R.drawable.bg_shape_f8f8f8_corner_8));
        }
        ImageLoader.with(context)
            .backgroundColor(context.getResources().getColor(R.color.transparent))
            .placeholder(R.drawable.picture_defaultface, true)
            .errorImage(R.drawable.picture_defaultface)
            .load(item.getHeadPic())
            .into(ivAvatar);
        tvStudentName.setText(item.getStudentName());
        tvGoldCount.setText(String.valueOf(item.getCoinTotal()));
        clOne.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View view) {
            // Selection is updated before the listener runs, so the listener already sees the new
            // flags.
            selectStudent(item.getStudentId());
            listener.onGoldCoinClick(item, position * 2);
          }
        });
      } else {
        clOne.setVisibility(View.GONE);
      }

      // The second card is shown only when the page holds at least two entries.
      if (len > 1) {
        final GoldListBean item = pageData.get(1);
        clTwo.setVisibility(View.VISIBLE);
        if (item.getSelected()) {
          clTwo.setBackground(context.getResources().getDrawable(R.drawable.bg_shape_fff9f1_corner_8));
        } else {
          clTwo.setBackground(context.getResources().getDrawable(R.drawable.bg_shape_f8f8f8_corner_8));
        }
        ImageLoader.with(context)
            .backgroundColor(context.getResources().getColor(R.color.transparent))
            .placeholder(R.drawable.picture_defaultface, true)
            .errorImage(R.drawable.picture_defaultface)
            .load(item.getHeadPic())
            .into(ivAvatarTwo);
        tvStudentNameTwo.setText(item.getStudentName());
        tvGoldCountTwo.setText(String.valueOf(item.getCoinTotal()));
        clTwo.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View view) {
            selectStudent(item.getStudentId());
            listener.onGoldCoinClick(item, position * 2 + 1);
          }
        });
      } else {
        clTwo.setVisibility(View.GONE);
      }
    }
  }

  public void setGoldCoinClickListener(GoldCoinClickListener listener) {
      this.listener = listener;
  }

  public interface GoldCoinClickListener {
      void onGoldCoinClick(GoldListBean gold, int position);
  }
}
