/*
 * Downloads one offline data item on a background thread, resuming from the item's stored size
 * with an HTTP Range request. Bytes go into a temporary ".mb" file, which is swapped into place
 * with a ".old" backup and unzipped when the item's dir ends in ".zip". Status and size are saved
 * to DownloadDB and to the item at each step. Progress and results reach the OfflineDataListener
 * through two Handlers. setItem, setContext and setListener must be called before execute, with
 * params[0] as the URL and params[1] as "1" for an update. pause and remove set volatile flags
 * that the copy loop polls.
 */
package com.talrirex.lantario.offline;

import com.example.baselibrary.http.ServerAddress;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

class Async extends AsyncTask<String, Integer, String> {

	private DownloadDB db;
	private Context context;
	private String strUrl;
	private File outFile;
	private DBDataItem item = null;
	/**
	 * Volatile because pause, continued and remove write these from the caller's thread while the
	 * download loop reads them.
	 */
	private volatile boolean paused = false, remove = false;
	/**
	 * Set only when the stream reaches end of data, which is what triggers the file swap and
	 * unzip.
	 */
	private boolean finish = false;
	/**
	 * curSize counts bytes in the file, including the resumed offset.
	 */
	private long curSize = 0L, startPosition = 0L;
	private OfflineDataListener listener;
	private int isUpdate;
	@SuppressLint("HandlerLeak")
	private Handler mNormalHandler = new Handler(){
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
            case 1:
                listener.onOfflineDataEvent(1, 0, item.getInfo());
                break;
            case 2:
                listener.onOfflineDataEvent(2, 0, item.getInfo());
                break;
            case 3:
                listener.onOfflineDataEvent(3, 0, item.getInfo());
                break;
            case 4:
                listener.onOfflineDataEvent(4, 0, item.getInfo());
                break;
            case 10:
                if (!paused && !remove)
                    listener.onOfflineDataEvent(10, 0, item.getInfo());
                break;
            case 11:
                listener.onOfflineDataEvent(11, 0, item.getInfo());
                break;
            case 12:
                listener.onOfflineDataEvent(12, 0, item.getInfo());
                break;
            default:
                break;
            }
        };
    };
	
	@SuppressLint("HandlerLeak")
	private Handler mErrorHandler = new Handler(){
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
            case 1:
                listener.onOfflineDataEvent(10, 1, item.getInfo());
                break;
            case 3:
                listener.onOfflineDataEvent(10, 3, item.getInfo());
                break;
            case 5:
                listener.onOfflineDataEvent(10, 5, item.getInfo());
                break;
            default:
                break;
            }
        };
    };

	@Override
	protected void onCancelled() {
		paused = true;
		super.onCancelled();
	}

	@Override
	protected void onPostExecute(String result) {
		try {
			// Removes this task's entry, keyed by data id, from Constant.mapTask once the task is
			// done.
			if (Constant.mapTask.containsKey(item.getDataid()))
				Constant.mapTask.remove(item.getDataid());
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
		super.onPostExecute(result);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

	@SuppressWarnings("resource")
	@Override
	protected String doInBackground(String... params) {
		db = DownloadDB.getInstance(context);
		strUrl = params[0];
		// Integer.parseInt throws NumberFormatException if the flag is not numeric.
		isUpdate = Integer.parseInt(params[1]);
		startPosition = item.getDown_size();
		// On the update path the status is set to 5 and what 2 is sent; otherwise the status is 1
		// and what 1 is sent.
		if(isUpdate == 1) {
			item.setDown_status(5);
			db.updateDownloadStatus(item.getDataid(), 5);
			mNormalHandler.sendEmptyMessage(2);
		} else {
			item.setDown_status(1);
			db.updateDownloadStatus(item.getDataid(), 1);
			mNormalHandler.sendEmptyMessage(1);
		}
		String savePath = Constant.APPPATH+"cn";
		// The file name keeps its leading slash, so a URL ending in "/b.zip" gives "/b.zip" and
		// the target path APPPATH + "cn/b.zip".
		String fileName = strUrl.substring(strUrl.lastIndexOf('/'));
		File oldFile = new File(savePath + fileName);
		File saveFile = new File(Constant.APPPATH+"/tmp/"+item.getDir()+".mb");
		File oFile = new File(savePath + fileName +".old");
		// A leftover backup is deleted so the later rename to ".old" can succeed.
		if (oFile.exists())
			oFile.delete();
		File file = new File(savePath);
		file.mkdirs();
		File tmpfile = new File(Constant.APPPATH+"/tmp/cn");
		tmpfile.mkdirs();

		InputStream inputStream = null;
		HttpURLConnection httpConnection = null;
		RandomAccessFile saveHandler = null;
		try {
			URL url = new URL(ServerAddress.rewrite(strUrl));
			httpConnection = (HttpURLConnection) url.openConnection();
			httpConnection.setAllowUserInteraction(true);
			httpConnection.setRequestMethod("GET");
			httpConnection.setRequestProperty("User-Agent", "NetFox");
			httpConnection.setRequestProperty("Range", "bytes=" + startPosition
					+ "-");
			inputStream = httpConnection.getInputStream();
			// A server that ignores Range and does not answer 206 sends the whole file, so writing
			// restarts at offset 0.
			if (startPosition > 0 && httpConnection.getResponseCode() != HttpURLConnection.HTTP_PARTIAL)
				startPosition = 0L;

			outFile = saveFile;	
			saveHandler = new RandomAccessFile(outFile, "rw");
			// "rw" mode keeps the bytes already on disk, and seek continues after them.
			saveHandler.seek(startPosition);
			byte b[] = new byte[1024 * 100];
			int len = 0;
			curSize = startPosition;
			// The flags are checked before each read. Every chunk is written, then its size is
			// saved to the db and the item and a progress event is sent.
			while (!paused && !remove) {
				if ((len = inputStream.read(b)) == -1) {
					finish = true;
					Log.d("Async","reading");
					break;
				}

				saveHandler.write(b, 0, len);
				curSize = (long) len + curSize;
				db.updateDownloadSize(item.getDataid(), curSize);
				item.setDown_size(curSize);
				mNormalHandler.sendEmptyMessage(10);
			}
			inputStream.close();
			saveHandler.close();
			httpConnection.disconnect();	
			
		    // The existing file is moved to ".old" and the download is renamed into place. The
		    // backup is kept until after the unzip and deleted at the end of this block.
		    if (finish) {
		    	if (oFile.exists())
		    		oFile.delete();
		    	if (oldFile.exists())
		    		oldFile.renameTo(oFile);
		    	saveFile.renameTo(oldFile);  //有前面一个判断以及备份
		    	outFile = oldFile;   //解压文件就是输入文件
		    	
		    	DBDataItemAttr[] attr = db.queryDataItemAttrByDataId(item.getDataid());
		        boolean result = true;
			    if (item.getDir().toLowerCase().endsWith(".zip")) {
					result = Tools.upZipFile(outFile, Constant.APPPATH, item, attr);
			    }
			    item.setDown_size(curSize);
			    db.updateDownloadSize(item.getDataid(), curSize);
			    // On success the update path sets is_update 0, status 6 and sends what 12; a new
			    // download sets status 4 and sends what 11. On failure the status becomes 3 and
			    // error 3 is sent, but 11 or 12 still follows, so the listener always gets an end
			    // event.
			    if(result) {
			    	mNormalHandler.sendEmptyMessage(10);
			    	if(isUpdate == 1) {
			    		item.setIs_update(0);
			    		item.setDown_status(6);
			    		db.updateDownloadStatusAndIsUpdate(item.getDataid(), 6, 0);
			    		mNormalHandler.sendEmptyMessage(12);
			    	} else {
						item.setDown_status(4);
			    		db.updateDownloadStatus(item.getDataid(), 4);
			    		mNormalHandler.sendEmptyMessage(11);
			    	}
				} else {
					item.setDown_status(3);
		    		db.updateDownloadStatus(item.getDataid(), 3);
					mErrorHandler.sendEmptyMessage(3);
					if(isUpdate == 1)
						mNormalHandler.sendEmptyMessage(12);
					else
						mNormalHandler.sendEmptyMessage(11);
				}

			    if (oFile.exists())
		    		oFile.delete();
			}
		    if(paused){
		    	db.updateDownloadStatus(item.getDataid(), 2);
		    	item.setDown_status(2);
		    }
			// Removal deletes the item's files and resets both size and status to 0.
			if (remove) {
				DBDataItemAttr[] attr = db.queryDataItemAttrByDataId(item
						.getDataid());
				Tools.removeFile(item, attr);
				db.updateDownloadAllSizeAndStatus(item.getDataid(), 0L, 0);
				item.setDown_size(0L);
				item.setDown_status(0);
			}
		}catch (MalformedURLException e) {
			e.printStackTrace();
			item.setDown_status(3);
    		db.updateDownloadStatus(item.getDataid(), 3);
			mErrorHandler.sendEmptyMessage(5);
		} catch (IOException e) {
			e.printStackTrace();
			item.setDown_status(3);
    		db.updateDownloadStatus(item.getDataid(), 3);
			mErrorHandler.sendEmptyMessage(1);			
		} finally {
		      if (inputStream != null) {
		        try {
		        	inputStream.close();
		        } catch (IOException e) {
		            e.printStackTrace();
		          }
		      }
		      if (saveHandler != null) {
		        try {
		        	saveHandler.close();
		        } catch (IOException e) {
		            e.printStackTrace();
		          }
		      }
		      if (httpConnection != null)
		        	httpConnection.disconnect();
	    }
		// The data id is passed on to onPostExecute.
		return item.getDataid();
	}
	
	/**
	 * Takes effect at the next loop check, after the current read has finished.
	 */
	public void pause(){
		paused = true;
	}
	/**
	 * Clears both flags but does not start a new download, since an AsyncTask runs only once.
	 */
	public void continued(){
		paused = false;
		remove = false;
	}
	/**
	 * Deletes the files at once; the loop then stops, and doInBackground resets the db record.
	 */
	public void remove(){
		remove = true;
		DBDataItemAttr[] attr = db.queryDataItemAttrByDataId(item.getDataid());
		if(attr != null)
			Tools.removeFile(item, attr);
	}
	
	public boolean isPaused() {
		return paused;
	}

	public boolean isRemove() {
		return remove;
	}
	public void setContext(Context context) {
		this.context = context;
	}
	public Context getContext() {
		return context;
	}

	public DBDataItem getItem() {
		return item;
	}

	public void setItem(DBDataItem item) {
		this.item = item;
	}

	public OfflineDataListener getListener() {
		return listener;
	}

	public void setListener(OfflineDataListener listener) {
		this.listener = listener;
	}
	/**
	 * Sets only the flag, without deleting any files.
	 */
	public void setRemove(boolean remove) {
		this.remove = remove;
	}
	
}
