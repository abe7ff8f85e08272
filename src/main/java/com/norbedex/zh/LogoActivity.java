/*
 * Splash screen that reloads config.json from resdir, shows the logo layout, then starts zh after
 * two seconds and finishes itself. The static self lets the delayed runnable reach this activity.
 */
package com.norbedex.zh;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import java.util.Timer;

public class LogoActivity extends Activity {
    public static LogoActivity self = null;
    public static Handler mHandler = null;
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        self = this;

        try {
            Log.e("loadConfigFile", "loadConfigFile");
            // The cache is cleared before loading. An exception from either step is only printed,
            // and the splash still goes ahead.
            Config.clearCacheDir(getBaseContext(),"resdir");
            Config.loadConfigFile(getBaseContext(), "resdir", "Config", "config.json");//加载配置文件
        } catch (Exception e) {
            e.printStackTrace();
        }

        this.setContentView(R.layout.logo);
        mHandler = new Handler();
        mHandler.postDelayed(new Runnable() {
            public void run() {
                Intent intent = new Intent(self, zh.class);// 切换Activity类
                self.startActivity(intent);// 启动Activity

                self.finish(); // 关闭当前画面
            }
        }, 2000);
    }

    @Override
    protected void onDestroy() {
        // Removing every pending callback cancels the delayed start of zh if the splash is
        // destroyed within two seconds.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }


    protected Timer timer;
    private final int SPLASH_DISPLAY_LENGHT = 3000;  //延迟3秒
}
