/*
 * Application subclass that stores itself in a static field when the process starts, sets up
 * several libraries in onCreate and installs MultiDex in attachBaseContext. It also builds
 * directory paths, either under the app cache or under the public external Pictures, Movies, Music
 * and Downloads folders. getContext and getInstance both return the static field, so they return
 * null until onCreate has run. Each path helper except getCachePath asks FileUtils.createFolder to
 * make its folder and returns the path whether or not that succeeded.
 */
package com.almefen.changer.neight;

import android.app.Application;
import android.content.Context;
import android.os.Environment;

import androidx.multidex.MultiDex;

import com.hjq.permissions.XXPermissions;
import com.qmuiteam.qmui.arch.QMUISwipeBackActivityManager;
import com.umeng.commonsdk.UMConfigure;
import com.almefen.changer.neight.ad.AdConfig;
import com.almefen.changer.neight.util.FileUtils;
import com.almefen.changer.neight.util.RxHttpManager;
import com.zero.magicshow.common.utils.MagicParams;

import java.io.File;

import org.litepal.LitePal;

public class App extends Application {
    /**
     * Assigned only in onCreate and never cleared afterwards, so it holds the single running
     * instance for the life of the process.
     */
    private static App context;

    public static App getContext() {
        return context;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before the library setup calls below, so getContext already returns this
        // instance while they run.
        context = this;
        XXPermissions.setScopedStorage(true);
        QMUISwipeBackActivityManager.init(this);
        RxHttpManager.init(this);
        //初始化数据库
        LitePal.initialize(this);
        MagicParams.context = this;

        UMConfigure.preInit(this, AdConfig.UmengId, getString(R.string.channel));
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs in attachBaseContext, which comes before onCreate, so classes in secondary dex
        // files can already be loaded when onCreate sets up the libraries.
        MultiDex.install(this);
    }


    /**
     * 获得缓存目录，外部缓存目录不可用时使用内部缓存目录
     */
    public String getCachePath() {
        // getExternalCacheDir can return null when external storage is unavailable, and the
        // directory may not exist yet.
        File cacheDir = this.getExternalCacheDir();
        if (cacheDir != null) {
            if (cacheDir.exists()) {
                return cacheDir.getAbsolutePath();
            }
        }
        // Falls back to the internal cache directory when the external one is null or missing.
        return this.getCacheDir().getAbsolutePath();
    }

    /**
     * 获取临时目录temp
     */
    public String getCacheTempPath() {
        String path = getCachePath() + "/temp";
        // getCachePath never creates anything, so the temp subfolder is created here, and the
        // result of that call is ignored.
        FileUtils.createFolder(path);
        return path;
    }

    public String getDatabasePath() {
        String path = getCachePath() + "/databases";
        // Prints the createFolder result to standard output, then returns the path even if
        // creation failed.
        System.out.println(FileUtils.createFolder(path));
        return path;
    }

    public String getImgPath() {
        // The path is the public Pictures directory plus a folder named with the string resource
        // read by getText. The video, audio and download helpers below follow the same pattern
        // with their own public directories.
        String path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath() + "/" + getText(R.string.app_name);
        System.out.println(FileUtils.createFolder(path));
        return path;
    }

    public String getVideoPath() {
        String path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES).getAbsolutePath() + "/" + getText(R.string.app_name);
        System.out.println(FileUtils.createFolder(path));
        return path;
    }

    public String getAudioPath() {
        String path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC).getAbsolutePath() + "/" + getText(R.string.app_name);
        System.out.println(FileUtils.createFolder(path));
        return path;
    }

    public String getDownloadPath() {
        String path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath() + "/" + getText(R.string.app_name);
        System.out.println(FileUtils.createFolder(path));
        return path;
    }

    public static App getInstance() {
        return context;
    }
}
