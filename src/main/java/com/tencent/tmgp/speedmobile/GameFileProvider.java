/*
 * Turns a filesystem path into a Uri. On Android 7.0 and later it goes through the FileProvider
 * registered under the package name plus ".GameFileProvider". Earlier versions get a plain file
 * Uri. A missing file or any exception gives null.
 */
package com.tencent.tmgp.speedmobile;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import androidx.core.content.FileProvider;

import java.io.File;

public class GameFileProvider extends FileProvider{
    public static final String PROVIDER_AUTHORITY = ".GameFileProvider";
    public static final String FILE_SCHEME = "file://";
    public static Uri getUriFromPath(String filePath, Context context) {
        try {
            if(filePath.startsWith(FILE_SCHEME)){
                filePath = filePath.replace(FILE_SCHEME,"");
            }
            File file = new File(filePath);
            if(!file.exists()){
                return null;
            }
            boolean V24 = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N;// is android 7.0 = true;
            if(V24){
                Log.d("GameFileProvider", " gamefileprovider authority packagename = " + context.getPackageName());
                // getUriForFile throws when no provider is declared with this authority, or when
                // the file lies outside its configured paths. The catch below then returns null.
                return getUriForFile(context, context.getPackageName() + PROVIDER_AUTHORITY, file);
            }
            return Uri.fromFile(file);
        } catch (Exception e) {
            Log.d("GameFileProvider","getUriFromPath error = "+e.getMessage());
        }
        return null;
    }
}
