package com.almefen.changer.neight.util;

import android.content.Context;

import com.almefen.changer.neight.R;

import rxhttp.wrapper.param.RxHttp;

public class RxHttpManager {

    /**
     * Points RxHttp at the app's server, whose address is the server_url setting.
     */
    public static void init(Context context) {
        RxHttp.setBaseUrl(context.getString(R.string.server_url));
    }
}
