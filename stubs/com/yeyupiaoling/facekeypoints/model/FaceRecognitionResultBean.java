/* Plain stand-in for the face check module (com.yeyupiaoling.facekeypoints, not served here): the result of a check. */
package com.yeyupiaoling.facekeypoints.model;

import java.io.Serializable;

public class FaceRecognitionResultBean {
    public static class DataBean implements Serializable {
        private final boolean pass;
        private final String result;
        private final String clientOrderId;

        public DataBean(boolean pass, String result, String clientOrderId) {
            this.pass = pass;
            this.result = result;
            this.clientOrderId = clientOrderId;
        }

        public boolean isPass() {
            return pass;
        }

        public String getResult() {
            return result;
        }

        /** The order the check was made for; the app's server checks it. */
        public String getClientOrderId() {
            return clientOrderId;
        }
    }
}
