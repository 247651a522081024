/*
 * Routes an EntryItem's forward string to app screens through ViewUtility. Plain web links, and
 * web links wrapped in the custom scheme, open in a web view. Other custom-scheme links are parsed
 * as a Uri, and the host selects the screen, with query parameters supplying ids. Several hosts
 * require Session's login state and send the user to login otherwise. Helpers map course codes to
 * a CourseType, read a URL query value, and wrap an order item as a one-element JSON array for the
 * order confirmation screens.
 */
package com.garsalix.common.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.garsalix.bean.UserInfoDetail;
import com.garsalix.bean.my.CourseType;
import com.garsalix.bean.scheme.EntryItem;
import com.garsalix.order.contract.OrderCheckContract;

import java.math.BigDecimal;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.apache.http.NameValuePair;
import org.apache.http.client.utils.URLEncodedUtils;

/**
 * 跳转统一处理工厂
 */

public class SchemeFactory {

	/**
	 * This prefix is 14 characters long, which is why the wrapped web links are cut with
	 * substring(14).
	 */
	public static final String SCHEME = "lexuepeiyou://";


	/**
	 * Only series 3 splits further: (3,4) gives CHAIR_COURSE, (3,1) gives ONLINE_COURSE, and (1,4)
	 * gives FACE_COURSE.
	 */
	public static CourseType getCourseType(int courseSeries, int courseTypeCode) {
		if (courseSeries != 3) {
			return CourseType.FACE_COURSE;
		} else if (courseTypeCode != 4) {
			return CourseType.ONLINE_COURSE;
		} else {
			return CourseType.CHAIR_COURSE;
		}
	}

	/**
	 * 获取url中跟参数attr相关的值
	 */
	public static String getValue(String url, String attr) {
		// The empty string is returned when the name is absent or the URL fails to parse. The
		// first pair whose name matches exactly and case-sensitively wins.
		String value = "";
		try {
			URI uri = new URI(url);
			List<NameValuePair> parameters = URLEncodedUtils.parse(uri, "UTF-8");
			for (int i = 0; i < parameters.size(); i++) {
				NameValuePair nameValuePair = parameters.get(i);
				if (attr.equals(nameValuePair.getName())) {
					return nameValuePair.getValue();
				}
			}
		} catch (URISyntaxException e) {
			e.printStackTrace();
		}
		return value;
	}
	/**
	 * A null item gives null; otherwise the item is wrapped in a list so the JSON is an array,
	 * e.g. "[{...}]".
	 */
	public static String orderConfirmListTurnString(OrderCheckContract.OrderCheckItem orderItem) {
		if (orderItem != null) {
			List list = new ArrayList();
			list.add(orderItem);
			Gson gson = new Gson();
			return gson.toJson(list);
		} else {
			return null;
		}
	}

	/**
	 * 将scheme做映射处理 scheme统一处理方法
	 */
	@SuppressLint("NewApi")
	public static void startByForward(Context context, EntryItem item) {
		if (item == null) {
			return;
		}
		String forward = item.getForward();
		if (TextUtils.isEmpty(forward)) {
			return;
		}
		/** scheme 包裹的 h5 链接，去掉 scheme 前缀后打开 */
		else if (forward.startsWith(SCHEME+"http://")||forward.startsWith(SCHEME+"https://")){

			ViewUtility.skipToWebViewActivity(context, "", forward.substring(14));
		}else if (forward.startsWith("http://") || forward.startsWith("https://")) {

				ViewUtility.skipToWebViewActivity(context, "", forward);

		} else if (forward.startsWith(SCHEME)) {
			// Unknown hosts and "splash" fall through without navigating.
			Uri mUri = Uri.parse(forward);
			if ("login".equals(mUri.getHost())) {
				ViewUtility.skipToUserLoginActivity(context);
			} else if ("splash".equals(mUri.getHost())) {
			} else if ("classDetail".equals(mUri.getHost())) {
				// A missing or non-numeric classId makes Long.parseLong throw
				// NumberFormatException, which is not caught here. The same holds for the other
				// numeric parameters in the branches below.
				ViewUtility.skipToClassDetailActivity(context, Long.parseLong(mUri.getQueryParameter("classId")), mUri.getQueryParameter("previousPage"));
			} else if ("onlineClassDetail".equals(mUri.getHost())) {
				ViewUtility.skipToOnlineClassDetailActivity(context, Long.parseLong(mUri.getQueryParameter("classId")), true, mUri.getQueryParameter("previousPage"));
			} else if ("myCoupon".equals(mUri.getHost())) {
				ViewUtility.skipToMyCouponsActivity(context);
			} else if ("teacherDetail".equals(mUri.getHost())) {
				ViewUtility.skipToTeacherDetailActivity(context, Long.parseLong(mUri.getQueryParameter("tid")));
			} else if ("selectClass".equals(mUri.getHost())) {
				ViewUtility.skipToSelectClassActivity(context, mUri.getQueryParameter("subjectName"), mUri
						.getQueryParameter("courseTypeName"));
			} else if ("orderDetail".equals(mUri.getHost())) {
				ViewUtility.skipToOrderDetailActivity(context, mUri.getQueryParameter("orderCode"));
			} else if ("lectureDetail".equals(mUri.getHost())) {
				ViewUtility.skipToLectureDetailActivity(context, Long.parseLong(mUri.getQueryParameter("classId")), Long.parseLong(mUri
						.getQueryParameter("schoolId")));
			} else if ("voiceStoryDetails".equals(mUri.getHost())) {
				ViewUtility.skipToStoryDetailActivity(context, mUri.getQueryParameter("id"));
			} else if ("messageList".equals(mUri.getHost())) {
				if (Session.initInstance().isLogin()) {
					ViewUtility.skipToNotificationMessageActivity(context);
				} else {
					ViewUtility.skipToUserLoginActivity(context);
				}
			} else if ("classSchedule".equals(mUri.getHost())) {
				ViewUtility.skipToClassScheduleActivity(context);
			} else if ("nearbyCampus".equals(mUri.getHost())) {
				ViewUtility.skipToNearbySchoolActivity(context);
			} else if ("PurchaseClassDetail".equals(mUri.getHost())) {
				if (Session.initInstance().isLogin()) {
					long classId;
					long studentId;
					CourseType courseType;
					// Both branches parse the same four parameters. On KITKAT and above a missing
					// one throws NullPointerException from requireNonNull; below it,
					// parseLong/parseInt throw NumberFormatException.
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
						classId = Long.parseLong(Objects.requireNonNull(mUri.getQueryParameter("classId")));
						studentId = Long.parseLong(Objects.requireNonNull(mUri.getQueryParameter("studentId")));

						courseType = SchemeFactory.getCourseType(Integer.parseInt(Objects.requireNonNull(mUri.getQueryParameter("courseSeries"))),
								Integer.parseInt(Objects.requireNonNull(mUri.getQueryParameter("courseTypeCode"))));
					}else {
						classId = Long.parseLong(mUri.getQueryParameter("classId"));
						studentId = Long.parseLong(mUri.getQueryParameter("studentId"));

						courseType = SchemeFactory.getCourseType(Integer.parseInt(mUri.getQueryParameter("courseSeries")),
								Integer.parseInt(mUri.getQueryParameter("courseTypeCode")));
					}
					ViewUtility.skipToMyPurchaseActivity(context,classId,studentId,courseType);
				} else {
					ViewUtility.skipToUserLoginActivity(context);
				}
			} else if ("classOrderConfirm".equals(mUri.getHost())) {
				// Only non-empty parameters are parsed, so absent ones keep the OrderCheckItem
				// field defaults.
				OrderCheckContract.OrderCheckItem orderItem = new OrderCheckContract.OrderCheckItem();
				if (Session.initInstance().isLogin()) {
					if (!TextUtils.isEmpty(mUri.getQueryParameter("classId"))){
						orderItem.classId = Long.parseLong(mUri.getQueryParameter("classId"));
					}
					if (!TextUtils.isEmpty(mUri.getQueryParameter("studentId"))){
						orderItem.studentId = Long.parseLong(mUri.getQueryParameter("studentId"));
					}
					if (!TextUtils.isEmpty(mUri.getQueryParameter("courseNum"))){
						orderItem.courseNum =  Integer.parseInt(mUri.getQueryParameter("courseNum"));
					}
					if (!TextUtils.isEmpty(mUri.getQueryParameter("classFee"))){
						// classFee is parsed as a decimal, so a fee such as 9.5 is kept as is.
						orderItem.classFee =  new BigDecimal(mUri.getQueryParameter("classFee"));
					}
					if (!TextUtils.isEmpty(mUri.getQueryParameter("gradeId"))){
						orderItem.gradeId = Long.parseLong(mUri.getQueryParameter("gradeId"));
					}
					if (!TextUtils.isEmpty(mUri.getQueryParameter("activityId"))){
						orderItem.activityId = Long.parseLong(mUri.getQueryParameter("activityId"));
					}
					if (!TextUtils.isEmpty(mUri.getQueryParameter("joinType"))){
						orderItem.joinType = Integer.parseInt(mUri.getQueryParameter("joinType"));
					}
					// The item is serialized twice, once for the check and once for the argument.
					// A non-null item always yields a non-empty array string.
					if (!TextUtils.isEmpty(orderConfirmListTurnString(orderItem))){
						ViewUtility.skipToOrderConfirmActivity(context, orderConfirmListTurnString(orderItem));
					}

				} else {
					ViewUtility.skipToUserLoginActivity(context);
				}
			} else if ("lectureOrderConfirm".equals(mUri.getHost())) {
				// Lecture orders read schoolId in place of gradeId, activityId and joinType.
				OrderCheckContract.OrderCheckItem orderItem = new OrderCheckContract.OrderCheckItem();
				if (Session.initInstance().isLogin()) {
					if (!TextUtils.isEmpty(mUri.getQueryParameter("classId"))){
						orderItem.classId = Long.parseLong(mUri.getQueryParameter("classId"));
					}
					if (!TextUtils.isEmpty(mUri.getQueryParameter("studentId"))){
						orderItem.studentId = Long.parseLong(mUri.getQueryParameter("studentId"));
					}
					if (!TextUtils.isEmpty(mUri.getQueryParameter("courseNum"))){
						orderItem.courseNum =  Integer.parseInt(mUri.getQueryParameter("courseNum"));
					}
					if (!TextUtils.isEmpty(mUri.getQueryParameter("classFee"))){
						orderItem.classFee =  new BigDecimal(mUri.getQueryParameter("classFee"));
					}
					if (!TextUtils.isEmpty(mUri.getQueryParameter("schoolId"))){
						orderItem.schoolId = Long.parseLong(mUri.getQueryParameter("schoolId"));
					}
					if (!TextUtils.isEmpty(orderConfirmListTurnString(orderItem))){
						ViewUtility.skipToLectureOrderConfirmActivity(context, orderConfirmListTurnString(orderItem));
					}
				} else {
					ViewUtility.skipToUserLoginActivity(context);
				}
			} else if ("changeClass".equals(mUri.getHost())) {
				if (Session.initInstance().isLogin()) {
					// changeClass and adjustClass open the same list screen, told apart only by
					// the integer argument: 2 here, 1 below.
					ViewUtility.skipToAdjustClassListActivity(context,2);
				} else {
					ViewUtility.skipToUserLoginActivity(context);
				}
			} else if ("adjustClass".equals(mUri.getHost())) {
				if (Session.initInstance().isLogin()) {
					ViewUtility.skipToAdjustClassListActivity(context,1);
				} else {
					ViewUtility.skipToUserLoginActivity(context);
				}
			} else if ("continueClass".equals(mUri.getHost())) {
				if (Session.initInstance().isLogin()) {
					ViewUtility.skipToContinueBuyActivity(context);
				} else {
					ViewUtility.skipToUserLoginActivity(context);
				}
			}else if ("onlineservice".equals(mUri.getHost())) {
				// Customer service opens without a login redirect; a logged-in user is identified
				// by userId, and anyone else by the device id.
				UserInfoDetail userInfo = Session.initInstance().getUserInfo();
				if (userInfo != null && userInfo.getLoginState()) {
					AppUtils.startSobot(context,""+userInfo.userId);
				} else {
					AppUtils.startSobot(context, AppUtils.getAndroidDeviceId(context));
				}
			}
		}
	}
}
