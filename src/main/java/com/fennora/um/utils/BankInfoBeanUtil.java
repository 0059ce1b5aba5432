/*
 * Finds a card's issuing bank by matching the start of the card number against a fixed table of
 * six-digit prefixes, keeping the bank code and name of the first match. The lookup happens once
 * in the constructor, and the getters only return what it found.
 */
package com.fennora.um.utils;

/**
 * 按卡号开头（BIN）认出发卡银行；认不出时名称和编码为 null
 */
public class BankInfoBeanUtil {
    /** 卡号开头, 银行编码, 银行名称 */
    private static final String[][] BINS = {
            {"622202", "ICBC", "工商银行"}, {"621226", "ICBC", "工商银行"},
            {"622848", "ABC", "农业银行"}, {"622845", "ABC", "农业银行"},
            {"621700", "CCB", "建设银行"}, {"436742", "CCB", "建设银行"},
            {"621661", "BOC", "中国银行"}, {"456351", "BOC", "中国银行"},
            {"622262", "COMM", "交通银行"}, {"622260", "COMM", "交通银行"},
            {"622588", "CMB", "招商银行"}, {"621483", "CMB", "招商银行"},
            {"621799", "PSBC", "邮储银行"}, {"622188", "PSBC", "邮储银行"},
    };

    private String bankCode;
    private String bankName;

    public BankInfoBeanUtil(String cardNumber) {
        if (cardNumber == null) {
            return;
        }
        // The first matching prefix wins and the loop stops; e.g. "6222021234…" starts with
        // "622202", giving code ICBC and its name, while a null number or an unknown prefix leaves
        // both fields null.
        for (String[] bin : BINS) {
            if (cardNumber.startsWith(bin[0])) {
                bankCode = bin[1];
                bankName = bin[2];
                return;
            }
        }
    }

    public String getBankCode() {
        return bankCode;
    }

    public String getBankName() {
        return bankName;
    }
}
