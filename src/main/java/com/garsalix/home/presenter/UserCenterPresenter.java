/*
 * Feeds the user-center screen. loadConfig requests account details and the unread-message count
 * at once. stopLoading maps a config request onto the notification switch, and updateConfig turns
 * an advertising-space response into a dialog or the default view. Account details that lack a
 * nickname or description fall back to the first student profile found by the login mobile, with
 * the nickName and description fields carrying the partial values between the two requests.
 * onComplete releases every model and drops the view, and every callback that touches the view
 * checks it first, so late responses are ignored.
 */
package com.garsalix.home.presenter;

import android.text.TextUtils;

import com.garsalix.impl.StudentProfileRepository;
import com.garsalix.impl.UserProfileImpl;
import com.garsalix.bean.BooleanValueBean;
import com.garsalix.bean.UserInfoDetail;
import com.garsalix.bean.home.HasNewMsgBean;
import com.garsalix.bean.my.AdvertisingSpaceBean;
import com.garsalix.bean.my.GetUserInfoBean;
import com.garsalix.bean.my.StudentProfileBean;
import com.garsalix.bean.my.StudentProfileListBean;
import com.garsalix.bean.my.UserInfoBean;
import com.garsalix.callback.AuthResponseCallback;
import com.garsalix.common.base.ResultCallback2;
import com.garsalix.common.util.Session;
import com.garsalix.home.contract.ConfigContract;
import com.garsalix.home.contract.HomeContract;
import com.garsalix.request.HomeDataRequest;
import com.garsalix.data.LoginStatusModelImpl;

import java.util.List;

public class UserCenterPresenter implements ConfigContract.ConfigPresenter {

	private ConfigContract.ConfigView view;

	private ConfigContract.ConfigModel vipModel;

	private UserProfileImpl userModel = new UserProfileImpl();

	private StudentProfileRepository studentModel = new StudentProfileRepository();

	private HomeContract.HomeModel messageModel = new HomeDataRequest();

	/**
	 * Shared between loadConfig's response and loadStudentProfile: values from the account are
	 * kept, and only the empty ones are filled from the student profile.
	 */
	private String nickName;

	private String description;

	public UserCenterPresenter(ConfigContract.ConfigView view) {
		this.view = view;
		this.vipModel = new LoginStatusModelImpl();
	}

	@Override
	public void loadConfig() {
		//加载账户信息
		userModel.loadUserInfo(getUserId(), new AuthResponseCallback<GetUserInfoBean>() {
			@Override
			public void onSuccess(GetUserInfoBean data) {
				if (view == null) return;
				UserInfoBean userInfo = data.getUserInfo();
				if (userInfo != null) {
					description = userInfo.getDescription();
					nickName = userInfo.getNickName();
					int purchaseCourse = userInfo.getPurchaseCourse();
					int unpaidOrder = userInfo.getUnpaidOrder();
					int unusedCoupon = userInfo.getUnusedCoupon();
					// When either text is empty, the order, coupon and course counts are not shown
					// on this path; only the student-profile fallback updates the name and
					// description.
					if (TextUtils.isEmpty(nickName) || TextUtils.isEmpty(description)) {
						//当接口返回的昵称描述为空时，调普通用户列表接口
						loadStudentProfile(userInfo);
					} else {
						//改变头像、昵称、描述相关数据
						view.showMessage(nickName, description);
						//显示待处理、优惠券、已购条数
						view.showDate(unpaidOrder, unusedCoupon, purchaseCourse);
					}
				}
			}

			@Override
			public void onError(GetUserInfoBean data) {
				if (view == null) return;
				// Error code 9011 clears the stored session user and blanks the shown name and
				// description; other errors leave the screen unchanged.
				if (data != null && data.code == 9011) {
					Session.initInstance().clearUserInfo();
					view.showMessage("", "");
				}
			}
		});
		//加载新消息条数
		this.messageModel.checkNewMessages(new ResultCallback2<HasNewMsgBean>() {
			@Override
			public void onSuccess(HasNewMsgBean data) {
				if (view == null) return;
				// Only a successful response is used; its unread count goes to showAutoPlay.
				if (data != null && data.isSuccess()) {
					//改变新消息条数
					view.showAutoPlay(data.value.unread);
				}
			}

			@Override
			public void onError(HasNewMsgBean data) {

			}
		});

	}

	@Override
	public void stopLoading() {
		// A successful config request turns the notification switch on and any error turns it off;
		// the response body is not read.
		if (this.vipModel != null) {
			this.vipModel.fetchConfig(new AuthResponseCallback<BooleanValueBean>() {
				@Override
				public void onSuccess(BooleanValueBean data) {
					if (view != null) {
						//改变推送消息状态为开启
						view.showNotification(true);
					}
				}

				@Override
				public void onError(BooleanValueBean data) {
					if (view != null) {
						//改变推送消息状态为关闭
						view.showNotification(false);
					}
				}
			});
		}
	}

	@Override
	public void updateConfig(long campaignId, String objectUid) {
		this.userModel.loadAdvertisingSpace(campaignId, objectUid, new AuthResponseCallback<AdvertisingSpaceBean>() {
			@Override
			public void onSuccess(AdvertisingSpaceBean data) {
				if (view == null) return;
				// Code 0 with a value opens the dialog with picture, link, online state and ad id.
				// Code 0 without a value, and any error, fall back to the default view. A non-zero
				// code on success changes nothing.
				if (data != null && data.code == 0) {
					AdvertisingSpaceBean.ValueBean data1 = data.getValue();
					if (data1 != null) {
						String imageUrl = data1.getPic();//图片url
						String link_url = data1.getUrl();//跳转H5   url
						int isOnline = data1.getState();//活动是否下线
						view.showConfirmDialog(imageUrl, link_url, isOnline, data1.getAdId());
					} else {
						view.showDefaultView();
					}
				}
			}

			@Override
			public void onError(AdvertisingSpaceBean data) {
				if (view == null) return;
				view.showDefaultView();
			}
		});
	}

	public String getUserId() {
		// Returns an empty string when no user is logged in, otherwise the numeric user id as
		// text.
		String unId = "";
		UserInfoDetail userInfo = Session.initInstance().getUserInfo();
		if (userInfo != null) {
			unId = "" + userInfo.userId;
		}
		return unId;
	}

	/**
	 * 根据手机号加载普通用户信息
	 */
	private void loadStudentProfile(UserInfoBean userInfo) {
		studentModel.loadProfileList(userInfo.getLoginMobile(), new AuthResponseCallback<StudentProfileListBean>() {
			@Override
			public void onSuccess(StudentProfileListBean data) {
				if (view == null) return;
				List<StudentProfileBean> studentProfileList = data.getStudentProfileList();
				// Only the first student is used. Example: account nickname Lee with an empty
				// description and a first student in grade G3 gives description G3Lee. If both are
				// empty, the student's name fills the nickname first and is then appended to the
				// grade name.
				if (studentProfileList.size() > 0) {
					if (TextUtils.isEmpty(nickName)) {
						//默认取第一个学生的名字
						nickName = studentProfileList.get(0).getStudentName() + "";
					}
					if (TextUtils.isEmpty(description)) {
						//默认取第一个学生的的描述
						description = studentProfileList.get(0).getGradeName() + nickName;
					}
					//改变头像、昵称、描述相关数据
					view.showMessage(nickName, description);
				}

			}

			@Override
			public void onError(StudentProfileListBean data) {

			}
		});
	}


	@Override
	public void onComplete() {

		// Each model is released or cancelled and then nulled. The view is dropped last, so
		// pending callbacks stop at their null checks.
		if (userModel != null) {
			userModel.release();
			userModel = null;
		}

		if (studentModel != null) {
			studentModel.cancelRequest();
			studentModel = null;
		}

		if (messageModel != null) {
			messageModel.release();
			messageModel = null;
		}

		if (vipModel != null) {
			vipModel.cancelRequests();
			vipModel = null;
		}

		if (view != null) {
			view = null;
		}

	}
}
