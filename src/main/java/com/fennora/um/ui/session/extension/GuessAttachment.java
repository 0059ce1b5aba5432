/*
 * Carries a rock-paper-scissors choice as a custom message attachment, stored in JSON as one
 * integer under "value". A new attachment picks a random choice. parseData and packData convert
 * between the enum and its integer 1 to 3.
 */
package com.fennora.um.ui.session.extension;

import org.json.JSONObject;

/**
 * 猜拳消息附件类
 */
public class GuessAttachment extends CustomAttachment {
    // JSON key
    private static final String KEY_VALUE = "value";

    public enum Guess {
        Shitou(1, "石头"),
        Jiandao(2, "剪刀"),
        Bu(3, "布");

        private final int value;
        private final String desc;

        Guess(int value, String desc) {
            this.value = value;
            this.desc = desc;
        }

        public int getValue() {
            return value;
        }

        public String getDesc() {
            return desc;
        }

        /**
         * Any unknown value, including the 0 that optInt gives for a missing key, falls back to
         * Shitou.
         */
        static Guess enumOfValue(int value) {
            for (Guess guess : values()) {
                if (guess.value == value) {
                    return guess;
                }
            }
            return Shitou;
        }
    }

    // 数据
    private Guess value;

    public GuessAttachment() {
        super(CustomAttachmentType.Guess);
        // Math.random() is in [0,1), so times 3 gives [0,3); the int cast yields 0, 1 or 2 and +1
        // gives 1 to 3, e.g. 0.7 → 2.1 → 2 → 3 → Bu.
        value = Guess.enumOfValue((int) (Math.random() * 3) + 1);
    }

    @Override
    protected void parseData(JSONObject data) {
        // optInt returns 0 when the key is missing or not a number, and enumOfValue turns that
        // into Shitou.
        value = Guess.enumOfValue(data.optInt(KEY_VALUE));
    }

    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        try {
            data.put(KEY_VALUE, value.getValue());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return data;
    }

    public Guess getValue() {
        return value;
    }
}
