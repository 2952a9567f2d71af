package com.tds.bugly.common.sp;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Supplies the SharedPreferences instances used by the library, letting callers choose whether the
 * file is shared across processes or kept within one.
 */
public interface ISharedPreferencesProvider {
    /**
     * 获取{@code SharedPreferences}
     * @param context 上下文
     * @param name SharedPreferences的名字
     * @param multiProcess 是否支持进程间文件共享的方式。
     *                     true，支持进程间文件共享，false，进程内文件共享。
     * @return 对应的{@code SharedPreferences}
     */
    SharedPreferences getSharedPreferences(Context context,String name,boolean multiProcess);

}
