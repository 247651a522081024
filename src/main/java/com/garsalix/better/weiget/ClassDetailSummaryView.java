/*
 * Builds the top summary of a class detail page: price, status tag, title, schedule rows, contact
 * rows, teacher and labels. Callers configure it through chained setters that each return this and
 * hide a row when its input is empty. Teacher and address taps go through the single onClick
 * handler, which passes the values stored by setTeacher and setAddress to the matching
 * ValueCallback2. The phone row instead gets its own listener in setPhone that asks for
 * confirmation before opening the dialer. initViews runs in both constructors, so every setter can
 * rely on the child views being found.
 */
package com.garsalix.better.weiget;

import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.net.Uri;
import android.support.annotation.ColorRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lexuecloud.R;
import com.garsalix.bean.my.CourseType;
import com.garsalix.common.view.custom.CommonCourseLabel;
import com.garsalix.common.view.customedialog.CustomDialog;
import com.garsalix.common.view.customedialog.DialogUtils;
import com.garsalix.common.view.title.NewCourseItemTitle;

import image.loader.core.ImageLoader;

import java.math.BigDecimal;
import java.util.List;

/**
 * 课程详情页 顶部 自定义布局view
 */
public class ClassDetailSummaryView extends FrameLayout implements View.OnClickListener {

    /**
     * Child views looked up once in initViews from the inflated layout.
     */
    private LinearLayout infoContainer;
    private TextView realPriceView;
    private TextView originPriceView;
    private TextView insertTagView;
    private NewCourseItemTitle titleView;
    private ClassSummaryLineView durationView;
    private ClassSummaryLineView dateView;
    private ClassSummaryLineView anyTimeLookView;
    private ClassSummaryLineView validityView;
    private ClassSummaryLineView phoneView;
    private ClassSummaryLineView addressView;
    private ImageView teacherAvatar;
    private TextView teacherNameView;
    private CommonCourseLabel courseLabel;
    /**
     * Set only from XML attributes in readAttributes; the one-argument constructor leaves them at
     * 0.
     */
    private float sideSpacing;
    private float topSpacing;
    private float bottomSpacing;
    private float middleSpacing;
    /**
     * Optional listeners; a tap is ignored while the matching callback is null.
     */
    private ValueCallback2<Long> teacherClickCallback;
    private ValueCallback2<Double[]> addressClickCallback;
    /**
     * Last values given to setTeacher and setAddress, read when the matching row is tapped; all
     * stay 0 until set.
     */
    private long teacherId;
    private double latitude;
    private double longitude;

    public ClassDetailSummaryView(@NonNull Context context) {
        super(context);
        initViews();
    }

    public ClassDetailSummaryView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Attributes are read before inflating, so the spacing values exist when the layout is
        // built.
        readAttributes(attrs);
        initViews();
    }

    private void readAttributes(AttributeSet attributes) {
        TypedArray typedArray = getContext().obtainStyledAttributes(attributes, R.styleable.ClassDetailSummaryView);
        // Indices are positions inside R.styleable.ClassDetailSummaryView, so
        // reordering that array changes which spacing each read gets. Absent attributes default to
        // 0.
        topSpacing = typedArray.getDimension(4, 0);
        bottomSpacing = typedArray.getDimension(3, 0);
        middleSpacing = typedArray.getDimension(1, 0);
        sideSpacing = typedArray.getDimension(2, 0);
        // Returns the TypedArray to the framework's pool; it must not be used after this.
        typedArray.recycle();
    }


    private void initViews() {
        // Inflating with this view as the root attaches the layout and returns this view, so the
        // lookups below search its children.
        View root = View.inflate(getContext(), R.layout.view_class_detail_summary, this);
        infoContainer = root.findViewById(R.id.ll_class_summary_container);
        realPriceView = ((TextView) root.findViewById(R.id.tv_class_price_real));
        originPriceView = ((TextView) root.findViewById(R.id.tv_class_price_origin));
        insertTagView = ((TextView) root.findViewById(R.id.tv_class_insert));
        titleView = ((NewCourseItemTitle) root.findViewById(R.id.tv_class_title));
        durationView = ((ClassSummaryLineView) root.findViewById(R.id.ll_class_duration_container));
        dateView = ((ClassSummaryLineView) root.findViewById(R.id.ll_class_date_container));
        anyTimeLookView = ((ClassSummaryLineView) root.findViewById(R.id.any_time_look));
        validityView = ((ClassSummaryLineView) root.findViewById(R.id.validity_period));
        phoneView = ((ClassSummaryLineView) root.findViewById(R.id.ll_class_phone_container));
        addressView = ((ClassSummaryLineView) root.findViewById(R.id.ll_class_address_container));
        teacherAvatar = ((ImageView) root.findViewById(R.id.iv_class_teacher_avatar));
        teacherNameView = ((TextView) root.findViewById(R.id.tv_class_teacher_name));
        courseLabel = root.findViewById(R.id.common_course_label);

        // Phone has no entry here; setPhone installs its own listener with the number captured.
        teacherAvatar.setOnClickListener(this);
        teacherNameView.setOnClickListener(this);
        addressView.setOnClickListener(this);

        // Price extras start hidden and appear only when setOriginPrice, setRemainingCount or a
        // tag method is called.
        originPriceView.setVisibility(GONE);
        insertTagView.setVisibility(GONE);
        // Hides the phone and address rows and resets the coordinates to 0 until real data
        // arrives.
        setPhone(null);
        setAddress(null, 0, 0);
    }

    public ClassDetailSummaryView setOnTeacherClickListener(ValueCallback2<Long> callback) {
        teacherClickCallback = callback;
        return this;
    }

    public ClassDetailSummaryView setPhone(final String phone) {
        if (!TextUtils.isEmpty(phone)) {
            phoneView.setTextAndColor(phone, 0xFF0082F5);
            phoneView.setVisibility(VISIBLE);
            // The number is captured in the listener, so a later setPhone call installs a new
            // listener with the new number.
            phoneView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    DialogUtils.dialogMessage(getContext(), phone, "取消", "呼叫", new CustomDialog.OnCustomDialogClickListener() {
                        @Override
                        public void onCustomDialogClick(CustomDialog.CustomDialogClickType type) {
                            // Only the right button (呼叫) dials; the left one (取消) just closes the
                            // dialog.
                            if (type.equals(CustomDialog.CustomDialogClickType.RIGHT)) {
                                // ACTION_DIAL opens the dialer with the number filled in and does
                                // not place the call itself.
                                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
                                getContext().startActivity(intent);
                            }
                        }
                    });
                }
            });
        } else {
            phoneView.setVisibility(GONE);
        }
        return this;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_class_teacher_avatar:
            case R.id.tv_class_teacher_name:
                if (teacherClickCallback != null) {
                    // Passes the id from the last setTeacher call, or 0 if it was never called.
                    teacherClickCallback.onResult(teacherId);
                }
                break;
            case R.id.ll_class_address_container:
                if (addressClickCallback != null) {
                    // Array order is latitude then longitude, so receivers read index 0 as
                    // latitude.
                    addressClickCallback.onResult(new Double[]{latitude, longitude});
                }
                break;
        }
    }

    public ClassDetailSummaryView setRealPrice(BigDecimal realPrice) {
        // The price is appended as BigDecimal text, for example 99.00 gives "¥99.00"; a null price
        // would give "¥null".
        SpannableString s = new SpannableString("\u00A5" + realPrice);
        int textSize = (int) getResources().getDimension(R.dimen.y24);
        // Span covers only index 0, the yen sign, shrinking it to the y24 dimension in pixels
        // while the number keeps the view's size.
        s.setSpan(new AbsoluteSizeSpan(textSize, false), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        realPriceView.setText(s);
        return this;
    }

    public ClassDetailSummaryView showFullClass() {
        // All tag methods share one view, so the last call decides the text and background colour.
        setInsertTag("已满班", R.color.cl_ffdadada);
        return this;
    }

    public ClassDetailSummaryView showInsertPrice() {
        setInsertTag("插班价", R.color.cl_fffd6250);
        return this;
    }

    public ClassDetailSummaryView setTitle(CourseType type, String title) {
        titleView.setData(type, title);
        return this;
    }

    public ClassDetailSummaryView showInsertText(String text) {
        setInsertTag(text, R.color.cl_fffd6250);
        return this;
    }

    public ClassDetailSummaryView setClassDate(String min, String max) {
        // The row is hidden only when both bounds are empty; if one is null, String.format prints
        // it as "null".
        if (TextUtils.isEmpty(min) && TextUtils.isEmpty(max)) {
            durationView.setVisibility(GONE);
        } else {
            durationView.setVisibility(VISIBLE);
            // For example "A" and "B" give "A-B"; an empty bound leaves a dangling dash.
            durationView.setText(String.format("%s-%s", min, max));
        }
        return this;
    }

    public ClassDetailSummaryView setClassTime(String weeks, String day, String time) {
        // Same rule as setClassDate: hidden only when all three parts are empty, otherwise joined
        // with spaces.
        if (TextUtils.isEmpty(weeks) && TextUtils.isEmpty(day) && TextUtils.isEmpty(time)) {
            dateView.setVisibility(GONE);
        } else {
            dateView.setVisibility(VISIBLE);
            dateView.setText(String.format("%s %s %s", weeks, day, time));
        }
        return this;
    }

    public ClassDetailSummaryView setWatchHint(String startTime) {
        if (!TextUtils.isEmpty(startTime)) {
            anyTimeLookView.setVisibility(VISIBLE);
            anyTimeLookView.setText(startTime);
        } else {
            anyTimeLookView.setVisibility(GONE);
        }
        return this;
    }

    public ClassDetailSummaryView setAddress(String address, double latitude, double longitude) {
        // Coordinates are stored even when the address is empty, but the row is then hidden, so
        // the callback cannot fire.
        this.latitude = latitude;
        this.longitude = longitude;
        if (!TextUtils.isEmpty(address)) {
            addressView.setText(address);
            addressView.setVisibility(VISIBLE);
        } else {
            addressView.setVisibility(GONE);
        }
        return this;
    }

    public ClassDetailSummaryView setValidWarn(String text) {
        if (!TextUtils.isEmpty(text)) {
            validityView.setVisibility(VISIBLE);
            validityView.setText(text);
        } else {
            validityView.setVisibility(GONE);
        }
        return this;
    }

    public ClassDetailSummaryView setTeacher(long id, String name, String url) {
        this.teacherId = id;
        // Loads the avatar asynchronously with a default face as placeholder; the stored id is
        // what the tap callback later reports.
        ImageLoader.with(getContext()).load(url).placeholder(R.drawable.picture_defaultface, true).shape(0).into(teacherAvatar);
        teacherNameView.setText(name);
        return this;
    }

    public ClassDetailSummaryView setOnAddressClickListener(ValueCallback2<Double[]> addressClickCallback) {
        this.addressClickCallback = addressClickCallback;
        return this;
    }

    public ClassDetailSummaryView addLine(ClassSummaryLineView lineView) {
        // Rows are appended after those already in the container, so call order decides display
        // order.
        infoContainer.addView(lineView);
        return this;
    }

    public ClassDetailSummaryView setOriginPrice(BigDecimal price) {
        originPriceView.setVisibility(VISIBLE);
        // Spaces around the price extend the strike-through line past the digits.
        originPriceView.setText(String.format(" ¥%s ", price));
        // Replaces all paint flags, turning on strike-through and anti-aliasing together.
        originPriceView.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        return this;
    }

    public ClassDetailSummaryView setRemainingCount(int count) {
        originPriceView.setVisibility(VISIBLE);
        // Shares originPriceView with setOriginPrice, so whichever is called last wins.
        String prefix = String.format("( 仅剩 %s )", count);
        // The template contains no digits before the count, so the first match is the count
        // itself; for 5 the text is "( 仅剩 5 )" and the index is 5.
        int index = prefix.indexOf(String.valueOf(count));
        SpannableString spannable = new SpannableString(prefix);
        int color = getResources().getColor(R.color.cl_fffd6250);
        // Colours only the count characters, for example index 5 to 6 for a one-digit count,
        // including the minus sign if the count is negative.
        spannable.setSpan(new ForegroundColorSpan(color), index, index + String.valueOf(count).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        originPriceView.setText(spannable);
        return this;
    }

    public ClassDetailSummaryView showRenewing() {
        setInsertTag("续报中", R.color.cl_fffd6250);
        return this;
    }

    /**
     * An empty text hides the tag; bgColor is a colour resource id resolved here.
     */
    private void setInsertTag(String text, @ColorRes int bgColor) {
        if (!TextUtils.isEmpty(text)) {
            insertTagView.setVisibility(VISIBLE);
            insertTagView.setText(text);
            insertTagView.setBackgroundColor(getResources().getColor(bgColor));
        } else {
            insertTagView.setVisibility(GONE);
        }
    }

    public ClassDetailSummaryView setTags(CourseType courseType, List<String> labelNames) {
        // Null or empty labels hide the label view instead of clearing it.
        if (labelNames != null && labelNames.size() > 0) {
            courseLabel.setVisibility(VISIBLE);
            courseLabel.setData(courseType, labelNames);
        } else {
            courseLabel.setVisibility(GONE);
        }

        return this;
    }

    /**
     * Single-method callback used for the teacher id and the address coordinates.
     */
    public interface ValueCallback2<T> {
        void onResult(T t);
    }
}
