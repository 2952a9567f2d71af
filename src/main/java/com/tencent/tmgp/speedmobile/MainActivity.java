/*
 * Launcher activity that runs a chain of start-up checks before handing off to the activity a
 * subclass stores in gameActivityClass. The first time the window gains focus it calls
 * checkLaunchDependWithDailog. On its first call that runs checkCPUArch, and on its second it
 * calls checkPermission. checkCPUArch makes the second call either directly or from the button of
 * an x86 warning dialog. checkPermission is empty here, so subclasses override it to reach
 * startGameActivity. startGameActivity repairs the expansion file name, forwards any incoming data
 * Uri and finishes this activity. The screen is kept in immersive full screen throughout.
 */
package com.tencent.tmgp.speedmobile;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;

import java.io.File;
import java.lang.reflect.Method;

public class MainActivity extends Activity {
    private static final String TAG = "MainActivity";
    /**
     * Must be set before startGameActivity runs; the subclasses assign it in onCreate before
     * calling super.
     */
    protected Class gameActivityClass;
    private boolean isLaunchDependCheckInOnFocusChangeCalled = false;
    private boolean isCheckPermissionCalled = false;
    private boolean isCheckCPUArchCalled = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initBugly();
        // When a launcher tap starts this activity inside a task that already has another root, it
        // finishes at once. The existing task then comes forward instead of running the start-up
        // chain a second time.
        if (!isTaskRoot()) {
            Intent intent = getIntent();
            String action = intent.getAction();
            if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && action != null && action.equals(Intent.ACTION_MAIN)) {
                this.finish();
            }
        }
    }
    private void initBugly() {
    }

    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            hideSystemUI(getWindow().getDecorView());
        }
        // Focus changes many times (dialogs, returning from settings). The flag makes only the
        // first one start the chain.
        if (!isLaunchDependCheckInOnFocusChangeCalled) {
            isLaunchDependCheckInOnFocusChangeCalled = true;
            Log.i(TAG, "onWindowFocusChanged call checkLaunchDependWithDailog()");
            checkLaunchDependWithDailog();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Applied again on every resume, because the system bars can reappear while the activity
        // is in the background.
        hideSystemUI(getWindow().getDecorView());
    }

    public static void hideSystemUI(View view) {
        // The sticky immersive flag needs API 19, so older versions and a null view are left
        // untouched.
        if (view != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Immersive full screen: hides the status bar and the navigation bar.
            view.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    | View.SYSTEM_UI_FLAG_FULLSCREEN // hide status bar
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        }
    }

    protected void checkPermission() {

    }

    protected void startGameActivity() {
        // Clears the guard, so a later checkLaunchDependWithDailog call would run checkPermission
        // again.
        isCheckPermissionCalled = false;
        TryFixObbFile();

        Intent intent = new Intent(getApplicationContext(), gameActivityClass);
        // An incoming data Uri is passed on as an ACTION_VIEW intent, so the game activity
        // receives it as if it had been launched with it directly.
        if (getIntent()!=null && getIntent().getData()!=null) {
            intent.setData(getIntent().getData());
            intent.setAction(Intent.ACTION_VIEW);
        }
        // Finishing first keeps this launcher activity off the back stack under the game.
        finish();
        startActivity(intent);

    }
    public void TryFixObbFile()
    {
        try {
            String obbDirStr = Environment.getExternalStorageDirectory().toString();
            String PackageName = getPackageName();
            int versionCode = getPackageManager().getPackageInfo(PackageName,0).versionCode;
            // For package "a.b" with versionCode 5, this gives "<external
            // storage>/Android/obb/a.b/main.5.a.b.obb".
            String obbFilePath = obbDirStr + "/Android/obb/" + PackageName + "/main." + versionCode + "." + PackageName + ".obb";
            File obbFile = new File(obbFilePath);
            if(!obbFile.exists())
            {
                // Runs only for one manufacturer string and only when the main file is missing. A
                // "temp."-prefixed file is renamed to the expected name, and success is checked by
                // testing existence again.
                if(Build.MANUFACTURER.equals("OPPO"))
                {
                    String tempObbFilePath = obbDirStr + "/Android/obb/" + PackageName + "/temp.main." + versionCode + "." + PackageName + ".obb";
                    File tempObbFile = new File(tempObbFilePath);
                    if(tempObbFile.exists())
                    {
                        Log.i(TAG,"Temp file exist and try to rename the obb file");
                        tempObbFile.renameTo(obbFile);
                        if(!obbFile.exists())
                        {
                            Log.i(TAG,"Temp file exist and try to rename fail!!");
                        }
                    }
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }
    private void checkCPUArch()
    {
        Log.i(TAG, "checkCPUArch called");

        getApplicationContext();
        Log.i("TAG", "isFirstLaunch: " + 0);
        Log.i("TAG", "isFirstLaunch false");

        String CPUArch = "";
        try
        {
            @SuppressLint("PrivateApi")
            Class<?> clazz = Class.forName("android.os.SystemProperties");
            Method method = clazz.getDeclaredMethod("get", String.class);
            String value = (String)method.invoke(clazz, "ro.product.cpu.abi");
            CPUArch = value;
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        Log.i(TAG, "checkCPUArch "+ CPUArch);

        // Matches any ABI containing "x86", so both "x86" and "x86_64" show the warning.
        if(CPUArch.indexOf("x86") >= 0)
        {
            Log.i(TAG, "CPU arch is x86 ");
            Drawable icon = null;
            try {
                icon = getPackageManager().getApplicationInfo(getPackageName(), 0).loadIcon(getPackageManager());
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            if(icon != null) {
                builder.setIcon(icon);
            }
            builder.setTitle(GetLocaleString("nss_cpu_x86_warning_title"));
            builder.setMessage(GetLocaleString("nss_cpu_x86_warning"));
            builder.setNegativeButton(
                    GetLocaleString("nss_submit"),
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            checkLaunchDependWithDailog();
                        }
                    }
            );
            // The dialog cannot be dismissed except by its button. That button continues the
            // chain, so the warning never stops the launch.
            builder.setCancelable(false);
            builder.create().show();
        } else {
            checkLaunchDependWithDailog();
        }
    }

    /**
     * Looks up a string resource by name. An unknown name yields id 0, getString then throws, and
     * the empty default is returned.
     */
    public String GetLocaleString(String name)
    {
        int id = 0;
        String str_result = "";
        try{
            id = getApplicationContext().getResources().getIdentifier(name, "string", getPackageName());
            str_result = getApplicationContext().getResources().getString(id);
        } catch (Exception e) {
            Log.e("NssGamePlugin", e.getMessage());
        }
        return str_result;
    }

    /**
     * Trace: the first call sets the CPU flag and runs checkCPUArch, and the second sets the
     * permission flag and runs checkPermission. Any later call does nothing until
     * startGameActivity clears the permission flag.
     */
    protected void checkLaunchDependWithDailog()
    {
        if(!isCheckCPUArchCalled) {
            isCheckCPUArchCalled = true;
            checkCPUArch();
        } else if (!isCheckPermissionCalled) {
            isCheckPermissionCalled = true;
            checkPermission();
        }
    }
}
