/*
 * Central table of backend endpoint addresses, one public static String per server operation,
 * grouped by area: orders, payment, login, profile, timetable, cart, class changes, live rooms,
 * coupons, mall exchange and refunds. Every entry except PY_CONFIG_URL is EnvConfig.API_HOST
 * joined directly to a relative path with no slash between them, so API_HOST must end in a slash,
 * and switching environments only needs that one value. Entries holding %s or %d read as
 * String.format templates: arguments fill placeholders strictly left to right, %d accepts only
 * integral types such as int, long or Long, and %s prints null as the text null.
 */
package com.garsalix.constant;

/**
 * Api的路径
 */
public class ApiUrls {
    ///////////////////////////////////////////////////////////////////////////
    // 公用的Url
    ///////////////////////////////////////////////////////////////////////////

    public static final String PY_CONFIG_URL = "https://config.example/config/online/pyconfig.json";//直播平台的配置信息
    //订单相关
    public static final String LIST_ORDERS_URL = EnvConfig.API_HOST + "appOrder/order/v4/listOrders?userId=%s&pageNum=%d&pageSize=%d";//获取订单列表
    /**
     * String.format inserts the order code exactly as given, without URL encoding, so a code
     * containing &, # or a space would change the query string; the same holds for every %s in
     * this table.
     */
    public static final String ORDER_BY_CODE_URL = EnvConfig.API_HOST + "appOrder/order/v4/getOrderByCode?orderCode=%s";//查询订单详情
    public static final String CONFIRM_ORDER_URL = EnvConfig.API_HOST + "appOrder/order/v4/confirm";//确认订单
    /**
     * The lecture (open class) flow has its own confirm and save paths, separate from
     * CONFIRM_ORDER_URL and SAVE_ORDER_URL, so changing the general order paths leaves it
     * untouched.
     */
    public static final String CONFIRM_LECTURE_ORDER_URL = EnvConfig.API_HOST + "appOrder/order/lecture/confirm/v2";//确认公开课订单
    /**
     * Three check endpoints exist side by side: this one, CHECK_ORDER_V5_URL for the v5 path, and
     * LECTURE_CHECK_URL for lecture orders.
     */
    public static final String CHECK_ORDER_URL = EnvConfig.API_HOST + "appOrder/order/check";//检查订单
    public static final String SAVE_ORDER_URL = EnvConfig.API_HOST + "appOrder/order/v4/saveOrder";//保存订单
    public static final String SAVE_LECTURE_ORDER_URL = EnvConfig.API_HOST + "appOrder/order/lecture/saveLectureOrder";//保存公开课订单
    /**
     * A single %s, so classId may be a String, Long or any object; its toString value lands in the
     * query.
     */
    public static final String ORDER_LABELS_URL = EnvConfig.API_HOST + "appOrder/order/getOrderLabels?classId=%s";//获取订单标签
    public static final String CANCEL_ORDER_URL = EnvConfig.API_HOST + "appOrder/order/cancelOrder";//取消订单
    public static final String ORDER_STATUS_URL = EnvConfig.API_HOST + "appOrder/order/status";//重新支付点击获取订单状态（-1已取消 0未付款 1已付款 2已退款）
    //支付相关
    public static final String PAYMENT_TYPES_URL = EnvConfig.API_HOST + "appOrder/order/v4/getPaymentTypes?orderCode=%s&totalAmount=%s";//获取支付类型
    //登录注册相关
    public static final String FAST_LOGIN_URL = EnvConfig.API_HOST + "appUser/user/fastLogin";//快速登录（免密码登录）
    public static final String LOGIN_URL = EnvConfig.API_HOST + "appUser/user/login";//密码登录
    public static final String CHECK_CODE_URL = EnvConfig.API_HOST + "appUser/user/getCheckCode";//获取验证码
    //注册新用户并设置新密码
    public static final String SET_PASSWORD_URL = EnvConfig.API_HOST + "appUser/user/setPassword";//注册新用户并设置新密码
    public static final String SET_PASSWORD_BY_MOBILE_URL = EnvConfig.API_HOST + "appUser/user/setPasswordByMobile";//更新密码
    public static final String VERIFICATION_CODE_URL = EnvConfig.API_HOST + "appUser/user/verificationCode";//验证码校验
    //用户信息
    public static final String LIST_USER_STUDENTS_URL = EnvConfig.API_HOST + "appUser/user/listUserStudents";//查询用户下的学生
    /**
     * Takes only classId; STUDENTS_ENROLL_STATUS_URL further down also narrows the result by
     * studentId.
     */
    public static final String LIST_STUDENTS_ENROLL_STATUS_URL = EnvConfig.API_HOST + "appUser/user/listStudentsAndEnrollStatus?classId=%s";//查询学生是否可以报名
    public static final String COMMENT_LABELS_URL = EnvConfig.API_HOST + "appCommonBase/comment/getCommentLabels";//评论标签
    //课表相关
    public static final String LIST_TIMETABLE_DATE_URL = EnvConfig.API_HOST + "appCommonBase/timetable/listTimetableDate?userId=%s";//查询课表时间（年月）
    /**
     * Both placeholders are %s, filled in the order userId then date; swapping the arguments still
     * formats without error but sends the wrong values.
     */
    public static final String LIST_TIMETABLE_URL = EnvConfig.API_HOST + "appCommonBase/timetable/listTimetable?userId=%s&date=%s";//查询课表数据
    public static final String SAVE_COMMENT_URL = EnvConfig.API_HOST + "appCommonBase/comment/saveComment";//保存评论
    /**
     * resubmitFlag is %s here, so any type formats; the online variant ONLINE_CLASS_BASE_BY_ID_URL
     * uses %d for the same parameter.
     */
    public static final String CLASS_BASE_BY_ID_URL = EnvConfig.API_HOST + "appCommonBase/classBase/v2/getClassBaseById?classId=%s&userId=%s&resubmitFlag=%s";//查询班级基本信息
    /**
     * Three %s in the order userId, date, cityId; a long city id such as the one
     * CommonPrefs.getCityId returns prints as plain digits.
     */
    public static final String TIMETABLE_REMIND_URL = EnvConfig.API_HOST + "appCommonBase/timetable/listTimetableRemind/?userId=%s&date=%s&cityId=%s";//学生每日课提醒
    public static final String SAVE_ATTENTION_URL = EnvConfig.API_HOST + "appCommonBase/attention/saveAttention?userId=%s&classId=%s";//保存老师关注
    /**
     * Removal is keyed by one id parameter, not by the userId and classId pair that
     * SAVE_ATTENTION_URL sends.
     */
    public static final String DELETE_ATTENTION_URL = EnvConfig.API_HOST + "appCommonBase/attention/deleteAttention?id=%s";//移除老师关注
    /**
     * Paging values use %s here, unlike the %d paging in most other list URLs, so page numbers may
     * be passed as numbers or strings.
     */
    public static final String LIST_ATTENTION_URL = EnvConfig.API_HOST + "appCommonBase/attention/v2/listAttention?userId=%s&pageNum=%s&pageSize=%s";//查询老师关注列表
    //购物车相关
    public static final String SAVE_CART_URL = EnvConfig.API_HOST + "appCart/cart/saveCart";//保存到购物车
    /**
     * Differs from LIST_CARTS_V5_URL only in the v5 path segment; both take the same single userId
     * argument.
     */
    public static final String LIST_CARTS_URL = EnvConfig.API_HOST + "appCart/cart/listCarts?userId=%s";//查询购物车数据
    /**
     * Changes the selected state of individual cart items; UPDATE_STATUS_ALL_URL covers
     * select-all.
     */
    public static final String UPDATE_CART_STATUS_URL = EnvConfig.API_HOST + "appCart/cart/updateStatus";//修改选中状态
    public static final String DELETE_CART_URL = EnvConfig.API_HOST + "appCart/cart/deleteCart";//删除购物车数据
    public static final String SAVE_STUDENT_URL = EnvConfig.API_HOST + "appUser/user/student/save";//添加学生
    public static final String LOGOUT_URL = EnvConfig.API_HOST + "appUser/user/logout";//退出登录
    public static final String LIST_CITY_URL = EnvConfig.API_HOST + "appCommonBase/campusRegion/v4/listCity";//查询城市列表
    public static final String UPDATE_NICK_NAME_URL = EnvConfig.API_HOST + "appUser/user/updateNickName";//修改用户昵称
    public static final String UPDATE_DESCRIPTION_URL = EnvConfig.API_HOST + "appUser/user/updateDescription";//修改用户描述
    public static final String UPDATE_OCCUPATION_URL = EnvConfig.API_HOST + "appUser/user/updateOccupation";//修改用户职业
    public static final String UPDATE_EDUCATION_URL = EnvConfig.API_HOST + "appUser/user/updateEducation";//修改用户学历
    public static final String UPDATE_WECHAT_URL = EnvConfig.API_HOST + "appUser/user/updateWeChat";//修改用户微信
    public static final String SAVE_STUDENT_INFO_URL = EnvConfig.API_HOST + "appUser/student/save";//学生补充信息接口
    public static final String UPDATE_STUDENT_CITY_URL = EnvConfig.API_HOST + "appUser/user/student/updateCity";//更新当前城市
    public static final String UPDATE_USER_CITY_URL = EnvConfig.API_HOST + "appUser/user/updateUserCity";//更新用户当前城市
    /**
     * cityId and gradeName, in that order; grade names are free text and go into the query
     * unencoded by format.
     */
    public static final String LIST_BANNER_URL = EnvConfig.API_HOST + "appCommonBase/homepage/listBanner?cityId=%s&gradeName=%s";//获取banner图
    public static final String USER_BY_ID_URL = EnvConfig.API_HOST + "appUser/user/v4/getById?userId=%s";//通过id获取用户信息
    public static final String TEACHER_DETAILS_URL = EnvConfig.API_HOST + "appCommonBase/teacher/getTeacherDetailsById?teacherId=%s";//通过id获取老师信息
    /**
     * Example: format(LIST_CLASS_BASE_URL, 1, 20, "t9", 0) gives
     * ...listClassBase?pageNum=1&pageSize=20&teacherId=t9&isFull=0; passing a String for pageNum
     * throws IllegalFormatConversionException.
     */
    public static final String LIST_CLASS_BASE_URL = EnvConfig.API_HOST + "appCommonBase/classBase/listClassBase?pageNum=%d&pageSize=%d&teacherId=%s&isFull=%d";//获取班级列表
    /**
     * pageSize comes before pageNum here, the reverse of most paged URLs, so
     * format(MESSAGE_PAGE_LIST_URL, 20, 1) asks for page 1 of size 20.
     */
    public static final String MESSAGE_PAGE_LIST_URL = EnvConfig.API_HOST + "appMarketing/messageCenter/getMessagePageList?pageSize=%d&pageNum=%d";//消息列表
    ///////////////////////////////////////////////////////////////////////////
    //班级变更
    public static final String LIST_ORDER_CLASS_URL = EnvConfig.API_HOST + "appCommonBase/myClass/listOrderClassfindPage?userId=%s&classAppStatus=%d&pageNum=%d&pageSize=%d";//学生订单页
    /**
     * userId is %s while changeType, pageNum and pageSize are %d, so those three must be integral
     * values.
     */
    public static final String LIST_CLASS_CHANGE_URL = EnvConfig.API_HOST + "appCommonBase/classChange/listClassChangefindPage?userId=%s&changeType=%d&pageNum=%d&pageSize=%d";//变更记录
    /**
     * Three ids in the order studentId, classId, orderDetailId.
     */
    public static final String ORDER_CLASS_URL = EnvConfig.API_HOST + "appCommonBase/classChange/getOrderClass?studentId=%s&classId=%s&orderDetailId=%s";//学生订单详情页
    public static final String SAVE_CLASS_CHANGE_URL = EnvConfig.API_HOST + "appCommonBase/classChange/saveClassChange";//保存班级变更
    /**
     * Eleven placeholders, in this order: campusId s, teacherId s, weekCode d, pageNum d, pageSize
     * d, classId s, timeCode d, studentId s, orderDetailId s, changeType d, schoolId s. Too few
     * arguments throws MissingFormatArgumentException; extra ones are ignored silently, so an
     * argument shifted by one position may still format and send misplaced values.
     */
    public static final String LIST_CHANGE_CLASS_URL = EnvConfig.API_HOST + "appCommonBase/classChange/listChangeClassfindPage?campusId=%s&teacherId=%s&weekCode=%d&pageNum=%d&pageSize=%d&classId=%s&timeCode=%d&studentId=%s&orderDetailId=%s&changeType=%d&schoolId=%s";//班级变更列表
    public static final String LIST_MY_SUBMIT_CLASS_CONDITION_URL = EnvConfig.API_HOST + "appCommonBase/classBase/listMySubmitClassCondtion?userId=%s";//我的报班查询条件
    /**
     * userId, then integral pageNum and pageSize.
     */
    public static final String LIST_MY_SUBMIT_CLASS_URL = EnvConfig.API_HOST + "appCommonBase/classBase/listMySubmitClass?userId=%s&pageNum=%d&pageSize=%d";//我的报班
    ///////////////////////////////////////////////////////////////////////////
    public static final String VERSION_URL = EnvConfig.API_HOST + "appCommonBase/version/getVersion?source=0";//获取版本信息，0：安卓，1：IOS
    /**
     * The student profile updates (sex, grade, school and later head picture and ID number) all
     * sit under appUser/user/student and take no query placeholders.
     */
    public static final String UPDATE_SEX_URL = EnvConfig.API_HOST + "appUser/user/student/updateSex";//更新学生性别
    public static final String UPDATE_GRADE_URL = EnvConfig.API_HOST + "appUser/user/student/updateGrade";//更新学生年级
    public static final String UPDATE_SCHOOL_URL = EnvConfig.API_HOST + "appUser/user/student/updateSchool";//更新学校信息
    public static final String LIST_GRADES_URL = EnvConfig.API_HOST + "appCommonBase/schoolDic/v2/listGrades";//查询年级
    /**
     * Returns the change conditions for the class given by classId.
     */
    public static final String LIST_CHANGE_RULE_CONDITION_URL = EnvConfig.API_HOST + "appCommonBase/classChange/listChangeRuleCondition?classId=%s";//查询现班规定的变更条件
    /**
     * Holds the same string as MESSAGE_COUNT_V2_URL; the two constants are equal.
     */
    public static final String MESSAGE_COUNT_URL = EnvConfig.API_HOST + "appMarketing/messageCenter/getMessageCount";//消息数量
    public static final String UPDATE_STATUS_ALL_URL = EnvConfig.API_HOST + "appCart/cart/updateStatusAll";//全选

    ///////////////////////////////////////////////////////////////////////////
//支付相关
    public static final String PAY_URL = EnvConfig.API_HOST + "appPayment/orderPay/v4/pay";//支付
    /**
     * Pairs with PAY_URL under appPayment/orderPay/v4.
     */
    public static final String ORDER_QUERY_URL = EnvConfig.API_HOST + "appPayment/orderPay/v4/orderQuery";//订单查询

    ///////////////////////////////////////////////////////////////////////////
    public static final String UPLOAD_PIC_URL = EnvConfig.API_HOST + "appCommonBase/common/uploadPic";//图片上传
    public static final String UPDATE_HEAD_PIC_URL = EnvConfig.API_HOST + "appUser/user/student/updateHeadPic";//更新学生头像
    public static final String OFFLINE_PAY_ORDER_URL = EnvConfig.API_HOST + "appOrder/order/offlinePayOrder";//线下缴费
    /**
     * useStatus, pageNum and pageSize are all %d and must be integral.
     */
    public static final String LIST_COUPON_BY_USE_STATUS_URL = EnvConfig.API_HOST + "appMarketing/coupon/listCouponByUseStatus?useStatus=%d&pageNum=%d&pageSize=%d";//查询优惠券列表
    /**
     * Four %s in the order classId, drawId, seriesActId, realTuitionFee; the amount prints through
     * toString, so Double 199.0 sends 199.0 while BigDecimal 199.00 sends 199.00.
     */
    public static final String LIST_SELECTION_COUPONS_URL = EnvConfig.API_HOST + "appMarketing/coupon/listSelectionCoupons?classId=%s&drawId=%s&seriesActId=%s&realTuitionFee=%s";//选择优惠券
    /**
     * Looks up order details by the coupon draw id.
     */
    public static final String ORDER_DETAIL_BY_DRAW_ID_URL = EnvConfig.API_HOST + "appOrder/order/listOrderDetailByDrawId?drawId=%s";//通过优惠券id查询订单明细
    public static final String SAVE_REGISTRATION_ID_URL = EnvConfig.API_HOST + "appMarketing/jpush/saveRegistrationId";//保存JPush的id到服务器
    /**
     * ADVERT_URL, POPUP_URL and CLEAR_ADVERT_CACHE_URL all take cityId then gradeName; only the
     * cache-clearing URL adds advertId.
     */
    public static final String ADVERT_URL = EnvConfig.API_HOST + "appCommonBase/advert/getAdvert?cityId=%s&gradeName=%s";
    /**
     * changeType is %d, matching the integral changeType in LIST_CLASS_CHANGE_URL.
     */
    public static final String LIST_CAN_CHANGE_CLASS_URL = EnvConfig.API_HOST + "appCommonBase/classChange/listCanChangeClass?changeType=%d";
    /**
     * cityId is %d here and in LIST_NEARBY_CAMPUS_URL and LIST_SCHOOL_BY_CITY_URL, but %s in
     * LIST_GRADES_BY_CITY_URL; a long city id fits either.
     */
    public static final String GRADE_NAME_LIST_URL = EnvConfig.API_HOST + "appSearch/SearchResource/searchGradeNameList?cityId=%d";
    public static final String SEARCH_CONDITION_URL = EnvConfig.API_HOST + "appSearch/SearchResource/v4/searchCondition";
    public static final String SEARCH_SCREEN_CONDITION_URL = EnvConfig.API_HOST + "appSearch/SearchResource/v4/searchScreeCondition";
    /**
     * latitude and longitude are %s, so a Double 31.2 is sent as 31.2; cityId must be integral.
     */
    public static final String LIST_NEARBY_CAMPUS_URL = EnvConfig.API_HOST + "appCommonBase/nearbyCampus/listNearbyCampus?cityId=%d&schoolId=%s&latitude=%s&longitude=%s";
    public static final String CAMPUS_INFO_URL = EnvConfig.API_HOST + "appCommonBase/nearbyCampus/getCampusInfo?campusId=%s";
    public static final String LIST_SCHOOL_BY_CITY_URL = EnvConfig.API_HOST + "appCommonBase/nearbyCampus/listSchoolByCity?cityId=%d";
    /**
     * Same city lookup as GRADE_NAME_LIST_URL but with %s, so a String city id is accepted here
     * and rejected there.
     */
    public static final String LIST_GRADES_BY_CITY_URL = EnvConfig.API_HOST + "appCommonBase/schoolDic/listGradesByCityId?cityId=%s";
    public static final String SEARCH_CONTENT_URL = EnvConfig.API_HOST + "appSearch/SearchResource/v4/searchContent";
    public static final String FAST_ENTRY_URL = EnvConfig.API_HOST + "appCommonBase/homepage/v2/listFastEntry?cityId=%s&gradeName=%s";//查询快速入口数据
    public static final String HOMEPAGE_INFO_URL = EnvConfig.API_HOST + "appCommonBase/homepage/info";
    /**
     * storyId goes in the query as a single %s.
     */
    public static final String STORY_INFO_URL = EnvConfig.API_HOST + "appCommonBase/homepage/storyInfo?storyId=%s";
    //公开课
    public static final String CLASS_DETAIL_URL = EnvConfig.API_HOST + "appMarketing/lecture/classDetail";//获取公开课详情（非学员）
    public static final String LECTURE_STATUS_URL = EnvConfig.API_HOST + "appMarketing/lecture/lectrueStatus";//查询班级状态和课程状态
    //直播相关
    public static final String LIVE_RESOURCE_ADDR_URL = EnvConfig.API_HOST + "appMarketing/live-client/v1/getResourceAddr?csid=%s&schoolId=%s";//获取每个直播的进入条件
    public static final String LIST_USER_STUDENT_SIGN_URL = EnvConfig.API_HOST + "appUser/user/listUserStudentSign";//学生签约信息
    public static final String UPLOAD_SIGN_PIC_URL = EnvConfig.API_HOST + "appCommonBase/common/uploadSignPic";//学生上传用户签名
    public static final String LECTURE_CHECK_URL = EnvConfig.API_HOST + "appOrder/order/lecture/check";//公开课是否有报名资格
    /**
     * Takes the same single userId as LIST_CARTS_URL; only the v5 path differs.
     */
    public static final String LIST_CARTS_V5_URL = EnvConfig.API_HOST + "appCart/cart/v5/listCarts?userId=%s";//获取购物车列表
    public static final String CHECK_ORDER_V5_URL = EnvConfig.API_HOST + "appOrder/order/v5/check";//检查订单
    /**
     * Same string as MESSAGE_COUNT_URL.
     */
    public static final String MESSAGE_COUNT_V2_URL = EnvConfig.API_HOST + "appMarketing/messageCenter/getMessageCount";//获取消息数
    /**
     * Only pageSize is given; unlike MESSAGE_PAGE_LIST_URL, no pageNum is sent.
     */
    public static final String MESSAGE_PAGE_LIST_SIZE_URL = EnvConfig.API_HOST + "appMarketing/messageCenter/getMessagePageList?pageSize=%d";//获取消息列表
    public static final String PASSWORD_SHARING_ANALYSIS_URL = EnvConfig.API_HOST + "appCommonBase/classBase/v2/passwordSharingAnalysis";
    /**
     * resubmitFlag is %d, so only integral values format; a Boolean or String throws
     * IllegalFormatConversionException, while CLASS_BASE_BY_ID_URL accepts them.
     */
    public static final String ONLINE_CLASS_BASE_BY_ID_URL = EnvConfig.API_HOST + "appCommonBase/classBase/v4/getOnlineClassBaseById?classId=%s&userId=%s&resubmitFlag=%d";//获取线上课详情
    /**
     * The v4 coupon selection carries no query placeholders, unlike LIST_SELECTION_COUPONS_URL
     * with its four.
     */
    public static final String LIST_SELECTION_COUPONS_V4_URL = EnvConfig.API_HOST + "appMarketing/coupon/v4/listSelectionCoupons";//优惠劵

    /**
     * From here to CLEAR_ADVERT_CACHE_URL the fields lack final: they still take their value from
     * API_HOST when the class initializes, but any code may reassign them, and as non-constant
     * fields they are never inlined into other classes.
     */
    public static String FEEDBACK_TYPES_URL = EnvConfig.API_HOST + "appCommonBase/feedback/listFeedbackType?feedbackResource=%d";//获取反馈的类型
    public static String SAVE_FEEDBACK_URL = EnvConfig.API_HOST + "appCommonBase/feedback/saveFeedback";//提交反馈
    public static String BATCH_UPLOAD_PIC_URL = EnvConfig.API_HOST + "appCommonBase/common/batchUploadPic";//上传图片
    public static String EXIST_SCHOOL_IN_CITY_URL = EnvConfig.API_HOST + "appUser/user/existSchoolInCity";//判断之前城市是否存在
    /**
     * areaId is %d, so a String area id fails to format.
     */
    public static String SCHOOLS_BY_AREA_URL = EnvConfig.API_HOST + "appUser/user/getschoolsByAreaId?areaId=%d";
    public static String AREAS_BY_CITY_URL = EnvConfig.API_HOST + "appUser/user/getAreasByCityId";
    /**
     * Three %s in the order classId, studentId, userId.
     */
    public static String CLASS_BINDING_LIST_URL = EnvConfig.API_HOST + "appCart/cart/getClassBindingList?classId=%s&studentId=%s&userId=%s";
    public static String MY_CLASS_COURSE_URL = EnvConfig.API_HOST + "appCommonBase/myClass/myClassCourse?classId=%s&studentId=%s";
    public static String LIST_USER_ADDRESS_URL = EnvConfig.API_HOST + "appCommonBase/userAddress/listUserAddressByUser";
    public static String UPDATE_USER_ADDRESS_URL = EnvConfig.API_HOST + "appCommonBase/userAddress/updateUserAddress";
    public static String LIST_AREA_URL = EnvConfig.API_HOST + "appCommonBase/areaDic/listArea";//地区列表
    public static String DELETE_USER_ADDRESS_URL = EnvConfig.API_HOST + "appCommonBase/userAddress/deleteUserAddress";
    /**
     * Saving uses the v2 path, while listing, updating and deleting addresses use unversioned
     * paths.
     */
    public static String SAVE_USER_ADDRESS_URL = EnvConfig.API_HOST + "appCommonBase/userAddress/v2/saveUserAddress";
    public static String POPUP_URL = EnvConfig.API_HOST + "appCommonBase/advert/getPopup?cityId=%s&gradeName=%s";
    /**
     * Takes advertId after the cityId and gradeName shared with ADVERT_URL and POPUP_URL.
     */
    public static String CLEAR_ADVERT_CACHE_URL = EnvConfig.API_HOST + "appCommonBase/advert/clearCache?cityId=%s&gradeName=%s&advertId=%s";

    ///////////////////////////////////////////////////////////////////////////
    // AndroidLive相关的Url
    ///////////////////////////////////////////////////////////////////////////
    public static final String QUICK_REPLY_LIST_URL = EnvConfig.API_HOST + "app-live/live/room/quickReply/listOn";//获取快捷回复列表
    /**
     * Both csid and cno are %s.
     */
    public static final String CHECK_VCOMMENT_URL = EnvConfig.API_HOST + "vcomment/v1/check?csid=%s&cno=%s";//获取是否点评
    /**
     * lesson_id is the only argument.
     */
    public static final String RECORD_INFO_URL = EnvConfig.API_HOST + "app-live/record/info?lesson_id=%s";//直播展示和回看页录播
    public static final String ANSWER_PROBLEM_URL = EnvConfig.API_HOST + "app-live/interactive/answer/problem";//提交单人答案
    public static final String VIDEO_TOKENS_URL = EnvConfig.API_HOST + "collection/v1/videoTokens";//录播获取PlayToken
    /**
     * The placeholder sits inside the path, not the query: format(ANCHORS_URL, "77") gives
     * ...wrong_topic/v1/course/77/anchors.
     */
    public static final String ANCHORS_URL = EnvConfig.API_HOST + "wrong_topic/v1/course/%s/anchors";//错题本锚点
    public static final String RELOCATION_URL = EnvConfig.API_HOST + "wrong_topic/v1/relocation";//获取特定错题原位置
    /**
     * video_id %s, chat_time %d, content %s; the message text is free input and format does not
     * encode it, so characters such as & or # change the query.
     */
    public static final String BULLET_SCREEN_URL = EnvConfig.API_HOST + "videobullet/v1/bullet_screen?video_id=%s&chat_time=%d&content=%s";//发射一条弹幕
    public static final String VIDEO_PROGRESS_URL = EnvConfig.API_HOST + "collection/v1/videoProgress";//录播播放的信息记录
    /**
     * Joining takes no placeholders, while leaving needs user_join_id and studentId.
     */
    public static final String JOIN_LIVE_ROOM_URL = EnvConfig.API_HOST + "app-live/live/room/student/join";//加入直播间，免登录开直播
    /**
     * Not final, like the block above, so it can be reassigned at runtime.
     */
    public static String LEAVE_LIVE_ROOM_URL = EnvConfig.API_HOST + "app-live/live/room/student/leave?user_join_id=%s&studentId=%s";//免登录开直播，离开直播间
    public static final String ROOM_STATUS_URL = EnvConfig.API_HOST + "app-live/live/room/roomStatusByLessonId?lesson_id=%s";//直播间状态
    /**
     * Takes live_room_id only.
     */
    public static final String LIST_OPEN_VOICE_USER_URL = EnvConfig.API_HOST + "app-live/live/room/user/listSmallClassOpenVoiceUser?live_room_id=%s";
    public static final String LIVE_PROGRESS_URL = EnvConfig.API_HOST + "collection/v1/liveProgress"; //直播播放的信息记录
    /**
     * prid and csid are %d, rmid is %s, cur and size are %d: format(LIST_ULST_URL, 3, 5, "r1", 0,
     * 50) gives ...ulst?prid=3&csid=5&rmid=r1&cur=0&size=50.
     */
    public static final String LIST_ULST_URL = EnvConfig.API_HOST + "live/v1/ulst?prid=%d&csid=%d&rmid=%s&cur=%d&size=%d";//初始化房间中人数

    ///////////////////////////////////////////////////////////////////////////
    // HandWriting相关的Url
    ///////////////////////////////////////////////////////////////////////////
    public static final String COURSE_LOCATION_URL = EnvConfig.API_HOST + "wrong_topic/v1/location?course_id=%s";//特定课程题目倒序位置
    /**
     * csid and prid are %d and plid is %s; here csid comes before prid, the reverse of
     * LIST_ULST_URL.
     */
    public static final String GET_LIVE_URL = EnvConfig.API_HOST + "live/v1/getlive?csid=%d&prid=%d&plid=%s";//连接直播
    public static final String PLAY_AUTH_URL = EnvConfig.API_HOST + "appMarketing/live-client/playAuth"; //直播回放录播授权 PlayAuth
    /**
     * Takes studentId then classCourseId.
     */
    public static final String AUTH_TYPE_URL = EnvConfig.API_HOST + "appCommonBase/myClass/authType?studentId=%s&classCourseId=%s"; //课程的授权类型

    ///////////////////////////////////////////////////////////////////////////
    //考试相关
    public static final String UPDATE_ID_NUM_URL = EnvConfig.API_HOST + "appUser/user/student/updateIDNum"; //更新身份证号
    public static final String UNREAD_COUNT_URL = EnvConfig.API_HOST + "appCommonBase/examination/getUnreadCount";
    /**
     * One %s for uIds, so several ids must be joined into a single string first; passing a List
     * prints its toString form, for example [1, 2].
     */
    public static final String LIST_STUDENT_BY_UID_URL = EnvConfig.API_HOST + "app-live/live/room/listStudentByUid?uIds=%s&live_room_id=%s";//批量查询用户信息接口

    //报名相关
    public static final String LIST_SUBMIT_STUDENTS_URL = EnvConfig.API_HOST + "appUser/user/listSubmitStudentsAndEnrollStatus?classId=%s";

    //第三方授权登陆相关
    public static final String ONE_KEY_LOGIN_URL = EnvConfig.API_HOST + "appUser/user/oneKeyLogin"; //一键登录
    public static final String TENCENT_ONE_KEY_LOGIN_URL = EnvConfig.API_HOST + "appUser/user/tencentOneKeyLogin"; //腾讯生成的token解析学员信息接口

    //红包
    public static final String CLOCK_REDPACKET_URL = EnvConfig.API_HOST + "app-live/redpacket/student/lesson/clock?student_id=%s&lesson_id=%s";
    /**
     * Three %s in the order student_id, live_room_id, responder_id.
     */
    public static final String DRAW_REDPACKET_RESPONDER_URL = EnvConfig.API_HOST + "app-live/redpacket/student/responder/draw?student_id=%s&live_room_id=%s&responder_id=%s";
    public static final String DRAW_REDPACKET_URL = EnvConfig.API_HOST + "app-live/redpacket/student/draw";//直播红包

    //金币
    public static final String GOLD_RANK_URL = EnvConfig.API_HOST + "app-mall/gold/rank?studentId=%s&courseId=%s&source=%s";
    /**
     * The version segment comes after the action (myCoin/v2), unlike the v4 URLs that put it
     * before.
     */
    public static final String MY_COIN_URL = EnvConfig.API_HOST + "app-mall/gold/myCoin/v2";
    /**
     * studentId is %s, then integral pageNum and pageSize.
     */
    public static final String LIST_STUDENT_COIN_URL = EnvConfig.API_HOST + "app-mall/gold/listStudentCoin/v2?studentId=%s&pageNum=%d&pageSize=%d";
    /**
     * Takes studentId then classCourseId, the same pair as AUTH_TYPE_URL but under a different
     * parameter name for the student.
     */
    public static final String COUNT_COMMENT_URL = EnvConfig.API_HOST + "appCommonBase/comment/countCommentByStudentId?studentId=%s&classCourseId=%s";

    //积分兑换
    public static final String GOODS_ITEM_LIST_URL = EnvConfig.API_HOST + "app-mall/goldCoinGoods/goodsItemList?userId=%d";
    /**
     * goodsItemId is %s, while GOODS_ITEM_LIST_URL above takes userId as %d.
     */
    public static final String GOODS_LIST_BY_ITEM_ID_URL = EnvConfig.API_HOST + "app-mall/goldCoinGoods/goodsListByGoodsItemId?goodsItemId=%s";
    public static final String EXCHANGE_URL = EnvConfig.API_HOST + "app-mall/goodsExchange/exchange";
    public static final String USE_MEDAL_URL = EnvConfig.API_HOST + "app-mall/goodsExchange/useMedal";
    public static final String EXCHANGED_GOODS_INFO_URL = EnvConfig.API_HOST + "app-mall/goodsExchange/getExchangedGoodsInfo?goodsExchangeId=%s";
    /**
     * Pages only by pageNum and pageSize, both %d.
     */
    public static final String EXCHANGE_LIST_URL = EnvConfig.API_HOST + "app-mall/goodsExchange/exchangeList?pageNum=%d&pageSize=%d";
    public static final String GOODS_INFO_INIT_URL = EnvConfig.API_HOST + "app-mall/goldCoinGoods/goodsInfoInit";

    //二维码扫描
    public static final String SCAN_QR_CODE_URL = EnvConfig.API_HOST + "appUser/user/scanQrCode?content=";
    /**
     * Carries no placeholders, unlike SCAN_QR_CODE_URL above it.
     */
    public static final String SCAN_JOIN_URL = EnvConfig.API_HOST + "app-live/live/room/student/scanJoin";
    public static final String GOODS_ITEM_LIST_BY_USER_URL = EnvConfig.API_HOST + "app-mall/goldCoinGoods/goodsItemListByUserId";

    //结营相关
    public static final String VIDEO_BY_CITY_GRADE_URL = EnvConfig.API_HOST + "appCommonBase/video/getVideoByCityAndGrade?cityId=%s&gradeName=%s";

    //离线
    public static final String OFFLINE_JOIN_URL = EnvConfig.API_HOST + "app-live/live/room/student/offlineJoin";    //离线直播连接直播间


    ///////////////////////////////////////////////////////////////////////////
    // 收集单相关的Url
    ///////////////////////////////////////////////////////////////////////////
    public static final String LIST_COLLECT_CLASS_URL = EnvConfig.API_HOST + "appSearch/SearchResource/classWithCollectBill/listClass"; //查询收集单下的班级
    /**
     * Takes classId then studentId.
     */
    public static final String STUDENTS_ENROLL_STATUS_URL = EnvConfig.API_HOST + "appUser/user/getStudentsAndEnrollStatus?classId=%s&studentId=%s";  //查询多个学生是否可以报名某一个班级
    /**
     * Four %s in the order studentId, jointEnrollId, subjectAmout, gradeName.
     */
    public static final String JOIN_ENROLL_URL = EnvConfig.API_HOST + "appSearch/SearchResource/getJoinEnroll?studentId=%s&jointEnrollId=%s&subjectAmout=%s&gradeName=%s";    //联报详情
    public static final String CONTACT_INFO_URL = EnvConfig.API_HOST + "appCommonBase/onlineHelp/contactInformation";    //联系人信息
    public static final String ONLINE_HELP_PAGE_URL = EnvConfig.API_HOST + "appCommonBase/onlineHelp/page";  //退款协议


    ///////////////////////////////////////////////////////////////////////////
    // 退款相关的Url
    ///////////////////////////////////////////////////////////////////////////
    public static final String APPLY_REFUND_CHECK_URL = EnvConfig.API_HOST + "appOrder/orderRefund/applyRefundCheck";
    public static final String REFUND_REASON_LIST_URL = EnvConfig.API_HOST + "appOrder/orderRefund/refundReasonList";
    /**
     * userId then refundId, both %s.
     */
    public static final String REFUND_INFO_URL = EnvConfig.API_HOST + "appSearch/refundSearch/refundInfoById?userId=%s&refundId=%s";
    /**
     * userId is %s, and pageNum and pageSize are %d.
     */
    public static final String REFUND_LIST_URL = EnvConfig.API_HOST + "appSearch/refundSearch/refundListByUserId?userId=%s&pageNum=%d&pageSize=%d";
    public static final String SAVE_REFUND_URL = EnvConfig.API_HOST + "appOrder/orderRefund/appSaveRefund";

    ///////////////////////////////////////////////////////////////////////////
    // 活动相关的Url
    ///////////////////////////////////////////////////////////////////////////
    public static String CHECK_ACTIVITY_URL = EnvConfig.API_HOST + "appCart/cart/checkActivity";
    /**
     * Not final; it shares the cart save action with SAVE_CART_URL but uses the v2 path.
     */
    public static String SAVE_CART_V2_URL = EnvConfig.API_HOST + "appCart/cart/v2/saveCart";
}
