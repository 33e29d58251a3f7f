/*
 * Uploads image files for a transaction id and action type to upload/uploadPointImg. The request
 * is signed with an MD5 token built from a fixed prefix plus the operation time. The caller's
 * callback is kept in a strong field here, and success and failure are both dispatched through
 * that field. The reply's "filename" array becomes the list of strings in UploadImgResult.
 */
package com.galdalia.waitor.http.action;

import com.galdalia.waitor.carbase.data.AbsServerReturnData;
import com.galdalia.waitor.carbase.http.AbsHttpAction;
import com.galdalia.waitor.model.Account;
import com.galdalia.waitor.util.MD5;

import java.io.File;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 打点上传图片
 * 
 */
public class PointUploadImgHttpAction extends AccountHttpAction {

	private List<File> mFiles;
	private String mOpTime;
	private long mTid;

	private long mActionType;

	/**
	 * Holds the UI callback with a strong reference. setCallback stores it here without calling
	 * the parent, so the two callback methods below read only this field. If setCallback is never
	 * called, results are simply not delivered.
	 */
	protected AbsHttpAction.IHttpActionUICallBack strongCallback;

	@Override
	public void setCallback(IHttpActionUICallBack callback) {
		strongCallback = callback;
	}

	@Override
	protected void callbackSuccess(final AbsServerReturnData data) {
		if (strongCallback != null) {
			strongCallback.doOnSuccess(data, PointUploadImgHttpAction.this);
		}
	}

	@Override
	protected void callbackFailure(final Object errno, final Throwable errs) {
		if (strongCallback != null) {
			strongCallback.doOnFailure(errno, errs);
		}
	}

	public PointUploadImgHttpAction(long tid, long actionType, Account account, List<File> files,
			String opTime) {
		super("upload/uploadPointImg", account);
		this.mFiles = files;
		this.mOpTime = opTime;
		this.mTid = tid;
		this.mActionType = actionType;
	}

	@Override
	protected void setSubRequestParams() {
		putParam("otime", mOpTime);
		// The token is the MD5 of the fixed prefix joined to mOpTime, which is the same value sent
		// as "otime" above. The receiver can recompute it only if both use this one string.
		putParam("token", MD5.md5("YOUR_UPLOAD_TOKEN_SALT" + mOpTime));
		putParam("tid", "" + mTid);
		putParam("type", "" + mActionType);
		// Files are added as file1, file2 and so on, numbered from 1 in list order, so two files
		// become "file1" and "file2". An empty list adds no file parameters, and a null list
		// throws NullPointerException at size().
		if (mFiles.size() > 0) {
			int i = 0;
			for (File f : mFiles) {
				i++;
				putParam("file" + i, f);
			}
		}
	}

	@Override
	protected AbsServerReturnData handleData(JSONObject serverReturnData)
			throws JSONException {
		UploadImgResult res = new UploadImgResult();
		res.convertData(serverReturnData);
		return res;
	}

	public static class UploadImgResult extends AbsServerReturnData {
		public List<String> imgUrl;

		@Override
		protected void convertSubData(JSONObject data) throws JSONException {
			JSONArray jsonArray = data.getJSONArray("filename");
			// If the array is empty, imgUrl stays null rather than becoming an empty list, so
			// readers must check for null.
			if (jsonArray != null && jsonArray.length() > 0) {
				imgUrl = new LinkedList<String>();
				for (int i = 0; i < jsonArray.length(); i++) {
					imgUrl.add(jsonArray.getString(i));
				}
			}
		}
	}

}
