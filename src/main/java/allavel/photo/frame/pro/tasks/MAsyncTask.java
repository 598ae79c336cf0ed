/*
 * Base class for network tasks. execute is called with Context arguments; doInBackground checks
 * connectivity with them and only then calls the subclass's getResult on the worker thread. The
 * pre delegate can return a ProgressBar that is shown before the work and hidden afterwards, and
 * the post delegate receives the result on the UI thread. Delegates must be set before execute.
 */
package allavel.photo.frame.pro.tasks;

import android.content.Context;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ProgressBar;

import allavel.photo.frame.pro.util.MConfig;

public abstract class MAsyncTask extends AsyncTask<Context, Void, Object> {
	public interface OnPostExecuteDelegate {
		void actionPost(MAsyncTask task, Object result) throws Exception;
	}

	public interface OnPreExecuteDelegate {
		ProgressBar actionPre(MAsyncTask task) throws Exception;
	}

	public interface OnNoInternetConnectionDelegate {
		void actionNoInternet(MAsyncTask task);
	}

	protected OnPostExecuteDelegate mOnPostExecuteDelegate;
	protected OnPreExecuteDelegate mOnPreExecuteDelegate;
	protected OnNoInternetConnectionDelegate mOnNoInternetConnectionDelegate;

	protected ProgressBar mProgressBar;

	@Override
	protected Object doInBackground(Context... params) {
		if (MConfig.getConnectionStatus(params)) {
			return getResult();
		} else if (mOnNoInternetConnectionDelegate != null) {
			// Runs on the background thread, so this delegate must not touch views directly; the
			// result is null either way.
			mOnNoInternetConnectionDelegate.actionNoInternet(this);
			return null;
		}

		return null;
	}

	protected abstract Object getResult();

	@Override
	protected void onPostExecute(Object result) {
		super.onPostExecute(result);
		try {
			if (mProgressBar != null) {
				mProgressBar.setVisibility(View.GONE);
			}
			// With no post delegate set this throws NullPointerException, which is caught and
			// printed like any delegate exception.
			mOnPostExecuteDelegate.actionPost(this, result);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		try {
			if (mOnPreExecuteDelegate != null) {
				mProgressBar = mOnPreExecuteDelegate.actionPre(this);
				if (mProgressBar != null) {
					mProgressBar.setVisibility(View.VISIBLE);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void setOnPostExecuteDelegate(OnPostExecuteDelegate delegate) {
		mOnPostExecuteDelegate = delegate;
	}

	public void setOnPreExecuteDelegate(OnPreExecuteDelegate delegate) {
		mOnPreExecuteDelegate = delegate;
	}

	public void setOnNoInternetConnectionDelegate(OnNoInternetConnectionDelegate delegate) {
		mOnNoInternetConnectionDelegate = delegate;
	}
}
