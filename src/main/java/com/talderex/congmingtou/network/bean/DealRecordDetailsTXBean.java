package com.talderex.congmingtou.network.bean;

/**
 * 提现交易详情。
 */
public class DealRecordDetailsTXBean extends DealRecordDetailsCZBean {
}
