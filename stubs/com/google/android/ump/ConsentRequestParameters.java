// Stand-in, not the User Messaging Platform SDK.
package com.google.android.ump;

/** Parameters of a consent information update. */
public class ConsentRequestParameters {
    private final boolean underAgeOfConsent;

    ConsentRequestParameters(boolean underAgeOfConsent) {
        this.underAgeOfConsent = underAgeOfConsent;
    }

    public boolean isTagForUnderAgeOfConsent() {
        return underAgeOfConsent;
    }

    /** Builds ConsentRequestParameters. */
    public static class Builder {
        private boolean underAgeOfConsent;

        public Builder setTagForUnderAgeOfConsent(boolean underAgeOfConsent) {
            this.underAgeOfConsent = underAgeOfConsent;
            return this;
        }

        /**
         * Builds from the under-age flag alone; the real SDK's Builder also accepts consent debug
         * settings.
         */
        public ConsentRequestParameters build() {
            return new ConsentRequestParameters(underAgeOfConsent);
        }
    }
}
