/*
 * Carries a bank-account lookup result in three levels: the outer bean holds the result code, the
 * message and a data object; data holds userBank; and userBank holds the card fields. Callers
 * reach the card through getData().getUserBank(), and both links are null until set, so each step
 * needs a null check. Every card field except bankId is text and is returned exactly as stored.
 */
package com.talderex.congmingtou.network.bean;

/**
 * BANKINFO_URL 的返回。此接口用 int code（1 为成功）和 message，而不是 status/msg。
 */
public class BankInfoBean {

    /**
     * A plain int, so it reads 0 whenever the value was never set.
     */
    private int code;
    private String message;
    /**
     * Null until set, so a fresh BankInfoBean has no data object.
     */
    private BankInfoDataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public BankInfoDataBean getData() {
        return data;
    }

    public void setData(BankInfoDataBean data) {
        this.data = data;
    }

    public static class BankInfoDataBean {
        /**
         * Null until set, so a data object can exist without any card.
         */
        private BankInfoUserBankBean userBank;

        public BankInfoUserBankBean getUserBank() {
            return userBank;
        }

        public void setUserBank(BankInfoUserBankBean userBank) {
            this.userBank = userBank;
        }
    }

    public static class BankInfoUserBankBean {
        private String accountFull;
        private String accountName;
        /**
         * 可用余额，文本形式，调用方自行解析
         */
        private String balance;
        /**
         * The field name is spelled as shown; renaming it also renames the getter and setter that
         * callers use.
         */
        private String bankIconAdress;
        /**
         * -1 means no bank is known, which WithdrawalActivity checks before a withdrawal.
         */
        private int bankId = -1;
        private String bankStr;
        /**
         * Kept as text rather than a number, so any leading zeros are preserved.
         */
        private String endNumber;
        private String idNumber;
        private String payname;

        public String getAccountFull() {
            return accountFull;
        }

        public void setAccountFull(String accountFull) {
            this.accountFull = accountFull;
        }

        public String getAccountName() {
            return accountName;
        }

        public void setAccountName(String accountName) {
            this.accountName = accountName;
        }

        public String getBalance() {
            return balance;
        }

        public void setBalance(String balance) {
            this.balance = balance;
        }

        public String getBankIconAdress() {
            return bankIconAdress;
        }

        public void setBankIconAdress(String bankIconAdress) {
            this.bankIconAdress = bankIconAdress;
        }

        /**
         * Returns -1 for a bean whose bankId was never set, because of the field initializer; any
         * other value comes only from setBankId.
         */
        public int getBankId() {
            return bankId;
        }

        public void setBankId(int bankId) {
            this.bankId = bankId;
        }

        public String getBankStr() {
            return bankStr;
        }

        public void setBankStr(String bankStr) {
            this.bankStr = bankStr;
        }

        public String getEndNumber() {
            return endNumber;
        }

        public void setEndNumber(String endNumber) {
            this.endNumber = endNumber;
        }

        public String getIdNumber() {
            return idNumber;
        }

        public void setIdNumber(String idNumber) {
            this.idNumber = idNumber;
        }

        public String getPayname() {
            return payname;
        }

        public void setPayname(String payname) {
            this.payname = payname;
        }
    }
}
