/*
 * Downloads an APK in the background when the intent has a non-empty downloadUrl and the SD card
 * is mounted. It creates UpdateUtil's app directory if missing. It then runs an UpdateTask that
 * saves the file there as fileStamp plus ".apk".
 */
package com.jk.share.ht;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;
import android.widget.Toast;

import com.jk.share.ht.utils.UpdateTask;
import com.jk.share.ht.utils.UpdateUtil;

import java.io.File;

/**业务:后台下载新版本的服务
 * @ClassName UpdateService
 * @package com.jk.share.ht*/
public class UpdateService extends Service{
	private String downloadUrl;
	/**
	 * Set once when the class loads, so every download in the same process uses the same file
	 * name.
	 */
	public static final String fileStamp= System.currentTimeMillis()+"";

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
	@Override
	public void onCreate() {
		super.onCreate();
	}
	@Override
	public void onDestroy() {
		super.onDestroy();
	}
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		if (intent != null && intent.hasExtra("downloadUrl")) {
			if(!intent.hasExtra("data")){
				// No toast is shown when the intent also carries a "data" extra.
				Toast.makeText(getApplicationContext(), "下载更新...", Toast.LENGTH_SHORT).show();	
			}
			downloadUrl=intent.getStringExtra("downloadUrl");
			if (downloadUrl!=null && !"".equals(downloadUrl)) {
				if (UpdateUtil.isSdCardMounted(getApplicationContext())) {
					String appDir= UpdateUtil.getSdCardAppDir();
					File file=new File(appDir);
					if (!file.exists()) {
						file.mkdirs();
						Log.e("file", "目录不存在  创建目录    ");
					}else {
						Log.e("file", "目录存在");
					}
					new UpdateTask(UpdateUtil.getSdCardAppDir(),fileStamp + ".apk").execute(new String[]{downloadUrl});
				}
			}
		}
		return super.onStartCommand(intent, flags, startId);
	}
}
