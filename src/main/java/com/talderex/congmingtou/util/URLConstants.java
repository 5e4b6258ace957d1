/*
 * Holds the server addresses the app calls as public static Strings. Each is built once, when the
 * class initialises, by appending a path to one of three bases: CMT_URL for the API,
 * CMT_WEBVIEW_URL for web pages and CMT__CREDITOR_LIST_URL for the creditor list. Each base
 * defaults to its official address unless the cmt.server system property is set. The fields are
 * not final, so NetModel.setNetModel can rewrite them by reflection. A later change to a base does
 * not flow into fields already built from it.
 */
package com.talderex.congmingtou.util;

public class URLConstants {

    /**
     * 测试域名
     */
    public static String CMT_TEST_URL = "https://test-api.example";
    /**
     * 预发布环境地址
     */
    public static String CMT_PRE_RELEASE_URL = "https://prerelease-api.example/service";
    /**
     * 正式环境地址
     */
    public static String CMT_OFFICIAL_URL = "https://api.example/service";
    /**
     * Fields that append to CMT_URL must be declared below it, because Java rejects a forward
     * reference by simple name in a static initializer. With cmt.server set to H, this becomes
     * H/service, which NetModel rewrites only if that value contains one of its known bases.
     */
    public static String CMT_URL = server("/service", CMT_OFFICIAL_URL);//正式


    /**
     * NetModel holds a copy of this test web base for matching, and the two must stay identical.
     */
    public static String CMT_TEST_WEBVIEW_URL = "https://test-h5.example";
    /**
     * 预发布环境的webView 地址
     */
    public static String CMT_PRE_RELEASE_WEBVIEW_URL = "https://prerelease-h5.example";
    /**
     * 正式环境的webView 地址
     */
    public static String CMT_OFFICIAL_WEBVIEW_URL = "https://h5.example";
    /**
     * Takes no path suffix, so with cmt.server set to H the pages come from H itself; PROBLEM_URL,
     * for example, becomes H/app/problem.htm.
     */
    public static String CMT_WEBVIEW_URL = server("", CMT_OFFICIAL_WEBVIEW_URL);//正式


    /**
     * Like the API and web bases above, these are public static Strings, so setNetModel rewrites
     * them as well. After a switch to 3, all three hold the official creditor base.
     */
    public static String CMT_TEST_CREDITOR_LIST_URL = "https://192.168.6.112:7777/service";
    public static String CMT_PRE_RELEASE_CREDITOR_LIST_URL = "https://203.0.113.10:7777/service";
    public static String CMT_OFFICIAL_CREDITOR_LIST_URL = "https://203.0.113.20:7777/service";

    /**
     * With cmt.server set to H, this becomes H/creditor/service, unlike H/service for CMT_URL;
     * CERDITOR_URL is built on it.
     */
    public static String CMT__CREDITOR_LIST_URL = server("/creditor/service", CMT_OFFICIAL_CREDITOR_LIST_URL);

    /**
     * The system property cmt.server, when set, points every base URL at that server.
     */
    private static String server(String path, String defaultUrl) {
        // Reads the property on each call, but it is only called from static initializers, so the
        // value in effect when the class first loads is the one kept.
        String server = System.getProperty("cmt.server");
        // Returns defaultUrl only when the property is absent; otherwise the default is ignored
        // and the result is the property value followed by path.
        return server == null ? defaultUrl : server + path;
    }

    /**
     * 注册
     */
    public static String REGISTER_URL = CMT_URL + "/register/registerPhone/";

    /**
     * 登陆
     */
    public static String LOGIN_URL = CMT_URL + "/base/login/loginPhone/";

    /**
     * 我的
     */
    public static String MINE_URL = CMT_URL + "/user/myInfo/";

    /**
     * 验证码
     */
    public static String VERIFICATION_CODE_URL = CMT_URL + "/homePhone/verificationcode/";


    /**
     * 投资预约
     */
    public static String INVESTMENT_PRE_URL = CMT_URL + "/user/realNameAuthenticateAndSetPassword/";


    /**
     * 标列表
     */
    public static String BID_LIST_URL = CMT_URL + "/bid/findBidList/";
    /**
     * 红包列表
     */
    public static String RED_PACKET_URL = CMT_URL + "/ticket/getTicket/";
    /**
     * 产品详情
     */
    public static String PRODUCT_DETAIL_URL = CMT_URL + "/bid/findBidInfo/";


    /**
     * 消息列表
     */
    public static String MSG_NOTICE_URL = CMT_URL + "/news/getNews/";
    /**
     * 消息列表 单个消息
     */
    public static String MSG_DETAILS_URL = CMT_URL + "/news/getNewsDetail/";
    /**
     * 消息列表 全部消息标为已读
     */
    public static String MSG_ALL_ALREADY_READ_URL = CMT_URL + "/news/allRead/";

    /**
     * 我的余额
     */
    public static String BALANCE_URL = CMT_URL + "/user/money/";

    /**
     * 投资纪录
     */
    public static String INVESTMENT_RECORD_URL = CMT_URL + "/bid/investRecordList/";

    /**
     * 对比充值与提现金额
     */
    public static String BANKINFO_URL = CMT_URL + "/user/toWidthdraw/";

    /**
     * 唯一输密码
     */
    public static String VERIFY_PASSWORD_URL = CMT_URL + "/userPhone/confirmPassword/";

    /**
     * 设置支付密码
     */
    public static String RESET_PAY_PWD_URL = CMT_URL + "/userPhone/resetPayPwdNew/";

    /**
     * 忘记密码
     */
    public static String FORGOT_PASSWORD_URL = CMT_URL + "/userPhone/resetPayPwd/";

    /**
     * 我的投资
     */
    public static String MY_INVESTMENT_URL = CMT_URL + "/user/myInvestments/";

    /**
     * 交易纪录
     */
    public static String TRANSACTION_RECORD_URL = CMT_URL + "/user/myFinancial/";

    /**
     * 预约投资纪录
     */
    public static String RESERVATION_INVESTMENT_URL = CMT_URL + "/bid/findBidList/";

    /**
     * 提现
     */
    public static String WIDTHDRAW_URL = CMT_URL + "/user/widthdraw/";

    /**
     * 我的 收益
     */
    public static String INCOME_URL = CMT_URL + "/user/profitRecord/";

    /**
     * 准备投资
     */
    public static String INVESTCONFIRM_URL = CMT_URL + "/bid/investConfirm/";

    /**
     * 用户充值信息
     */
    public static String USER_RECHARGE_INFO_URL = CMT_URL + "/pay/userRechargeInfo/";

    /**
     * 充值
     */
    public static String RECHARGE_URL = CMT_URL + "/pay/rechargeGo/";
    /**
     * 获取充值验证码
     */
    public static String RECHARGE_VERCODE_URL = CMT_URL + "/pay/rechargeGoCaptch/";


    /**
     * 可用红包、加息券
     */
    public static String AVAILABLE_COUPON_URL = CMT_URL + "/ticket/getUsefullTicket/";

    /**
     * 取消预约接口
     */
    public static String CANCEL_PREINVEST_URL = CMT_URL + "/preInvestment/cancelPreInvest/";

    /**
     * 手势密码重置
     */
    public static String RESET_GESTURE_PASSWORD_URL = CMT_URL + "/user/resetGesturePassword/";
    /**
     * 忘记密码重置
     */
    public static String RESET_PAY_PASSWORD_URL = CMT_URL + "/homePhone/confirmCaptch/";

    /**
     * 即时投资
     */
    public static String IMMEDIATE_INVESTMENT_URL = CMT_URL + "/bid/investBid/";

    /**
     * 标详情进度
     */
    public static String BID_DESC_PROGRESS_URL = CMT_URL + "/bid/investDetail/";

    /**
     * 确认预约信息
     */
    public static String CONFIRM_APPOINTMENT_URL = CMT_URL + "/preInvestment/confirmPreInvestInfo/";
    /**
     * 确认预约（点击确认按钮请求接口）
     */
    public static String CONFIRM_APPOINTMENT_BTN_URL = CMT_URL + "/preInvestment/preInvest/";

    /**
     * 分享获取信息接口
     */
    public static String SHARE_INFO_URL = CMT_URL + "/register/getShareInfo/";

    /**
     * 邀请好友（非邀请好友双方得分享奖励）
     */
    public static String INVITE_FRIENDS_URL = CMT_URL + "/register/getFindShareRedPackage/";

    /**
     * 投资成功分享
     */
    public static String INVEST_SHAREAMT_URL = CMT_URL + "/register/getInvestShareAmt/";
    /**
     * 支持银行
     */
    public static String OPENING_BANK_URL = CMT_URL + "/user/getTDictBankQuotas/";

    /**
     * 安全保障
     */
    public static String SECURITY_URL = CMT_WEBVIEW_URL + "/app/guarantee.htm";
    /**
     * 发现
     */
    public static String FOUND_URL = CMT_WEBVIEW_URL + "/app/findPage.htm";

    /**
     * 分享风险控制信息
     */
    public static String RISKCONTRL_URL = CMT_WEBVIEW_URL + "/app/riskContrl.htm";
    /**
     * 分享注册网页
     */
    public static String INVITREGISTER_URL = CMT_WEBVIEW_URL + "/app/invitRegister/";
    /**
     * 总资产明细
     */
    public static String TOTAL_ASSETS_SUBSIDIARY_URL = CMT_WEBVIEW_URL + "/app/assetsDetail/";

    /**
     * 常见问题
     */
    public static String PROBLEM_URL = CMT_WEBVIEW_URL + "/app/problem.htm";

    /**
     * 关于我们
     */
    public static String ABOUTW_URL = CMT_WEBVIEW_URL + "/app/aboutWe.htm";
    /**
     * 注册协议
     */
    public static String AGREEMENT_URL = CMT_WEBVIEW_URL + "/app/aboutAgreement.htm";
    /**
     * 投资协议
     */
    public static String ABOUTPURCHASE_URL = CMT_WEBVIEW_URL + "/app/aboutPurchase/";
    /**
     * 风险提示
     */
    public static String ABOUTRISK_URL = CMT_WEBVIEW_URL + "/app/aboutRisk.htm";


    /**
     * 版本升级
     */
    public static String VERSION_UPDATE = CMT_URL + "/register/version/";

    /**
     * 查看合同
     */
    public static String CONTRACT_URL = CMT_WEBVIEW_URL + "/app/electPurchase/";

    /**
     * 支持银行列表
     */
    public static String BANK_URL = CMT_WEBVIEW_URL + "/app/bankInfo.htm";

    /**
     * 债权列表
     */
    public static String CERDITOR_URL = CMT__CREDITOR_LIST_URL + "/rpcAssetDebtService/httpGetDebtCombination/";

    /**
     * 首页的banner 的url
     */
    public static String BANNER_WEBVIEW_URL = CMT_WEBVIEW_URL + "/app/bannerJumpPage.htm";
}
