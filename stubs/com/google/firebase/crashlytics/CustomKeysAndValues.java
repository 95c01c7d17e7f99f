// Stand-in for com.google.firebase:firebase-crashlytics (CustomKeysAndValues), which the registry
// does not serve; records nothing.
package com.google.firebase.crashlytics;

public final class CustomKeysAndValues {

    private CustomKeysAndValues() {
    }

    public static class Builder {

        /**
         * Drops the pair; the real builder keeps it.
         */
        public Builder putString(String key, String value) {
            return this;
        }

        public CustomKeysAndValues build() {
            return new CustomKeysAndValues();
        }
    }
}
