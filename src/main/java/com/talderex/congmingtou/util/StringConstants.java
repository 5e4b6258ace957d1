/*
 * Holds the app's shared string constants: credential values for the QQ, WeChat and Sina
 * integrations, plus key names for data passed between screens, stored locally or exchanged with
 * the server. Every member is a compile-time constant String, so each is copied into the classes
 * that use it at build time, and changing a value means recompiling those classes too.
 */
package com.talderex.congmingtou.util;

/**
 * 保存的一些字段
 */
public class StringConstants {

	/**
	 * Credential value referenced by this name; the literal is used exactly as written.
	 */
	public static final String QQAppId = "YOUR_QQ_APP_ID";
	public static final String QQAppKey = "YOUR_QQ_APP_KEY";

	/**
	 * The field name spells WeXin while the secret below spells WeiXin; both must be referenced
	 * exactly as declared.
	 */
	public static final String WeXinAppId = "YOUR_WEIXIN_APP_ID";
	public static final String WeiXinAppSecret = "YOUR_WEIXIN_APP_SECRET";

	/**
	 * Sina app key, paired with the secret on the next line.
	 */
	public static final String SinaAppKey = "YOUR_SINA_APP_KEY";
	public static final String SinaAppSecret = "YOUR_SINA_APP_SECRET";

	/**
	 * 从哪里跳转过来
	 */
	public static final String FROM_WHERE = "from_where";
	
	/**
	 * 投资的编号
	 */
	public static final String INVEST_ID ="invest_id";
	
	 /**
	 * 当前版本的名字
	 */
	 public static final String VERSION_NAME = "version_name";
	 
	 /**
	  * 当前版本的编号
	  */
	 public static final String VER_CODE = "ver_code";
	 
	 /**
		 * 是否开启了手势解锁功能
		 */
	    public static final String IS_OPEN_GESTURES_PASSWORD = "is_open_gestures_password";
	    
	/**
	 * 是否今天不再显示
	 */

	public static final String IS_NOT_SHOW = "is_not_show";

	/**
	 * 获取到的code 错误的时间段
	 */

	public static final String ERROR_TIME_MILLIS = "error_time_millis";

	 /**
	 * 是否已经登录了
	 */
    public static final String ALREADY_LOGIN = "already_login";
    
    /**
     * 登录传递到网页上面的数据
     */
    public static final String USER = "user";
    
    /**
	 * 锁的模式，1为普通模式，2为手势模式
	 */
    public static final String LOCK_MODE = "lock_mode";
    
    /**
	 * 进入到投资详情之前进入的状态是还是进度状态
	 */
    public static final String PRE_GO_PROGRESS_FLAG = "pre_go_progress_flag";
    
    /**
	 * 优惠券标志
	 */
    public static final String COUPON_FLAG = "coupon_flag";
   
    
    	   /**
     * 优惠券编号
     */
    public static final String COUPON_ID = "coupon_id";
    
    /**
     * 选择的优惠券的编号
     */
    public static final String  SELECT_COUPON_ID="select_coupon_id";
    
    /**
     * 选择的优惠券的百分比
     */
    public static final String  SELECT_COUPON_RATE="select_coupon_rate";
    
    
    /**
	 * 使用优惠券的百分比
	 */
    public static final String USE_COUPON_RATE = "use_coupon_rate";
    
    /**
	 * 使用优惠券长度
	 */
    public static final String USE_COUPON_LENGTH = "Use_Coupon_Length";
    
    
    	   /**
     * 支付选择优惠券的
     */
    public static final String PAY_SELECT_COUPON = "pay_select_coupon";
    
    /**
	 * 跳转到修改支付密码成功之后需要跳转的activity  前提是不设置支付密码
	 */
    public static final String MODIFY_PAYMENT_PASSWORD_SUCCESS_FINISH_TO_ACTIVITY_CLASS = "MODIFY_PAYMENT_PASSWORD_SUCCESS_FINISH_TO_ACTIVITY_CLASS";
    
    
    /**
	 * 预约的标志
	 */
    public static final String APPOINTMENT_FLAG = "appointment_flag";
    
    /**
	 * 一类资产的用户编号
	 */
    public static final String UId = "uid";
    
    /**
	 * 标的编号
	 */
    public static final String BID_ID = "bid_id";
    
    /**
	 * 标的名称
	 */
    public static final String BID_TITLE = "bid_title";
    
    /**
	 * 标的状态
	 */
    public static final String BID_STATUS = "bid_status";
    
    /**
	 * 标的年化率
	 */
    public static final String APR = "apr";
    
    /**
	 * 标的金额
	 */
    public static final String AMOUT = "amout";
    
    /**
	 * 标的期数
	 */
    public static final String BID_PERIOD = "bid_period";
    
    /**
	 * 投资最小金额
	 */
    public static final String MINIMUMAMOUNT = "minimumAmount";
    
    /**
	 * 标的类型
	 */
    public static final String BID_TYPE = "bid_type";
    
    /**
	 * 标的编号
	 */
    public static final String BID_NO = "bid_no";
    
    /**
	 * 到期时间
	 */
    public static final String DUE_TIME = "due_time";
    
    /**
	 * 是否已收益
	 */
    public static final String ALREADY_INCOME = "already_income";
    
    /**
	 * 等待收益
	 */
    public static final String WAIT_INCOME = "wait_income";
    
    /**
	 * 累计总的收益
	 */
    public static final String TOTAL_INCOME = "total_income";
    
    /**
	 * 昨日收益
	 */
    public static final String YESTERDAY_INCOME = "yesterday_income";
    
    /**
	 * 累计收益
	 */
    public static final String ACCUMULATED_INCOME = "accumulated_income";
    
    /**
	 * 可用余额
	 */
    public static final String AVAILABLE_AMOUNT = "available_amount";
    
    /**
	 * 可投余额
	 */
    public static final String KE_TOU_AMOUNT = "ke_tou_amount";
    
    /**
	 * 充值金额
	 */
    public static final String RECHARGE_AMOUNT = "recharge_amount";
    
    /**
	 * 提现金额
	 */
    public static final String WIDTHDRAW_AMOUNT = "widthdraw_amount";
    
    /**
	 * 投资金额
	 */
    public static final String INVESTMENT_AMOUNT = "investment_amount";

    	/**
     * 从提示银行卡那里过来的
     */
    public static final String  IS_FROM_SUPPORT_BANK="is_from_support_bank";
    
    /**
     * 但是从邀请好友那里过来的
     */
    public static final String  IS_FROM_INVITATION_FRIEND="is_from_invitation_friend";
    
    /**
     * 我的邀请码
     */
    public static final String  WO_DE_YAOQING_CODE="wo_de_yaoqing_code";
    
    /**
     * Key value kept as a compile-time constant, so its text is copied into every class that reads
     * it.
     */
    public static final String YSBPrivateKey = "YOUR_YSB_PRIVATE_KEY";
    
	/**
	 * Share keys: each one names one value of a share request (image URL, drawable id, title,
	 * text, URL and whether to show a title).
	 */
	public static final String SHARE_IMAGE_URL = "share_image_url";
	/**
	 * The name says this key carries a drawable resource id rather than a URL, so readers must
	 * fetch it as an int.
	 */
	public static final String SHARE_IMAGE_DRAWABLE_ID = "share_image_drawable_id";
	public static final String SHARE_TITLE = "share_title";
	public static final String SHARE_TEXT = "share_text";
	public static final String SHARE_URL = "share_url";
	public static final String SHOW_TITLE = "show_title";

    /**
     * Key names for a description, a page title and a web address.
     */
    public static final String DESCRIBE = "describe";
    public static final String TITLE_NAME = "title_name";
    public static final String WEB_URL = "web_url";

    // 数据交互的code
    public static final String MSGID = "msgId";
    /**
     * Keys for values exchanged with the server, grouped under the data-exchange comment above
     * MSGID. They are matched exactly, including case: this one is "password".
     */
    public static final String PASSWORD = "password";
    public static final String ID_NUMBER = "id_number";
    public static final String BANK_NUM = "bank_num";
    public static final String NAME = "name";
    /**
     * The value is camelCase ("cashInvestAmount") while most keys here are snake_case, so lookups
     * must use this constant rather than a retyped string.
     */
    public static final String CASHINVESTAMOUNT = "cashInvestAmount";
    /**
     * INVERST is spelled the same way in the key value, so both sides must use this constant.
     */
    public static final String INVERST_DEADLINE = "inverst_deadline";
    public static final String APPLY_TIME = "apply_time";
    public static final String OPENING_BANK_NAME = "opening_bank_name";
    public static final String PHOTO_NUMBER = "photo_number";
    public static final String PAYMETHOD = "paymethod";

    /**
     * The value is the app's own package name.
     */
    public static final String DEFAULT_FILE_DIR = "com.talderex.congmingtou";
}
