// Stand-in for Google Analytics v4's HitBuilders (see GoogleAnalytics here): an event hit is the
// map of its fields.
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

public class HitBuilders {
    public static class EventBuilder {
        private final Map<String, String> mHit = new HashMap<>();

        public EventBuilder() {
            // Plain key names here; the real builder uses Measurement Protocol keys such as &t and
            // &ec.
            mHit.put("type", "event");
        }

        public EventBuilder setCategory(String category) {
            mHit.put("category", category);
            return this;
        }

        public EventBuilder setAction(String action) {
            mHit.put("action", action);
            return this;
        }

        public EventBuilder setLabel(String label) {
            mHit.put("label", label);
            return this;
        }

        public EventBuilder setValue(long value) {
            mHit.put("value", Long.toString(value));
            return this;
        }

        public Map<String, String> build() {
            return new HashMap<>(mHit);
        }
    }
}
