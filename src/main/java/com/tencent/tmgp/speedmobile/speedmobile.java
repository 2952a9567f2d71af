/*
 * Main Unity player activity that sets up a full-screen, cutout-aware window and stores deep-link
 * URIs in the player-prefs SharedPreferences file. After the base activity handles them, it
 * forwards start, resume, pause, stop, restart, destroy, activity-result, new-intent and
 * permission callbacks to GCloudAppLifecycle. Public queries cover cutouts, screen size, refresh
 * rate and system properties, mostly through reflection, so missing platform classes only yield
 * defaults. Cutout checks fill the shared fNotchWidth field that GetNotchWidth reads back, so
 * GetNotchExist must run first. Runtime permissions are requested once, on the first window-focus
 * change, through CheckAndGrantPermission, which subclasses may replace.
 */
package com.tencent.tmgp.speedmobile;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.graphics.Rect;
import android.hardware.display.DisplayManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.DisplayCutout;
import android.view.View;
import android.view.WindowInsets;
import android.view.WindowManager;

import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.gcore.gcloud.plugin.GCloudAppLifecycle;
import com.unity3d.player.UnityPlayerActivity;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class speedmobile extends UnityPlayerActivity {

    /**
     * Loads a native library through the plugin loader class when it can be found by name. It
     * falls back to System.loadLibrary when that class or method is missing or the reflective call
     * throws; errors raised inside the invoked method arrive wrapped in InvocationTargetException,
     * so they also reach the fallback. An UnsatisfiedLinkError from the fallback is an Error, not
     * an Exception, so it is not caught and leaves this method.
     */
    public static void loadPluginByReflection(String libName) {
        try {
            Class<?> pluginUtils = Class.forName("com.gcore.gcloud.plugin.PluginUtils");
            Method loadLibrary = pluginUtils.getDeclaredMethod("loadLibrary", String.class);
            loadLibrary.invoke(pluginUtils, libName);
        } catch (Exception e) {
            e.printStackTrace();
            try {
                System.loadLibrary(libName);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Request code shared by CheckAndGrantPermission and GCloudSDKRequestDynamicPermissions;
     * results for either come back through onRequestPermissionsResult.
     */
    private final int PermissionRequestCode = 100;
    /**
     * Cutout size in pixels, set by GetNotchExist and HasNotchAtAndroidP. Once it is positive,
     * every later GetNotchExist call returns true at its first check and never reaches the
     * assignments that could lower it.
     */
    private float fNotchWidth = 0;
    /**
     * Makes CheckAndGrantPermission run on the first focus change only, once per activity
     * instance.
     */
    private boolean isPermissionCheck = false;

    /**
     * Asks only for entries that are non-null and not yet granted, all in one request. If nothing
     * is left, no request is made and no result callback follows. Example: [A, null, B] with A
     * already granted asks for B only.
     */
    private void RequestPermission(Activity activity, List<String> permissions, final int requestCode) {
        if (activity == null || permissions == null) {
            return;
        }
        List<String> permList = new ArrayList<String>();
        for (int i = 0; i < permissions.size(); i++) {
            String perm = permissions.get(i);
            if (perm == null) continue;
            if (ContextCompat.checkSelfPermission(activity.getApplicationContext(),perm)!= PackageManager.PERMISSION_GRANTED) {
                permList.add(perm);
            }
        }
        if (permList.size() > 0) {
            ActivityCompat.requestPermissions(activity, permList.toArray(new String[permList.size()]), requestCode);
        }
    }

    /**
     * （选填）Request the dangerous permission(s) from the user at runtime.
     */
    protected void GCloudSDKRequestDynamicPermissions() {
        List<String> reqPerms = new ArrayList<String>();
        RequestPermission(this, reqPerms, PermissionRequestCode);
    }

    //VIVO异形屏适配参数//
    public static final int VIVO_FILLET = 0x00000008;
    /**
     * Feature id passed to the reflective isFeatureSupport call in hasNotchAtVivo.
     */
    public static final int VIVO_NOTCH = 0x00000020;

    /**
     * SharedPreferences key for the latest deep-link URI; each stored intent overwrites the
     * previous value.
     */
    private static String DEEP_LINK_URL_KEY = "DeepLinkData";

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // The cutout mode is set before super.onCreate, so the window attributes are in place
        // before the base activity builds its view. SHORT_EDGES lets content extend into a cutout
        // on the short edges of the screen; API 28 is the first level with this field.
        if (Build.VERSION.SDK_INT >= 28)//9.0
        {
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            getWindow().setAttributes(lp);
            Log.i("speedmobile", "android P Api");
        }
        super.onCreate(savedInstanceState);

        // onCreate itself is not forwarded to GCloudAppLifecycle here; the subclasses do that
        // after registering their observers.
        NssGamePlugin.getInstance().SetContext(this);

        // 保存启动 intent 中的深度链接
        Intent intent = getIntent();
        // Launch intents go through the same ACTION_VIEW check as onNewIntent, so a deep link is
        // stored whether it starts the activity or reaches one that is already running.
        if (intent != null && intent.getAction()==Intent.ACTION_VIEW)
            SaveUrl(intent);

        // 隐藏navigation bar
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_IMMERSIVE
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.i("speedmobile resultCode", Integer.toString(resultCode));
        super.onActivityResult (requestCode, resultCode, data);
        // The base activity handles the result first, then GCloudAppLifecycle passes it on to the
        // observers registered with it.
        GCloudAppLifecycle.Instance.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        Log.i("speedmobile","onNewIntent");
        super.onNewIntent(intent);
        if (intent != null && intent.getAction()==Intent.ACTION_VIEW)
            SaveUrl(intent);
        GCloudAppLifecycle.Instance.onNewIntent(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reapplies the immersive flags from onCreate on every resume, so the full-screen state
        // comes back whenever the activity returns to the foreground.
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_IMMERSIVE
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);//hide navigation bar//

        Log.i("speedmobile","onResume");
        GCloudAppLifecycle.Instance.onResume();
    }

    /**
     * App Activity OnPause
     */
    @Override
    public void onPause() {
        super.onPause();
        Log.i("speedmobile","onPause");
        GCloudAppLifecycle.Instance.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        Log.i("speedmobile","onDestroy");
        GCloudAppLifecycle.Instance.onDestroy();
    }

    @Override
    protected void onStart() {
        super.onStart();
        Log.i("speedmobile","onStart");
        GCloudAppLifecycle.Instance.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        Log.i("speedmobile","onStop");
        GCloudAppLifecycle.Instance.onStop();
    }

    /**
     * App Activity onRestart
     */
    @Override
    public void onRestart() {
        super.onRestart();
        GCloudAppLifecycle.Instance.onRestart();
    }

    /**
     * callback the Activity.onRequestPermissionsResult
     *
     * @param requestCode  requestCode
     * @param permissions  permissions
     * @param grantResults grantResults
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The base activity sees the results first; GCloudAppLifecycle then receives every result,
        // whichever of the two request paths asked for it.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        GCloudAppLifecycle.Instance.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }


    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Permissions are checked on the first focus change, whether gained or lost, rather than
        // in onCreate; the flag stops later focus changes from asking again.
        if ( !isPermissionCheck )
        {
            isPermissionCheck = true;
            CheckAndGrantPermission();
        }
        Log.i("speedmobile","onWindowFocusChanged");
    }

    protected void CheckAndGrantPermission()
    {
        List<String> permList = new ArrayList<String>();
        // WRITE_EXTERNAL_STORAGE is checked only from API 23, the first level with runtime
        // permissions. The rationale check only logs and does not change what is requested.
        if(Build.VERSION.SDK_INT >=Build.VERSION_CODES.M) {

        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
            != PackageManager.PERMISSION_GRANTED) {

            if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                Log.i("speedmobile", "User denied last request for WRITE_EXTERNAL_STORAGE Permission");
            }
            Log.i("speedmobile", "speedmobile onCreate, requestPermissions: READ_PHONE_STATE && WRITE_EXTERNAL_STORAGE");
            permList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        }

        // From API 34, BLUETOOTH_CONNECT joins the same list, so both permissions go out in a
        // single request.
        if(Build.VERSION.SDK_INT >=34) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH_CONNECT)
                    != PackageManager.PERMISSION_GRANTED) {

                if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                        Manifest.permission.BLUETOOTH_CONNECT)) {
                    Log.i("speedmobile", "User denied last request for android.permission.BLUETOOTH_CONNECT");
                }
                Log.i("speedmobile", "speedmobile onCreate, requestPermissions: android.permission.BLUETOOTH_CONNECT");
                permList.add(Manifest.permission.BLUETOOTH_CONNECT);
            }
        }
        // No request is sent when everything is already granted or the API level is below both
        // thresholds.
        if (permList.size() > 0) {
            ActivityCompat.requestPermissions(this,
                    permList.toArray(new String[0]),
                    PermissionRequestCode);
        }
    }

    private void SaveUrl(Intent intent){
        // A VIEW intent without data stores nothing, so any earlier deep link is left in place.
        Uri uri = intent.getData();
        if(uri != null) {
            SaveStringToPlayerPrefs(uri.toString(), DEEP_LINK_URL_KEY);
        }
    }

    private void SaveStringToPlayerPrefs(String value, String key) {

        Log.i("speedmobile","SaveStringToPlayerPrefs() "+key +":"+value);
        Context ctx = this.getApplicationContext();
        Log.i("speedmobile","getPackageName= "+ctx.getPackageName());
        // The file name is the package name plus ".v2.playerprefs", so code that reads that file
        // can read the value under the same key.
        SharedPreferences sharedPref = ctx.getSharedPreferences(ctx.getPackageName() + ".v2.playerprefs", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putString(key, value);
        // commit writes synchronously, so the read just below sees the stored value and the write
        // is finished before the method returns.
        editor.commit();
        String temp = sharedPref.getString(key, "");
        Log.i("speedmobile","getDeeplink= "+temp);
    }

    /**
     * Checks cutout sources in a fixed order and stops at the first hit: the platform cutout API,
     * then hasNotchAtOPPO, hasNotchAtVivo, hasNotchAtHuawei and hasNotchAtMI. The two feature
     * checks store a fixed 80, the third stores the reflective size value and the last stores the
     * status bar height.
     */
    public boolean GetNotchExist() {

        HasNotchAtAndroidP();
        if ( fNotchWidth > 0 )
            return true;

        if ( hasNotchAtOPPO() )
        {
            fNotchWidth = 80; //default;
            return true;
        }

        if ( hasNotchAtVivo() )
        {
            fNotchWidth = 80; //default;
            return true;
        }

        if ( hasNotchAtHuawei() )
        {
            fNotchWidth = getNotchHeightAtHuawei();
            return true;
        }
        if ( hasNotchAtMI() )
        {
            fNotchWidth = getStatusBarHeight();
            return true;
        }
        return false;
    }

    public void HasNotchAtAndroidP() {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P) {

            // getRootWindowInsets is null until the decor view is attached to a window; in that
            // case nothing changes.
            WindowInsets insets = getWindow().getDecorView().getRootWindowInsets();
            if (insets == null)
                return;
            DisplayCutout displayCutout = insets.getDisplayCutout();
            if (displayCutout != null) {

                Log.i("speedMod", "has notch");
                List<Rect> rects = displayCutout.getBoundingRects();
                for (Rect rect : rects) {
                    Log.i("speedMod", "rect=" + rect);
                }

                int top = displayCutout.getSafeInsetTop();
                int botton = displayCutout.getSafeInsetBottom();
                int right = displayCutout.getSafeInsetRight();
                int left = displayCutout.getSafeInsetLeft();
                Log.i("speedMod", "top=" + top + ", botton=" + botton + ", left=" + left + ", right=" + right);

                // Later sides overwrite earlier ones, so the last positive inset in top, bottom,
                // left, right order wins. For example, top 0 and left 88 give 88, while top 80 and
                // right 90 give 90. If all four insets are 0, fNotchWidth is left unchanged.
                if (top > 0)
                    fNotchWidth = top;
                if (botton > 0)
                    fNotchWidth = botton;
                if (left > 0)
                    fNotchWidth = left;
                if (right > 0)
                    fNotchWidth = right;

            }
        }
    }
    public String GetPhoneScreenSize(){
        Point outSize =new Point();
        // getRealSize gives the full display size, including system bars, in the current
        // orientation, returned as "width,height", e.g. "2400,1080" in landscape.
        getWindowManager().getDefaultDisplay().getRealSize(outSize);
        int h = outSize.y;
        int w = outSize.x;
        return w+","+h;
    }

    public boolean hasNotchAtOPPO() {
        // A system feature flag read from the package manager; the result is false when the device
        // does not declare it.
        return getApplicationContext().getPackageManager().hasSystemFeature("com.oppo.feature.screen.heteromorphism");
    }

    /**
     * Returns false when the reflective feature class or method is missing or the call throws.
     * Otherwise the answer comes from the decor view's shape, and ret is returned only when that
     * shape check throws.
     */
    public boolean hasNotchAtVivo() {
        boolean ret = false;
        try {
            try {
                ClassLoader classLoader = getApplicationContext().getClassLoader();
                Class FtFeature = classLoader.loadClass("android.util.FtFeature");
                Method get = FtFeature.getMethod("isFeatureSupport", int.class);
                // Only a boxed true result counts as a notch.
                ret = Boolean.TRUE.equals(get.invoke(FtFeature, VIVO_NOTCH));
            } catch (ClassNotFoundException e) {
                Log.e("Notch","hasNotchAtVivo ClassNotFoundException");
                return false;
            } catch (NoSuchMethodException e) {
                Log.e("Notch","hasNotchAtVivo NoSuchMethodException");
                return false;
            } catch (Exception e) {
                Log.e("Notch","hasNotchAtVivo Exception");
                return false;
            }
            // Screens with an aspect ratio of 2:1 or wider are treated as notched
            try {
                // Example: 2400 by 1080 gives 2.22, so the result is true; 1920 by 1080 gives
                // 1.78, so it is false. The division is done in float, so a zero height gives
                // Infinity or NaN instead of an exception, and both return true.
                return !((float) getWindow().getDecorView().getWidth() / getWindow().getDecorView().getHeight() < 2);
            } catch (Exception e) {
                Log.e("Notch","hasNotchAtVivo Exception");
                return ret;
            }
        } finally {

        }
    }

    public boolean hasNotchAtMI()
    {
        // True only when the property read through getSysPropertyInt equals 1.
        return 1 == getSysPropertyInt("ro.miui.notch",0);
    }

    public int getStatusBarHeight() {
        int result = 0;

        // getIdentifier returns 0 when the platform has no such dimen, and the result then stays
        // 0.
        int resourceId = getApplicationContext().getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0)
            result = getApplicationContext().getResources().getDimensionPixelSize(resourceId);

        return result;
    }

    /**
     * Any failure to find or call the reflective method gives false.
     */
    public boolean hasNotchAtHuawei() {
        boolean bRet = false;
        try {
            try {
                ClassLoader classLoader = getApplicationContext().getClassLoader();
                Class HwNotchSizeUtil = classLoader.loadClass("com.huawei.android.util.HwNotchSizeUtil");
                Method get = HwNotchSizeUtil.getMethod("hasNotchInScreen");
                // Only a boxed true result counts as a notch.
                bRet = Boolean.TRUE.equals(get.invoke(HwNotchSizeUtil));

            } catch (ClassNotFoundException e) {
                Log.e("Notch","hasNotchAtHuawei ClassNotFoundException");
                bRet = false;
            } catch (NoSuchMethodException e) {
                Log.e("Notch","hasNotchAtHuawei NoSuchMethodException");
                bRet = false;
            } catch (Exception e) {
                Log.e("Notch","hasNotchAtHuawei Exception");
                bRet = false;
            } finally {
            }
        } finally {

        }
        return bRet;
    }

    public int getNotchHeightAtHuawei() {
        int h = 0;
        try {
            try {
                ClassLoader classLoader = getApplicationContext().getClassLoader();
                Class HwNotchSizeUtil = classLoader.loadClass("com.huawei.android.util.HwNotchSizeUtil");
                Method get = HwNotchSizeUtil.getMethod("getNotchSize");
                // The result is cast to int[] and element 1 is taken; a null or shorter array
                // throws inside the try, so h stays 0, as it does for every other failure.
                int[] size = (int[])( get.invoke(HwNotchSizeUtil));
                h = size[1];
            } catch (ClassNotFoundException e) {
                Log.e("Notch","getNotchSizeAtHuawei ClassNotFoundException");
            } catch (NoSuchMethodException e) {
                Log.e("Notch","getNotchSizeAtHuawei NoSuchMethodException");
            } catch (Exception e) {
                Log.e("Notch","getNotchSizeAtHuawei Exception");
            } finally {
            }
        } finally {

        }
        return h;
    }

    /**
     * Returns the value cached by the last GetNotchExist or HasNotchAtAndroidP call; it is 0 until
     * a cutout has been found.
     */
    public float GetNotchWidth() {
        return fNotchWidth;
    }
    /**
     * Reads an integer system property through the hidden SystemProperties class by reflection;
     * defaultNum is returned only when the class lookup or the call throws.
     */
    public static int getSysPropertyInt(String propName, int defaultNum)
    {
        try
        {
            Class SystemProperties = Class.forName("android.os.SystemProperties");
            Method get =  SystemProperties.getMethod("getInt", String.class, int.class);
            return (int)get.invoke(SystemProperties, propName, 0);
        }
        catch (Exception e)
        {
            e.printStackTrace();
            return defaultNum;
        }
        finally
        {

        }
    }

    /**
     * Sets a system property by reflection. Any failure is printed and swallowed, so callers
     * cannot tell whether the write happened.
     */
    public static void setSysProperty(String propName, String value){
        try {
            Class systemPropertyClazz = Class.forName("android.os.SystemProperties");
            Method setProperty = systemPropertyClazz.getMethod("set", String.class,String.class);
            setProperty.invoke(systemPropertyClazz, propName, value);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void openCustomTab(String url){
        Log.d("speedmobile", "openCustomTab url ---begin:" + url);
        // When the helper finds a package, the tab is pinned to it; when it returns null, the
        // system resolves the intent.
        String packageName = CustomTabsHelper.getPackageNameToUse(this);
        Log.d("speedmobile", "packageName :" + packageName);
        CustomTabsIntent intent = new CustomTabsIntent.Builder().build();
        if (packageName != null)
            intent.intent.setPackage(packageName);
        intent.launchUrl(this, Uri.parse(url));
        Log.d("speedmobile", "openCustomTab url ---end:" + Uri.parse(url));

    }

   public int getDeviceSupportRefreshRate() {
       // Starting at 60 means lower rates never win, and devices below API 23 or with no default
       // display report 60.
       int maxRate = 60;
       if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
           try {
                int threeRate = 120;
                int twoRate=90;
                int defaultRate = 60;
               DisplayManager displayManager=(DisplayManager)this.getApplicationContext().getSystemService(Context.DISPLAY_SERVICE);
               Display display=displayManager.getDisplay(Display.DEFAULT_DISPLAY);
               if (display == null) {
                   return defaultRate;
               }
               Display.Mode[] s=display.getSupportedModes();
               // Keeps the highest supported rate, truncated to int; for example, modes 60.0 and
               // 119.88 give 119.
               for (Display.Mode mode:s){
                   int m = (int)mode.getRefreshRate();
                   if (m > maxRate) {
                       maxRate = m;
                   }
               }

               // The rate snaps to 60, 90 or 120 when it is less than 5 away. For example, 119
               // becomes 120, while 144 stays 144. The checks run in sequence, but a snapped value
               // is too far from the next target to move again.
               int def = Math.abs(maxRate - defaultRate);
               if (def < 5) {
                   maxRate = defaultRate;
               }

               def = Math.abs(maxRate - twoRate);
               if (def < 5) {
                   maxRate = twoRate;
               }

               def = Math.abs(maxRate - threeRate);
               if (def < 5) {
                   maxRate = threeRate;
               }
           } catch (Exception e) {
               // If an exception is thrown, the rate reached so far is returned, e.g. 60 if the
               // display query fails.
               e.printStackTrace();
               Log.e("DeviceSupRefreshRate", "get device support refreshRate exception.");
           }

       }
       return maxRate;
   }

    /**
     * Uses the same snapping as getDeviceSupportRefreshRate, applied to the current display mode
     * instead of the highest supported one, and returns as soon as a target matches. A rate near
     * none of the targets, such as 144 or 50, is returned as read.
     */
    public int getDeviceCurrentRefreshRate() {
        int maxRate = 60;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
            try {
                int threeRate = 120;
                int twoRate=90;
                int defaultRate = 60;
                DisplayManager displayManager=(DisplayManager)this.getApplicationContext().getSystemService(Context.DISPLAY_SERVICE);
                Display display=displayManager.getDisplay(Display.DEFAULT_DISPLAY);
                if (display == null) {
                    return defaultRate;
                }
                Display.Mode mode = display.getMode();
                maxRate = (int)mode.getRefreshRate();
                int def = Math.abs(maxRate - defaultRate);
                if (def < 5) {
                    maxRate = defaultRate;
                    return maxRate;
                }

                def = Math.abs(maxRate - twoRate);
                if (def < 5) {
                    maxRate = twoRate;
                    return maxRate;
                }

                def = Math.abs(maxRate - threeRate);
                if (def < 5) {
                    maxRate = threeRate;
                    return maxRate;
                }
            } catch (Exception e) {
                e.printStackTrace();
                Log.e("DeviceCurRefreshRate", "get device current refreshRate exception.");
            }

        }
        return maxRate;
    }



    public String GetCPUPlatform() { return getProperty("ro.board.platform");}

    /**
     * Returns "unknown" both when the property is unset, since that is the default passed to get,
     * and when the reflective call fails.
     */
    private String getProperty(String key){
        String ret = "unknown";
        try {
            Class systemPropertyClazz = Class.forName("android.os.SystemProperties");
            Method setProperty = systemPropertyClazz.getMethod("get", String.class,String.class);
            ret = (String) setProperty.invoke(systemPropertyClazz, key, "unknown");
        } catch (Exception e) {
        }
        return ret;
    }
}
