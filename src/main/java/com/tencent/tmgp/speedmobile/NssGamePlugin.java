/*
 * Static helpers called from the Unity side for the clipboard, URLs, locale, expansion (.obb)
 * files, open file descriptors and exiting the app. A singleton created lazily by getInstance
 * holds the Context given to SetContext. The clipboard, URL, dialog and GetLocaleString helpers
 * use that Context, casting it to Activity where needed. The obb helpers and ExitApp use
 * UnityPlayer.currentActivity instead. SetContext must receive an Activity before the
 * context-based helpers can do anything.
 */
package com.tencent.tmgp.speedmobile;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;

import com.unity3d.player.UnityPlayer;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Enumeration;
import java.util.Locale;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class NssGamePlugin {
    /**
     * Created lazily by getInstance. The static helpers that read mInstance directly find it null
     * until getInstance has run once.
     */
    private static NssGamePlugin mInstance = null;
    public Context mContext = null;
    public void SetContext(Context a_Context)
    {
        mContext = a_Context;
    }
    private static String TAG = "NssGamePlugin";

    public static NssGamePlugin getInstance() {
        if (mInstance == null) {
            mInstance = new NssGamePlugin();
        }
        return mInstance;
    }

    private NssGamePlugin() {
    }

    /**
     * Returns silently without a context. The clipboard write is posted to the UI thread, and the
     * captured text is copied with the label "data".
     */
    public void DoCopyText(final String text)
    {
        if(mContext == null) {
            return;
        }
        ((Activity)mContext).runOnUiThread(new Runnable(){
            public void run() {
                ClipboardManager clipboard = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("data", text);
                clipboard.setPrimaryClip(clip);
                Log.i("speedmobile", "DoCopyText text: " + text);
            }
        });

    }
    public static void CopyTextToClipboard(String str_CopyText)
    {
        getInstance().DoCopyText(str_CopyText);
    }

    /**
     * Chinese gets a script tag chosen by country, and the country is always appended. For
     * example, zh/CN gives "zh-Hans-CN", zh/TW gives "zh-Hant-TW" and en/US gives "en-US". An
     * empty country leaves a trailing dash, as in "fr-".
     */
    public static String GetLocalLanguage()
    {
        String str = Locale.getDefault().getLanguage();
        String str_area = Locale.getDefault().getCountry();
        if(str.equals("zh"))
        {
            if (str_area.equals("CN"))
            {
                str = "zh-Hans";
            }
            else
            {
                str = "zh-Hant";
            }
        }
        return str +"-"+ str_area;
    }

    /**
     * url must not be null, since isEmpty is called before the try. Empty strings and a missing
     * context return false.
     */
    public boolean DoOpenUrlInAppItent(String url)
    {
        if(mContext == null)
        {
            Log.d("speedmobile", "[NssGamePlugin] OpenUrlInAppItent context is null");
            return false;
        }

        if(url.isEmpty())
        {
            Log.d("speedmobile", "[NssGamePlugin] OpenUrlInAppItent url is null");
            return false;
        }

        try{
            Uri target_uri = Uri.parse(url);
            // Exceptions from starting the activity, such as ActivityNotFoundException when no app
            // handles the Uri, make this return false.
            Intent i = new Intent(Intent.ACTION_VIEW, target_uri);
            ((Activity)mContext).startActivity(i);
            return true;
        } catch (Exception e) {
            Log.d("speedmobile", e.getMessage());
            return false;
        }
    }

    public static void OpenUrlInAppItent(String url)
    {
        // The static wrapper drops the boolean result.
        getInstance().DoOpenUrlInAppItent(url);
    }

    /**
     * Reads the settings.xml bundled in the APK assets line by line. The first line containing
     * "useObb" decides the answer: true only if that same line also contains "True". A missing
     * file or a read error returns false.
     */
    public static boolean IsUnityApkUseObb()
    {
        try {
            InputStream settingsFile = UnityPlayer.currentActivity.getAssets().open("bin/Data/settings.xml");
            BufferedReader br = new BufferedReader(new InputStreamReader(settingsFile));
            String line;
            while((line = br.readLine()) != null) {
                if(line.contains("useObb"))
                {
                    if(line.contains("True"))
                    {
                        br.close();
                        settingsFile.close();
                        return true;
                    }
                    else
                    {
                        return false;
                    }
                }
            }
        }catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Returns null when the file does not exist, and "" when the package lookup fails. For PATCH
     * with versionCode 12 and package p, the path is "<external
     * storage>/Android/obb/p/patch.12.p.obb".
     */
    public static String GetObbPath(OBB_TYPE obbtype)
    {
        String obbpath = "";
        try {
            String obbDirStr = Environment.getExternalStorageDirectory().toString();
            String PackageName = UnityPlayer.currentActivity.getPackageName();
            int versionCode = UnityPlayer.currentActivity.getPackageManager().getPackageInfo(PackageName,0).versionCode;
            obbpath = obbDirStr + "/Android/obb/" + PackageName + ((obbtype==OBB_TYPE.MAIN)?"/main.":"/patch.") + versionCode + "." + PackageName + ".obb";
            Log.i("NssGamePlugin", obbpath);
            File obbFile = new File(obbpath);
            if(!obbFile.exists())
            {
                obbpath = null;
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return obbpath;
    }

    /**
     * Opens the expansion file as a zip and compares each entry name exactly, including its
     * directory part. A missing file or any I/O error gives false.
     */
    public static boolean IsFileExistInObb(String filename, OBB_TYPE obbtype)
    {
        String obbpath = GetObbPath(obbtype);

        if(obbpath != null) {
            try{
                ZipFile zipFile = new ZipFile(obbpath);
                Enumeration zipEntriesEnumeration = zipFile.entries();
                while (zipEntriesEnumeration.hasMoreElements()) {
                    ZipEntry entry = ((ZipEntry) zipEntriesEnumeration.nextElement());
                    if(entry.getName().equals(filename))
                    {
                        zipFile.close();
                        return true;
                    }
                }

                zipFile.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return false;
    }

    public static boolean CheckObbFileVaild()
    {
        String obbpath = GetObbPath(OBB_TYPE.MAIN);
        // The empty check covers the "" that GetObbPath returns when the package lookup fails.
        if(obbpath == null || obbpath.isEmpty()) {
            Log.d("NssGamePlugin", "Obb Path isEmpty()");
            return false;
        }
        try{
            Log.d("NssGamePlugin", "try zip check");
            // The file counts as valid only if it exists and java.util.zip can open it as a zip
            // archive; its entries are not read.
            ZipFile zipFile = new ZipFile(obbpath);
            zipFile.close();
            Log.d("NssGamePlugin", "try zip check Yes");
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    public static void ShowInstalledPackageNotIntect()
    {
        // Posted to the UI thread and built on the singleton's context. The dialog cannot be
        // dismissed, and its only button ends the app.
        UnityPlayer.currentActivity.runOnUiThread(new Runnable(){
            public void run() {
                Drawable icon = null;
                try {
                    icon = UnityPlayer.currentActivity.getPackageManager().getApplicationInfo(UnityPlayer.currentActivity.getPackageName(), 0).loadIcon(UnityPlayer.currentActivity.getPackageManager());
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
                AlertDialog.Builder builder = new AlertDialog.Builder(mInstance.mContext);
                if(icon != null) {
                    builder.setIcon(icon);
                }
                builder.setTitle(GetLocaleString("package_is_invaild_title"));
                builder.setMessage(GetLocaleString("package_is_invaild"));
                builder.setNegativeButton(
                        GetLocaleString("nss_submit"),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) { ExitApp(); }
                        }
                );
                builder.setCancelable(false);
                builder.create().show();
            }
        });
    }

    /**
     * Same lookup as MainActivity.GetLocaleString, but through the singleton's context. A missing
     * singleton, a missing context or an unknown name all end in the catch and give "".
     */
    public static String GetLocaleString(String name)
    {
        int id = 0;
        String str_result = "";
        try{
            id = mInstance.mContext.getResources().getIdentifier(name, "string", UnityPlayer.currentActivity.getPackageName());
            str_result = mInstance.mContext.getResources().getString(id);
        } catch (Exception e) {
            Log.e("NssGamePlugin", e.getMessage());
        }
        return str_result;
    }

    public enum OBB_TYPE
    {
        MAIN,
        PATCH
    }

    public static void LogFDInfo()
    {
        int pid = android.os.Process.myPid();
        // Each entry under /proc/<pid>/fd is a link for one open descriptor; getCanonicalPath
        // resolves it to its target.
        String filepath = "/proc/"+pid+"/fd";
        Log.d(TAG,"[LogFDInfo]" + filepath);

        try {
            File folder = new File(filepath);
            // If the directory cannot be listed, listFiles returns null. The loop then throws, and
            // the exception is caught and logged below.
            File [] files = folder.listFiles();
            for (int i=0; i<files.length; ++i) {
                File file = files[i];
                String fileName = file.getAbsolutePath();
                Log.d(TAG, fileName + " => " + file.getCanonicalPath());
            }
            Log.d(TAG, " Total count: " + files.length);
        }
        catch (Exception ex) {
            Log.e(TAG, ex.getMessage());
        }
    }

    /**
     * The Unity activity is finished first, then the process is killed. System.exit runs only if
     * the kill has not already ended the process.
     */
    public static void ExitApp()
    {
        UnityPlayer.currentActivity.finish();
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(0);
    }
}
