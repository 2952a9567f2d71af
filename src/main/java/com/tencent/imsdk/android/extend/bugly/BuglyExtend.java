/*
 * Wraps the Bugly crash-report library: initialize stores a context that setBuglyAppVersion needs
 * later, while logging, log-cache sizing and user data go straight to Bugly's static calls. If
 * initialize has not run, setBuglyAppVersion only logs an error.
 */
package com.tencent.imsdk.android.extend.bugly;

import android.content.Context;

import com.tencent.bugly.crashreport.BuglyLog;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.imsdk.android.tools.IMSDKContext;
import com.tencent.imsdk.android.tools.InnerStat;
import com.tencent.imsdk.android.tools.log.IMLogger;

public class BuglyExtend
{
  public static final int VERBOSE = 2;
  public static final int DEBUG = 3;
  public static final int INFO = 4;
  public static final int WARN = 5;
  public static final int ERROR = 6;
  /**
   * Set only by initialize and null until then.
   */
  private static Context mCurContext;
  
  public static boolean initialize(Context context)
  {
    IMLogger.d("in BuglyExtend initialize");
    
    if (context == null) {
      IMLogger.e("ldextend init context is null");
      return false;
    }
    mCurContext = context;
    new InnerStat.Builder(context.getApplicationContext(), "2.1.0", CrashReport.getBuglyVersion(context));
    return true;
  }
  
  public static void setLogCache(int maxCache) {
    // Zero or negative sizes are ignored, leaving Bugly's cache as it was.
    if (maxCache > 0) {
      try {
        BuglyLog.setCache(maxCache);
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }
  
  public static void buglyLog(int lvl, String tag, String log) {
    // Cases match the VERBOSE to ERROR constants (2 to 6); any other level, such as 7, logs
    // nothing.
    switch (lvl) {
    case 2: 
      BuglyLog.v(tag, log);
      break;
    case 3: 
      BuglyLog.d(tag, log);
      break;
    case 4: 
      BuglyLog.i(tag, log);
      break;
    case 5: 
      BuglyLog.w(tag, log);
      break;
    case 6: 
      BuglyLog.e(tag, log);
    }
  }
  

















  public static void buglyPutUserData(String key, String value)
  {
    // Takes the SDK-wide application context rather than mCurContext, so it does not check whether
    // initialize ran.
    Context cxt = IMSDKContext.getAppContext();
    CrashReport.putUserData(cxt, key, value);
  }
  
  public static void setBuglyAppVersion(String ver) {
    if (mCurContext != null) {
      IMLogger.d("set bugly app version success, new version: " + ver);
      CrashReport.setAppVersion(mCurContext, ver);
    } else {
      IMLogger.e("need init");
    }
  }
}
