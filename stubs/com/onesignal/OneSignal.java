// Stand-in for the OneSignal push SDK, which no registry here serves: only the members that
// MainActivity calls. It sets nothing up; it counts the init() calls.
package com.onesignal;

import android.content.Context;

public class OneSignal {
    public static int inits;

    public enum OSInFocusDisplayOption { Notification }

    public static Builder startInit(Context context) {
        return new Builder();
    }

    public static class Builder {
        public Builder inFocusDisplaying(OSInFocusDisplayOption option) {
            return this;
        }

        public Builder unsubscribeWhenNotificationsAreDisabled(boolean unsubscribe) {
            return this;
        }

        public void init() {
            inits++;
        }
    }
}
