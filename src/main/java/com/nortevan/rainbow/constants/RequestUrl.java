/*
 * Collects the server's endpoint addresses as string constants. Nearly every field is BASE_URL
 * plus a group prefix such as ACCOUNT, COURSE or LIVE, plus a path. Many carry printf-style
 * placeholders (%d, %s) that a caller fills in order, for example with String.format, before it
 * sends the request. Every field is a constant expression, so its text is fixed at compile time
 * and inlined into the classes that use it; changing a value means recompiling those classes.
 * Paged lists use either page/size or minid/size pairs.
 */
package com.nortevan.rainbow.constants;

/**
 * 接口地址常量
 */

public class RequestUrl {
    /**
     * Root of every address below except the two key names, the bare SEARCH fragment and
     * LIVE_MASTER_PUSH, so editing it moves all other addresses at once.
     */
    public static final String BASE_URL = "https://api.edu-platform.example/restapi";

    /**
     * These two are names rather than addresses: nothing here joins them to BASE_URL.
     */
    public static final String KEY_DEVICE_KEY = "DeviceKey";
    public static final String KEY_ACCESS_TOKEN = "CH-TOKEN";

    public static final String ACCOUNT = BASE_URL + "/account";
    public static final String ACCOUNT_CREATE_TOKEN = ACCOUNT + "/createNew";
    public static final String ACCOUNT_SIGN_IN = ACCOUNT + "/signIn";
    public static final String ACCOUNT_SIGN_IN_BY_TOKEN = ACCOUNT + "/signInByToken";
    public static final String ACCOUNT_GET_VALID_CODE = ACCOUNT + "/getValidCode";
    public static final String ACCOUNT_CHECK_MOBILE = ACCOUNT + "/checkMobile";
    public static final String ACCOUNT_SIGN_UP = ACCOUNT + "/signUp";
    public static final String ACCOUNT_CHANGE_NICKNAME = ACCOUNT + "/changeNickname";
    public static final String ACCOUNT_UPDATE_MOBILE = ACCOUNT + "/updateMobile";
    /**
     * Despite its name this maps to the /modifyPassword path, so go by the path when matching it
     * to a server call.
     */
    public static final String ACCOUNT_CHECK_PASSWORD = ACCOUNT + "/modifyPassword";
    public static final String ACCOUNT_RESET_PASSWORD = ACCOUNT + "/resetPassword";
    public static final String ACCOUNT_SIGN_OUT = ACCOUNT + "/signOut";
    public static final String ACCOUNT_CARD_BUY = ACCOUNT + "/cardBuy";
    public static final String ACCOUNT_CARD_BIND = ACCOUNT + "/cardBind";
    public static final String ACCOUNT_CARD_BIND_EXIST = ACCOUNT + "/cardBindExist";
    public static final String ACCOUNT_SET_AVATAR = ACCOUNT + "/setAvatar";
    public static final String ACCOUNT_SET_GENDER = ACCOUNT + "/setGender";
    public static final String ACCOUNT_SET_BIRTHDATE = ACCOUNT + "/setBirthdate";
    public static final String ACCOUNT_SET_FREE = ACCOUNT + "/buyFree";
    public static final String ACCOUNT_SET_ALI_NOTIFY = ACCOUNT + "/ordersNotify";
    public static final String ACCOUNT_SET_ALI_PAY = ACCOUNT + "/setAliPay";     //支付宝支付(联合登陆)
    public static final String ACCOUNT_SET_ALI_PAY2 = ACCOUNT + "/setAliPay2";   //支付宝支付
    public static final String ACCOUNT_SET_WX_PAY = ACCOUNT + "/setWxPay";       //微信支付
    public static final String ACCOUNT_CHECK_CARD = ACCOUNT + "/checkCard";      //验证优惠码
    public static final String ACCOUNT_GET_REDPACKET = ACCOUNT + "/getRedPacket"; //关闭弹窗
    public static final String ACCOUNT_SET_CHECKEXISTS = ACCOUNT + "/checkExists";//修改手机号查询新手机号是否存在
    public static final String ACCOUNT_SET_CHECKVALIDCODE = ACCOUNT + "/checkValidCode";//修改手机号查询验证码是否正确
    public static final String ACCOUNT_SET_PASSWORD_CHECKVALIDCODE = ACCOUNT + "/findPassword/checkValidCode";   //重新设置密码接口
    public static final String SET_REDPACKETPAY = ACCOUNT + "/setRedPacketPay";//免费拼团领取红包订单支付


    public static final String APP = BASE_URL + "/app";
    public static final String APP_FEEDBACK = APP + "/setFeedback";
    public static final String APP_VERSION = APP + "/getAppVersion";
    public static final String REDPACKET = BASE_URL + "/redPacket";
    public static final String GET_SHARECALLBACK = REDPACKET + "/shareCallback";   //分享邀请码回调

    public static final String LOADING = BASE_URL + "/loading";
    public static final String LOADING_START = LOADING + "/getStartBanner";
    public static final String LOADING_GUIDANCE = LOADING + "/getLoadingBanner";
    public static final String LOADING_HOME = LOADING + "/getHome"; // 首页

    /**
     * Needs one integral argument for %d; with String.format, passing a String there throws
     * IllegalFormatConversionException. Example: pid 3 gives BASE_URL +
     * /category/getPerfesional?pid=3.
     */
    public static final String CATEGORY_GET_PERFESIONAL = BASE_URL + "/category/getPerfesional?pid=%d"; // 分类

    public static final String STUDENT = BASE_URL + "/student";
    public static final String STUDENT_GET_STUDENT_INFO = STUDENT + "/getStudentInfo"; //学员详情
    /**
     * %s takes any object, so the id may be a number or a string; with String.format a null
     * argument is written as the text null.
     */
    public static final String STUDENT_DETAILS = STUDENT + "/getStudent?id=%s";
    /**
     * Both slots are %s, unlike the %d slots in TEACHER_LIST, so page and size may be given as
     * strings or numbers.
     */
    public static final String STUDENT_RANK = STUDENT + "/getStudents?page=%s&size=%s";

    public static final String TEACHER = BASE_URL + "/teacher";
    /**
     * Arguments go in order page, then size: String.format(TEACHER_LIST, 1, 20) gives BASE_URL +
     * /teacher/getTeachers?page=1&size=20.
     */
    public static final String TEACHER_LIST = TEACHER + "/getTeachers?page=%d&size=%d"; // 老师列表
    /**
     * SEARCH is declared further down, and the qualified name RequestUrl.SEARCH is what lets this
     * forward reference compile. Because SEARCH is a constant, the result is BASE_URL +
     * /teacher/getSearch?keyword=%s&page=%d&size=%d rather than text built from null.
     */
    public static final String TEACHER_SEARCH = TEACHER + RequestUrl.SEARCH; // 老师搜索
    public static final String TEACHER_GET_TEACHER = TEACHER + "/getTeacher?teacherId=%d"; // 获取老师信息

    /**
     * Same text as TEACHER, so both prefixes reach the same /teacher group on the server.
     */
    public static final String ZY_TEACHER = BASE_URL + "/teacher";  //真人教学
    public static final String GET_ZY_TEACHER = ZY_TEACHER + "/getQATeachers?page=%d&size=%d";  //真人教学-老师
    //问题对话
    public static final String SET_QUESTION_CREATE = BASE_URL + "/question/create";
    public static final String SET_QUESTION_CREATE_IMAGES = BASE_URL + "/question/createQuestionImages";
    /**
     * Three %d slots, filled in order categoryid, minid, size; since all three are integers, a
     * swapped order still formats without error but requests a different list.
     */
    public static final String GET_QUESTION_LIST = BASE_URL + "/question/getQuestions?categoryid=%d&minid=%d&size=%d";//获取老师问题
    public static final String GET_MY_QUESTION_LIST = BASE_URL + "/question/getTecherQuestions?minid=%d&size=%d";//获取我的对话

    public static final String GET_QUESTION_DETAIL = BASE_URL + "/question/get?id=%d";//获取老师问题详情
    public static final String QUESTION = BASE_URL + "/question";
    public static final String SET_ANSWER_CREATE = BASE_URL + "/answer/create";
    public static final String SET_ANSWER_CREATE_IMAGES = BASE_URL + "/answer/createAnswerImages";

    public static final String ANSWER = BASE_URL + "/answer";


    public static final String UNION = BASE_URL + "/jgLm";
    public static final String UNION_HOME = UNION + "/getHome"; // 艺乐通首页
    public static final String UNION_HOME_LIST = UNION + "/get"; // 艺乐通主页
    public static final String UNION_DETAIL = UNION + "/getDetail?jgId=%d"; // 联盟详情
    public static final String UNION_CREATE = UNION + "/create"; // 创建联盟
    public static final String UNION_ARTICLELIST = UNION + "/getArticleList?jgId=%d&page=%d&size=%d"; // 联盟文章列表
    /**
     * The %s for key sits between %d slots, so arguments go in order page, size, key, isLive.
     * String.format does not URL-encode, so a key containing spaces, & or = must be encoded first
     * or it splits into extra query parameters.
     */
    public static final String UNION_LIST = UNION + "/getlist?page=%d&size=%d&key=%s&isLive=%d";//艺乐通列表
    public static final String UNION_STUDENT_DETAIL = UNION + "/getStudentDetail?id=%d";//学员详情
    public static final String UNION_STUDENT_LIST = UNION + "/getStudentList?jgId=%d&page=%d&size=%d&key=%s";//学员列表
    public static final String UNION_ITEMS = UNION + "/getItems";//期数列表

    public static final String STUDY_MY_COURSE = BASE_URL + "/my/getLastCourse";  // 艺乐通，正在学习的课程数据
    public static final String STUDY_MY_COURSE2 = BASE_URL + "/my/getLastCourse2";  // 艺乐通，正在学习的课程数据（fen）
    public static final String STUDY_USER_STATUS = BASE_URL + "/my/checkIsStatus";//判断学员状态
    public static final String STUDY_ERROR_SUMMARY = BASE_URL + "/my/getError";//艺乐通，--作业报错，题库
    public static final String STUDY_SCORE_RECORD = BASE_URL + "/my/getScore";// 艺乐通，积分
    public static final String STUDY_MUSIC_QUALITY = BASE_URL + "/my/getMusicianship";// 艺乐通，乐感测试
    public static final String STUDY_LIVE_COURSE = BASE_URL + "/my/getLive";// 艺乐通，--课堂直播

    public static final String COURSE = BASE_URL + "/course";
    /**
     * Four %d slots in order grade, perfesionalCategoryId, page, size; COURSE_COURSES below takes
     * the same order.
     */
    public static final String COURSE_MASTER_CLASSES = COURSE + "/getMasterClasses?grade=%d&perfesionalCategoryId=%d&page=%d&size=%d"; // 大师课
    public static final String COURSE_COURSES = COURSE + "/getCourses?grade=%d&perfesionalCategoryId=%d&page=%d&size=%d"; // 课程
    /**
     * The keyword is inserted as raw text, so it must be URL-encoded before formatting, just as
     * for UNION_LIST.
     */
    public static final String COURSE_SEARCH = COURSE + "/getSearch?keyword=%s&page=%d&size=%d";
    public static final String COURSE_VIDEO_COURSE = COURSE + "/getVideo?courseId=%d"; // 课程下的视频
    /**
     * The three getVideo2 forms share one path and differ only in their query parameters: chapter
     * plus package, package only, or current lecture.
     */
    public static final String COURSE_VIDEO2_CHAPTER = COURSE + "/getVideo2?courseId=%d&chapterId=%d&packageId=%d";  //课程地址-课程中
    public static final String COURSE_VIDEO2_COURSE = COURSE + "/getVideo2?courseId=%d&packageId=%d";  //课程地址-课程解释页
    public static final String COURSE_VIDEO2_CHAPTER_LECTURE = COURSE + "/getVideo2?courseId=%d&currLectureId=%d";  //课程地址-课程中
    public static final String COURSE_VIDEO_CHAPTER = COURSE + "/getVideo?courseId=%d&chapterId=%d"; // 课程章节下的视频
    /**
     * Sits directly under BASE_URL, not under COURSE or MASTERPACKAGE.
     */
    public static final String GET_PACKAGE_IS_BUY = BASE_URL + "/getPackageIsBuy?id=%d";

    public static final String MY_PURCHASE = BASE_URL + "/mypurchase";
    public static final String MY_PURCHASE_GET_PURCHASE = MY_PURCHASE + "/getPurchase"; // 新版我的购买 返回结束数据
    public static final String MY_COURSE_PURCHASE = MY_PURCHASE + "/getAllPurchase"; //课程列表
    public static final String MY_COURSE = BASE_URL + "/mycourse";
    public static final String MY_COURSE_GET_COURSE_CHAPTER = MY_COURSE + "/getCourseChapters?courseId=%d"; // 我的课程 获取课程下的所有课程章节
    public static final String MY_COURSE_GET_COURSE_CHAPTER2 = MY_COURSE + "/getCourseChapters2?courseId=%d"; // 我的课程 获取课程下的所有课程章节(首页)
    public static final String MY_COURSE_GET_NOT_PURCHASE = MY_COURSE + "/getNotPurchase?courseId=%d"; // 我的课程 判断该课程已经购买
    public static final String MY_COURSE_GET_COURSES = MY_COURSE + "/getCourses"; // 我的课程 获取课程
    public static final String MY_COURSE_VIDEO = MY_COURSE + "/getVideo?courseId=%d&chapterId=%d"; // 我的课程 视频地址
    public static final String MY_COURSE_LIVE = MY_COURSE + "/getLive?courseId=%d&chapterId=%d"; // 我的课程 直播班 视频地址

    public static final String MY_WATCH = BASE_URL + "/mywatch";
    public static final String MY_WATCH_GET_WATCH = MY_WATCH + "/getWatch"; // 我的关注 老师列表
    public static final String MY_WATCH_GET_FAVORITES = MY_WATCH + "/getFavorites"; // 我的关注 课程列表
    public static final String MY_WATCH_SET_WATCH = MY_WATCH + "/setWatch"; // 我的关注 新增老师关注
    public static final String MY_WATCH_SET_FAVORITES = MY_WATCH + "/setFavorites"; // 我的关注 新增课程关注
    public static final String MY_WATCH_CANCEL_WATCH = MY_WATCH + "/cancelWatch"; // 我的关注 取消老师关注
    public static final String MY_WATCH_CANCEL_FAVORITES = MY_WATCH + "/cancelFavorites"; // 我的关注 取消课程关注
    /**
     * Despite the MY_WATCH_ name, this is built under /playRecord rather than under MY_WATCH.
     */
    public static final String MY_WATCH_PLAYRECORD = BASE_URL + "/playRecord/create2"; // 播放记录

    public static final String MY_WORK = BASE_URL + "/mywork";
    public static final String MY_WORK_GET_WORKS = MY_WORK + "/getWorks"; // 我的作业 返回作业数据
    public static final String MY_WORK_Create_VODTask = MY_WORK + "/createVODTask";//视频下载生成
    public static final String GET_DETAIL_ALL = BASE_URL + "/masterPackage/getMasterPackage?packageId=%d";//获取大师课详细信息

    public static final String TRAINCOUTSE = BASE_URL + "/trainingCourse"; //培训课程
    /**
     * Three %d slots in order sourcetype, minid, size; TRAINCOUTSE_MY below takes the same order.
     */
    public static final String TRAINCOUTSE_LIST = TRAINCOUTSE + "/getTrainingCourselist?sourcetype=%d&minid=%d&size=%d"; //培训课程,列表
    public static final String TRAINCOUTSE_DETAIL = TRAINCOUTSE + "/getCoursePackage?packageId=%d"; //培训课程,详情
    public static final String TRAINCOUTSE_MY = TRAINCOUTSE + "/getMyTrainingCourselist?sourcetype=%d&minid=%d&size=%d"; //培训课程,我的课程
    public static final String TRAINCOUTSE_MYSTUDY = TRAINCOUTSE + "/getCourseWatchProgressed?packageId=%d&courseId=%d"; //培训课程,我的学习

    public static final String SZRZ = BASE_URL + "/szrz"; //艺乐融智
    public static final String GET_CATEGORY = SZRZ + "/getCategory";//艺乐融智-首页，导航
    public static final String GET_ALLLIST = SZRZ + "/getAlllist?minid=%d&size=%d";  // 艺乐融智--综合列表
    public static final String GET_SEARCH = SZRZ + "/getSearch?minid=%d&size=%d";//搜索列表
    public static final String GET_QUERY = SZRZ + "/query";//搜索列表带查询条件
    public static final String GET_DETAIL = SZRZ + "/detail?id=%d";//艺乐通-详情


    public static final String LIVE = BASE_URL + "/live";
    public static final String LIVE_LIVE = LIVE + "/getLive?liveId=%d"; // 直播间详情
    /**
     * An absolute RTMP address with no placeholders, not built from BASE_URL, so changing BASE_URL
     * leaves it as it is.
     */
    public static final String LIVE_MASTER_PUSH = "rtmp://video-center.alivecdn.com/mylive/666?vhost=cda.media-platform.example"; // 大师课推流地址
    public static final String LIVE_MASTER_LIVE = LIVE + "/getMasterlives?grade=%d&page=%d&size=%d"; // 大师课直播间列表
    public static final String LIVE_JOIN = LIVE + "/join"; // 参加直播
    public static final String LIVE_LEAVE = LIVE + "/leave"; // 离开直播
    public static final String LIVE_RESERVATION_GET = LIVE + "/getReservation?liveId=%d"; // 查询预约
    public static final String LIVE_RESERVATION_SET = LIVE + "/setReservation"; // 预约
    public static final String LIVE_RESERVATION_CANCLE = LIVE + "/cancelReservation"; // 取消预约
    public static final String LIVE_SEARCH = LIVE + "/getSearch?keyword=%s&page=%d&size=%d";

    public static final String LIVE_MIC_START = BASE_URL + "/liveMic/setLiveMic";//开始连麦
    public static final String LIVE_MIC_CANCEL = BASE_URL + "/liveMic/cancel";//取消连麦
    public static final String LIVE_MIC_FINISH = BASE_URL + "/liveMic/finish";//结束连麦

    /**
     * Built from the literal /livevote, which gives the same prefix as LIVE_VOTE declared below.
     * Its four %d slots go in order liveId, liveStatus, minid, size.
     */
    public static final String LIVE_GET_VOTE_LIST = BASE_URL + "/livevote" + "/getLiveOnlineVoteList?liveId=%d&liveStatus=%d&minid=%d&size=%d";

    public static final String LIVE_VOTE = BASE_URL + "/livevote";
    public static final String LIVE_SET_VOTE = LIVE_VOTE + "/setLiveVote"; //投票提交
    public static final String VIDEO_SET_VOTE = LIVE_VOTE + "/setVote"; //点播投票提交
    public static final String HOMEWORK_UPLOAD = BASE_URL + "/mywork/createWork"; //作业上传
    public static final String HOMEWORK_WITHDRAW = BASE_URL + "/mywork/cancelWork"; //作业撤回

    /**
     * The literal /mywork equals MY_WORK. The %s slot accepts the chapter id as a string or a
     * number, and the two constants below do the same.
     */
    public static final String HOMEWORK_GET_BY_CHAPTER_ID = BASE_URL + "/mywork" + "/getWorkByChapterId?chapterId=%s"; //通过章节id获取我的作业
    public static final String HOMEWORK_GET_BY_WORK_ID = BASE_URL + "/mywork" + "/getWork?id=%s"; //通过作业id获取我的作业
    public static final String HOMEWORK_GET_REVIEW = BASE_URL + "/mywork" + "/getVideoReviews?swId=%s"; //通过作业id获取点评列表

    public static final String MY_NOTES = BASE_URL + "/note/setNote";//保存笔记
    /**
     * Same %s rule as above: the chapter id may be a string or a number.
     */
    public static final String MY_OBTAIN_NOTES = BASE_URL + "/note" + "/getNotes?chapterId=%s";  //获取我的笔记

    public static final String MASTERPACKAGE = BASE_URL + "/masterPackage";

    public static final String GET_MASTERP_LIST = BASE_URL + "/masterPackage/getMasterPackagelist?minid=%d&size=%d"; //大师课列表

    public static final String GET_MY_DETAIL = BASE_URL + "/masterPackage"+ "/getMyMasterPackage?packageId=%d"; //我的大师课详情

    public static final String GET_VIDEO_DETAIL = BASE_URL +  "/masterPackage" + "/getMasterVideo?packageId=%d&videoId=%d"; //大师课视频详情

    /**
     * Ends in a bare ? with no placeholders, so any query parameters have to be appended after it.
     */
    public static final String SET_VIDEO_SELECTION = BASE_URL + "/masterPackage" + "/setVideoSelection?";//集合大师课视频详情

    public static final String GET_COURSE_ACTION = BASE_URL + "/course/getGiveGiftAction";  //随机赠送课程已领取列表

    public static final String SET_COURSE_ACTION = BASE_URL + "/course/setGiveGiftAction2";  //随机赠送课程

    public static final String GET_COURSE_360 = BASE_URL + "/course/get360MarketAction";  //随机赠送课程已领取360列表

    public static final String SET_COURSE_360 = BASE_URL + "/course/set360MarketAction";  //随机赠送360课程

    public static final String GET_COURSE_XIAOMI = BASE_URL + "/course/getXiaomiAction";  //随机赠送课程已领取小米列表

    public static final String SET_COURSE_XIAOMI = BASE_URL + "/course/setXiaomiAction";  //随机赠送小米课程

    public static final String GET_COURSE_TENCENT = BASE_URL + "/course/getTencentAction";  //随机赠送课程已领取腾讯列表

    public static final String SET_COURSE_TENCENT = BASE_URL + "/course/setTencentAction";  //随机赠送腾讯课程

    /**
     * The literal /lmls equals LMLS, so these lmls addresses match anything built from that
     * prefix.
     */
    public static final String GET_GOOD_TEACHERS = BASE_URL + "/lmls/getGoodTeachers?minid=%d&size=%d"; //艺乐融智： 优质教师列表

    public static final String GET_TOP_TEACHERS = BASE_URL + "/lmls/getTopTeachers?minid=%d&size=%d";//艺乐融智： 巅峰赛列表

    /**
     * Arguments go in order keys (%s, raw text that needs URL-encoding) and then id (%d,
     * integral).
     */
    public static final String QUERY_TRACHER = BASE_URL + "/lmls/query?keys=%s&id=%d";//艺乐融智： 查询个人

    public static final String SET_VOTE = BASE_URL + "/lmls/setVote"; //艺乐融智： 投票

    /**
     * The literal /gmlm gives the same prefix as UNIONLS; sourcetype needs an integral argument.
     */
    public static final String UNIONLS_HOME = BASE_URL + "/gmlm" + "/getHome?sourcetype=%d";  //艺乐融智： 首页

    /**
     * UNIONLS is declared further down; as with TEACHER_SEARCH, the qualified name makes the
     * forward reference compile, and the constant value keeps it from reading null.
     */
    public static final String UNIONLS_TEACHER_LIST = RequestUrl.UNIONLS + "/getLmTeacherlist?minid=%d&size=%d";  //艺乐融智： 投票--老师列表

    public static final String UNIONLS_ARTICL_LIST = RequestUrl.UNIONLS + "/getArticllist?sourcetype=%d&minid=%d&size=%d"; //艺乐融智： 投票--文章列表

    public static final String GET_H5_URL = BASE_URL + "/lmls" + "/getH5url";//艺乐融智： 全民投票H5页面

    public static final String YSZY = BASE_URL + "/yszy";

    public static final String YSZY_PARTNER_LIST = YSZY + "/getPartnerlist?minid=%d&size=%d";  //艺术转引导老师、合作机构列表

    public static final String YSZY_ARTICL_LIST = YSZY + "/getArticllist?minid=%d&size=%d"; //艺术转引导老师、合作机构--文章列表

    public static final String YSZY_VOTE = BASE_URL + "/yszy" + "/setVote"; //投票提交

    public static final String YSZY_ALL_LIST = YSZY + "/getAlllist?minid=%d&size=%d"; //综合列表

    public static final String YSZY_CATEGORY = YSZY + "/getCategory"; //点击查看更多

    public static final String YSZY_ZYZL = YSZY + "/getzyzl"; //师资

    public static final String YSZY_ACCOMPAN_LIST = YSZY + "/getAccompanimentlist?minid=%d&size=%d"; //综合列表--伴奏

    public static final String YSZY_OPERN = YSZY + "/getAccompanimentOpern?accompanimentid=%d"; //综合列表--伴奏曲谱

    /**
     * Four slots in order minid, size, videotype (all %d), then keywords (%s), which must be
     * URL-encoded before formatting.
     */
    public static final String YSZY_VIDEO = YSZY + "/getVideolist?minid=%d&size=%d&videotype=%d&keywords=%s"; //综合列表--表演视频

    public static final String YSZY_VIDEO_INFO = YSZY + "/getVideoInfo?id=%d"; //综合列表--表演视频详情

    public static final String LMLS = BASE_URL + "/lmls";

    public static final String TEACHCASE = BASE_URL + "/teachingCase";

    public static final String TEACHCASE_LIST = TEACHCASE + "/getTeachingCaselist?categoryId=%d&minid=%d&size=%d";   //教学案例列表

    public static final String TEACHCASE_DETAIL = TEACHCASE + "/getTeachingCase?id=%d";  //教学案例详情

    public static final String TEACHCASE_CATEGORY = TEACHCASE + "/getCategorylist"; //金字塔教学案例筛选框

    /**
     * A path fragment with no host. It is meaningful only when appended to a group prefix, as
     * TEACHER_SEARCH does; its slots are keyword (%s), then page and size (%d).
     */
    public static final String SEARCH = "/getSearch?keyword=%s&page=%d&size=%d";

    public static final String COLUMN = BASE_URL + "/zhuanLan";
    public static final String COLUMN_GET_LIST = COLUMN + "/getlist?page=%d&size=%d"; // 专栏列表
    public static final String COLUMN_GET_DETAIL = COLUMN + "/getdetail?id=%d"; // 专栏详情
    public static final String COLUMN_GET_COURSE_LIST = COLUMN + "/getArticleList?zlId=%d&page=%d&size=%d"; // 专栏文章列表

    /**
     * UNIONLS is read earlier through a qualified forward reference. If it stopped being a
     * constant expression, those earlier fields would be initialized while it is still null and
     * would start with the text null.
     */
    public static final String UNIONLS = BASE_URL + "/gmlm";
    public static final String EXAM = BASE_URL + "/exam";

    public static final String EXAM_ANSWER = EXAM + "/setAnswer";
    /**
     * The literal /exam equals EXAM; the two %d slots go in order testconfigId, orderid.
     */
    public static final String EXAM_QUESTION = BASE_URL + "/exam/getQuestion?testconfigId=%d&orderid=%d";
    public static final String EXAM_QUESTION_ALL = BASE_URL + "/exam/getAllQuestion?testconfigId=%d";
    public static final String EXAM_SAVETESTPAGER = BASE_URL + "/exam/saveTestPaper";//保存练习

}
