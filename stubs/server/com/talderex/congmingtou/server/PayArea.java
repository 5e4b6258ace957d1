package com.talderex.congmingtou.server;

import com.talderex.congmingtou.server.StandInServer.Record;
import com.talderex.congmingtou.server.StandInServer.Req;
import com.talderex.congmingtou.server.StandInServer.User;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static com.talderex.congmingtou.server.StandInServer.amount;
import static com.talderex.congmingtou.server.StandInServer.fail;
import static com.talderex.congmingtou.server.StandInServer.money;
import static com.talderex.congmingtou.server.StandInServer.obj;
import static com.talderex.congmingtou.server.StandInServer.ok;
import static com.talderex.congmingtou.server.StandInServer.time;

/**
 * Stand-in for the app's backend, pay area: banks, real-name and card binding, recharge (order,
 * SMS code, confirmation), withdrawal, balances and the deal records. Both generations of paths.
 */
class PayArea {

    /** A bank the app may bind: the first digits of its card numbers, limits per payment and per day, in yuan. */
    static class Bank {
        int id;
        String name;
        String prefix;
        String onePen;
        String oneDay;
    }

    private final StandInServer s;
    final Map<Integer, Bank> banks = new java.util.LinkedHashMap<>();

    PayArea(StandInServer s) {
        this.s = s;
        s.json("/app/bankList", r -> ok("recordList", bankList()));
        s.json("/app/authenticate", this::authenticate);
        s.json("/user/realNameAuthenticateAndSetPassword", this::realNameAndPassword);
        s.json("/app/userRechargeInfo", this::rechargeInfo);
        s.json("/app/rechargeSQ", this::rechargeSQ);
        s.json("/app/rechargeAuth", this::rechargeAuth);
        s.json("/app/drawalMoney", this::drawalMoney);
        s.json("/app/drawalMoneySQ", this::drawalMoneySQ);
        s.json("/user/toWidthdraw", this::bankInfo);
        s.json("/user/widthdraw", this::withdrawOld);
        s.json("/app/dealRecord", this::dealRecord);
        s.json("/app/dealRecordDetails", this::dealRecordDetails);
        s.json("/user/myFinancial", this::transactions);
    }

    void seed() {
        bank(1, "中国工商银行", "622202", "50000", "100000");
        bank(2, "中国建设银行", "622700", "50000", "100000");
        bank(3, "中国农业银行", "622848", "20000", "50000");
        bank(4, "招商银行", "622588", "50000", "200000");
        bank(5, "中国银行", "621661", "20000", "50000");
    }

    private void bank(int id, String name, String prefix, String onePen, String oneDay) {
        Bank b = new Bank();
        b.id = id;
        b.name = name;
        b.prefix = prefix;
        b.onePen = onePen;
        b.oneDay = oneDay;
        banks.put(id, b);
    }

    /** The bank of a card number (by its prefix), or -1. */
    private int bankOf(String cardNo) {
        for (Bank b : banks.values()) {
            if (cardNo.startsWith(b.prefix)) {
                return b.id;
            }
        }
        return -1;
    }

    String bankName(int id) {
        Bank b = banks.get(id);
        return b == null ? "" : b.name;
    }

    private String logo(int id) {
        return s.baseUrl() + "/h5/bankLogo/" + id + ".png";
    }

    private List<Object> bankList() {
        List<Object> list = new ArrayList<>();
        for (Bank b : banks.values()) {
            list.add(obj("id", b.id, "bankName", b.name, "logo", logo(b.id),
                    "onePen", b.onePen + "元", "oneDay", b.oneDay + "元"));
        }
        return list;
    }

    private static String endNumber(User u) {
        return u.cardNo.substring(u.cardNo.length() - 4);
    }

    static boolean idNumberOk(String id) {
        return id.matches("\\d{17}[\\dXx]");
    }

    static boolean cardOk(String card) {
        return card.matches("\\d{16,19}");
    }

    private String bindRefusal(User u, String idNumber, String name, String cardNo, String phone, int bankId) {
        if (u == null) {
            return "请先登录";
        }
        if (u.realNamed()) {
            return "您已完成实名认证";
        }
        if (name.trim().isEmpty()) {
            return "请输入真实姓名";
        }
        if (!idNumberOk(idNumber)) {
            return "请输入正确身份证号";
        }
        if (!cardOk(cardNo)) {
            return "请输入正确的银行卡号";
        }
        if (!phone.matches("1\\d{10}")) {
            return "请输入正确的手机号码";
        }
        if (!banks.containsKey(bankId)) {
            return "请选择开户银行";
        }
        return null;
    }

    private void bindTo(User u, String idNumber, String name, String cardNo, String phone, int bankId) {
        u.realName = name;
        u.idNumber = idNumber.toUpperCase();
        u.cardNo = cardNo;
        u.cardPhone = phone;
        u.bankId = bankId;
        s.message(u, "实名认证成功", "您已完成实名认证，绑定" + bankName(bankId) + "尾号" + endNumber(u) + "的银行卡。");
    }

    /** U-idCard-name-cardNo-cardPhone-smsCode-bankId; the text is in "message" */
    private Object authenticate(Req r) {
        User u = s.who(r, r.p(0));
        int bankId = StandInServer.toInt(r.p(6), -1);
        String why = bindRefusal(u, r.p(1), r.p(2), r.p(3), r.p(4), bankId);
        if (why != null) {
            return fail(why);
        }
        if (!s.useCode(r.p(4), r.p(5))) {
            return fail("验证码输入错误");
        }
        bindTo(u, r.p(1), r.p(2), r.p(3), r.p(4), bankId);
        return ok("msg", "实名认证成功", "message", "实名认证成功");
    }

    private static Map<String, Object> code(int code, String message) {
        return obj("status", code == 1 ? "1" : "0", "code", code, "message", message, "msg", message);
    }

    /** userId-idNumber-name-bankNum-phone-verCode-pwd1-pwd2 (InvestmentPreBean: code 1) */
    private Object realNameAndPassword(Req r) {
        User u = s.who(r, r.p(0));
        int bankId = bankOf(r.p(3));
        String why = bindRefusal(u, r.p(1), r.p(2), r.p(3), r.p(4), bankId);
        if (why != null) {
            return code(0, why);
        }
        if (!r.p(6).equals(r.p(7))) {
            return code(0, "两次输入的密码不一致");
        }
        if (!r.p(6).matches("\\d{6}")) {
            return code(0, "交易密码为6位数字");
        }
        if (!s.useCode(r.p(4), r.p(5))) {
            return code(0, "验证码输入错误");
        }
        bindTo(u, r.p(1), r.p(2), r.p(3), r.p(4), bankId);
        u.tradePassword = r.p(6);
        return code(1, "实名认证成功");
    }

    /** U-mobile: BeforRechargeBean and RechargeInfoBean */
    private Object rechargeInfo(Req r) {
        User u = s.who(r, r.p(0));
        if (u == null) {
            return fail("请先登录");
        }
        if (!u.realNamed()) {
            return fail("请先实名绑卡");
        }
        Bank b = banks.get(u.bankId);
        return ok("userBalance", money(u.balance), "bankIconAdress", logo(u.bankId), "bankName", b.name,
                "endNumber", endNumber(u), "limitStr", "单笔限额" + b.onePen + "元，单日限额" + b.oneDay + "元",
                "onePen", b.onePen, "name", u.realName,
                "dealAccount", u.cardNo.substring(0, 4) + " **** **** " + endNumber(u),
                "reminder", "充值资金将从您尾号" + endNumber(u) + "的银行卡扣除");
    }

    private String rechargeRefusal(User u, BigDecimal amount) {
        if (u == null) {
            return "请先登录";
        }
        if (!u.realNamed()) {
            return "请先实名绑卡";
        }
        if (amount == null || amount.signum() <= 0) {
            return "请输入充值金额";
        }
        if (amount.compareTo(new BigDecimal(banks.get(u.bankId).onePen)) > 0) {
            return "超过单笔充值限额" + banks.get(u.bankId).onePen + "元";
        }
        return null;
    }

    /** U-amount: opens an order and sends an SMS code to the card's phone */
    private Object rechargeSQ(Req r) {
        User u = s.who(r, r.p(0));
        BigDecimal amount = amount(r.p(1));
        String why = rechargeRefusal(u, amount);
        if (why != null) {
            return fail(why);
        }
        Map<String, String> order = new HashMap<>();
        order.put("amount", amount.toPlainString());
        order.put("orderNo", StandInServer.orderNo());
        order.put("orderNoThird", "T" + StandInServer.orderNo());
        order.put("payToken", Long.toHexString(StandInServer.RANDOM.nextLong()));
        u.pendingRecharge = order;
        s.sendCode(u.cardPhone);
        return ok("msg", "验证码已发送至银行预留手机", "payInfo", obj("orderNoThird", order.get("orderNoThird"),
                "payToken", order.get("payToken"), "orderNo", order.get("orderNo")));
    }

    private Map<String, Object> resultReply(String amount, String startDescription, String endDescription) {
        Date now = new Date();
        List<Object> details = new ArrayList<>();
        details.add(obj("startDate", time(now), "startDescription", startDescription, "endDescription", ""));
        details.add(obj("startDate", time(now), "startDescription", "", "endDescription", endDescription));
        return ok("msg", "success", "amount", amount, "detailList", details);
    }

    /** U&amount&orderNoThird&payToken&orderNo&smsCode */
    private Object rechargeAuth(Req r) {
        User u = s.who(r, r.p(0));
        if (u == null) {
            return fail("请先登录");
        }
        Map<String, String> o = u.pendingRecharge;
        BigDecimal amount = amount(r.p(1));
        if (o == null || amount == null || amount.compareTo(new BigDecimal(o.get("amount"))) != 0
                || !o.get("orderNoThird").equals(r.p(2)) || !o.get("payToken").equals(r.p(3)) || !o.get("orderNo").equals(r.p(4))) {
            return fail("充值订单无效，请重新充值");
        }
        if (!s.useCode(u.cardPhone, r.p(5))) {
            return fail("验证码输入错误");
        }
        u.pendingRecharge = null;
        u.balance = u.balance.add(amount);
        Record rec = s.record(u, "充值", amount, "充值成功");
        rec.orderNo = o.get("orderNo");
        return resultReply(money(amount), "充值" + money(amount) + "元", "充值成功，可用余额" + money(u.balance) + "元");
    }

    private Map<String, Object> cardFields(User u) {
        Bank b = banks.get(u.bankId);
        return obj("bankIconAdress", logo(u.bankId), "bankStr", b.name, "payname", b.name, "paytype", "1",
                "endNumber", endNumber(u), "balance", money(u.balance), "bankId", u.bankId,
                "accountFull", u.cardNo, "accountName", u.realName, "idNumber", u.idNumber,
                "phone", u.cardPhone, "danE", b.onePen, "dayE", b.oneDay);
    }

    /** U: DrawalMoneyBean */
    private Object drawalMoney(Req r) {
        User u = s.who(r, r.p(0));
        if (u == null) {
            return fail("请先登录");
        }
        if (!u.realNamed()) {
            return fail("请先实名绑卡");
        }
        Map<String, Object> m = ok();
        m.putAll(cardFields(u));
        m.put("message", "success");
        return m;
    }

    /** The withdrawal itself; null when done, else the reason. */
    private String withdraw(User u, BigDecimal amount, String tradePassword) {
        if (u == null) {
            return "请先登录";
        }
        if (!u.realNamed()) {
            return "请先实名绑卡";
        }
        if (amount == null || amount.signum() <= 0) {
            return "请输入提现金额";
        }
        if (u.tradePassword == null || !u.tradePassword.equals(tradePassword)) {
            return "交易密码错误";
        }
        if (amount.compareTo(u.balance) > 0) {
            return "提现金额超过可用余额";
        }
        u.balance = u.balance.subtract(amount);
        Record rec = s.record(u, "提现", amount.negate(), "提现至" + bankName(u.bankId) + "尾号" + endNumber(u));
        rec.stateFlag = "2";
        return null;
    }

    /** U-amount-bankId-tradePwd-1 */
    private Object drawalMoneySQ(Req r) {
        User u = s.who(r, r.p(0));
        BigDecimal amount = amount(r.p(1));
        if (u != null && u.realNamed() && StandInServer.toInt(r.p(2), -1) != u.bankId) {
            return fail("银行卡信息有误");
        }
        String why = withdraw(u, amount, r.p(3));
        if (why != null) {
            return fail(why);
        }
        Map<String, Object> m = resultReply(money(amount), "提现" + money(amount) + "元",
                "预计1-2个工作日到账" + bankName(u.bankId) + "尾号" + endNumber(u));
        m.put("bankCardEndNo", endNumber(u));
        return m;
    }

    /** userId: BankInfoBean, code 1 */
    private Object bankInfo(Req r) {
        User u = s.who(r, r.p(0));
        if (u == null) {
            return code(0, "请先登录");
        }
        Map<String, Object> m = code(1, "success");
        m.put("data", obj("userBank", u.realNamed() ? cardFields(u) : null));
        if (!u.realNamed()) {
            m.put("code", 0);
            m.put("message", "请先实名绑卡");
        }
        return m;
    }

    /** userId-amount-accountFull-password-1: WithdrawalBean, code 1 */
    private Object withdrawOld(Req r) {
        User u = s.who(r, r.p(0));
        if (u != null && u.realNamed() && !u.cardNo.equals(r.p(2))) {
            return code(0, "银行卡信息有误");
        }
        String why = withdraw(u, amount(r.p(1)), r.p(3));
        return why == null ? code(1, "提现申请已提交") : code(0, why);
    }

    // ------------------------------------------------------------------ records

    private static final String[] KINDS = {"", "充值", "理财", "赎回", "提现", "红包"};

    /** U-type-start-size: type 1充值 2理财 3赎回 4提现 5红包 */
    private Object dealRecord(Req r) {
        User u = s.who(r, r.p(0));
        if (u == null) {
            return fail("请先登录");
        }
        int t = StandInServer.toInt(r.p(1), 1);
        String kind = t >= 1 && t < KINDS.length ? KINDS[t] : "充值";
        List<Record> chosen = new ArrayList<>();
        for (Record rec : u.records) {
            if (rec.type.equals(kind)) {
                chosen.add(rec);
            }
        }
        List<Object> list = new ArrayList<>();
        for (Record rec : StandInServer.page(chosen, r.p(2), r.p(3))) {
            list.add(obj("id", String.valueOf(rec.id), "type", rec.type, "time", time(rec.time),
                    "amount", (rec.amount.signum() >= 0 ? "+" : "") + money(rec.amount),
                    "operation", rec.description, "stateFlag", rec.stateFlag,
                    "url", s.baseUrl() + "/service/app/dealRecordDetails/" + u.userId + "-" + rec.id));
        }
        return ok("recordList", list);
    }

    /** U-recordId: DealRecordDetailsCZBean / LCBean / TXBean */
    private Object dealRecordDetails(Req r) {
        User u = s.who(r, r.p(0));
        if (u == null) {
            return fail("请先登录");
        }
        for (Record rec : u.records) {
            if (String.valueOf(rec.id).equals(r.p(1))) {
                boolean pending = "2".equals(rec.stateFlag);
                return ok("startTime", time(rec.time), "endTime", pending ? "" : time(rec.time),
                        "orderNo", rec.orderNo, "amount", money(rec.amount.abs()), "tradeType", rec.type,
                        "myDescription", pending ? "处理中" : rec.type + "成功", "fee", money(rec.fee),
                        "stateFlag", rec.stateFlag);
            }
        }
        return fail("记录不存在");
    }

    /** userId-start-length-tab: 1 充值, 2 提现 (other: all) */
    private Object transactions(Req r) {
        User u = s.who(r, r.p(0));
        if (u == null) {
            return fail("请先登录");
        }
        String tab = r.p(3);
        List<Record> chosen = new ArrayList<>();
        for (Record rec : u.records) {
            if ("1".equals(tab) ? rec.type.equals("充值") : "2".equals(tab) ? rec.type.equals("提现") : true) {
                chosen.add(rec);
            }
        }
        List<Object> list = new ArrayList<>();
        for (Record rec : StandInServer.page(chosen, r.p(1), r.p(2))) {
            list.add(obj("operation", rec.description, "time", time(rec.time), "balance", money(rec.balanceAfter),
                    "amount", (rec.amount.signum() >= 0 ? "+" : "") + money(rec.amount),
                    "withdrawFlag", "2".equals(rec.stateFlag) ? "0" : "1"));
        }
        return ok("recordList", list);
    }
}
