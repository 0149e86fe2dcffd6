package com.ixsalor.fcw.hybrid;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.text.TextUtils;

import com.ixsalor.fcw.model.responsemodel.UpdateResult;
import com.ixsalor.fcw.util.FileUtil;
import com.ixsalor.fcw.util.LogUtil;
import com.ixsalor.fcw.util.StorageUtil;

import java.io.File;
import java.io.IOException;

import net.tsz.afinal.FinalHttp;

public class UpdateService extends Service {
	
	private static final String TAG = "UpdateService";
	
	


	

	
	/**
	 * Kept from the latest start command so that installUpdate can check the MD5; each new start
	 * replaces it.
	 */
	private UpdateResult updateResult;
	
	@Override
	public IBinder onBind(Intent intent) {

		// Binding is not supported, so the service can only be started.
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		LogUtil.logDebug(TAG, "#!! UpdateService onCreate() ");
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		LogUtil.logDebug(TAG, "#!! UpdateService onStartCommand() ");
		// A null intent, which the system can deliver on a restart, yields no result and no
		// download.
		updateResult=intent == null ? null : (UpdateResult) intent.getSerializableExtra(UpdateResult.TAG);
		if(updateResult!=null)
		{			
			try {
				startDownload(updateResult);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return super.onStartCommand(intent, flags, startId);
	}

	@Override
	public void onDestroy() {
		LogUtil.logDebug(TAG, "#!! UpdateService onDestroy() ");
		super.onDestroy();
	}
	
	/*
	 * 安装更新
	 */
	final void installUpdate() {
		
		LogUtil.logDebug(TAG, "#!! UpdateService doUnzip() ");
		File f = new File(StorageUtil.getStorageRoot(getApplicationContext()) + "/KXC/www.zip");
		// A mismatch skips installation and leaves the zip in place, because the finally below
		// runs only on the install path.
		boolean isRight=WebResourceHelper.verifyMd5(updateResult.getMd5_val(), f);
		LogUtil.logDebug(TAG, "#!! f.getPath() ---> "+f.getPath());
		LogUtil.logDebug(TAG, "#!! UpdateUtils.checkMD5(updateResult.getMd5_val(),f) ---> "+isRight);
		if(isRight)
		{
			File targerDir = new File(WebResourceHelper.getWebRootPath(getApplicationContext()));
			// Extracting into a sibling folder, path P.tmp for a root P, leaves the current root
			// untouched until the archive has extracted fully.
			File tempDir = new File(targerDir.getPath() + ".tmp");
			if (tempDir.exists())
				FileUtil.deleteFile(tempDir.getPath());
			tempDir.mkdirs();
			LogUtil.logDebug(TAG, "#!! targerDir.getPath() ---> "+targerDir.getPath());
			try {
				WebResourceHelper.unzip(f, tempDir);
				// The old root is removed first, because renameTo generally fails onto an existing
				// non-empty directory.
				if (targerDir.exists())
					FileUtil.deleteFile(targerDir.getPath());
				if (!tempDir.renameTo(targerDir))
					throw new IOException("rename failed: " + tempDir.getPath());
			} catch (Exception e) {
				e.printStackTrace();
				// On failure, the temp folder is removed only while the old root still exists.
				if (tempDir.exists() && targerDir.exists())
					FileUtil.deleteFile(tempDir.getPath());
			}					
			finally{
				// 删除更新包
				f.delete();
			}
			// Used for logging only. fileCount is a field that is never reset, so repeated
			// installs in one service instance add to the earlier total.
			countFiles(WebResourceHelper.getWebRootPath(getApplicationContext()));
		}		
	}
	
	/*
	 * 开始下载
	 */
	private void startDownload(UpdateResult param) throws Exception {
		/*
		 * 检查参数异常
		 */
		if (param == null || TextUtils.isEmpty(param.getMd5_val()) || TextUtils.isEmpty(param.getUpdate_url()))
			return;

		/*
		 * 创建父级目录
		 */
		File folder = new File(StorageUtil.getStorageRoot(getApplicationContext()) + File.separator + "KXC");
		if (!folder.exists() || !folder.isDirectory()) {
			folder.mkdirs();
		}
		LogUtil.logDebug(TAG, "#!! **  folder -----> " + folder.getPath());

		/*
		 * 删除已存在的目标文件
		 */
		File target = new File(folder.getPath() + File.separator + "www.zip");
		if (target.exists())
			FileUtil.deleteFile(target.getPath());

		// 开始下载
		FinalHttp fh = new FinalHttp();
		fh.download(param.getUpdate_url(), target.getPath(), false, new DownloadCallback(this));

	}

	private int fileCount = 0;

	/**
	 * Recursively adds each directory's entry count, files and subfolders alike, to fileCount and
	 * logs the file names. For example, a root with two files and one folder of three files adds
	 * 3, then 3, and finally logs 6.
	 */
	private void countFiles(String fileName) {
		File f = new File(fileName);
		if (f.exists()) {
			LogUtil.logDebug(TAG, "#!! ----------------------------------");
			LogUtil.logDebug(TAG, "#!! Path: " + fileName + "  - existed");
			String[] ss = f.list();
			// list() returns null for a plain file or an unreadable directory, and such a path
			// then adds nothing.
			if (ss != null) {
				LogUtil.logDebug(TAG, "#!! ss.length ----> " + ss.length);
				fileCount += ss.length;

				for (String s : ss) {
					String child = fileName + File.separator + s;
					File c = new File(child);
					if (c.isFile()) {
						LogUtil.logDebug(TAG, "#!! file ----> " + s);
					} else {
						countFiles(c.getPath());
					}
				}
			}

			LogUtil.logDebug(TAG, "#!! ----------------------------------");
		}

		LogUtil.logDebug(TAG, "#!! count ---> " + fileCount);

	}
}
