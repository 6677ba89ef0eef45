// Stand-in for androidx.wear.tiles:tiles (not served by any registry): only the builders and getters the
// watch tile uses.
package androidx.wear.tiles;

public final class ActionBuilders {
    private ActionBuilders() {
    }

    public static final class AndroidActivity {
        private final String mPackageName;
        private final String mClassName;

        AndroidActivity(String packageName, String className) {
            mPackageName = packageName;
            mClassName = className;
        }

        public String getPackageName() {
            return mPackageName;
        }

        public String getClassName() {
            return mClassName;
        }

        public static final class Builder {
            private String mPackageName;
            private String mClassName;

            public Builder setPackageName(String packageName) {
                mPackageName = packageName;
                return this;
            }

            public Builder setClassName(String className) {
                mClassName = className;
                return this;
            }

            public AndroidActivity build() {
                return new AndroidActivity(mPackageName, mClassName);
            }
        }
    }

    /** Opens an activity when the element is tapped. */
    public static final class LaunchAction {
        private final AndroidActivity mAndroidActivity;

        LaunchAction(AndroidActivity androidActivity) {
            mAndroidActivity = androidActivity;
        }

        public AndroidActivity getAndroidActivity() {
            return mAndroidActivity;
        }

        public static final class Builder {
            private AndroidActivity mAndroidActivity;

            public Builder setAndroidActivity(AndroidActivity androidActivity) {
                mAndroidActivity = androidActivity;
                return this;
            }

            public LaunchAction build() {
                return new LaunchAction(mAndroidActivity);
            }
        }
    }
}
