/*
 * Wraps one upgrade description: it checks whether the matching APK is already downloaded and
 * starts the download. The file location and download request both come from the version in
 * upgradeInfo.
 */
package com.galdalia.waitor.util;

import com.galdalia.waitor.cache.CarWaitorCache;
import com.galdalia.waitor.carbase.http.AbsFileHttpAction;
import com.galdalia.waitor.carbase.http.HttpManager;
import com.galdalia.waitor.http.action.UpgradeFileHttpAction;
import com.galdalia.waitor.model.UpgradeInfo;

import java.io.File;

public class Upgrade {

	private UpgradeInfo upgradeInfo;

	public Upgrade(UpgradeInfo upgradeInfo) {
		this.upgradeInfo = upgradeInfo;
	}

	/**
	 * 检查是否已经下载了文件
	 * @return
	 */
	public boolean hasDonwloadNewApk() {

		File file = getUpgradeApkFile();
		String version = CarWaitorCache.getInstance().getSystemProperty()
				.getUpgradeAppVersion();

		// Both conditions are needed: the file for this version must exist, and the cached upgrade
		// version must equal it exactly, by string comparison.
		if (file.exists() && version.equals(upgradeInfo.getVersion())) {
			return true;
		}

		return false;
	}

	public File getUpgradeApkFile(){
		return  CarWaitorUtil.getUpgradeApkFile(upgradeInfo.getVersion());
	}
	
	/**
	 * 提交升级请求
	 */
	public void upgrade(AbsFileHttpAction.IFileHttpActionCallBack callBack){
		// The download is sent through the shared HttpManager as a file request, and progress and
		// completion go to callBack.
		UpgradeFileHttpAction action = new UpgradeFileHttpAction(upgradeInfo.getVersion(),upgradeInfo.getUrl());
		action.setCallback(callBack);
		HttpManager.getInstance().postForFile(action);
	}
	
	/**
	 * 升级步骤回调消息
	 *
	 */
	public interface IUpgradeListener {

		void notifyUpgradeProgress();
	}
	
}
