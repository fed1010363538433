/*
 * Uploads local image files to Alibaba Cloud OSS through one shared enum instance. init builds the
 * client from the endpoint in ApiConfig, timeout and retry settings, and a credential provider
 * that gets credentials from the certificate URL. init must run before asyncPutImage, which
 * otherwise logs and returns. Each upload runs asynchronously, and on success the callback gets a
 * public URL and the object key. destroy cancels the last started upload task.
 */
package com.ralrono.apartment.home.library.oss;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.common.OSSLog;
import com.alibaba.sdk.android.oss.common.auth.OSSAuthCredentialsProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.alibaba.sdk.android.oss.model.OSSRequest;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.ralrono.apartment.home.library.config.ApiConfig;
import com.ralrono.apartment.home.library.utils.Logger;
import com.ralrono.apartment.home.library.utils.ToastUtils;

import java.io.File;
import java.util.UUID;

public enum OssHelp {
	newInstance;
	
	private String     AK        = "YOUR_ACCESS_KEY_ID";
	private String     SK        = "YOUR_ACCESS_KEY_SECRET";
	private OSS        oss;
	/**
	 * Holds only the most recently started upload; each asyncPutImage call overwrites it, so
	 * destroy can cancel only that one.
	 */
	private OSSAsyncTask task;
	
	public void init(Context context) {
		OSSCredentialProvider credentialProvider = new OSSAuthCredentialsProvider(
				ApiConfig.getOssCertificateUrl());
		
		ClientConfiguration conf = new ClientConfiguration();
		// 15 * 1000 ms is 15 seconds; the socket timeout below uses the same value.
		conf.setConnectionTimeout(15 * 1000); // 连接超时
		conf.setSocketTimeout(15 * 1000); // socket超时
		conf.setMaxConcurrentRequest(5); // 最大并发请求数
		conf.setMaxErrorRetry(2); // 失败后最大重试次数
		// An endpoint given as an IP address (this machine) is sent with this Host header.
		conf.setIpWithHeader(Uri.parse(ApiConfig.getOssEndpoint()).getAuthority());
		oss = new OSSClient(context, ApiConfig.getOssEndpoint(), credentialProvider, conf);
		
		OSSLog.enableLog();
	}
	
	public void asyncPutImage(final String local, final UploadCallback callback) {
		
		File file = new File(local);
		// A missing file ends the call with only log lines; the callback is not called.
		if (!file.exists()) {
			Log.w("AsyncPutImage", "FileNotExist");
			Log.w("LocalFile", local);
			return;
		}
		
		Logger.logObject("imag_url:" + file.length());
		// oss stays null until init has run.
		if (oss == null) {
			Log.w("oss", "oss is null");
			return;
		}
		// Each upload gets a randomly generated key, so separate uploads never write to the same
		// object.
		String imag_path = "app/avatar/" + UUID.randomUUID().toString() + ".jpg";
		Logger.logObject("imag_path:" + imag_path);
		// The third argument is the local path, so the SDK reads the file itself.
		PutObjectRequest put = new PutObjectRequest(ApiConfig.getOssBucket(), imag_path, local);
		
		// 开启CRC64校验
		put.setCRC64(OSSRequest.CRC64Config.YES);
		
		task = oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
			
			@Override
			public void onSuccess(PutObjectRequest request, PutObjectResult result) {
				
				Logger.logObject("getRequestId:" + result.getRequestId() + "\n" + request.getUploadFilePath());
				String s = "Bucket: " + ApiConfig.getOssBucket() + "\n"
						+ "Object: " + request.getObjectKey() + "\n"
						+ "ETag: " + result.getETag() + "\n"
						+ "RequestId: " + result.getRequestId() + "\n"
						+ "Callback: " + result.getServerCallbackReturnBody();
				Logger.logObject(s);
				// imag_path is captured from the enclosing call, so the URL points at the object
				// just written.
				callback.onUploaded(oss.presignPublicObjectURL(ApiConfig.getOssBucket(), imag_path), request.getObjectKey());
			}
			
			@Override
			public void onFailure(PutObjectRequest request,
			                      ClientException clientException,
			                      ServiceException serviceException) {
				// On failure only a toast is shown; the callback is not called.
				ToastUtils.showShortNow("图片上传失败");
			}
		});
	}
	
	public void destroy() {
		// The isCanceled check keeps the same task from being cancelled twice.
		if (task != null && !task.isCanceled()) {
			task.cancel();
		}
	}
	
	public interface UploadCallback {
		void onUploaded(String url, String key);
	}
	
}
