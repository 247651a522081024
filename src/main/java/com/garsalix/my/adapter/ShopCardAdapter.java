/*
 * Feeds a RecyclerView of shopping-cart course rows and keeps the cart's selection in one of two
 * modes. In shop mode the selection lives on each ShopCardItemBean's choose flag, and only items
 * that are both valid and signed up can be chosen, counted, totalled or turned into order items.
 * In edit mode it lives in the adapter's selectedCartIds set, and any row can be marked.
 * onBindViewHolder draws each row from the bean and the mode, and wires clicks that first check
 * the network, then either report to the host through ShopCardListener or change the edit-mode set
 * directly. The host loads rows with setItems and switches modes with setMode; setItems,
 * toggleSelection and removeByIds each redraw the whole list.
 */
package com.garsalix.my.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lexuecloud.R;
import com.garsalix.bean.my.CourseType;
import com.garsalix.bean.my.ShopCardItemBean;
import com.garsalix.common.util.NetworkUtils;
import com.garsalix.common.util.ToastManager;
import com.garsalix.common.util.ViewUtility;
import com.garsalix.common.view.custom.CommonCourseLabel;
import com.garsalix.common.view.title.NewCourseItemTitle;
import com.garsalix.common.view.title.NewCourseTeacherView;
import com.garsalix.common.view.widget.SwipeMenuLayout;
import com.garsalix.colors.ResourceUtils;
import com.garsalix.order.contract.OrderCheckContract.OrderCheckItem;
import com.garsalix.my.view.ShopCardActivity;
import com.garsalix.my.widget.ShopCardTitleView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ShopCardAdapter extends RecyclerView.Adapter<ShopCardAdapter.ViewHolder> {

  /**
   * Host callbacks. Shop-mode select clicks report onSelect or onDeselect without changing the
   * item. Edit-mode row or button clicks report onToggle after the adapter has already updated its
   * set. The delete button reports onDelete, and the title view's add button reports onAddProduct.
   */
  public interface ShopCardListener {

    void onSelect(long cartId);

    void onAddProduct(long jointId, long studentId, String gradeName);

    void onDelete(long cartId);

    void onToggle(long cartId);

    void onDeselect(long cartId);
  }

  /**
   * Backing list, owned by the adapter and refilled in place by setItems; getItems hands out this
   * same list.
   */
  private List<ShopCardItemBean> items;

  /**
   * Resolved once when the class is loaded, not on each bind.
   */
  private static final String priceTag = ResourceUtils.getString(R.string.price_tag);
  /**
   * 当前选中的购课单
   */
  private Set<Long> selectedCartIds = new HashSet<>();


  /**
   * 当前模式，购物车模式（购物车商品可被勾选购买），编辑模式（编辑点删除后）
   */
  private ShopCardActivity.CartMode mode = ShopCardActivity.CartMode.shop;

  /**
   * May be null. Every call site checks it, so without a listener shop-mode select clicks have no
   * effect, and edit-mode clicks change the set without a redraw.
   */
  private ShopCardListener listener;

  private Context context;

  /**
   * The context is used for inflation, resources, navigation and toasts; the list stays empty
   * until setItems is called.
   */
  public ShopCardAdapter(Context context) {
    this.context = context;
    this.items = new ArrayList<>();
  }

  /**
   * 获取选中商品的cartId,非编辑模式下由{@link ShopCardItemBean#isChoose()}决定,编辑模式下通过{@link ShopCardAdapter#selectedCartIds}获取
   */
  public Set<Long> getSelectedCartIds() {
    // Shop mode builds a fresh set from the choose flags alone, without the valid and signed-up
    // checks that getSelectedCount applies.
    Set<Long> cartId = new HashSet<>();
    if (mode == ShopCardActivity.CartMode.shop) {
      for (ShopCardItemBean item : items) {
        if (item.isChoose()) {
          cartId.add(item.getCartId());
        }
      }
    } else {
      // Edit mode returns the adapter's own set rather than a copy, so later toggles show up in
      // it.
      cartId = selectedCartIds;
    }
    return cartId;
  }

  /**
   * 获取购物车列表
   */
  public List<ShopCardItemBean> getItems() {
    return items;
  }

  /**
   * 获取当前商品列表在售课程的数量
   */
  public int countValidSignUp() {
    // Counts the items that could be selected in shop mode, whether or not they are currently
    // chosen.
    int count = 0;
    for (ShopCardItemBean item : items) {
      if (item.isValid() && item.isSignUp()) {
        count++;
      }
    }
    return count;
  }

  @Override
  public int getItemCount() {
    return items.size();
  }

  /**
   * 是否购物车全选
   */
  public boolean isAllSelected() {
    // Starts true, so an empty list reports all selected in either mode.
    boolean allSelected = true;
    for (ShopCardItemBean item : items) {
      if (mode == ShopCardActivity.CartMode.edit) {
        // In edit mode the answer depends only on the set size and is recomputed on every pass;
        // e.g. 3 items with 3 ids in the set gives true, and 2 ids gives false.
        allSelected = selectedCartIds.size() == items.size();
      } else {
        // In shop mode only valid, signed-up items must be chosen. Invalid or not-yet-open items
        // are ignored, so a cart holding only those reports true.
        if (item.isValid()) {
          if (item.isSignUp() && !item.isChoose() ) {
            allSelected = false;
          }
        }
      }
    }
    return allSelected;
  }

  /**
   * 全部选中
   */
  public void selectAll() {
    // Shop mode marks only valid, signed-up items and leaves the other flags untouched; edit mode
    // rebuilds the set from every item's cart id.
    if (mode == ShopCardActivity.CartMode.shop) {
      for (ShopCardItemBean item : items) {
        if (item.isValid()) {
          if (item.isSignUp()) {
            item.setChoose(true);
          }
        }
      }
    } else {
      selectedCartIds.clear();
      for (ShopCardItemBean item : items) {
        selectedCartIds.add(item.getCartId());
      }
    }
    notifyDataSetChanged();
  }

  /**
   * 全部取消选中
   */
  public void deselectAll() {
    // Mirror of selectAll: shop mode clears flags only on selectable items, and edit mode empties
    // the set.
    if (mode == ShopCardActivity.CartMode.shop) {
      for (ShopCardItemBean item : items) {
        if (item.isValid()) {
          if (item.isSignUp()) {
            item.setChoose(false);
          }
        }
      }
    } else {
      selectedCartIds.clear();
    }
    notifyDataSetChanged();
  }

  // -----------操作

  /**
   * 根据id删除条目
   */
  private void removeByCartId(long cartId) {
    // Keeps the last item with this cart id and removes one element; an unknown id leaves the list
    // unchanged.
    ShopCardItemBean cartSelected = null;
    for (ShopCardItemBean item : items) {
      if (item.getCartId() == cartId) {
        cartSelected = item;
      }
    }
    if (cartSelected != null) items.remove(cartSelected);
  }

  /**
   * 重新设置购物车数据
   */
  public void setItems(List<ShopCardItemBean> data) {
    // Resets the edit-mode set along with the data, since old ids may not exist in the new list.
    // The mode and the beans' own choose flags are kept as given.
    items.clear();
    selectedCartIds.clear();
    items.addAll(data);
    notifyDataSetChanged();
  }

  public List<OrderCheckItem> getOrderItems() {
    // Builds order lines only from items that are valid, signed up and chosen, copying the class,
    // student, activity, grade and join type.
    List<OrderCheckItem> selectedItems = new ArrayList<>();
    for (ShopCardItemBean item : items) {
      if (item.isValid()) {
        if (item.isSignUp()) {
          if (item.isChoose()) {
            OrderCheckItem orderItem = new OrderCheckItem();
            orderItem.classId = item.getClassId();
            orderItem.studentId = item.getStduentId();
            orderItem.activityId = item.activityId;
            orderItem.gradeId = item.gradeId;
            orderItem.joinType=item.joinType;
            selectedItems.add(orderItem);
          }
        }
      }
    }
    return selectedItems;
  }


  public int getSelectedCount() {
    // Shop mode counts with the same three checks as getOrderItems and getTotalPriceText, so the
    // count matches the lines that would be ordered.
    if (mode == ShopCardActivity.CartMode.shop) {
      int count = 0;
      for (ShopCardItemBean item : items) {
        if (item.isChoose()
            && item.isValid()
            && item.isSignUp()) {
          count++;
        }
      }
      return count;
    } else {
      return selectedCartIds.size();
    }
  }

  @Override
  public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    // Inflated against parent with attachToRoot false, so RecyclerView attaches the row itself
    // while the parent's layout params still apply.
    View rootView = LayoutInflater.from(context).inflate(R.layout.item_shopping_cart, parent, false);
    return new ViewHolder(rootView);
  }

  public String getTotalPriceText() {
    // Sums with BigDecimal to keep exact decimals, and the text uses BigDecimal's own scale; e.g.
    // prices 10.50 and 20 give ¥30.50, and an empty selection gives ¥0.
    BigDecimal total = new BigDecimal(0);
    for (ShopCardItemBean item : items) {
      if (item.isChoose() && item.isValid() && item.isSignUp()) {
        total = total.add(item.getPrice());
      }
    }
    return "¥" + total;
  }

  @Override
  public void onBindViewHolder(final ViewHolder holder, int position) {
    // Holders are recycled, so the next lines reset the price hint, the price tag and the sign-up
    // tip before the branches below set what this item needs.
    final ShopCardItemBean item = items.get(position);
    holder.invalidReason.setVisibility(View.GONE);
    holder.nowPriceTag.setVisibility(View.VISIBLE);
    holder.tvStartTimeCourse.setVisibility(View.GONE);
    holder.nowPrice.setText(item.getNowPrice());
    // In shop mode the icon shows chosen, unchosen, not yet open for sign-up, or invalid; in edit
    // mode only set membership matters.
    if (mode == ShopCardActivity.CartMode.shop) {
      if (item.isValid()) {
        if (item.isSignUp()) {
          holder.tvStartTimeCourse.setVisibility(View.GONE);
          if (item.isChoose()) {
            holder.selectBtn.setImageResource(R.drawable.item_shopcard_selector);
          } else {
            holder.selectBtn.setImageResource(R.drawable.item_shopcard_un_selector);
          }
        } else {
          // For items not yet open, the sign-up start tip is shown when present. Its visibility
          // later decides whether the teacher row is hidden.
          if(TextUtils.isEmpty(item.getCourseSignStartTimeTip())){
            holder.tvStartTimeCourse.setVisibility(View.GONE);
          }else{
            holder.tvStartTimeCourse.setVisibility(View.VISIBLE);
            holder.tvStartTimeCourse.setText(item.getCourseSignStartTimeTip());
          }
          holder.selectBtn.setImageResource(R.drawable.icon_cannot_selection_round);
        }
      } else {
        holder.selectBtn.setImageResource(R.drawable.icon_shopcard_diss);
      }
    } else {

      if (selectedCartIds.contains(item.getCartId())) {
        holder.selectBtn.setImageResource(R.drawable.icon_selection_red38);
      } else {
        holder.selectBtn.setImageResource(R.drawable.item_shopcard_un_selector);
      }
    }

    // Valid items use the highlight colour. Activity type 2 always shows the struck original price
    // with a discount tag. Other types show the struck price and join-price tag only for partial
    // items without a time limit. A limited-time partial item replaces the price with its limit
    // price and hides the original.
    if (item.isValid()) {
      holder.invalidReason.setTextColor(ResourceUtils.getColor(R.color.cl_fc4e36));
      holder.nowPrice.setTextColor(ResourceUtils.getColor(R.color.cl_fc4e36));
      holder.nowPriceTag.setTextColor(ResourceUtils.getColor(R.color.cl_fc4e36));
      holder.tvActivityUnitApply.setVisibility(View.GONE);
      if (item.activityType != 2) {
        if (item.isPart){
          //判断是否有限时活动
          if (item.isLimitTime){
            holder.oldPrice.setVisibility(View.GONE);
            holder.invalidReason.setVisibility(View.GONE);
            holder.nowPrice.setText(item.getLimitPrice());
          }else {
            holder.oldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            holder.oldPrice.setVisibility(View.VISIBLE);
            holder.oldPrice.setText(item.getOriginalMoney());
            holder.invalidReason.setVisibility(View.VISIBLE);
            holder.invalidReason.setText(this.context.getResources().getString(R.string.shop_card_one_subject_join_price));
            holder.invalidReason.setBackground(this.context.getResources().getDrawable(R.drawable.shape_bg_solid_pink_20_oval));
          }
        }else {
          holder.oldPrice.setVisibility(View.GONE);
          holder.invalidReason.setVisibility(View.GONE);
        }
      } else {
        holder.oldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        holder.oldPrice.setVisibility(View.VISIBLE);
        holder.oldPrice.setText(item.getOriginalMoney());
        holder.invalidReason.setVisibility(View.VISIBLE);
        holder.invalidReason.setText(this.context.getResources().getString(R.string.shop_card_one_subject_discounts));
        holder.invalidReason.setBackground(ResourceUtils.getDrawable(R.drawable.shape_bg_solid_pink_20_oval));
      }
    } else {
      // Invalid items grey out the prices and hide the original price. Type 1 hides the hint, and
      // type 2 shows the discount tag on grey. Other types show the item's own reason only when it
      // is non-empty; otherwise the hint stays hidden from the reset above.
      holder.invalidReason.setTextColor(ResourceUtils.getColor(R.color.cl_ffffff));
      holder.tvActivityUnitApply.setVisibility(View.GONE);
      holder.oldPrice.setVisibility(View.GONE);
      holder.nowPrice.setTextColor(context.getResources().getColor(R.color.cl_d8d8d8));
      holder.nowPriceTag.setTextColor(context.getResources().getColor(R.color.cl_d8d8d8));

      switch (item.activityType) {
        case 1:
          holder.invalidReason.setVisibility(View.GONE);
          break;
        case 2:
          holder.invalidReason.setVisibility(View.VISIBLE);
          holder.invalidReason.setText(this.context.getResources().getString(R.string.shop_card_one_subject_discounts));
          holder.invalidReason.setBackground(this.context.getResources().getDrawable(R.drawable.bg_2_corner_grey));
          break;
        default:
          if (!TextUtils.isEmpty(item.invalidReason()) && !item.isValid()) {
            holder.invalidReason.setVisibility(View.VISIBLE);
            holder.invalidReason.setText(item.invalidReason());
            holder.invalidReason.setBackground(this.context.getResources().getDrawable(R.drawable.bg_2_corner_grey));
          }
          break;
      }
    }

    // The group title is shown only when flagged, and the activity title is passed only alongside
    // a warning. The add-product callback is replaced on every bind, so it reports the item now
    // held by this holder.
    if(item.hasShowUnitCLass){
      if (!TextUtils.isEmpty(item.warnMessage)) {
        if (!TextUtils.isEmpty(item.activityTitle)) {
          holder.shopCardTitleView.setTitle(item.activityTitle, item.warnMessage, item.highestDiscount);
        } else {
          holder.shopCardTitleView.setTitle(null, item.warnMessage, item.highestDiscount);
        }
      } else {
        holder.shopCardTitleView.setTitle(null, null, false);
      }
      holder.shopCardTitleView.setVisibility(View.VISIBLE);
      holder.shopCardTitleView.setShopCardTitleAddProductListener(new ShopCardTitleView.OnAddProductListener() {
        @Override
        public void onAddProduct() {
          if (listener != null) {
            listener.onAddProduct(item.jointId, item.studentId, item.gradeName);
          }
        }
      });
    }else {
      holder.shopCardTitleView.setVisibility(View.GONE);
    }

    // Row background, delete button shape and separators follow the item's place in its group; the
    // student name is turned on only for top and single rows.
    switch (item.itemBgType) {
      case TOP_TYPE:
        holder.studentName.setVisibility(View.VISIBLE);
        holder.itemRoot.setBackground(context.getResources().getDrawable(R.drawable.shop_card_cornerbg_top_selector));
        holder.splitBottom.setVisibility(View.GONE);
        holder.viewLineBottom.setVisibility(View.GONE);
        holder.delete.setBackground(context.getResources().getDrawable(R.drawable.shop_card_red_cornerbg_delete_top));
        break;
      case BOTTOM_TYPE:
        holder.studentName.setVisibility(View.GONE);
        holder.itemRoot.setBackground(context.getResources().getDrawable(R.drawable.shop_card_cornerbg_bottom_selector));
        holder.splitBottom.setVisibility(View.VISIBLE);
        holder.viewLineBottom.setVisibility(View.VISIBLE);
        holder.delete.setBackground(context.getResources().getDrawable(R.drawable.shop_card_red_cornerbg_delete_bottom));
        break;
      case NONE_TYPE:
        holder.studentName.setVisibility(View.GONE);
        holder.itemRoot.setBackground(context.getResources().getDrawable(R.drawable.shop_card_cornerbg_squarebg_selector));
        holder.splitBottom.setVisibility(View.GONE);
        holder.viewLineBottom.setVisibility(View.VISIBLE);
        holder.delete.setBackground(context.getResources().getDrawable(R.drawable.shop_card_red_cornerbg_delete_square));
        break;
      case ONLY_TYPE:
        holder.studentName.setVisibility(View.VISIBLE);
        holder.itemRoot.setBackground(context.getResources().getDrawable(R.drawable.shop_card_cornerbg_selector));
        holder.splitBottom.setVisibility(View.VISIBLE);
        holder.viewLineBottom.setVisibility(View.GONE);
        holder.delete.setBackground(context.getResources().getDrawable(R.drawable.shop_card_red_cornerbg_delete_right));
        break;
    }
    if (item.isValid()) {
      holder.newCourseItemTitle.setTitleColor(context.getResources().getColor(R.color.cl_ff222222));
    } else {
      holder.newCourseItemTitle.setTitleColor(context.getResources().getColor(R.color.cl_ff666666));
    }
    holder.newCourseItemTitle.setData(item.getCourseType(), item.getTitle());

    if (item.tagList != null && item.tagList.size() > 0) {
      holder.commonCourseLabel.setVisibility(View.VISIBLE);
      holder.commonCourseLabel.setData(item.getCourseType(), item.tagList);
    } else {
      holder.commonCourseLabel.setVisibility(View.GONE);
    }

    // Runs after the switch above: an empty name hides the label, while a present name only sets
    // its text and keeps the visibility the switch chose.
    if (TextUtils.isEmpty(item.getStudentName())) {
      holder.studentName.setVisibility(View.GONE);
    } else {
      holder.studentName.setText(item.getStudentName());
    }

    // Must follow the title-view visibility decided above. The first row always shows the top
    // split, and the title's own split shows only when that title is visible.
    if (position == 0 && holder.shopCardTitleView.getVisibility() == View.VISIBLE) {
      holder.shopCardTitleView.setSplitVisible(true);
      holder.splitTop.setVisibility(View.VISIBLE);
    } else if (position == 0) {
      holder.shopCardTitleView.setSplitVisible(false);
      holder.splitTop.setVisibility(View.VISIBLE);
    } else {
      holder.shopCardTitleView.setSplitVisible(false);
      holder.splitTop.setVisibility(View.GONE);
    }
    if (item.getCourseType() == CourseType.FACE_COURSE) {
      holder.llAddress.setVisibility(View.VISIBLE);
      holder.address.setText(item.getSchoolName());
    } else {
      holder.llAddress.setVisibility(View.GONE);
    }
    //录播课时间
    if (item.getCourseType() == CourseType.ONLINE_COURSE && item.playType == 3) {
      // Online items with playType 3 show a fixed description in the time field and hide the
      // study-time row; all others show their own start-end and time text.
      holder.time.setText(context.getResources().getString(R.string.online_class_detail_video_look_des));
      holder.llStudyTime.setVisibility(View.GONE);
    } else {
      holder.llStudyTime.setVisibility(View.VISIBLE);
      holder.startAndEndTime.setText(item.getStartAndEndTime());
      holder.time.setText(item.getTime());
    }

    //课程未开始报名，不显示教师。
    if(holder.tvStartTimeCourse.getVisibility() != View.VISIBLE){
      holder.newCourseTeacherView.setVisibility(View.VISIBLE);
      holder.newCourseTeacherView.setMultipleTeacher(item.teacherList, item.assistantTeacherList);
    } else {
      holder.newCourseTeacherView.setVisibility(View.GONE);
    }

    // Listeners are set anew on each bind and capture this bind's item. Every click handler first
    // checks the network and stops with an error toast when offline.
    holder.selectBtn.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        if (!NetworkUtils.isConnected(context)) {
          showToast(ToastManager.TOAST_TYPE.ERROR, context.getResources().getString(R.string.no_internet_available));
          return;
        }
        // In shop mode the click changes nothing locally: a selectable item only reports
        // onDeselect or onSelect, and its flag changes only when toggleSelection is called.
        if (mode == ShopCardActivity.CartMode.shop) {
          if (item.isValid() && item.isSignUp()) {
            if (listener != null) {
              if (item.isChoose()) {
                listener.onDeselect(item.getCartId());
              } else {
                listener.onSelect(item.getCartId());
              }
            }
          }
        } else {
          // In edit mode the set is flipped here before onToggle is reported, and the list is
          // redrawn only when a listener is set.
          if (selectedCartIds.contains(item.getCartId())) {
            selectedCartIds.remove(item.getCartId());
          } else {
            selectedCartIds.add(item.getCartId());
          }
          if (listener != null) {
            listener.onToggle(item.getCartId());
            notifyDataSetChanged();
          }
        }
      }
    });

    holder.itemRoot.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        if (!NetworkUtils.isConnected(context)) {
          showToast(ToastManager.TOAST_TYPE.ERROR, context.getResources().getString(R.string.no_internet_available));
          return;
        }
        // In shop mode, row taps open a detail screen chosen by course type and the resubmit flag,
        // or show an error toast for an invalid item. In edit mode they toggle selection exactly
        // like the select button.
        if (mode == ShopCardActivity.CartMode.shop) {
          if (item.isValid()) {
            if (item.getCourseType() == CourseType.ONLINE_COURSE) {
              ViewUtility.skipToOnlineClassDetailActivity(context, item.getClassId(), true, "购课单");
            } else {
              if (item.isResubmit()) {
                ViewUtility.skipToContinueClassDetail(context, item.getClassId(), "续报");
              } else {
                ViewUtility.skipToClassDetailActivity(context, item.getClassId(), "购课单");
              }
            }
          } else {
            showToast(ToastManager.TOAST_TYPE.ERROR, "课程已失效");
          }
        } else {

          if (selectedCartIds.contains(item.getCartId())) {
            selectedCartIds.remove(item.getCartId());
          } else {
            selectedCartIds.add(item.getCartId());
          }
          if (listener != null) {
            listener.onToggle(item.getCartId());
            notifyDataSetChanged();
          }
        }
      }
    });

    holder.delete.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        if (!NetworkUtils.isConnected(context)) {
          showToast(ToastManager.TOAST_TYPE.ERROR, context.getResources().getString(R.string.no_internet_available));
          return;
        }
        // Deletion is left to the host, which receives the cart id, and the row's swipe menu is
        // then closed at once; nothing is removed from items here.
        if (listener != null) {
          listener.onDelete(item.getCartId());
          holder.switchMenuLayout.quickClose();
        }
      }
    });


    // Edit mode disables swiping so the delete menu cannot open while rows are being marked; shop
    // mode re-enables it with an empty listener.
    if (mode == ShopCardActivity.CartMode.edit) {
      holder.switchMenuLayout.setSwipeEnable(false);
      holder.switchMenuLayout.setSwipeMenuLayoutListener(null);
    } else {
      holder.switchMenuLayout.setSwipeEnable(true);
      holder.switchMenuLayout.setSwipeMenuLayoutListener(new SwipeMenuLayout.SwipeMenuLayoutListener() {
        @Override
        public void onOpenView() {

        }

        @Override
        public void onCloseView() {

        }
      });
    }
  }

  public void setListener(ShopCardListener listener) {
    this.listener = listener;
  }

  /**
   * 设置当前模式
   */
  public void setMode(ShopCardActivity.CartMode mode) {
    // Switching mode always drops the edit-mode set, but only entering edit mode redraws here.
    // Leaving edit mode keeps the beans' choose flags as they were.
    this.mode = mode;
    selectedCartIds.clear();
    if (this.mode == ShopCardActivity.CartMode.edit) {
      notifyDataSetChanged();
    }

  }

  /**
   * Applies a selection change by cart id. Shop mode flips the choose flag of every matching item,
   * and edit mode flips set membership; e.g. with id 7 in the set, a call with 7 removes it.
   */
  public void toggleSelection(long cartId) {
    if (mode == ShopCardActivity.CartMode.shop) {
      for (ShopCardItemBean item : items) {
        if (cartId == item.getCartId()) {
          item.setChoose(!item.isChoose());
        }
      }
    } else {
      if (selectedCartIds.contains(cartId)) {
        selectedCartIds.remove(cartId);
      } else {
        selectedCartIds.add(cartId);
      }
    }
    notifyDataSetChanged();
  }

  /**
   * 删除cartId选中项
   */
  public void removeByIds(Set<Long> cartIds) {
    // Removes each id one at a time, then clears the edit-mode set and redraws once; ids not in
    // the list are skipped.
    for (long cartId : cartIds) {
      removeByCartId(cartId);
    }
    selectedCartIds.clear();
    notifyDataSetChanged();
  }

  public Set<Long> getValidCartIds() {
    // Returns the ids a select-all would cover: every item in edit mode, and only valid, signed-up
    // items in shop mode.
    Set<Long> data = new HashSet<>();
    for (ShopCardItemBean item : items) {
      if (mode == ShopCardActivity.CartMode.edit) {
        data.add(item.getCartId());
      } else {
        if (item.isValid() && item.isSignUp()) {
          data.add(item.getCartId());
        }
      }
    }
    return data;
  }


  /**
   * Shows the message centred through the shared ToastManager, using this adapter's context.
   */
  public void showToast(ToastManager.TOAST_TYPE type, String msg) {
    ToastManager.getInstance().showToastCenter(context, msg, type);
  }

  /**
   * Holds one row's views. ButterKnife.bind fills the annotated fields through the companion
   * ViewBinding class and throws at once if the layout lacks any of them.
   */
  class ViewHolder extends RecyclerView.ViewHolder {
    View rootView;

    public ViewHolder(View rootView) {
      super(rootView);
      this.rootView = rootView;
      ButterKnife.bind(this, rootView);
    }

    /**
     * 顶部分割线
     */
    @BindView(R.id.split_top)
    View splitTop;
    /**
     * 选中按钮
     */
    @BindView(R.id.select_btn)
    ImageView selectBtn;
    /**
     * 列表非第一个占位
     */
    @BindView(R.id.top_placeholder)
    View topPlaceholder;
    /**
     * 孩子名称
     */
    @BindView(R.id.student_name)
    TextView studentName;
    @BindView(R.id.newCourseItemTitle)
    NewCourseItemTitle newCourseItemTitle;

    /**
     * 开课起始时间
     */
    @BindView(R.id.start_and_end_time)
    TextView startAndEndTime;
    /**
     * 上课时间
     */
    @BindView(R.id.time)
    TextView time;
    /**
     * 上课地址
     */
    @BindView(R.id.address)
    TextView address;
    /**
     * 教师
     */
    @BindView(R.id.newCourseTeacherView)
    NewCourseTeacherView newCourseTeacherView;

    @BindView(R.id.old_price)
    TextView oldPrice;
    /**
     * 失效原因
     */
    @BindView(R.id.invalid_reason)
    TextView invalidReason;
    /**
     * 当前价格
     */
    @BindView(R.id.now_price)
    TextView nowPrice;
    @BindView(R.id.item_root)
    LinearLayout itemRoot;
    @BindView(R.id.content)
    LinearLayout content;

    @BindView(R.id.llAddress)
    LinearLayout llAddress;
    @BindView(R.id.llStudyTime)
    LinearLayout llStudyTime;
    /**
     * 删除按钮
     */
    @BindView(R.id.delete)
    Button delete;

    @BindView(R.id.switch_menu_layout)
    SwipeMenuLayout switchMenuLayout;

    @BindView(R.id.split_bottom)
    View splitBottom;

    @BindView(R.id.shop_card_title_view)
    ShopCardTitleView shopCardTitleView;

    @BindView(R.id.tv_activity_unit_apply)
    TextView tvActivityUnitApply;

    @BindView(R.id.view_line_bottom)
    View viewLineBottom;

    @BindView(R.id.common_course_label)
    CommonCourseLabel commonCourseLabel;

    @BindView(R.id.tv_starttime_course)
    TextView tvStartTimeCourse;

    @BindView(R.id.now_price_tag)
    TextView nowPriceTag;



  }
}
