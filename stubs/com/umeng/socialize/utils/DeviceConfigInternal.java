// Stand-in for the social SDK's context holder (com.umeng, not served): the application's context.
package com.umeng.socialize.utils;

import android.content.Context;

public class DeviceConfigInternal {
    public static Context context;
}
