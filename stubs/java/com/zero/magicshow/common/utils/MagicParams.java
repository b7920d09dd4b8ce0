// Stand-in for MagicShow (no registry serves it): the called member only.
package com.zero.magicshow.common.utils;

import android.content.Context;

public class MagicParams {
    public static Context context;
}
