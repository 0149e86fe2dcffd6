package com.ixsalor.fcw.hybrid;

import java.io.File;

import net.tsz.afinal.http.AjaxCallBack;

/**
 * Installs the downloaded web bundle once the download has finished.
 */
class DownloadCallback extends AjaxCallBack<File> {

	final UpdateService service;

	DownloadCallback(UpdateService service) {
		this.service = service;
	}

	@Override
	public void onSuccess(File file) {
		service.installUpdate();
	}
}
