// Stand-in for QMUI arch (no registry serves it): nothing in the app swipes back, so init does
// nothing. The called member only.
package com.qmuiteam.qmui.arch;

import android.app.Application;

public final class QMUISwipeBackActivityManager {
    public static void init(Application application) {
    }
}
