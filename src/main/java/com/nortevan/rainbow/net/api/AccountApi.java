/*
 * Wraps account endpoints of the REST service in static methods. Each method copies its arguments
 * into a new string-to-string map under the server's field names. It then hands ApiHelper the
 * endpoint URL, that map, the class the response is read as, and the caller's listener, which
 * receives the result. Every call is a POST except getRedPacket, which is a GET. Verification
 * codes form a chain: getValidCode yields a token that the caller passes on to setCheckValidCode,
 * signUp, resetPassword or cardBind. The purchase methods share getEntity, which chooses the ID
 * field from the purchase type.
 */
package com.nortevan.rainbow.net.api;

import com.nortevan.rainbow.AccountManager;
import com.nortevan.rainbow.model.UserAccount;
import com.nortevan.rainbow.model.WXPayInfo;
import com.nortevan.rainbow.net.ApiHelper;
import com.nortevan.rainbow.net.ResponseListener;

import java.util.HashMap;
import java.util.Map;

public class AccountApi {

    /**
     * Marker annotation placed on getValidCode's messageType parameter; it declares no members,
     * and the TYPE_ string constants below give the message types named in their comments.
     */
    public @interface ValidCodeType {
    }

    /**
     * 注册
     */
    public static final String TYPE_SIGN_UP = "1";

    /**
     * 修改密码/忘记密码
     */
    public static final String TYPE_RESET_PASSWORD = "2";

    /**
     * VIP密码绑定
     */
    public static final String TYPE_BIND_VIPCARD = "3";

    /**
     * 检测账号是否已存在
     *
     * @param loginName   手机号
     * @param listener
     */
    public static void setCheckExists(String loginName, ResponseListener<Boolean> listener) {
        // Each call builds its own fresh map, so no state is shared between requests; a null
        // loginName is still stored, since HashMap accepts null values.
        Map<String, String> entity = new HashMap<>();
        entity.put("loginName", loginName);
        ApiHelper.post("https://api.music-school.example/restapi/account/checkExists", entity, Boolean.class, listener);
    }

    /**
     * 验证验证码是否正确(注册使用此接口校验)
     *
     * @param loginName      手机号
     * @param identifyingCode 验证码
     * @param token     发送验证码是返回的token
     * @param listener
     */
    public static void setCheckValidCode(String loginName, String identifyingCode, String token,
                                         ResponseListener<Boolean> listener) {
        // The token must be the one that getValidCode delivered to its listener; the listener here
        // receives a Boolean parsed from the response.
        Map<String, String> entity = new HashMap<>();
        entity.put("loginName", loginName);
        entity.put("identifyingCode", identifyingCode);
        entity.put("token", token);

        ApiHelper.post("https://api.music-school.example/restapi/account/checkValidCode", entity, Boolean.class, listener);
    }

    /**
     * 忘记密码校验验证
     *
     * @param loginName
     * @param identifyingCode
     * @param token
     * @param listener
     */
    public static void setPasswordCheckValidCode(String loginName, String identifyingCode, String token,
                                                 ResponseListener<Boolean> listener) {
        // Sends the same three fields as setCheckValidCode but to the findPassword path, so codes
        // in the reset flow are checked separately from sign-up.
        Map<String, String> entity = new HashMap<>();
        entity.put("loginName", loginName);
        entity.put("identifyingCode", identifyingCode);
        entity.put("token", token);

        ApiHelper.post("https://api.music-school.example/restapi/account/findPassword/checkValidCode", entity, Boolean.class,
                listener);
    }


    /**
     * 登录
     */
    public static void signIn(String username, String password, ResponseListener<UserAccount> listener) {
        // The username goes under the same loginName key that setCheckExists and checkCard use,
        // and the response is read as a UserAccount.
        Map<String, String> entity = new HashMap<>();
        entity.put("loginName", username);
        entity.put("password", password);
        ApiHelper.post("https://api.music-school.example/restapi/account/signIn", entity, UserAccount.class, listener);
    }

    /**
     * 退出登录
     */
    public static void signOut(ResponseListener<UserAccount> listener) {
        // Passes null instead of a field map, so the request carries no fields built here.
        ApiHelper.post("https://api.music-school.example/restapi/account/signOut", null, UserAccount.class, listener);
    }

    /**
     * 修改昵称
     */
    public static void changeNickname(String nickname, ResponseListener<Boolean> listener) {
        // The server key is nickName with a capital N, unlike the parameter name.
        Map<String, String> entity = new HashMap<>();
        entity.put("nickName", nickname);
        ApiHelper.post("https://api.music-school.example/restapi/account/changeNickname", entity, Boolean.class, listener);
    }

    /**
     * 设置性别
     */
    public static void setGender(int gender, ResponseListener<Boolean> listener) {
        Map<String, String> entity = new HashMap<>();
        // gender + "" turns the int into its decimal text, for example 2 becomes "2"; no range
        // check is made here.
        entity.put("gender", gender + "");
        ApiHelper.post("https://api.music-school.example/restapi/account/setGender", entity, Boolean.class, listener);
    }

    /**
     * 设置生日
     */
    public static void setBirthdate(String birthdate, ResponseListener<Boolean> listener) {
        Map<String, String> entity = new HashMap<>();
        entity.put("birthdate", birthdate);
        // birthdate is sent exactly as given; no format is applied or checked here.
        ApiHelper.post("https://api.music-school.example/restapi/account/setBirthdate", entity, Boolean.class, listener);
    }

    /**
     * 上传用户头像
     */
    public static void setAvatar(String avatar, ResponseListener<String> listener) {
        Map<String, String> entity = new HashMap<>();
        entity.put("avatar", avatar);
        ApiHelper.post("https://api.music-school.example/restapi/account/setAvatar", entity, String.class, listener);
    }


    /**
     * 卡登陆
     */
    public static void checkCard(String cardNum, String cardPassword, ResponseListener<UserAccount> any) {
        // Uses the same keys as signIn but posts to the card endpoint, and the reply is also a
        // UserAccount.
        Map<String, String> entity = new HashMap<>();

        //loginName 的别称
        entity.put("loginName", cardNum);
        entity.put("password", cardPassword);

        ApiHelper.post("https://api.music-school.example/restapi/account/checkCard", entity, UserAccount.class, any);
    }


    /**
     * 点卡充值
     */
    public static void cardBuy(long cardId, ResponseListener<UserAccount> any) {
        Map<String, String> entity = new HashMap<>();
        // cardId + "" writes the long in decimal, for example 1234567890123 becomes
        // "1234567890123".
        entity.put("cardId", cardId + "");
        ApiHelper.post("https://api.music-school.example/restapi/account/cardBuy", entity, UserAccount.class, any);
    }


    /**
     * 检测手机号密码是否匹配
     */
    public static void checkMobile(String mobilePhone, String password, ResponseListener<Boolean> listener) {
        Map<String, String> entity = new HashMap<>();

        // Unlike signIn, the phone number goes under mobilePhone, and the reply is only a Boolean.
        entity.put("mobilePhone", mobilePhone);
        entity.put("password", password);

        ApiHelper.post("https://api.music-school.example/restapi/account/checkMobile", entity, Boolean.class, listener);
    }


    /**
     * 根据提供的用途类型，获取手机验证码
     *
     * @param mobilePhone 手机号
     * @param messageType 验证码类型
     * @param listener
     */
    public static void getValidCode(String mobilePhone,
                                    @ValidCodeType String messageType,
                                    ResponseListener<String> listener) {

        // messageType is one of the TYPE_ constants, for example TYPE_RESET_PASSWORD sends "2";
        // the String result is the token that signUp, resetPassword, cardBind and the check
        // methods take.
        Map<String, String> entity = new HashMap<>();

        entity.put("mobilePhone", mobilePhone);
        entity.put("messageType", messageType);

        // 需要接收服务器返回的Token
        ApiHelper.post("https://api.music-school.example/restapi/account/getValidCode", entity, String.class, listener);
    }

    /**
     * 修改手机号码
     *
     * @param mobilePhone     手机号码
     * @param identifyingCode 验证码VerificationCode
     * @param listener
     */
    public static void updateMobile(String mobilePhone, String identifyingCode, ResponseListener<Boolean> listener) {
        // Unlike signUp, this method takes no token parameter from the caller; whatever
        // AccountManager holds at call time is sent.
        Map<String, String> entity = new HashMap<>();
        entity.put("mobilePhone", mobilePhone);
        entity.put("identifyingCode", identifyingCode);
        // token 使用当前登录账号的AccessToken
        entity.put("token", AccountManager.getInstance().getAccessToken());
        ApiHelper.post("https://api.music-school.example/restapi/account/updateMobile", entity, Boolean.class, listener);
    }

    /**
     * 新注册
     *
     * @param mobilePhone     手机号
     * @param identifyingCode 验证码verificationCode
     * @param password        密码
     * @param token           获取验证码token
     * @param listener
     */
    public static void signUp(String mobilePhone,
                              String identifyingCode,
                              String password,
                              String token,
                              ResponseListener<UserAccount> listener) {
        // All four values go into one request; the listener receives the new UserAccount.
        Map<String, String> entity = new HashMap<>();

        entity.put("password", password);
        entity.put("mobilePhone", mobilePhone);
        entity.put("identifyingCode", identifyingCode);
        // token 使用获取验证码时返回的Token
        entity.put("token", token);

        ApiHelper.post("https://api.music-school.example/restapi/account/signUp", entity, UserAccount.class, listener);
    }

    /**
     * 通过Token登录
     * @param listener
     */
    public static void signInByToken(ResponseListener<UserAccount> listener) {
        ApiHelper.post("https://api.music-school.example/restapi/account/signInByToken", null, UserAccount.class, listener);
    }

    /**
     * 重置密码(忘记密码操作)
     *
     * @param mobilePhone     手机号
     * @param password        新密码
     * @param identifyingCode 验证码verificationCode
     * @param token           获取验证码token
     * @param listener
     */
    public static void resetPassword(String mobilePhone,
                                     String password,
                                     String identifyingCode,
                                     String token,
                                     ResponseListener<Boolean> listener) {
        // The new password is sent under password, and the token is the one getValidCode returned.
        Map<String, String> entity = new HashMap<>();
        entity.put("mobilePhone", mobilePhone);
        entity.put("password", password);
        entity.put("identifyingCode", identifyingCode);
        entity.put("token", token);

        ApiHelper.post("https://api.music-school.example/restapi/account/resetPassword", entity, Boolean.class, listener);
    }

    /**
     * 验证密码并设置新密码
     *
     * @param password        旧密码
     * @param newPassword
     * @param confirmPasswore
     * @param listener
     */
    public static void checkPassword(String password,
                                     String newPassword,
                                     String confirmPasswore,
                                     ResponseListener<Boolean> listener) {
        // The old password goes under password and the two new entries under newPassword and
        // confirmPassword; nothing here compares the new password with its confirmation.
        Map<String, String> entity = new HashMap<>();
        entity.put("password", password);
        entity.put("newPassword", newPassword);
        entity.put("confirmPassword", confirmPasswore);

        ApiHelper.post("https://api.music-school.example/restapi/account/modifyPassword", entity, Boolean.class, listener);
    }

    /**
     * Binds the card cardId to mobilePhone using a fresh verification code. newPassword is sent
     * under password, and cardId is already a String here, unlike cardBuy's long.
     */
    public static void cardBind(String mobilePhone,
                                String newPassword,
                                String identifyingCode,
                                String token,
                                String cardId,
                                ResponseListener<UserAccount> listener) {
        Map<String, String> entity = new HashMap<>();
        entity.put("mobilePhone", mobilePhone);
        entity.put("password", newPassword);
        entity.put("identifyingCode", identifyingCode);
        entity.put("token", token);
        entity.put("cardId", cardId);

        ApiHelper.post("https://api.music-school.example/restapi/account/cardBind", entity, UserAccount.class, listener);
    }

    /**
     * Performs the same binding as cardBind without identifyingCode or token; only the phone,
     * password and card ID are sent.
     */
    public static void cardBindExist(String mobilePhone,
                                     String newPassword,
                                     String cardId,
                                     ResponseListener<UserAccount> listener) {
        Map<String, String> entity = new HashMap<>();
        entity.put("mobilePhone", mobilePhone);
        entity.put("password", newPassword);
        entity.put("cardId", cardId);

        ApiHelper.post("https://api.music-school.example/restapi/account/cardBindExist", entity, UserAccount.class, listener);
    }


    /**
     * getRedPacket    获取用户红包金额
     */
    public static void getRedPacket(ResponseListener<Double> listener) {
        // Sends no parameters, and the amount is parsed as a Double.
        ApiHelper.get("https://api.music-school.example/restapi/account/getRedPacket", Double.class, listener);
    }

    /**
     * Builds the purchase fields with getEntity and reads the reply as a WXPayInfo object.
     */
    public static void setWxPay(long courseId,
                                long chapterId,
                                int purchaseType,
                                ResponseListener<WXPayInfo> listener) {
        Map<String, String> entity = getEntity(courseId, chapterId, purchaseType);
        ApiHelper.post("https://api.music-school.example/restapi/account/setWxPay", entity, WXPayInfo.class, listener);
    }

    /**
     * Posts to setAliPay2 with the getEntity fields plus paying, and the reply is read as a
     * String.
     */
    public static void setAliPay(long courseId,
                                 long chapterId,
                                 int purchaseType,
                                 int paying,
                                 ResponseListener<String> listener) {
        Map<String, String> entity = getEntity(courseId, chapterId, purchaseType);
        // getEntity returns a new map, so adding paying here cannot affect other calls; paying is
        // sent as decimal text.
        entity.put("paying", paying + "");
        ApiHelper.post("https://api.music-school.example/restapi/account/setAliPay2", entity, String.class, listener);
    }

    public static void setOrdersNotify(String orderCode,
                                       ResponseListener<Boolean> listener) {
        Map<String, String> entity = new HashMap<>();
        // orderCode is the only field sent, and the listener gets a Boolean.
        entity.put("orderCode", orderCode);

        ApiHelper.post("https://api.music-school.example/restapi/account/ordersNotify", entity, Boolean.class, listener);
    }

    public static void setBuyFree(long courseId,
                                  long chapterId,
                                  int purchaseType,
                                  ResponseListener<Object> listener) {
        // Sends the same fields as the paid purchases, but the reply is read as a plain Object.
        Map<String, String> entity = getEntity(courseId, chapterId, purchaseType);

        ApiHelper.post("https://api.music-school.example/restapi/account/buyFree", entity, Object.class, listener);
    }

    /**
     * Shared by setWxPay, setAliPay and setBuyFree. courseId is the one ID argument for every type
     * and is stored under a different key per type; chapterId is read only for type 3.
     */
    public static Map<String, String> getEntity(long courseId,
                                                long chapterId,
                                                int purchaseType) {
        Map<String, String> entity = new HashMap<>();
        // 按购买类型填入对应的ID参数
        switch (purchaseType) {
            // Types 1 and 2 both send courseId only.
            case 1:
                entity.put("courseId", courseId + "");
                break;
            case 2:
                entity.put("courseId", courseId + "");
                break;
            // For example, purchaseType 3 with courseId 7 and chapterId 42 gives {courseId=7,
            // chapterId=42, purchaseType=3}.
            case 3:
                entity.put("courseId", courseId + "");
                entity.put("chapterId", chapterId + "");
                break;


            case 4:
                entity.put("videoId", courseId + "");
                break;

            case 5:
                entity.put("liveId", courseId + "");
                break;

            // Types 10 and 12 both use packageId.
            case 10:
                entity.put("packageId", courseId + "");
                break;
            case 11:
                entity.put("accompanimentId", courseId + "");
                break;
            case 12:
                entity.put("packageId", courseId + "");
                break;

            case 14:
                entity.put("questionId", courseId + "");
                break;

            case 15:
                entity.put("yszyVideoId", courseId + "");
                break;

        }
        // This line runs for every type, including values with no case such as 6. Those values get
        // no ID field at all, only purchaseType.
        entity.put("purchaseType", purchaseType + "");
        return entity;
    }
}
