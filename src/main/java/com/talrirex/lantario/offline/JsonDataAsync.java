/*
 * Fetches a URL with OkHttp on a background thread and passes the result to a Handler in one
 * prepared Message. On success arg1 is 0 and obj holds the body text; otherwise arg1 is 1 and obj
 * is empty. The message's what comes from the constructor, and the message is sent in
 * onPostExecute.
 */
package com.talrirex.lantario.offline;

import com.example.baselibrary.http.ServerAddress;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

//json数据请求，在异步任务中完成
public class JsonDataAsync extends AsyncTask<String, Integer, String> {

	private Handler mHandler;
	private Message msg;
	private OkHttpClient client;
	//超过该次数后不再重试
	private final static int NUM_RETRY = 2;
	private static final int CONNECT_TIMEOUT = 15;
	private static final int READ_TIMEOUT = 20;
	private static final int WRITE_TIMEOUT = 20;

	public JsonDataAsync(Handler mHandler, int what) {
		this.mHandler = mHandler;
		// The Message is built once per task, which fits because an AsyncTask executes only once.
		msg = new Message();
		msg.what = what;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		// The client is built in onPreExecute, which runs on the thread that called execute.
		if (client == null) {
			client = new OkHttpClient.Builder()
					.connectTimeout(CONNECT_TIMEOUT, TimeUnit.SECONDS)// 设置连接超时时间
					.writeTimeout(WRITE_TIMEOUT, TimeUnit.SECONDS)// 设置写入超时时间
					.readTimeout(READ_TIMEOUT, TimeUnit.SECONDS)// 设置读取数据超时时间
					.build();
		}
	}

	@Override
	protected String doInBackground(String... params) {
		String url = params[0];
		url = url.replaceAll(" ", "%20");
		int num_retry = 0;
		String getResult = null;
		boolean isSend = false;
		// Any non-success response counts as an attempt, and the loop stops once num_retry exceeds
		// NUM_RETRY. With NUM_RETRY at 2, three failures in a row give counts 1, 2 and 3, so there
		// are three tries in all. An IOException ends the loop at once with no retry.
		while (!isSend) {
			Response response = null;
			ResponseBody responseBody;
			try {
				Request request = new Request.Builder().url(ServerAddress.rewrite(url)) // 请求的url
						.build();

				response = client.newCall(request).execute();
				if (response.isSuccessful()) { // 判断请求是否成功
					responseBody = response.body();
					getResult = responseBody.string();
				}
				isSend = response.isSuccessful();
				++num_retry;
				if (num_retry > NUM_RETRY)
					break;
			} catch (IOException e) {
				e.printStackTrace();
				break;
			} finally {
				// The body and the response are closed after every attempt, whether it succeeded
				// or not.
				if (response != null) {
					if (response.body() != null)
						response.body().close();
					response.close();
				}
			}
		}
		if (isSend) {
			msg.arg1 = 0;
			msg.obj = getResult;
			return msg.obj.toString();
		} else {
			msg.arg1 = 1;
			msg.obj = "";
		}
		return null;
	}

	@Override
	protected void onPostExecute(String result) {
		mHandler.sendMessage(msg);
		super.onPostExecute(result);
	}
}
