package com.talderex.congmingtou.server;

import com.talderex.congmingtou.server.StandInServer.Message;
import com.talderex.congmingtou.server.StandInServer.Req;
import com.talderex.congmingtou.server.StandInServer.User;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import static com.talderex.congmingtou.server.StandInServer.day;
import static com.talderex.congmingtou.server.StandInServer.fail;
import static com.talderex.congmingtou.server.StandInServer.money;
import static com.talderex.congmingtou.server.StandInServer.obj;
import static com.talderex.congmingtou.server.StandInServer.ok;

/**
 * Stand-in for the app's backend, accounts area: SMS codes, registration and login, login and
 * trade passwords, real-name identity checks, sign-in, the user's summary and safety data, and
 * messages. Both generations of paths (CMTConstant "/app/..." and URLConstants).
 */
class UserArea {

    /** How long a checked SMS code, old password or trade password allows the next step. */
    static final long STEP_LIFETIME = 10 * 60 * 1000L;

    private final StandInServer s;
    /** mobile → time of the last right SMS code check (userPasswordCheckCode, confirmCaptch, checkUserId). */
    private final java.util.Map<String, Long> codeChecked = new java.util.HashMap<>();
    /** userId → time of the last right old login password (checkOldPassword). */
    private final java.util.Map<String, Long> oldPwdChecked = new java.util.HashMap<>();

    private static final String[] SENTENCES = {
            "投资有风险，理财需谨慎。",
            "复利是世界第八大奇迹。",
            "不要把所有的鸡蛋放在同一个篮子里。",
            "时间是投资最好的朋友。",
            "积少成多，聚沙成塔。",
            "理性投资，稳健收益。",
            "今天的节约，是明天的财富。"
    };

    UserArea(StandInServer s) {
        this.s = s;
        s.json("/app/getCode", this::getCode);
        s.json("/app/registerFirst", r -> s.byMobile(r.p(0)) == null ? ok("msg", "该手机号可以注册")
                : fail("该手机号已注册，请直接登录"));
        s.login("/app/registerUser", this::registerUser);
        s.login("/register/registerPhone", this::registerPhone);
        s.login("/app/loginByCode", this::loginByCode);
        s.login("/base/login/loginPhone", this::loginByCode);
        s.login("/app/loginByPwd", this::loginByPwd);
        s.json("/app/userPasswordCheckCode", r -> checkCode(r.p(1), r.p(2)));
        s.json("/homePhone/confirmCaptch", r -> checkCode(r.p(0), r.p(1)));
        s.json("/user/resetGesturePassword", this::resetGesture);
        s.json("/app/forgetLoginPassword", r -> newLoginPassword(r.p(1), r.p(2)));
        s.json("/app/setLoginPassword", r -> newLoginPassword(r.p(1), r.p(2)));
        s.json("/app/checkOldPassword", this::checkOldPassword);
        s.json("/app/changeLoginPassWord", this::changeLoginPassword);
        s.json("/app/confirmPassword", r -> confirmPassword(r.p(0), r.p(1)));
        s.json("/userPhone/confirmPassword", r -> confirmPassword(r.p(0), r.p(1)));
        s.json("/app/changeDealPassword", r -> changeDealPassword(r.p(1), r.p(2)));
        s.json("/userPhone/resetPayPwdNew", r -> changeDealPassword(r.p(0), r.p(1)));
        s.json("/app/setDealPassword", r -> setDealPassword(r.p(1), r.p(2), r.p(3), false));
        s.json("/app/forgetDealPassword", r -> setDealPassword(r.p(1), r.p(2), r.p(3), true));
        s.json("/userPhone/resetPayPwd", r -> setDealPassword(r.p(0), r.p(1), r.p(2), true));
        s.json("/app/checkUserId", this::checkUserId);
        s.json("/app/checkSign", this::checkSign);
        s.json("/app/sign", this::sign);
        s.json("/app/myInfo", this::myInfo);
        s.json("/user/myInfo", this::mine);
        s.json("/app/userInfo", this::userInfo);
        s.json("/app/everydayJz", r -> ok("everydaySentence",
                SENTENCES[(int) ((System.currentTimeMillis() / 86400000L) % SENTENCES.length)]));
        s.json("/news/getNews", this::news);
        s.json("/news/getNewsDetail", this::newsDetail);
        s.json("/news/allRead", this::allRead);
    }

    // ------------------------------------------------------------------ codes

    /**
     * mobile-type. Types: 0 register, 1 trade password, 2 login / recharge, 3 login password,
     * 4 bank card, 6 forgotten password.
     */
    private Object getCode(Req r) {
        String mobile = r.p(0);
        String type = r.p(1);
        if (!mobile.matches("1\\d{10}")) {
            return fail("请输入正确的手机号");
        }
        User u = s.byMobile(mobile);
        // 类型0也用于AuthCodeActivity重设手势密码(已注册的手机号), 注册前的检查由registerFirst做
        if (("3".equals(type) || "6".equals(type)) && u == null) {
            return fail("该手机号未注册");
        }
        s.sendCode(mobile);
        return ok("msg", "验证码已发送，请注意查收");
    }

    private Object checkCode(String mobile, String code) {
        if (!s.useCode(mobile, code)) {
            return fail("验证码输入错误");
        }
        codeChecked.put(mobile, System.currentTimeMillis());
        return ok("msg", "验证成功");
    }

    private boolean codeWasChecked(String mobile) {
        Long t = codeChecked.get(mobile);
        return t != null && System.currentTimeMillis() - t <= STEP_LIFETIME;
    }

    // ------------------------------------------------------------------ registration and login

    /** The login reply: LoginBean / User / RegisterBean fields. */
    Map<String, Object> loginReply(User u, String msg) {
        return ok("msg", msg,
                "userId", u.userId,
                "mobileNo", u.mobile,
                "realNameState", u.realNamed() ? "1" : "0",
                "payPasswordState", u.tradePassword != null ? "1" : "0",
                "loginPasswordState", u.loginPassword != null ? "1" : "0",
                "bankMobile", u.cardPhone == null ? "" : u.cardPhone,
                "idCardNumber", u.idNumber == null ? "" : u.idNumber,
                "realName", u.realName == null ? "" : u.realName,
                "inviteCode", u.inviteCode);
    }

    private static boolean goodPassword(String pwd) {
        return pwd.length() >= 6 && pwd.length() <= 16;
    }

    /** mobile-code-password-000000&uId */
    private Object registerUser(Req r) {
        String mobile = r.p(0);
        if (s.byMobile(mobile) != null) {
            return fail("该手机号已注册，请直接登录");
        }
        if (r.p(1).isEmpty()) {
            return fail("请输入验证码");
        }
        if (!goodPassword(r.p(2))) {
            return fail("请输入6-16位登录密码");
        }
        if (!s.useCode(mobile, r.p(1))) {
            return fail("验证码输入错误");
        }
        User u = s.newUser(mobile, r.p(2));
        s.bind(u, r);
        return loginReply(u, "注册成功");
    }

    /** phone-code-invite-1&channel&imei (older generation; no password). */
    private Object registerPhone(Req r) {
        String mobile = r.p(0);
        if (s.byMobile(mobile) != null) {
            return fail("该手机号已注册，请直接登录");
        }
        String invite = r.p(2);
        User inviter = null;
        if (!invite.isEmpty() && !"000000".equals(invite)) {     // "000000": 未填邀请码
            for (User o : s.users.values()) {
                if (invite.equalsIgnoreCase(o.inviteCode)) {
                    inviter = o;
                }
            }
            if (inviter == null) {
                return fail("邀请码输入错误");
            }
        }
        if (!s.useCode(mobile, r.p(1))) {
            return fail("验证码输入错误");
        }
        User u = s.newUser(mobile, null);
        if (inviter != null) {
            u.invitedBy = inviter.userId;
            s.addTicket(inviter, "2", "邀请好友红包", new BigDecimal("20"), new BigDecimal("1000"), 30);
        }
        s.bind(u, r);
        return loginReply(u, "注册成功");
    }

    /** mobile-code */
    private Object loginByCode(Req r) {
        User u = s.byMobile(r.p(0));
        if (u == null) {
            return fail("该手机号未注册");
        }
        if (!s.useCode(r.p(0), r.p(1))) {
            return fail("验证码输入错误");
        }
        s.bind(u, r);
        return loginReply(u, "登录成功");
    }

    /** mobile-password */
    private Object loginByPwd(Req r) {
        User u = s.byMobile(r.p(0));
        if (u == null) {
            return fail("该手机号未注册");
        }
        if (u.loginPassword == null) {
            return fail("您还未设置登录密码，请使用验证码登录");
        }
        if (!u.loginPassword.equals(r.p(1))) {
            return fail("手机号或密码错误");
        }
        s.bind(u, r);
        return loginReply(u, "登录成功");
    }

    /** phone-code: the gesture password is reset after a right code. */
    private Object resetGesture(Req r) {
        User u = s.byMobile(r.p(0));
        if (u == null) {
            return fail("该手机号未注册");
        }
        if (!s.useCode(r.p(0), r.p(1))) {
            return fail("验证码输入错误");
        }
        u.gesturePassword = null;
        return ok("msg", "手势密码已重置");
    }

    // ------------------------------------------------------------------ login password

    /** Forgotten or new login password, after userPasswordCheckCode for that mobile. */
    private Object newLoginPassword(String mobile, String pwd) {
        User u = s.byMobile(mobile);
        if (u == null) {
            return fail("该手机号未注册");
        }
        if (!codeWasChecked(mobile)) {
            return fail("请先验证手机验证码");
        }
        if (!goodPassword(pwd)) {
            return fail("请输入6-16位登录密码");
        }
        u.loginPassword = pwd;
        codeChecked.remove(mobile);
        return ok("msg", "登录密码设置成功");
    }

    /** U-M-oldPwd → right "1"/"0" */
    private Object checkOldPassword(Req r) {
        User u = s.byMobile(r.p(1));
        if (u == null) {
            return fail("该手机号未注册");
        }
        boolean right = u.loginPassword != null && u.loginPassword.equals(r.p(2));
        if (right) {
            oldPwdChecked.put(u.userId, System.currentTimeMillis());
            return ok("right", "1", "msg", "验证成功");
        }
        return ok("right", "0", "msg", "原密码错误");
    }

    /** U-M-newPwd, after checkOldPassword */
    private Object changeLoginPassword(Req r) {
        User u = s.byMobile(r.p(1));
        if (u == null) {
            return fail("该手机号未注册");
        }
        Long t = oldPwdChecked.get(u.userId);
        if (t == null || System.currentTimeMillis() - t > STEP_LIFETIME) {
            return fail("请先验证原登录密码");
        }
        if (!goodPassword(r.p(2))) {
            return fail("请输入6-16位登录密码");
        }
        u.loginPassword = r.p(2);
        oldPwdChecked.remove(u.userId);
        return ok("msg", "登录密码修改成功");
    }

    // ------------------------------------------------------------------ trade password

    /** mobile-pwd → right "1"/"0"; a right password allows the next investment or change. */
    private Object confirmPassword(String mobile, String pwd) {
        User u = s.byMobile(mobile);
        if (u == null) {
            return fail("该手机号未注册");
        }
        if (u.tradePassword == null) {
            return ok("right", "0", "msg", "请先设置交易密码");
        }
        if (!u.tradePassword.equals(pwd)) {
            u.tradeConfirmedAt = 0;
            return ok("right", "0", "msg", "交易密码错误");
        }
        u.tradeConfirmedAt = System.currentTimeMillis();
        return ok("right", "1", "msg", "success");
    }

    boolean tradeConfirmed(User u) {
        return u.tradeConfirmedAt != 0 && System.currentTimeMillis() - u.tradeConfirmedAt <= STEP_LIFETIME;
    }

    /** mobile-newPwd, after the old trade password was confirmed */
    private Object changeDealPassword(String mobile, String pwd) {
        User u = s.byMobile(mobile);
        if (u == null) {
            return fail("该手机号未注册");
        }
        if (!tradeConfirmed(u)) {
            return fail("请先验证原交易密码");
        }
        if (!pwd.matches("\\d{6}")) {
            return fail("交易密码为6位数字");
        }
        u.tradePassword = pwd;
        u.tradeConfirmedAt = 0;
        return ok("msg", "交易密码修改成功");
    }

    /**
     * mobile-pwd1-pwd2. Setting needs no trade password yet; forgetting needs a checked code
     * (checkUserId or confirmCaptch) for that mobile.
     */
    private Object setDealPassword(String mobile, String pwd1, String pwd2, boolean forgotten) {
        User u = s.byMobile(mobile);
        if (u == null) {
            return fail("该手机号未注册");
        }
        if (!pwd1.equals(pwd2)) {
            return fail("两次输入的密码不一致");
        }
        if (!pwd1.matches("\\d{6}")) {
            return fail("交易密码为6位数字");
        }
        if (forgotten) {
            if (!codeWasChecked(mobile)) {
                return fail("请先验证身份");
            }
            codeChecked.remove(mobile);
        } else if (u.tradePassword != null) {
            return fail("您已设置过交易密码");
        }
        u.tradePassword = pwd1;
        return ok("msg", "交易密码设置成功");
    }

    /** U-number-smsCode-idCard */
    private Object checkUserId(Req r) {
        User u = s.byMobile(r.p(1));
        if (u == null) {
            return fail("该手机号未注册");
        }
        if (u.idNumber == null || !u.idNumber.equalsIgnoreCase(r.p(3))) {
            return fail("身份证号与实名信息不符");
        }
        return checkCode(r.p(1), r.p(2));
    }

    // ------------------------------------------------------------------ sign-in

    private static String today() {
        return day(new Date());
    }

    /** The streak as it stands today (0 when a day was missed). */
    int signDays(User u) {
        if (u == null || u.lastSignDay == null) {
            return 0;
        }
        String yesterday = day(new Date(System.currentTimeMillis() - 86400000L));
        return u.lastSignDay.equals(today()) || u.lastSignDay.equals(yesterday) ? u.signDays : 0;
    }

    private Object checkSign(Req r) {
        User u = s.who(r, r.p(0));
        if (u == null) {
            return fail("请先登录");
        }
        return ok("isSign", today().equals(u.lastSignDay) ? "0" : "1", "signDays", String.valueOf(signDays(u)));
    }

    /** 1-6 days: +100 福利金, the 7th: +300; then the streak starts again. */
    private Object sign(Req r) {
        User u = s.who(r, r.p(0));
        if (u == null) {
            return fail("请先登录");
        }
        if (today().equals(u.lastSignDay)) {
            return fail("今日已签到");
        }
        int days = signDays(u);
        days = days >= 7 ? 1 : days + 1;
        u.signDays = days;
        u.lastSignDay = today();
        BigDecimal gift = new BigDecimal(days == 7 ? 300 : 100);
        s.welfare(u, gift, "签到第" + days + "天");
        return ok("msg", "签到成功", "getWelfare", "签到成功，获得" + gift.intValue() + "元福利金",
                "signDays", String.valueOf(days));
    }

    // ------------------------------------------------------------------ summaries

    int unread(User u) {
        int n = 0;
        for (Message m : u.messages) {
            if (!m.read) {
                n++;
            }
        }
        return n;
    }

    /** UserBean of HomeMineFragment */
    private Object myInfo(Req r) {
        User u = s.who(r, r.p(0));
        if (u == null) {
            return fail("请先登录");
        }
        InvestArea ia = s.investArea;
        BigDecimal once = ia.holding(u, "1");
        BigDecimal month = ia.holding(u, "2");
        BigDecimal fresh = ia.holding(u, "0");
        int jx = 0;
        for (StandInServer.Ticket t : u.tickets) {
            if ("1".equals(t.type) && "0".equals(t.status) && !t.expired()) {
                jx++;
            }
        }
        return ok("userId", u.userId,
                "userMobile", u.mobile,
                "balance", money(u.balance),
                "totalAssets", money(u.balance.add(once).add(month).add(fresh)),
                "alreadyincome", money(ia.alreadyIncome(u, null)),
                "totalincome", money(ia.alreadyIncome(u, null).add(ia.planIncome(u, null))),
                "planincomeOnce", money(ia.planIncome(u, "1").add(ia.planIncome(u, "0"))),
                "planincomeMonth", money(ia.planIncome(u, "2")),
                "financialAssetsOnce", money(once.add(fresh)),
                "financialAssetsMonth", money(month),
                "fringeBenefit", money(u.welfare),
                "fringeBenefitPlanincome", money(ia.welfareIncome(u)),
                "countJX", String.valueOf(jx),
                "unReadCounts", String.valueOf(unread(u)));
    }

    /** MineBean of the older MineFragment */
    private Object mine(Req r) {
        User u = s.who(r, r.p(0));
        if (u == null) {
            return fail("请先登录");
        }
        InvestArea ia = s.investArea;
        BigDecimal held = ia.holding(u, null);
        BigDecimal already = ia.alreadyIncome(u, null);
        BigDecimal waiting = ia.planIncome(u, null);
        return ok("userId", u.userId,
                "newsCount", String.valueOf(unread(u)),
                "yesterday", money(ia.yesterdayIncome(u)),
                "addUp", money(already),
                "totalAssets", money(u.balance.add(held)),
                "balance", money(u.balance),
                "waitincome", money(waiting),
                "alreadyincome", money(already),
                "totalincome", money(already.add(waiting)),
                "totalAssetsUrl", s.baseUrl() + "/app/assetsDetail/" + u.userId + ".htm");
    }

    /** UserSafeBean: U-mobile */
    private Object userInfo(Req r) {
        User u = s.who(r, r.p(0));
        if (u == null) {
            return fail("请先登录");
        }
        return ok("phone", u.mobile.substring(0, 3) + "****" + u.mobile.substring(7),
                "loginpwd", u.loginPassword == null ? "设置" : "修改",
                "realName", u.realNamed() ? u.realName : "去实名",
                "bankInfo", u.realNamed() ? s.payArea.bankName(u.bankId) + "(" + u.cardNo.substring(u.cardNo.length() - 4) + ")" : "去绑卡",
                "paypwd", u.tradePassword == null ? "设置" : "修改");
    }

    // ------------------------------------------------------------------ messages

    private Map<String, Object> newsItem(Message m) {
        return obj("id", String.valueOf(m.id), "msgTitle", m.title, "msg", m.text,
                "msgdate", StandInServer.time(m.date), "read", m.read ? "1" : "0");
    }

    /** userId-start-size */
    private Object news(Req r) {
        User u = s.who(r, r.p(0));
        if (u == null) {
            return fail("请先登录");
        }
        List<Object> list = new ArrayList<>();
        for (Message m : StandInServer.page(u.messages, r.p(1), r.p(2))) {
            list.add(newsItem(m));
        }
        return ok("unReadCounts", String.valueOf(unread(u)), "newsList", list);
    }

    Message findMessage(User u, String id) {
        for (Message m : u.messages) {
            if (String.valueOf(m.id).equals(id)) {
                return m;
            }
        }
        return null;
    }

    /** msgId: marks it read */
    private Object newsDetail(Req r) {
        Message m = null;
        User u = s.user(r.userIdHeader);
        if (u != null) {
            m = findMessage(u, r.p(0));
        }
        if (m == null) {
            return fail("消息不存在");
        }
        m.read = true;
        return ok("msg", m.text, "message", "success", "msgTitle", m.title,
                "msgDate", StandInServer.time(m.date),
                "msgDateChinese", new java.text.SimpleDateFormat("yyyy年MM月dd日 HH:mm").format(m.date));
    }

    private Object allRead(Req r) {
        User u = s.who(r, r.p(0));
        if (u == null) {
            return fail("请先登录");
        }
        for (Message m : u.messages) {
            m.read = true;
        }
        return ok("msg", "全部已读");
    }
}
