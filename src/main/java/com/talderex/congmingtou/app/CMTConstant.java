/*
 * Collects every server API address and H5 page address as strings built once, when the class is
 * first loaded, from URLConstants. An API address is the server base plus /app/ and a name; an H5
 * address is the web base plus /h5/ and a name. Each field ends with a slash, and callers append
 * the parameters as the last path segment, usually joined with hyphens. Pages whose parameters are
 * fixed are exposed as methods that do the appending here. The fields take URLConstants as it
 * stood when this class was loaded.
 */
package com.talderex.congmingtou.app;

import com.talderex.congmingtou.util.URLConstants;

/**
 * 聪明投 接口地址与H5页面地址
 * 接口: URLConstants.CMT_URL + "/app/名称/" ，参数由调用处拼接在最后一段（a-b-c，部分用&）
 * H5页面: URLConstants.CMT_WEBVIEW_URL + "/h5/名称/" ，参数同样在最后一段
 */
public class CMTConstant {

    /**
     * This is the prefix of every API address. For example, getCode is this prefix plus
     * "getCode/", and the caller adds phone-type after it.
     */
    private static final String API = URLConstants.CMT_URL + "/app/";
    /**
     * This is the prefix of every H5 page address. It is built on CMT_WEBVIEW_URL rather than the
     * API base, so the two can point to different hosts.
     */
    private static final String H5 = URLConstants.CMT_WEBVIEW_URL + "/h5/";

    /**
     * 获取验证码 手机号-类型
     */
    public static String getCode = API + "getCode/";
    /**
     * 注册第一步 判断手机号是否注册
     */
    public static String registerFirst = API + "registerFirst/";
    /**
     * 注册
     */
    public static String registerUser = API + "registerUser/";
    /**
     * 验证码登录
     */
    public static String loginByCode = API + "loginByCode/";
    /**
     * 密码登录
     */
    public static String loginByPwd = API + "loginByPwd/";
    /**
     * 校验验证码
     */
    public static String userPasswordCheckCode = API + "userPasswordCheckCode/";
    /**
     * 忘记登录密码
     */
    public static String forgetLoginPassword = API + "forgetLoginPassword/";
    /**
     * 设置登录密码
     */
    public static String setLoginPassword = API + "setLoginPassword/";
    /**
     * 修改登录密码
     */
    public static String changeLoginPassWord = API + "changeLoginPassWord/";
    /**
     * 验证旧登录密码
     */
    public static String checkOldPassword = API + "checkOldPassword/";
    /**
     * 验证交易密码
     */
    public static String confirmPassword = API + "confirmPassword/";
    /**
     * 修改交易密码
     */
    public static String changeDealPassword = API + "changeDealPassword/";
    /**
     * 设置交易密码
     */
    public static String setDealPassword = API + "setDealPassword/";
    /**
     * 忘记交易密码
     */
    public static String forgetDealPassword = API + "forgetDealPassword/";
    /**
     * 验证身份（找回交易密码）
     */
    public static String checkUserId = API + "checkUserId/";
    /**
     * 实名认证并绑卡
     */
    public static String authenticate = API + "authenticate/";
    /**
     * 是否已签到
     */
    public static String checkSign = API + "checkSign/";
    /**
     * 签到
     */
    public static String sign = API + "sign/";
    /**
     * 启动页广告
     */
    public static String qdy = API + "qdy/";
    /**
     * 版本更新
     */
    public static String genxin = API + "genxin/";
    /**
     * 我的
     */
    public static String myInfo = API + "myInfo/";
    /**
     * 首页
     */
    public static String homePage = API + "homePage/";
    /**
     * 投资列表
     */
    public static String investFinancailPlan = API + "investFinancailPlan/";
    /**
     * 计划详情
     */
    public static String findBidInfo = API + "findBidInfo/";
    /**
     * 投资记录
     */
    public static String investRecord = API + "investRecord/";
    /**
     * 确认购买
     */
    public static String makesureBuy = API + "makesureBuy/";
    /**
     * 投资
     */
    public static String investBid = API + "investBid/";
    /**
     * 收益刻度
     */
    public static String syScale = API + "syScale/";
    /**
     * 可用福利金
     */
    public static String getMyWelfare = API + "getMyWelfare/";
    /**
     * 加息券
     */
    public static String getMyTickets = API + "getMyTickets/";
    /**
     * 红包
     */
    public static String getRedBag = API + "getRedBag/";
    /**
     * 福利金记录
     */
    public static String welfareRecord = API + "welfareRecord/";
    /**
     * 随时赚 / 月月薪 明细
     */
    public static String sszYyx = API + "sszYyx/";
    /**
     * 收款计划
     */
    public static String skjh = API + "skjh/";
    /**
     * 投资记录详情
     */
    public static String investRecordDetails = API + "investRecordDetails/";
    /**
     * 更改复投方式
     */
    public static String changeFTFS = API + "changeFTFS/";
    /**
     * 新手任务
     */
    public static String authNewsMisson = API + "authNewsMisson/";
    /**
     * 支持银行
     */
    public static String bankList = API + "bankList/";
    /**
     * 用户充值信息
     */
    public static String userRechargeInfo = API + "userRechargeInfo/";
    /**
     * 充值申请
     */
    public static String rechargeSQ = API + "rechargeSQ/";
    /**
     * 充值确认
     */
    public static String rechargeAuth = API + "rechargeAuth/";
    /**
     * 提现信息
     */
    public static String drawalMoney = API + "drawalMoney/";
    /**
     * 提现申请
     */
    public static String drawalMoneySQ = API + "drawalMoneySQ/";
    /**
     * 每日一句
     */
    public static String everydayJz = API + "everydayJz/";
    /**
     * 账户安全信息
     */
    public static String userInfo = API + "userInfo/";
    /**
     * 绑卡分享
     */
    public static String share_bindCard = API + "share_bindCard/";
    /**
     * 投资结果分享
     */
    public static String shareResult = API + "shareResult/";
    /**
     * 分享内容
     */
    public static String fenxiangneiroug = API + "fenxiangneiroug/";
    /**
     * 实名分享确认
     */
    public static String smrzfxqr = API + "smrzfxqr/";
    /**
     * 活动分享
     */
    public static String fenxiang = API + "fenxiang/";

    /**
     * 新手任务列表 userId（NewUserMissonActivity）
     */
    public static String newsMisson = API + "newsMisson/";
    /**
     * 福利金收支记录 userId-start-size（FLJListRecordtFragment）
     */
    public static String fljRecord = API + "fljRecord/";
    /**
     * 交易记录 userId-type-start-size，type 1充值 2理财 3赎回 4提现 5红包（recordFragment）
     */
    public static String dealRecord = API + "dealRecord/";

    /**
     * 注册协议
     */
    public static String zhucexy = H5 + "zhucexy/";
    /**
     * 红包规则
     */
    public static String redBagRule = H5 + "redBagRule/";
    /**
     * 福利金规则
     */
    public static String fuliq = H5 + "fuliq/";
    /**
     * 加息券规则
     */
    public static String jiaXiQuan = H5 + "jiaXiQuan/";
    /**
     * 安全保障
     */
    public static String anquanbaozhang = H5 + "anquanbaozhang/";
    /**
     * 发现
     */
    public static String findHomePage = H5 + "findHomePage/";

    /**
     * 产品详情 type 1 随时赚 2 月月薪 3 新手
     */
    public static String chanpinxiang(String type) {
        // type is appended right after the trailing slash with no separator: type "2" gives H5 +
        // "chanpinxiang/2". Ordinary string concatenation means null would be appended as the text
        // null.
        return H5 + "chanpinxiang/" + type;
    }

    /**
     * 消息中心
     */
    public static String h5Notice(String userId) {
        // userId goes in as given, without encoding, as the final segment; for example "15" gives
        // H5 + "h5Notice/15".
        return H5 + "h5Notice/" + userId;
    }

    /**
     * 我的资产
     */
    public static String wdzc(String userId) {
        // Same shape as h5Notice: the user id becomes the last path segment after wdzc/.
        return H5 + "wdzc/" + userId;
    }

    /**
     * 累计收益
     */
    public static String ljsy(String userId) {
        // Same shape again, with the user id after ljsy/. Each call builds a new string rather
        // than caching one.
        return H5 + "ljsy/" + userId;
    }

    /**
     * 平台公告列表
     */
    public static String homeGGList() {
        // Takes no parameter and returns the fixed list address, trailing slash included.
        return H5 + "homeGGList/";
    }

    /**
     * 平台公告
     */
    public static String homeGG(String newsId) {
        // newsId selects one notice and is appended as given, without encoding.
        return H5 + "homeGG/" + newsId;
    }

    /**
     * 投资记录 月月薪计划
     */
    public static String h5investYBQ(String investId, String period) {
        // Joins the two values with a hyphen, the same a-b form the API parameters use: investId
        // "88" and period "3" give H5 + "h5investYBQ/88-3".
        return H5 + "h5investYBQ/" + investId + "-" + period;
    }
}
