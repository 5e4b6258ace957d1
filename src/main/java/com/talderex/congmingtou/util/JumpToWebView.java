/*
 * Opens WebViewActivity for a chosen page by packing a URL and title settings into an Intent, then
 * starting it from a Context kept in a static field. Call getIntance with a Context before any
 * jump method. Each jump method reads its address from URLConstants at call time, so a base
 * switched earlier by NetModel.setNetModel takes effect.
 */
package com.talderex.congmingtou.util;

import android.content.Context;
import android.content.Intent;

import com.talderex.congmingtou.activity.webview.WebViewActivity;

/**
 * 启动WebView的界面
 *
 */
public class JumpToWebView {
    private static JumpToWebView jumpToWebView = new JumpToWebView();
    /**
     * Shared by the single instance and overwritten on every getIntance call, so every later jump
     * starts from the last Context passed in.
     */
    private static Context mContext;

    private JumpToWebView() {

    }

    public static JumpToWebView getIntance(Context context) {
        mContext = context;
        return jumpToWebView;
    }

    /**
     * Sets show_title to true and adds a title_name extra; the no-title variant below sends the
     * same web_url key with show_title false and no title_name.
     */
    public void jumpToHasTitleWebView(String webViewUrl, String titleName) {
        Intent intent = new Intent(mContext, WebViewActivity.class);
        intent.putExtra("web_url", webViewUrl);
        intent.putExtra("show_title", true);
        intent.putExtra("title_name", titleName);
        mContext.startActivity(intent);
    }

    public void jumpToNoTitleWebView(String webViewUrl) {
        Intent intent = new Intent(mContext, WebViewActivity.class);
        intent.putExtra("web_url", webViewUrl);
        intent.putExtra("show_title", false);
        mContext.startActivity(intent);
    }


    public void jumpToBaidu() {
        String webViewUrl = "http://www.baidu.com";
        jumpToHasTitleWebView(webViewUrl, "百度");

    }

    public void jumpToAboutWe() {
        String webViewUrl = URLConstants.ABOUTW_URL;
        jumpToHasTitleWebView(webViewUrl, "关于我们");

    }
    public void jumpToCommonProblems() {
        String webViewUrl = URLConstants.PROBLEM_URL;
        jumpToHasTitleWebView(webViewUrl, "常见问题");

    }
    public void jumpToSecurity() {
        String webViewUrl = URLConstants.SECURITY_URL;
        jumpToHasTitleWebView(webViewUrl, "安全保障");

    }
    public void jumpToServiceAgreement() {
        String webViewUrl = URLConstants.ABOUTRISK_URL;
        // Opens the same page as jumpToRiskAgreement; only the title differs.
        jumpToHasTitleWebView(webViewUrl, "安盈风险提示书");

    }
    public void jumpToRiskAgreement() {
        String webViewUrl = URLConstants.ABOUTRISK_URL;
        jumpToHasTitleWebView(webViewUrl, "风险提示");
    }
    public void jumpToInvestmentAgreement() {
        String webViewUrl = URLConstants.AGREEMENT_URL;
        jumpToHasTitleWebView(webViewUrl, "安盈投资协议");
    }

    public void jumpToRegisterAgreement() {
        String webViewUrl = URLConstants.AGREEMENT_URL;
        // Uses the same AGREEMENT_URL as jumpToInvestmentAgreement; only the title differs.
        jumpToHasTitleWebView(webViewUrl, "安盈注册协议");
    }
    public void jumpToTotalAssetsSubsidiary(String totalAssetsUrl) {
        jumpToHasTitleWebView(totalAssetsUrl, "总资产明细");
    }
    public void jumpToSeeContract(String investId,String period) {
        // The page is ABOUTPURCHASE_URL + investId + "-" + period + ".htm"; for example, investId
        // "12" and period "3" end the address with aboutPurchase/12-3.htm.
        String webViewUrl = URLConstants.ABOUTPURCHASE_URL+investId+"-"+period+".htm";
        // Only when both ids equal "0" is the agreement title chosen instead of the contract
        // title; the URL is built the same way in both cases.
        if("0".equals(investId) && "0".equals(period)){
            jumpToHasTitleWebView(webViewUrl,"安盈投资协议");
        }else{
            jumpToHasTitleWebView(webViewUrl,"查看合同");
        }
    }

    public void jumpToReqSeeContract(String contractUrl) {
        jumpToHasTitleWebView(contractUrl, "电子签章合同");
    }

    public void jumpToReqSeeBankList() {
        String webViewUrl = URLConstants.BANK_URL;
        jumpToHasTitleWebView(webViewUrl, "支持银行");
    }

    public void jumpToReqBanner() {
        String webViewUrl = URLConstants.BANNER_WEBVIEW_URL;
        jumpToHasTitleWebView(webViewUrl, "安盈3000万A轮");
    }
}
