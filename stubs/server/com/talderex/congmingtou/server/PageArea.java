/*
 * Registers, in its constructor, handlers on the shared StandInServer for the pages-area paths:
 * JSON endpoints for the splash ad, the version check and the share actions, and HTML pages built
 * on each request from the notices, activities, plans, investments, messages and balances held by
 * the server and its other areas. Notices and activities live in two lists filled by seed. Notices
 * are inserted at the front, so the newest comes first, and take their ids from the server's
 * shared nextId counter. The version check compares dotted versions number by number, counting a
 * missing part as 0, and reports status 2 or 3 only when latestVersion is set and newer than the
 * running version. Share endpoints change state: an investment's addApr gains 0.2 once per
 * investment id, the first bind-card share grants 20 welfare, and the share ticket is added at
 * most once per calendar month.
 */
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
import static com.talderex.congmingtou.server.StandInServer.esc;
import static com.talderex.congmingtou.server.StandInServer.fail;
import static com.talderex.congmingtou.server.StandInServer.html;
import static com.talderex.congmingtou.server.StandInServer.money;
import static com.talderex.congmingtou.server.StandInServer.obj;
import static com.talderex.congmingtou.server.StandInServer.ok;

/**
 * Stand-in for the app's backend, pages area: the H5 pages (plain HTML computed from the state),
 * platform notices and banners, the splash ad, the version check, activities and the share
 * texts. Both generations of paths.
 */
class PageArea {

    /** A platform notice (平台公告). */
    static class Notice {
        int id;
        String title;
        String text;
        Date date = new Date();
    }

    /** A found-page activity (发现活动), shared through fenxiang. */
    static class Activity {
        String id;
        String title;
        String text;
        boolean forceLogin;
    }

    private final StandInServer s;
    final List<Notice> notices = new ArrayList<>();
    final List<Activity> activities = new ArrayList<>();
    private final java.util.Set<Integer> sharedInvestments = new java.util.HashSet<>();

    /** Version setting: null = the running version is the latest. */
    String latestVersion;
    boolean forced;
    String versionDesc = "1.修复已知问题\n2.优化用户体验";
    int adTime = 3;
    String adLink;

    PageArea(StandInServer s) {
        this.s = s;
        s.open("/app/qdy", r -> ok("startAdvertImg4", s.baseUrl() + "/h5/img/ad.png",
                "linkUrl", adLink != null ? adLink : s.baseUrl() + "/h5/findHomePage/", "time", String.valueOf(adTime)));
        s.open("/app/genxin", this::version);
        s.json("/app/share_bindCard", r -> share(r, "实名绑卡成功", "我在聪明投完成了实名绑卡，新手福利等你来拿！"));
        s.json("/app/fenxiangneiroug", r -> share(r, "我在聪明投投资成功", "稳健理财，收益看得见，快来一起投资吧！"));
        s.json("/register/getShareInfo", r -> share(r, "聪明投邀请你一起理财", "注册即送新手红包和加息券"));
        s.json("/app/shareResult", this::shareResult);
        s.json("/register/getInvestShareAmt", this::investShareAmt);
        s.json("/app/smrzfxqr", this::bindCardShared);
        s.json("/app/fenxiang", this::activityShare);
        s.json("/register/getFindShareRedPackage", this::inviteFriends);

        s.page("/h5/img", r -> PNG);
        s.page("/h5/bankLogo", r -> PNG);
        s.page("/h5/zhucexy", r -> html("聪明投注册协议", "<p>欢迎您注册成为聪明投用户。注册即表示您同意本协议的全部条款。</p>"));
        s.page("/app/aboutAgreement.htm", r -> html("注册协议", "<p>欢迎您注册成为聪明投用户。注册即表示您同意本协议的全部条款。</p>"));
        s.page("/h5/redBagRule", r -> html("红包使用规则", "<p>红包在单笔投资满足使用条件时可抵扣投资金额，每笔投资限用一个，过期作废。</p>"));
        s.page("/h5/fuliq", r -> html("福利金规则", "<p>福利金可在投资时按投资金额的"
                + InvestArea.WELFARE_RATIO.movePointRight(2).intValue() + "%使用，产生的收益归您所有，本金到期收回。签到每天可得100元福利金，连续签到第7天得300元。</p>"));
        s.page("/h5/jiaXiQuan", r -> html("加息券规则", "<p>加息券在投资时使用，为该笔投资在整个期限内增加年化收益率，每笔投资限用一张。</p>"));
        s.page("/h5/anquanbaozhang", r -> html("安全保障", "<p>资金由银行存管，风险准备金保障本息安全。</p>"));
        s.page("/app/guarantee.htm", r -> html("安全保障", "<p>资金由银行存管，风险准备金保障本息安全。</p>"));
        s.page("/app/riskContrl.htm", r -> html("风险控制", "<p>严格的贷前审核、贷中监控与贷后管理。</p>"));
        s.page("/app/aboutRisk.htm", r -> html("风险提示", "<p>市场有风险，投资需谨慎。</p>"));
        s.page("/app/problem.htm", r -> html("常见问题", "<p>问：如何充值？答：绑定银行卡后在“充值”页输入金额和验证码即可。</p>"));
        s.page("/app/aboutWe.htm", r -> html("关于我们", "<p>聪明投，专注稳健理财。</p>"));
        s.page("/app/bankInfo.htm", this::bankPage);
        s.page("/h5/findHomePage", this::findPage);
        s.page("/app/findPage.htm", this::findPage);
        s.page("/h5/activity", this::activityPage);
        s.page("/app/bannerJumpPage.htm", r -> noticeList());
        s.page("/h5/homeGGList", r -> noticeList());
        s.page("/h5/homeGG", r -> notice(r.p(0)));
        s.page("/h5/chanpinxiang", this::productPage);
        s.page("/h5/h5Notice", this::messagePage);
        s.page("/h5/wdzc", this::assetsPage);
        s.page("/app/assetsDetail", this::assetsPage);
        s.page("/h5/ljsy", this::incomePage);
        s.page("/h5/h5investYBQ", this::investPage);
        s.page("/app/aboutPurchase", this::contractPage);
        s.page("/app/invitRegister", r -> html("注册聪明投", "<p>您的好友邀请您加入聪明投，邀请码：" + esc(r.p(0)) + "</p>"));
    }

    void seed() {
        notice("关于平台系统升级的公告", "平台将于本周日凌晨2:00-4:00进行系统升级，期间暂停服务。");
        notice("新手专享计划上线", "新手专享计划年化12%，18天期限，每位用户限投一次。");
        notice("银行存管正式上线", "平台资金已全面接入银行存管。");
        activity("1", "邀请好友赢红包", "每成功邀请一位好友注册，即得20元红包。", true);
        activity("2", "理财知识课堂", "了解复利与分散投资。", false);
    }

    private void notice(String title, String text) {
        Notice n = new Notice();
        n.id = s.nextId++;
        n.title = title;
        n.text = text;
        notices.add(0, n);
    }

    private void activity(String id, String title, String text, boolean forceLogin) {
        Activity a = new Activity();
        a.id = id;
        a.title = title;
        a.text = text;
        a.forceLogin = forceLogin;
        activities.add(a);
    }

    List<Object> newsList() {
        List<Object> list = new ArrayList<>();
        for (Notice n : notices) {
            list.add(obj("platFormNewsId", String.valueOf(n.id), "platFormNewsTitle", n.title));
        }
        return list;
    }

    List<Object> banners() {
        List<Object> list = new ArrayList<>();
        for (Activity a : activities) {
            list.add(obj("bannerImgUrl", s.baseUrl() + "/h5/img/banner" + a.id + ".png",
                    "linkUrl", s.baseUrl() + "/h5/activity/?activityId=" + a.id));
        }
        return list;
    }

    // ------------------------------------------------------------------ version

    /** -1, 0, 1 comparing dotted versions. */
    static int compare(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? StandInServer.toInt(x[i], 0) : 0;
            int q = i < y.length ? StandInServer.toInt(y[i], 0) : 0;
            if (p != q) {
                return p < q ? -1 : 1;
            }
        }
        return 0;
    }

    /** versionName&1: versionStatus 1 none, 2 optional, 3 forced; both the flat and the nested shape */
    private Object version(Req r) {
        String running = r.p(0).isEmpty() ? r.version : r.p(0);
        String status = "1";
        if (latestVersion != null && running != null && compare(running, latestVersion) < 0) {
            status = forced ? "3" : "2";
        }
        String latest = latestVersion == null ? running : latestVersion;
        String url = s.baseUrl() + "/h5/download/congmingtou-" + latest + ".apk";
        String desc = "1".equals(status) ? "当前已是最新版本" : versionDesc;
        return ok("versionStatus", status, "versionName", latest, "versionNum", latest, "versionDesc", desc,
                "versionDate", day(new Date()), "url", url,
                "version", obj("versionStatus", status, "url", url, "versionDesc", desc));
    }

    // ------------------------------------------------------------------ shares

    private Object share(Req r, String title, String desc) {
        User u = s.who(r, r.p(0));
        if (u == null) {
            return fail("请先登录");
        }
        return ok("title", title, "desc", desc, "link", s.baseUrl() + "/app/invitRegister/" + u.inviteCode,
                "imgUrl", s.baseUrl() + "/h5/img/share.png");
    }

    /** U-M-bid-investId-amount: whether this investment may be shared */
    private Object shareResult(Req r) {
        User u = s.who(r, r.p(0));
        InvestArea.Investment i = s.investArea.investment(u, r.p(3));
        if (i == null) {
            return fail("投资记录不存在");
        }
        return ok("msg", "可以分享");
    }

    /** mobile-bidId-investId-amount: a shared investment earns +0.2% once */
    private Object investShareAmt(Req r) {
        User u = s.byMobile(r.p(0));
        InvestArea.Investment i = s.investArea.investment(u, r.p(2));
        if (i == null) {
            return fail("投资记录不存在");
        }
        BigDecimal bonus = new BigDecimal("0.2");
        if (!sharedInvestments.add(i.id)) {
            return fail("该笔投资已分享过");
        }
        i.addApr = i.addApr.add(bonus);
        return ok("msg", "分享成功，加息" + bonus + "%");
    }

    /** U-M: the bind-card share is done; the first one gives 20 福利金 */
    private Object bindCardShared(Req r) {
        User u = s.who(r, r.p(0));
        if (u == null) {
            return fail("请先登录");
        }
        if (u.shareCount == 0) {
            s.welfare(u, new BigDecimal("20"), "实名绑卡分享");
        }
        u.shareCount++;
        return ok("msg", "分享成功");
    }

    /** activityId-U: FoundShareInfo */
    private Object activityShare(Req r) {
        for (Activity a : activities) {
            if (a.id.equals(r.p(0))) {
                User u = s.user(r.p(1));
                String link = s.baseUrl() + "/h5/activity/?activityId=" + a.id
                        + (u == null ? "" : "&inviteCode=" + u.inviteCode);
                return ok("forceLogin", a.forceLogin ? "1" : "0", "title", a.title, "shareInfo", a.text,
                        "linkUrl", link, "imgUrl", s.baseUrl() + "/h5/img/banner" + a.id + ".png");
            }
        }
        return fail("活动不存在");
    }

    /** userId-0 (data) / userId-1 (after a share: the month's one red bag); shareNum = the month's chances left */
    private Object inviteFriends(Req r) {
        User u = s.who(r, r.p(0));
        if (u == null) {
            return fail("请先登录");
        }
        String month = day(new Date()).substring(0, 7);
        if ("1".equals(r.p(1)) && !month.equals(u.shareMonth)) {
            u.shareMonth = month;
            s.addTicket(u, "2", "分享红包", new BigDecimal("20"), new BigDecimal("1000"), 30);
        }
        int invited = 0;
        for (User o : s.users.values()) {
            if (u.userId.equals(o.invitedBy)) {
                invited++;
            }
        }
        return ok("shareNum", month.equals(u.shareMonth) ? "0" : "1", "amtStatus", invited > 0 ? "1" : "0",
                "shareAmt", money(new BigDecimal(20 * invited)),
                "twoCodePath", s.baseUrl() + "/h5/img/qr-" + u.inviteCode + ".png");
    }

    // ------------------------------------------------------------------ pages

    private Object bankPage(Req r) {
        StringBuilder sb = new StringBuilder("<table>");
        for (PayArea.Bank b : s.payArea.banks.values()) {
            sb.append("<tr><td>").append(esc(b.name)).append("</td><td>单笔").append(b.onePen)
                    .append("元</td><td>单日").append(b.oneDay).append("元</td></tr>");
        }
        return html("支持银行", sb.append("</table>").toString());
    }

    private Object findPage(Req r) {
        StringBuilder sb = new StringBuilder("<ul>");
        for (Activity a : activities) {
            sb.append("<li><a href=\"").append(s.baseUrl()).append("/h5/activity/?activityId=").append(a.id)
                    .append("\">").append(esc(a.title)).append("</a></li>");
        }
        return html("发现", sb.append("</ul>").toString());
    }

    private Object activityPage(Req r) {
        for (Activity a : activities) {
            if (a.id.equals(r.query("activityId"))) {
                return html(a.title, "<p>" + esc(a.text) + "</p>");
            }
        }
        return html("发现", "<p>活动已结束</p>");
    }

    private Object noticeList() {
        StringBuilder sb = new StringBuilder("<ul>");
        for (Notice n : notices) {
            sb.append("<li><a href=\"").append(s.baseUrl()).append("/h5/homeGG/").append(n.id).append("\">")
                    .append(esc(n.title)).append("</a> ").append(day(n.date)).append("</li>");
        }
        return html("平台公告", sb.append("</ul>").toString());
    }

    private Object notice(String id) {
        for (Notice n : notices) {
            if (String.valueOf(n.id).equals(id)) {
                return html(n.title, "<p>" + day(n.date) + "</p><p>" + esc(n.text) + "</p>");
            }
        }
        return html("平台公告", "<p>公告不存在</p>");
    }

    /** type 1 速速赚, 2 月月息, 3 新手 */
    private Object productPage(Req r) {
        String type = "3".equals(r.p(0)) ? "0" : r.p(0);
        StringBuilder sb = new StringBuilder("<table>");
        String name = "0".equals(type) ? "新手专享" : "1".equals(type) ? "速速赚" : "月月息";
        for (InvestArea.Plan p : s.investArea.plans.values()) {
            if (p.type.equals(type)) {
                sb.append("<tr><td>").append(esc(p.title)).append("</td><td>年化").append(p.apr.toPlainString())
                        .append("%</td><td>").append(p.period).append("天</td><td>").append(money(p.min))
                        .append("元起投</td><td>剩余").append(money(p.left)).append("元</td></tr>");
            }
        }
        return html(name + "产品介绍", sb.append("</table>").toString());
    }

    /** U or U-msgId: the message centre; opening one message marks it read */
    private Object messagePage(Req r) {
        User u = s.user(r.p(0));
        if (u == null) {
            return html("消息中心", "<p>请先登录</p>");
        }
        if (r.size() > 1) {
            Message m = s.userArea.findMessage(u, r.p(1));
            if (m != null) {
                m.read = true;
                return html(m.title, "<p>" + StandInServer.time(m.date) + "</p><p>" + esc(m.text) + "</p>");
            }
        }
        StringBuilder sb = new StringBuilder("<p>未读消息" + s.userArea.unread(u) + "条</p><ul>");
        for (Message m : u.messages) {
            sb.append("<li><a href=\"").append(s.baseUrl()).append("/h5/h5Notice/").append(u.userId).append("-").append(m.id)
                    .append("\">").append(m.read ? "" : "[未读] ").append(esc(m.title)).append("</a></li>");
        }
        return html("消息中心", sb.append("</ul>").toString());
    }

    private Object assetsPage(Req r) {
        User u = s.user(r.p(0));
        if (u == null) {
            return html("资金统计", "<p>请先登录</p>");
        }
        InvestArea ia = s.investArea;
        BigDecimal once = ia.holding(u, "1").add(ia.holding(u, "0"));
        BigDecimal month = ia.holding(u, "2");
        return html("资金统计",
                "<p>总资产：" + money(u.balance.add(once).add(month)) + "元</p>",
                "<p>可用余额：" + money(u.balance) + "元</p>",
                "<p>速速赚：" + money(once) + "元</p>",
                "<p>月月息：" + money(month) + "元</p>",
                "<p>福利金：" + money(u.welfare) + "元</p>");
    }

    private Object incomePage(Req r) {
        User u = s.user(r.p(0));
        if (u == null) {
            return html("资金统计", "<p>请先登录</p>");
        }
        InvestArea ia = s.investArea;
        return html("资金统计",
                "<p>累计收益：" + money(ia.alreadyIncome(u, null)) + "元</p>",
                "<p>速速赚收益：" + money(ia.alreadyIncome(u, "1").add(ia.alreadyIncome(u, "0"))) + "元</p>",
                "<p>月月息收益：" + money(ia.alreadyIncome(u, "2")) + "元</p>",
                "<p>待收收益：" + money(ia.planIncome(u, null)) + "元</p>");
    }

    /** investId-period: one investment's plan page */
    private Object investPage(Req r) {
        InvestArea.Investment i = null;
        for (User u : s.users.values()) {
            if (i == null) {
                i = s.investArea.investment(u, r.p(0));
            }
        }
        if (i == null) {
            return html("投资详情", "<p>投资记录不存在</p>");
        }
        return html(i.plan.title,
                "<p>投资金额：" + money(i.amount) + "元</p>",
                "<p>年化收益：" + i.apr().toPlainString() + "%</p>",
                "<p>期限：" + i.plan.period + "天</p>",
                "<p>到期日：" + day(i.end) + "</p>",
                "<p>预期收益：" + money(i.income()) + "元</p>");
    }

    /** investId-period.htm: the investment agreement ("0-0" = the blank template) */
    private Object contractPage(Req r) {
        InvestArea.Investment i = null;
        for (User u : s.users.values()) {
            if (i == null) {
                i = s.investArea.investment(u, r.p(0));
            }
        }
        if (i == null) {
            return html("投资协议", "<p>甲方（出借人）：________</p><p>乙方：聪明投平台</p><p>出借金额、期限与收益以实际投资为准。</p>");
        }
        return html("投资协议", "<p>甲方（出借人）：" + esc(i.user.realName == null ? i.user.mobile : i.user.realName) + "</p>",
                "<p>出借金额：" + money(i.amount) + "元，期限" + i.plan.period + "天，年化" + i.apr().toPlainString() + "%</p>",
                "<p>起息日：" + day(i.start) + "，到期日：" + day(i.end) + "</p>");
    }

    /** A 1×1 PNG for the images the app shows (ad, banners, logos). */
    static final byte[] PNG = java.util.Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8DwHwAFBQIAX8jx0gAAAABJRU5ErkJggg==");
}
