package com.talderex.congmingtou.server;

import com.talderex.congmingtou.server.StandInServer.Record;
import com.talderex.congmingtou.server.StandInServer.Req;
import com.talderex.congmingtou.server.StandInServer.Ticket;
import com.talderex.congmingtou.server.StandInServer.User;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static com.talderex.congmingtou.server.StandInServer.amount;
import static com.talderex.congmingtou.server.StandInServer.day;
import static com.talderex.congmingtou.server.StandInServer.fail;
import static com.talderex.congmingtou.server.StandInServer.money;
import static com.talderex.congmingtou.server.StandInServer.obj;
import static com.talderex.congmingtou.server.StandInServer.ok;
import static com.talderex.congmingtou.server.StandInServer.time;

/**
 * Stand-in for the app's backend, invest area: plans (bids) with their amounts left, investing
 * (trade password confirmed, investToken, minimum, balance, amount left, welfare and coupons),
 * holdings and their earnings, repayment plans, coupons, red bags and welfare, reservations,
 * and the home and plan lists. Both generations of paths.
 */
class InvestArea {

    static final BigDecimal WELFARE_RATIO = new BigDecimal("0.1");

    /** A plan (标的). type 0 新手, 1 速速赚, 2 月月息. */
    static class Plan {
        String id;
        String title;
        String type;
        BigDecimal apr;
        int period;
        BigDecimal min;
        BigDecimal maxNew;
        BigDecimal total;
        BigDecimal left;
        Date start = new Date();
        List<Investment> investments = new ArrayList<>();

        boolean open() {
            return left.compareTo(min) >= 0;
        }

        int schedule() {
            return total.subtract(left).multiply(new BigDecimal(100)).divide(total, 0, RoundingMode.DOWN).intValue();
        }

        String typeName() {
            return "0".equals(type) ? "新手专享" : "1".equals(type) ? "速速赚" : "月月息";
        }
    }

    /** One investment of a user. */
    static class Investment {
        int id;
        User user;
        Plan plan;
        BigDecimal amount;
        BigDecimal welfare = BigDecimal.ZERO;
        BigDecimal addApr = BigDecimal.ZERO;
        BigDecimal cash = BigDecimal.ZERO;
        int dqhcz = 1;
        Date start = new Date();
        Date end;
        boolean settled;
        /** 预约: the amount reserved to invest again at the end, or null. */
        BigDecimal preAmount;
        int prePeriod;
        String orderNo = StandInServer.orderNo();

        BigDecimal apr() {
            return plan.apr.add(addApr);
        }

        /** Earnings of the whole period. */
        BigDecimal income() {
            return interest(amount, apr(), plan.period);
        }

        BigDecimal welfareIncome() {
            return interest(welfare, plan.apr, plan.period);
        }

        int daysHeld() {
            long d = (Math.min(System.currentTimeMillis(), end.getTime()) - start.getTime()) / 86400000L;
            return (int) Math.max(0, d);
        }

        boolean held() {
            return !settled;
        }
    }

    static BigDecimal interest(BigDecimal amount, BigDecimal apr, int days) {
        return amount.multiply(apr).multiply(new BigDecimal(days))
                .divide(new BigDecimal(36000), 2, RoundingMode.HALF_UP);
    }

    private final StandInServer s;
    final Map<String, Plan> plans = new LinkedHashMap<>();

    InvestArea(StandInServer s) {
        this.s = s;
        s.json("/app/homePage", this::homePage);
        s.json("/app/investFinancailPlan", this::planLists);
        s.json("/app/findBidInfo", this::findBidInfo);
        s.json("/app/investRecord", this::investRecord);
        s.json("/app/makesureBuy", this::makesureBuy);
        s.json("/app/investBid", this::investBid);
        s.json("/app/syScale", r -> {
            List<Object> list = new ArrayList<>();
            for (Plan p : plans.values()) {
                if (!"0".equals(p.type)) {
                    list.add(obj("planTitle", p.title, "period", String.valueOf(p.period), "apr", p.apr.toPlainString()));
                }
            }
            return ok("plans", list);
        });
        s.json("/app/getMyWelfare", this::getMyWelfare);
        s.json("/app/getMyTickets", r -> tickets(r, "1", r.p(1), r.p(2)));
        s.json("/app/getRedBag", r -> tickets(r, "2", r.p(1), "no"));
        s.json("/app/welfareRecord", this::welfareRecord);
        s.json("/app/fljRecord", this::fljRecord);
        s.json("/app/sszYyx", this::sszYyx);
        s.json("/app/skjh", this::skjh);
        s.json("/app/investRecordDetails", this::investRecordDetails);
        s.json("/app/changeFTFS", this::changeFTFS);
        s.json("/app/authNewsMisson", this::authNewsMisson);
        s.json("/app/newsMisson", this::newsMisson);
        // older generation
        s.json("/bid/findBidList", this::bidList);
        s.json("/bid/findBidInfo", this::bidInfo);
        s.json("/bid/investRecordList", this::bidInvestRecords);
        s.json("/bid/investConfirm", this::investConfirm);
        s.json("/bid/investBid", this::investBidOld);
        s.json("/bid/investDetail", this::investDetail);
        s.json("/ticket/getTicket", this::couponList);
        s.json("/user/myInvestments", this::myInvestments);
        s.json("/preInvestment/cancelPreInvest", this::cancelPreInvest);
        s.json("/preInvestment/confirmPreInvestInfo", this::confirmPreInvestInfo);
        s.json("/preInvestment/preInvest", this::preInvest);
        s.json("/user/profitRecord", this::profitRecord);
        s.json("/creditor/rpcAssetDebtService/httpGetDebtCombination", this::debts);
        s.page("/app/electPurchase", this::contract);
    }

    void seed() {
        plan("1", "新手福利标", "0", "12.00", 18, "100", "10000", "500000");
        plan("2", "速速赚30天", "1", "7.20", 30, "100", "0", "1000000");
        plan("3", "速速赚90天", "1", "8.00", 90, "100", "0", "2000000");
        plan("4", "月月息6个月", "2", "9.60", 180, "1000", "0", "3000000");
        plan("5", "月月息12个月", "2", "10.80", 360, "1000", "0", "3000000");
        Plan sold = plan("6", "速速赚60天", "1", "7.60", 60, "100", "0", "200000");
        sold.left = BigDecimal.ZERO;
    }

    Plan plan(String id, String title, String type, String apr, int period, String min, String maxNew, String total) {
        Plan p = new Plan();
        p.id = id;
        p.title = title;
        p.type = type;
        p.apr = new BigDecimal(apr);
        p.period = period;
        p.min = new BigDecimal(min);
        p.maxNew = new BigDecimal(maxNew);
        p.total = new BigDecimal(total);
        p.left = p.total;
        plans.put(id, p);
        return p;
    }

    Plan plan(String id) {
        return plans.get(id);
    }

    List<String> planIds() {
        return new ArrayList<>(plans.keySet());
    }

    // ------------------------------------------------------------------ sums for summaries

    private void settle(User u) {
        for (Investment i : u.investments) {
            if (!i.settled && i.end.getTime() <= System.currentTimeMillis()) {
                i.settled = true;
                BigDecimal back = i.amount.add(i.income());
                if (i.dqhcz == 1 || i.plan.type.equals("2")) {
                    u.balance = u.balance.add(back);
                    s.record(u, "赎回", back, i.plan.title + "到期，本息转入余额");
                } else {
                    // 复投: principal (2) or principal and earnings (3) go into the same plan again
                    BigDecimal again = i.dqhcz == 3 ? back : i.amount;
                    u.balance = u.balance.add(back.subtract(again));
                    Investment n = invest(u, i.plan, again, BigDecimal.ZERO, null, i.dqhcz);
                    n.plan.left = n.plan.left.max(BigDecimal.ZERO);
                    s.record(u, "赎回", back, i.plan.title + "到期，本金复投");
                }
            }
        }
    }

    /** Lets every holding of a user reach its end now (tests). */
    void mature(User u) {
        for (Investment i : u.investments) {
            if (!i.settled) {
                i.end = new Date(System.currentTimeMillis() - 1);
            }
        }
        settle(u);
    }

    /** Principal held, by plan type (null = all). */
    BigDecimal holding(User u, String type) {
        settle(u);
        BigDecimal sum = BigDecimal.ZERO;
        for (Investment i : u.investments) {
            if (i.held() && (type == null || type.equals(i.plan.type))) {
                sum = sum.add(i.amount);
            }
        }
        return sum;
    }

    /** Earnings still to come of the holdings, by plan type (null = all). */
    BigDecimal planIncome(User u, String type) {
        BigDecimal sum = BigDecimal.ZERO;
        for (Investment i : u.investments) {
            if (i.held() && (type == null || type.equals(i.plan.type))) {
                sum = sum.add(i.income().subtract(interest(i.amount, i.apr(), i.daysHeld())));
            }
        }
        return sum;
    }

    /** Earnings already made (finished ones and the days held), by plan type (null = all). */
    BigDecimal alreadyIncome(User u, String type) {
        BigDecimal sum = BigDecimal.ZERO;
        for (Investment i : u.investments) {
            if (type == null || type.equals(i.plan.type)) {
                sum = sum.add(i.settled ? i.income() : interest(i.amount, i.apr(), i.daysHeld()));
            }
        }
        return sum;
    }

    BigDecimal yesterdayIncome(User u) {
        BigDecimal sum = BigDecimal.ZERO;
        for (Investment i : u.investments) {
            if (i.held() && i.daysHeld() >= 1) {
                sum = sum.add(interest(i.amount, i.apr(), 1));
            }
        }
        return sum;
    }

    BigDecimal welfareIncome(User u) {
        BigDecimal sum = BigDecimal.ZERO;
        for (Investment i : u.investments) {
            if (i.held()) {
                sum = sum.add(i.welfareIncome());
            }
        }
        return sum;
    }

    // ------------------------------------------------------------------ lists

    private String nStatus(Plan p) {
        return p.open() ? "1" : "0";
    }

    private Map<String, Object> planItem(Plan p) {
        return obj("planId", p.id, "planTitle", p.title, "planType", p.type, "apr", p.apr.toPlainString(),
                "period", String.valueOf(p.period), "minInvestAmount", money(p.min), "nextInvestTime", "-1",
                "status", nStatus(p), "topFlag", "0".equals(p.type) ? "1" : "0",
                "planTypeDes", p.typeName() + "，" + money(p.min) + "元起投",
                "enjoyWelfare", "可使用福利金");
    }

    private Object homePage(Req r) {
        User u = s.who(r, r.p(0));
        BigDecimal total = BigDecimal.ZERO;
        for (Plan p : plans.values()) {
            total = total.add(p.total.subtract(p.left));
        }
        List<Object> shown = new ArrayList<>();
        for (Plan p : plans.values()) {
            if (p.open() && (!"0".equals(p.type) || u == null || !hasNewbie(u))) {
                shown.add(planItem(p));
            }
            if (shown.size() == 3) {
                break;
            }
        }
        return ok("signDays", String.valueOf(s.userArea.signDays(u)),
                "totalInvestAmount", money(total),
                "lunboList", s.pageArea.banners(),
                "plans", shown,
                "platFormNewsList", s.pageArea.newsList());
    }

    private Object planLists(Req r) {
        List<Object> month = new ArrayList<>();
        List<Object> once = new ArrayList<>();
        for (Plan p : plans.values()) {
            ("2".equals(p.type) ? month : once).add(planItem(p));
        }
        return ok("planListMonth", month, "planListOnce", once);
    }

    private boolean hasNewbie(User u) {
        for (Investment i : u.investments) {
            if ("0".equals(i.plan.type)) {
                return true;
            }
        }
        return false;
    }

    private String couldInvest(Plan p, User u) {
        return p.open() && !("0".equals(p.type) && u != null && hasNewbie(u)) ? "1" : "0";
    }

    /** bid-U */
    private Object findBidInfo(Req r) {
        Plan p = plan(r.p(0));
        if (p == null) {
            return fail("计划不存在");
        }
        User u = s.who(r, r.p(1));
        return ok("plan", obj("bidId", p.id, "planTitle", p.title, "planType", p.type,
                "apr", p.apr.toPlainString(), "period", String.valueOf(p.period),
                "leftAmount", money(p.left), "minInvestAmount", money(p.min),
                "minNewInvestAmount", p.min.toBigInteger().toString(),
                "maxNewInvestAmount", "0".equals(p.type) ? p.maxNew.toBigInteger().toString() : p.left.toBigInteger().toString(),
                "cashInvestAmount", "0", "loanSchedule", String.valueOf(p.schedule()),
                "repayType", "2".equals(p.type) ? "按月付息 到期还本" : "到期还本付息",
                "startDate", day(p.start), "endDate", day(StandInServer.daysFromNow(1)),
                "backDate", day(StandInServer.daysFromNow(1 + p.period)),
                "hadInvestNumber", String.valueOf(p.investments.size()),
                "couldInvestFlag", couldInvest(p, u)));
    }

    private static String maskMobile(String m) {
        return m.substring(0, 3) + "****" + m.substring(7);
    }

    private List<Investment> newestFirst(List<Investment> list) {
        List<Investment> out = new ArrayList<>(list);
        java.util.Collections.reverse(out);
        return out;
    }

    /** planId-start-size */
    private Object investRecord(Req r) {
        Plan p = plan(r.p(0));
        if (p == null) {
            return fail("计划不存在");
        }
        List<Object> list = new ArrayList<>();
        for (Investment i : StandInServer.page(newestFirst(p.investments), r.p(1), r.p(2))) {
            list.add(obj("mobile", maskMobile(i.user.mobile), "investAmount", money(i.amount), "investTime", time(i.start)));
        }
        return ok("investList", list);
    }

    private int usableTickets(User u, String type, BigDecimal amount) {
        int n = 0;
        for (Ticket t : u.tickets) {
            if (type.equals(t.type) && "0".equals(t.status) && !t.expired()
                    && (amount == null || amount.compareTo(t.minAmount) >= 0)) {
                n++;
            }
        }
        return n;
    }

    /** bid-U: the figures of the buy screen and a fresh investToken */
    private Object makesureBuy(Req r) {
        Plan p = plan(r.p(0));
        User u = s.who(r, r.p(1));
        if (p == null) {
            return fail("计划不存在");
        }
        if (u == null) {
            return fail("请先登录");
        }
        u.investToken = Long.toHexString(StandInServer.RANDOM.nextLong());
        return ok("confirmMap", obj("bidId", p.id, "apr", p.apr.toPlainString(), "period", String.valueOf(p.period),
                "investPeriod", String.valueOf(p.period), "minInvestAmount", money(p.min),
                "leftAmount", money(p.left), "balance", money(u.balance),
                "myInterestCount", String.valueOf(usableTickets(u, "1", null)),
                "ratio", WELFARE_RATIO.toPlainString(), "investToken", u.investToken,
                "repaymentType", "2".equals(p.type) ? "按月付息 到期还本" : "到期还本付息",
                "welfareDescription", u.welfare.signum() > 0 && !"0".equals(p.type) ? "使用福利金" : "暂无可用福利金"));
    }

    private BigDecimal welfareLimit(User u, BigDecimal amount) {
        BigDecimal byAmount = amount == null ? BigDecimal.ZERO : amount.multiply(WELFARE_RATIO).setScale(0, RoundingMode.DOWN);
        return u.welfare.min(byAmount).setScale(0, RoundingMode.DOWN);
    }

    /** U-investMoney-bid */
    private Object getMyWelfare(Req r) {
        User u = s.who(r, r.p(0));
        if (u == null) {
            return fail("请先登录");
        }
        String total = u.welfare.setScale(0, RoundingMode.DOWN).toPlainString();
        String limit = welfareLimit(u, amount(r.p(1))).toPlainString();
        return ok("WelfareAmountTotal", total, "welfareAmountTotal", total, "timeWelfareLimit", limit);
    }

    private Ticket ticket(User u, String id) {
        for (Ticket t : u.tickets) {
            if (String.valueOf(t.id).equals(id)) {
                return t;
            }
        }
        return null;
    }

    private Map<String, Object> ticketItem(Ticket t, String status, BigDecimal amount) {
        boolean disable = amount != null && amount.compareTo(t.minAmount) < 0;
        return obj("id", String.valueOf(t.id), "ticketName", t.name,
                "rate", "1".equals(t.type) ? t.value.toPlainString() : t.value.toBigInteger().toString(),
                "details", t.details, "expireDays", String.valueOf(t.expireDays()), "endDate", day(t.endDate),
                "status", status, "type", t.type, "bidType", "", "disable", disable ? "0" : "1",     // disable: 0 不可用, 1 可用
                "experienceGoldId", "", "experienceGoldStatus", "0");
    }

    /** U-tab-amount: tab 1 可用, 2 已使用, 3 已过期; kind "1" 加息券, "2" 红包 */
    private Object tickets(Req r, String kind, String tab, String investAmount) {
        User u = s.who(r, r.p(0));
        if (u == null) {
            return fail("请先登录");
        }
        BigDecimal amount = amount(investAmount);
        List<Object> list = new ArrayList<>();
        for (Ticket t : u.tickets) {
            if (!kind.equals(t.type)) {
                continue;
            }
            String state = "1".equals(t.status) ? "2" : t.expired() ? "3" : "1";
            if (state.equals(tab.isEmpty() ? "1" : tab)) {
                if ("1".equals(state) && amount != null && amount.compareTo(t.minAmount) < 0) {
                    continue;
                }
                list.add(ticketItem(t, "1".equals(state) ? "0" : "2".equals(state) ? "1" : "2", amount));
            }
        }
        return ok("recordList", list);
    }

    // ------------------------------------------------------------------ investing

    Investment invest(User u, Plan p, BigDecimal amount, BigDecimal welfare, Ticket jx, int dqhcz) {
        Investment i = new Investment();
        i.id = s.nextId++;
        i.user = u;
        i.plan = p;
        i.amount = amount;
        i.welfare = welfare;
        i.dqhcz = dqhcz;
        if (jx != null) {
            i.addApr = jx.value;
        }
        i.end = new Date(i.start.getTime() + p.period * 86400000L);
        p.left = p.left.subtract(amount.add(welfare));
        p.investments.add(i);
        u.investments.add(i);
        return i;
    }

    /**
     * The checks common to both generations; null when the investment may go on.
     * pay = the money taken from the balance.
     */
    private String refuse(User u, Plan p, BigDecimal amount, BigDecimal pay, BigDecimal welfare, Ticket jx, Ticket cash) {
        if (u == null) {
            return "请先登录";
        }
        if (p == null) {
            return "计划不存在";
        }
        if (!s.userArea.tradeConfirmed(u)) {
            return "请先验证交易密码";
        }
        if (amount == null || amount.signum() <= 0) {
            return "请输入投资金额";
        }
        if (amount.compareTo(p.min) < 0) {
            return "投资金额不能小于起投金额" + money(p.min) + "元";
        }
        if (amount.remainder(p.min).signum() != 0) {
            return "投资金额应为" + p.min.toBigInteger() + "的整数倍";
        }
        if ("0".equals(p.type) && hasNewbie(u)) {
            return "新手专享仅限首次投资";
        }
        if ("0".equals(p.type) && amount.compareTo(p.maxNew) > 0) {
            return "投资金额过大，新手专享最多投资" + money(p.maxNew) + "元";
        }
        if (pay.compareTo(u.balance) > 0) {
            return "可用余额不足";
        }
        if (amount.add(welfare).compareTo(p.left) > 0) {
            return "超过剩余可投金额" + money(p.left) + "元";
        }
        if (welfare.signum() < 0 || welfare.compareTo(welfareLimit(u, amount)) > 0) {
            return "福利金超出可用额度";
        }
        for (Ticket t : new Ticket[]{jx, cash}) {
            if (t != null && (!"0".equals(t.status) || t.expired() || amount.compareTo(t.minAmount) < 0)) {
                return "所选优惠券不可用";
            }
        }
        return null;
    }

    private Investment apply(User u, Plan p, BigDecimal amount, BigDecimal pay, BigDecimal welfare, Ticket jx, Ticket cash, int dqhcz) {
        u.balance = u.balance.subtract(pay);
        if (welfare.signum() > 0) {
            s.welfare(u, welfare.negate(), "投资" + p.title);
        }
        Investment i = invest(u, p, amount, welfare, jx, dqhcz);
        if (jx != null) {
            jx.status = "1";
        }
        if (cash != null) {
            cash.status = "1";
            i.cash = cash.value;
            s.record(u, "红包", cash.value, cash.name + "抵扣投资" + p.title);
        }
        u.tradeConfirmedAt = 0;
        u.investToken = null;
        Record rec = s.record(u, "理财", amount.negate(), "投资" + p.title);
        rec.orderNo = i.orderNo;
        s.message(u, "投资成功", "您已成功投资" + p.title + " " + money(amount) + "元，预计收益" + money(i.income()) + "元。");
        return i;
    }

    /** bidId-U-amount-flj&jxqId-dqhcz-investToken */
    private Object investBid(Req r) {
        Plan p = plan(r.p(0));
        User u = s.who(r, r.p(1));
        if (u != null && (u.investToken == null || !u.investToken.equals(r.p(6)))) {
            return fail("投资信息已过期，请重新进入购买页面");
        }
        BigDecimal amount = amount(r.p(2));
        BigDecimal welfare = amount(r.p(3));
        if (welfare == null) {
            welfare = BigDecimal.ZERO;
        }
        Ticket jx = u == null || "-1".equals(r.p(4)) ? null : ticket(u, r.p(4));
        if (u != null && !"-1".equals(r.p(4)) && (jx == null || !"1".equals(jx.type))) {
            return fail("所选加息券不存在");
        }
        String why = refuse(u, p, amount, amount, welfare, jx, null);
        if (why != null) {
            return fail(why);
        }
        int dqhcz = StandInServer.toInt(r.p(5), 1);
        Investment i = apply(u, p, amount, amount, welfare, jx, null, dqhcz < 1 || dqhcz > 3 ? 1 : dqhcz);
        List<Object> details = new ArrayList<>();
        details.add(obj("event", "投资成功\n" + money(amount) + "元", "time", time(i.start)));
        details.add(obj("event", "开始计息", "time", day(new Date(i.start.getTime() + 86400000L))));
        details.add(obj("event", "到期", "time", day(i.end)));
        details.add(obj("event", "本息到账", "time", day(new Date(i.end.getTime() + 86400000L))));
        return ok("msg", "投资成功", "investId", String.valueOf(i.id), "investAmount", money(amount),
                "planName", p.title, "detailList", details);
    }

    Investment investment(User u, String id) {
        if (u == null) {
            return null;
        }
        for (Investment i : u.investments) {
            if (String.valueOf(i.id).equals(id)) {
                return i;
            }
        }
        return null;
    }

    // ------------------------------------------------------------------ welfare

    /** U-start-size: FLJInvestBean, the investments that used welfare */
    private Object welfareRecord(Req r) {
        User u = s.who(r, r.p(0));
        if (u == null) {
            return fail("请先登录");
        }
        List<Investment> used = new ArrayList<>();
        BigDecimal invested = BigDecimal.ZERO;
        BigDecimal planned = BigDecimal.ZERO;
        BigDecimal already = BigDecimal.ZERO;
        for (Investment i : newestFirst(u.investments)) {
            if (i.welfare.signum() > 0) {
                used.add(i);
                if (i.held()) {
                    invested = invested.add(i.welfare);
                    planned = planned.add(i.welfareIncome());
                } else {
                    already = already.add(i.welfareIncome());
                }
            }
        }
        List<Object> list = new ArrayList<>();
        for (Investment i : StandInServer.page(used, r.p(1), r.p(2))) {
            list.add(obj("investId", String.valueOf(i.id), "financialPlanName", i.plan.title,
                    "period", String.valueOf(i.plan.period), "receiveTime", day(i.end),
                    "welfareAmount", money(i.welfare), "planIncome", money(i.welfareIncome()),
                    "planType", i.plan.type, "totalApr", i.plan.apr.toPlainString()));
        }
        return ok("welfareAmount", money(u.welfare), "welfareInvest", money(invested),
                "welfareInvestPlanIncome", money(planned), "welfareInvestAlreadyIncome", money(already),
                "recordList", list);
    }

    /** U-start-size: FLJRecordBean, welfare in and out (sign-in gifts, welfare used) */
    private Object fljRecord(Req r) {
        User u = s.who(r, r.p(0));
        if (u == null) {
            return fail("请先登录");
        }
        List<Object> list = new ArrayList<>();
        for (Record rec : StandInServer.page(u.welfareLog, r.p(1), r.p(2))) {
            list.add(obj("time", time(rec.time), "operation", rec.description,
                    "amount", (rec.amount.signum() >= 0 ? "+" : "") + money(rec.amount)));
        }
        return ok("recordList", list, "welfareAmount", money(u.welfare));
    }

    // ------------------------------------------------------------------ holdings

    /** U-start-size-kind-state: kind 1 速速赚 (with 新手), 2 月月息; state 1 持有中, 2 已赎回 */
    private Object sszYyx(Req r) {
        User u = s.who(r, r.p(0));
        if (u == null) {
            return fail("请先登录");
        }
        settle(u);
        boolean month = "2".equals(r.p(3));
        boolean heldOnes = !"2".equals(r.p(4));
        List<Investment> chosen = new ArrayList<>();
        BigDecimal assets = BigDecimal.ZERO;
        BigDecimal planned = BigDecimal.ZERO;
        BigDecimal already = BigDecimal.ZERO;
        for (Investment i : newestFirst(u.investments)) {
            if ("2".equals(i.plan.type) != month) {
                continue;
            }
            if (i.held()) {
                assets = assets.add(i.amount);
                planned = planned.add(i.income());
            } else {
                already = already.add(i.income());
            }
            if (i.held() == heldOnes) {
                chosen.add(i);
            }
        }
        List<Object> list = new ArrayList<>();
        for (Investment i : StandInServer.page(chosen, r.p(1), r.p(2))) {
            list.add(obj("investId", String.valueOf(i.id), "planType", i.plan.type, "financialPlanName", i.plan.title,
                    "period", String.valueOf(i.plan.period), "totalApr", i.apr().toPlainString(),
                    "investAmountBalance", money(i.amount),
                    "stateDescriptionOrEndDate", i.held() ? day(i.end) : "本息已归还",
                    "planIncomeOrAlreadyIncome", money(i.income())));
        }
        String prefix = month ? "month" : "fast";
        return ok(prefix + "AssetsAmount", money(assets), prefix + "PlanIncome", money(planned),
                prefix + "AlreadyIncome", money(already), "datas", list);
    }

    /** U-investId: the monthly repayments of a 月月息 investment */
    private Object skjh(Req r) {
        User u = s.who(r, r.p(0));
        Investment i = investment(u, r.p(1));
        if (i == null) {
            return fail("投资记录不存在");
        }
        int months = Math.max(1, i.plan.period / 30);
        BigDecimal each = i.income().divide(new BigDecimal(months), 2, RoundingMode.DOWN);
        BigDecimal paid = BigDecimal.ZERO;
        List<Object> list = new ArrayList<>();
        for (int m = 1; m <= months; m++) {
            Date due = new Date(i.start.getTime() + m * 30L * 86400000L);
            boolean done = due.getTime() <= System.currentTimeMillis() || i.settled;
            BigDecimal amount = m == months ? i.income().subtract(each.multiply(new BigDecimal(months - 1))).add(i.amount) : each;
            if (done) {
                paid = paid.add(amount);
            }
            list.add(obj("index", String.valueOf(m), "amount", money(amount), "state", done ? "1" : "0",
                    "timeAndDes", day(due) + (m == months ? " 本金+利息" : " 利息")));
        }
        return ok("planIncome", money(i.income().add(i.amount).subtract(paid)), "alreadyIncome", money(paid), "planList", list);
    }

    private static final String[] DQHCZ = {"", "本金收益转入余额", "本金复投", "本金收益复投"};

    /** U-investId */
    private Object investRecordDetails(Req r) {
        User u = s.who(r, r.p(0));
        Investment i = investment(u, r.p(1));
        if (i == null) {
            return fail("投资记录不存在");
        }
        String re = "2".equals(i.plan.type) ? "按月付息" : DQHCZ[i.dqhcz];
        return ok("bidNo", i.plan.id, "period", String.valueOf(i.plan.period),
                "twoAprDetail", i.plan.apr.toPlainString() + "%" + (i.addApr.signum() > 0 ? "+" + i.addApr.toPlainString() + "%" : ""),
                "twoTotalApr", i.apr().toPlainString(), "reInvestDes", re, "businessOrder", i.orderNo,
                "oneDate", time(i.start), "oneDescription", "投资" + money(i.amount) + "元",
                "twoDate", day(new Date(i.start.getTime() + 86400000L)), "twoDescription", "开始计息",
                "threeDate", day(i.end), "threeDescription", i.settled ? "已到期" : "到期",
                "fourDate", day(new Date(i.end.getTime() + 86400000L)), "fourDescription", i.settled ? "本息已到账" : "本息到账",
                "oneTotalAmount", money(i.settled ? i.amount : BigDecimal.ZERO), "oneWelfareAmount", money(i.welfare),
                "fourBalanceAndInterest", money(i.amount.add(i.income())));
    }

    /** U-investId-dqhcz */
    private Object changeFTFS(Req r) {
        User u = s.who(r, r.p(0));
        Investment i = investment(u, r.p(1));
        int d = StandInServer.toInt(r.p(2), 0);
        if (i == null) {
            return fail("投资记录不存在");
        }
        if (d < 1 || d > 3) {
            return fail("请选择到期处理方式");
        }
        if (i.settled) {
            return fail("该投资已到期，不能修改");
        }
        i.dqhcz = d;
        return ok("msg", "修改成功");
    }

    // ------------------------------------------------------------------ new-user missions

    private Object newsMisson(Req r) {
        User u = s.who(r, r.p(0));
        if (u == null) {
            return fail("请先登录");
        }
        String period = "18";
        for (Plan p : plans.values()) {
            if ("0".equals(p.type)) {
                period = String.valueOf(p.period);
            }
        }
        List<Object> list = new ArrayList<>();
        String name = u.realName == null ? "" : u.realName;
        String id = u.idNumber == null ? "" : u.idNumber;
        list.add(obj("taskName", "新用户实名绑卡", "taskDesc", "完成实名认证并绑定银行卡", "taskStaus", u.realNamed() ? "0" : "1",
                "bidPeriod", period, "realName", name, "idNumber", id));
        list.add(obj("taskName", "实名绑卡成功分享", "taskDesc", "分享实名绑卡成功，获得福利金", "taskStaus", u.shareCount > 0 ? "0" : "1",
                "bidPeriod", period, "realName", name, "idNumber", id));
        list.add(obj("taskName", "新手专享投资", "taskDesc", "首次投资新手专享计划", "taskStaus", hasNewbie(u) ? "0" : "1",
                "bidPeriod", period, "realName", name, "idNumber", id));
        return ok("resultList", list);
    }

    /** U-M-bidPeriod: the open new-user plan of that period */
    private Object authNewsMisson(Req r) {
        User u = s.who(r, r.p(0));
        if (u == null) {
            return fail("请先登录");
        }
        if (hasNewbie(u)) {
            return fail("您已完成新手投资任务");
        }
        for (Plan p : plans.values()) {
            if ("0".equals(p.type) && String.valueOf(p.period).equals(r.p(2)) && p.open()) {
                return ok("financialPlanId", p.id, "type", p.type, "status", nStatus(p));
            }
        }
        return fail("暂无可投的新手计划");
    }

    // ------------------------------------------------------------------ older generation

    private String lStatus(Plan p) {
        return p.open() ? "2" : "3";
    }

    private Map<String, Object> bidItem(Plan p) {
        return obj("bidId", p.id, "bidNumber", "NO." + p.id, "bidTitle", p.title, "bidType", p.type,
                "apr", p.apr.toPlainString(), "period", String.valueOf(p.period), "status", lStatus(p),
                "repayType", "2".equals(p.type) ? "按月付息 到期还本" : "到期还本付息",
                "minInvestAmount", money(p.min), "leftAmount", money(p.left), "addRate", "0.2");
    }

    /** start-length-kind: 0 all, 1 reservable (open 月月息/速速赚), 2 the ones a coupon may be used on */
    private Object bidList(Req r) {
        List<Plan> chosen = new ArrayList<>();
        for (Plan p : plans.values()) {
            String kind = r.p(2);
            if ("0".equals(kind) || ("1".equals(kind) && !"0".equals(p.type) && p.open())
                    || ("2".equals(kind) && !"0".equals(p.type) && p.open())) {
                chosen.add(p);
            }
        }
        List<Object> list = new ArrayList<>();
        for (Plan p : StandInServer.page(chosen, r.p(0), r.p(1))) {
            list.add(bidItem(p));
        }
        return ok("bids", list);
    }

    /** bidId-userId|no */
    private Object bidInfo(Req r) {
        Plan p = plan(r.p(0));
        if (p == null) {
            return fail("标的不存在");
        }
        User u = "no".equals(r.p(1)) ? null : s.who(r, r.p(1));
        Map<String, Object> bids = bidItem(p);
        bids.put("amount", money(p.total));
        bids.put("maxNewInvestAmount", money("0".equals(p.type) ? p.maxNew : p.left));
        bids.put("minNewInvestAmount", money(p.min));
        bids.put("endDate", day(StandInServer.daysFromNow(1)));
        bids.put("myInterestCount", u == null ? "0" : String.valueOf(usableTickets(u, "1", null)));
        bids.put("loanSchedule", String.valueOf(p.schedule()));
        bids.put("cashInvestAmount", u == null || "0".equals(couldInvest(p, u)) && "0".equals(p.type) ? "no" : "0");
        return ok("bids", bids);
    }

    /** bidId-start-length */
    private Object bidInvestRecords(Req r) {
        Plan p = plan(r.p(0));
        if (p == null) {
            return fail("标的不存在");
        }
        List<Object> list = new ArrayList<>();
        for (Investment i : StandInServer.page(newestFirst(p.investments), r.p(1), r.p(2))) {
            list.add(obj("iTime", time(i.start), "iAmount", money(i.amount), "iMobile", maskMobile(i.user.mobile)));
        }
        return ok("investList", list);
    }

    /** bidId-amount-userId */
    private Object investConfirm(Req r) {
        Plan p = plan(r.p(0));
        User u = s.who(r, r.p(2));
        BigDecimal amount = amount(r.p(1));
        if (p == null || u == null || amount == null) {
            return fail("投资信息有误");
        }
        u.investToken = Long.toHexString(StandInServer.RANDOM.nextLong());
        return ok("confirmMap", obj("bidId", p.id, "investMoney", money(amount), "apr", p.apr.toPlainString(),
                "earnMoney", money(interest(amount, p.apr, p.period)), "period", String.valueOf(p.period),
                "investTime", day(new Date()), "repaymentType", "2".equals(p.type) ? "按月付息 到期还本" : "到期还本付息",
                "myInterestCount", String.valueOf(usableTickets(u, "1", amount)),
                "myCashTicketsCount", String.valueOf(usableTickets(u, "2", amount)),
                "investId", "", "investToken", u.investToken, "cashInvestAmount", "0"));
    }

    /** bidId-userId-amount&jxId&cashId */
    private Object investBidOld(Req r) {
        Plan p = plan(r.p(0));
        User u = s.who(r, r.p(1));
        BigDecimal amount = amount(r.p(2));
        Ticket jx = u == null || "-1".equals(r.p(3)) || r.p(3).isEmpty() ? null : ticket(u, r.p(3));
        Ticket cash = u == null || "-1".equals(r.p(4)) || r.p(4).isEmpty() ? null : ticket(u, r.p(4));
        boolean jxGiven = !"-1".equals(r.p(3)) && !r.p(3).isEmpty();
        boolean cashGiven = !"-1".equals(r.p(4)) && !r.p(4).isEmpty();
        if (u != null && ((jxGiven && (jx == null || !"1".equals(jx.type)))
                || (cashGiven && (cash == null || !"2".equals(cash.type))))) {
            return fail("所选优惠券不可用");
        }
        BigDecimal pay = amount == null ? null : amount.subtract(cash == null ? BigDecimal.ZERO : cash.value).max(BigDecimal.ZERO);
        String why = refuse(u, p, amount, pay, BigDecimal.ZERO, jx, cash);
        if (why != null) {
            return fail(why);
        }
        Investment i = apply(u, p, amount, pay, BigDecimal.ZERO, jx, cash, 1);
        return ok("msg", "投资成功", "investId", String.valueOf(i.id));
    }

    /** investId-type: the progress of an investment (or of its reservation) */
    private Object investDetail(Req r) {
        User u = s.user(r.userIdHeader);
        Investment i = investment(u, r.p(0));
        if (i == null) {
            for (User o : s.users.values()) {
                if (i == null) {
                    i = investment(o, r.p(0));
                }
            }
        }
        if (i == null) {
            return fail("投资记录不存在");
        }
        settle(i.user);
        Plan p = i.plan;
        Map<String, Object> bids = obj("bidId", p.id, "bidNo", "NO." + p.id, "bidNumber", "NO." + p.id,
                "bidTitle", p.title, "bidType", p.type, "repayType", "2".equals(p.type) ? "按月付息 到期还本" : "到期还本付息",
                "holdState", i.held() ? "1" : "2", "status", lStatus(p), "period", String.valueOf(p.period),
                "amount", money(i.amount), "apr", p.apr.toPlainString(), "totalAddApr", money(i.addApr));
        List<Object> steps = new ArrayList<>();
        boolean started = System.currentTimeMillis() >= i.start.getTime() + 86400000L;
        steps.add(obj("state", "1", "event", "投资成功", "time", time(i.start)));
        steps.add(obj("state", started ? "1" : "2", "event", "开始计息", "time", day(new Date(i.start.getTime() + 86400000L))));
        steps.add(obj("state", i.settled ? "1" : started ? "2" : "0", "event", "到期", "time", day(i.end)));
        steps.add(obj("state", i.settled ? "2" : "0", "event", "本息到账", "time", day(new Date(i.end.getTime() + 86400000L))));
        return ok("bids", bids, "investDetails", steps);
    }

    /** userId-type-investMoney: type "1" 加息券, "2" 本金券 (红包), "0" 全部 (我的福利) */
    private Object couponList(Req r) {
        User u = s.who(r, r.p(0));
        if (u == null) {
            return fail("请先登录");
        }
        BigDecimal amount = amount(r.p(2));
        List<Object> list = new ArrayList<>();
        for (Ticket t : u.tickets) {
            if (("0".equals(r.p(1)) || t.type.equals(r.p(1).isEmpty() ? "1" : r.p(1))) && "0".equals(t.status) && !t.expired()) {
                Map<String, Object> item = ticketItem(t, "0", amount);
                item.put("type", "1".equals(t.type) ? "0" : "11");     // 旧版券类型: 0 加息券, 11 本金券
                list.add(item);
            }
        }
        return ok("recordList", list);
    }

    /** userId-start-length-tab: 0 投资中, 1 预约中, 2 回款中 */
    private Object myInvestments(Req r) {
        User u = s.who(r, r.p(0));
        if (u == null) {
            return fail("请先登录");
        }
        settle(u);
        String tab = r.p(3);
        List<Investment> chosen = new ArrayList<>();
        for (Investment i : newestFirst(u.investments)) {
            boolean pre = i.preAmount != null;
            // 投资中也列出已预约的(按钮显示"已经预约")
            if (("0".equals(tab) && i.held()) || ("1".equals(tab) && pre) || ("2".equals(tab) && !i.held())) {
                chosen.add(i);
            }
        }
        List<Object> list = new ArrayList<>();
        for (Investment i : StandInServer.page(chosen, r.p(1), r.p(2))) {
            int days = (int) Math.max(0, (i.end.getTime() - System.currentTimeMillis()) / 86400000L);
            list.add(obj("investId", String.valueOf(i.id), "bidId", i.plan.id, "bidTitle", i.plan.title,
                    "bidType", i.plan.type, "bidNumber", "NO." + i.plan.id, "amount", money("1".equals(tab) ? i.preAmount : i.amount),
                    "period", String.valueOf("1".equals(tab) ? i.prePeriod : i.plan.period), "expireDays", String.valueOf(days),
                    "repaymentType", "2".equals(i.plan.type) ? "按月付息 到期还本" : "到期还本付息",
                    "receiveInterest", money(i.income()), "preInvestFlag", i.preAmount != null ? "1" : "0",
                    "preInvestId", String.valueOf(i.id), "cancelPreInvestFlag", i.preAmount != null && i.held() ? "0" : "1",
                    "daysLeftPreInvest", String.valueOf(days)));
        }
        return ok("addRate", "0.2", "datas", list);
    }

    /** userId-investId */
    private Object cancelPreInvest(Req r) {
        User u = s.who(r, r.p(0));
        Investment i = investment(u, r.p(1));
        if (i == null || i.preAmount == null) {
            return fail("预约不存在");
        }
        i.preAmount = null;
        return ok("msg", "已取消预约");
    }

    /** investid-period-apr-userId */
    private Object confirmPreInvestInfo(Req r) {
        User u = s.who(r, r.p(3));
        Investment i = investment(u, r.p(0));
        if (i == null) {
            return fail("投资记录不存在");
        }
        int period = StandInServer.toInt(r.p(1), i.plan.period);
        BigDecimal apr = amount(r.p(2));
        if (apr == null) {
            apr = i.plan.apr;
        }
        BigDecimal pre = i.amount.add(i.income());
        return ok("data", obj("myInterestCount", String.valueOf(usableTickets(u, "1", pre)), "apr", apr.toPlainString(),
                "preAmount", money(pre), "preIncome", money(interest(pre, apr, period)), "preDate", day(i.end)));
    }

    /** userId-preAmount-period-investid&jxId */
    private Object preInvest(Req r) {
        User u = s.who(r, r.p(0));
        Investment i = investment(u, r.p(3));
        BigDecimal pre = amount(r.p(1));
        if (i == null) {
            return fail("投资记录不存在");
        }
        if (!i.held()) {
            return fail("该投资已到期，不能预约");
        }
        if (pre == null || pre.signum() <= 0 || pre.compareTo(i.amount.add(i.income())) > 0) {
            return fail("预约金额有误");
        }
        i.preAmount = pre;
        i.prePeriod = StandInServer.toInt(r.p(2), i.plan.period);
        Ticket jx = ticket(u, r.p(4));
        if (jx != null && "1".equals(jx.type) && "0".equals(jx.status)) {
            jx.status = "1";
        }
        return ok("msg", "预约成功");
    }

    /** userId-start-length: IncomeBean, code "1" */
    private Object profitRecord(Req r) {
        User u = s.who(r, r.p(0));
        if (u == null) {
            Map<String, Object> m = fail("请先登录");
            m.put("code", "0");
            return m;
        }
        settle(u);
        List<Object> list = new ArrayList<>();
        for (Investment i : StandInServer.page(newestFirst(u.investments), r.p(1), r.p(2))) {
            list.add(obj("title", i.plan.title, "receive_timeString", day(i.end),
                    "receive_interestString", money(i.settled ? i.income() : interest(i.amount, i.apr(), i.daysHeld()))));
        }
        return ok("code", "1", "message", "success", "data", obj("profitRecordList", list));
    }

    /** bid_no: the claims behind a bid */
    private Object debts(Req r) {
        String no = r.p(0).replace("NO.", "");
        Plan p = plan(no);
        if (p == null) {
            return fail("标的不存在");
        }
        List<Object> list = new ArrayList<>();
        String[] names = {"王建国", "李明", "赵丽华"};
        for (int k = 0; k < names.length; k++) {
            list.add(obj("loanNumber", "ZQ" + p.id + "0" + (k + 1), "loanName", names[k],
                    "amount", money(p.total.divide(new BigDecimal(names.length), 2, RoundingMode.DOWN)),
                    "creditsId", p.id + "-" + (k + 1)));
        }
        return ok("data", list);
    }

    /** investId-period.htm (H5 host, fetched as JSON): msg = the contract page */
    private Object contract(Req r) {
        return obj("status", "1", "result", true, "msg",
                s.baseUrl() + "/app/aboutPurchase/" + r.p(0) + "-" + r.p(1) + ".htm");
    }
}
