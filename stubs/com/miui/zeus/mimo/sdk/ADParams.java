// Stand-in for the Mimo ad SDK's request parameters (see MimoSdk).
package com.miui.zeus.mimo.sdk;

public class ADParams {
    final String upId;

    ADParams(Builder builder) {
        upId = builder.upId;
    }

    public static class Builder {
        private String upId;

        public Builder setUpId(String upId) {
            this.upId = upId;
            return this;
        }

        /**
         * The placeholder ads fill their container, so the size is not kept.
         */
        public Builder setAdSize(int width, int height) {
            return this;
        }

        public ADParams build() {
            return new ADParams(this);
        }
    }
}
