/*
 * Uploads a set of picture files for one tid and type on a background thread and reports success
 * through an UploadPicCallBack. operateTime is fixed at construction, so repeated uploads of the
 * same task send the same timestamp. setPicFiles and setUploadPicCallBack must be called before
 * start, because upload reads the files and a success calls the callback without a null check.
 */
package com.galdalia.waitor.record;

import com.galdalia.waitor.carbase.http.AbsHttpAction;
import com.galdalia.waitor.carbase.http.HttpManager;
import com.galdalia.waitor.http.action.UploadImgHttpAction;
import com.galdalia.waitor.interfaces.UploadPicCallBack;
import com.galdalia.waitor.model.Account;

import java.io.File;
import java.util.List;

public class NewRecordTask implements    AbsHttpAction.IHttpActionUICallBack{
	private Account account;
	private long tid;
	private long type;
	private String operateTime;
	private List<File> picFiles;
	private UploadPicCallBack uploadPicCallBack;
	public void setUploadPicCallBack(UploadPicCallBack uploadPicCallBack) {
		this.uploadPicCallBack = uploadPicCallBack;
	}


	public NewRecordTask(long tId, long type, Account account) {
		this.tid = tId;
		this.type = type;
		this.account = account;
		this.operateTime = "" + System.currentTimeMillis();
	}


	/**
	 * Runs upload on a new thread, so the request made through HttpManager's sync instance stays
	 * off the caller's thread.
	 */
	public void start() {
		new Thread(new Runnable() {
			@Override
			public void run() {
				upload();
			}
		}).start();
	}
	public void upload() {
		UploadImgHttpAction uploadImgHttpAction = new UploadImgHttpAction(tid, type, account, getPicFiles(), operateTime);
		uploadImgHttpAction.setCallback(this);
		HttpManager.getSyncInstance().requestPost(uploadImgHttpAction);
	}
	private void removeTempImgFile() {
		for (File file : getPicFiles()) {
			if (file != null && file.exists()) {
				file.delete();
			}
		}
	}
	public List<File> getPicFiles() {
		return picFiles;
	}

	public void setPicFiles(List<File> picFiles) {
		this.picFiles = picFiles;
	}

	@Override
	public void doOnSuccess(Object jsonResult, AbsHttpAction httpAction) {
		if (httpAction instanceof UploadImgHttpAction){
			uploadPicCallBack.UpLoadSucceed();
		}
	}
	@Override
	public void doOnFailure(Object jsonResult, Throwable e) {

	}
}
