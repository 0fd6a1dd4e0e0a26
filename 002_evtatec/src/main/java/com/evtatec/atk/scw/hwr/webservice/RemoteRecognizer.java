/*
 * Implements RecognizerService by posting the input to a remote web service. configureSync stores
 * the language, mode and API key, and once all three are set the service is ready whenever no task
 * runs. runAsync starts a RecognitionTask whose result reaches the listener on completion, while
 * runSync runs the same task but blocks for its value. Each task serializes the input with Gson
 * into a form-encoded POST, turns the JSON reply into a ResultModel, and records the outcome in
 * mErrorCode, which the outer class exposes.
 */
package com.evtatec.atk.scw.hwr.webservice;

import android.os.AsyncTask;
import android.util.Log;

import com.evtatec.atk.scw.config.Config;
import com.evtatec.atk.scw.hwr.MSBInput;
import com.evtatec.atk.scw.hwr.MSBResource;
import com.evtatec.atk.scw.hwr.RecognizerService;
import com.evtatec.atk.scw.hwr.RecognizerServiceResult;
import com.evtatec.atk.scw.hwr.webservice.request.HwrInput;
import com.evtatec.atk.scw.hwr.webservice.request.HwrParameter;
import com.evtatec.atk.scw.hwr.webservice.response.ResultJson;
import com.evtatec.atk.scw.model.ResultModel;
import com.evtatec.atk.scw.model.Stroke;
import com.google.gson.Gson;
import com.google.gson.JsonNull;
import com.google.gson.JsonParseException;

import java.io.IOException;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.StatusLine;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

public class RemoteRecognizer implements RecognizerService
{
	private static final boolean DBG = false;
	private static final String	TAG	= "RemoteRecognizer";
	
	/**
	 * Written by the background task: 0 after an HTTP 200 reply, 5 after another status or an
	 * exception.
	 */
	private int mErrorCode;
	private RecognitionTask mRecognitionTask;
	private RecognizerServiceListener mListener;

    private String mApiKey;
    private String mLanguage;
    private String mMode;
    
	public void setListener(RecognizerServiceListener listener)
	{
		mListener = listener;
	}
	
	private void notifyConfigured(boolean success)
	{
		if(mListener != null)
			mListener.onRecognizerServiceConfigured(success);
	}
	
	private void notifyRecognitionResult(RecognizerServiceResult res)
	{
		if(mListener != null)
			mListener.onRecognizerServiceResult(res);
	}
	
	private void notifyRecognitionCancel()
	{
		if(mListener != null)
			mListener.onRecognizerServiceCancel();
	}
	
	/**
	 * configurationId is not used; the listener hears success only when none of the three strings
	 * is null.
	 */
	public void configureSync(int configurationId, String language, String mode, String apiKey)
	{
		mLanguage = language;
		mMode     = mode;
		mApiKey   = apiKey;
		notifyConfigured(isConfigured());
	}
	
	@Override
	public void setEnableInputDump(boolean enabled)
	{
	}
	
	@Override
	public void runAsync(MSBInput input)
	{
		// Replaces any earlier task reference, so cancel and isRecognizing only see the latest
		// task.
		mRecognitionTask = new RecognitionTask(input);
		mRecognitionTask.execute();
	}
	
	@Override
	public RecognizerServiceResult runSync(MSBInput input)
	{
		RecognizerServiceResult result = null;
		try
		{
			RecognitionTask task = new RecognitionTask(input);
			// get() blocks the calling thread until doInBackground returns. This task is not
			// stored in mRecognitionTask, so cancel cannot stop it, and null is returned on
			// interruption or failure.
			result = task.execute().get();
		}
		catch (InterruptedException e)
		{
			e.printStackTrace();
		}
		catch (ExecutionException e)
		{
			e.printStackTrace();
		}
		return result;
	}
	
	@Override
	public void cancel()
	{
		// cancel(false) lets a running doInBackground finish; AsyncTask then calls onCancelled
		// instead of onPostExecute.
		if(isRecognizing())
			mRecognitionTask.cancel(false);
	}
	
	@Override
	public int getGestureCount()
	{
		return 0;
	}
	
	@Override
	public int getGestureType()
	{
		return 0;
	}
	
	private boolean isConfigured()
	{
		if(mLanguage == null || mMode == null || mApiKey == null)
			return false;
		return true;
	}
	
	private boolean isRecognizing()
	{
		// PENDING and RUNNING both count as recognizing.
		return mRecognitionTask != null && mRecognitionTask.getStatus() != AsyncTask.Status.FINISHED;
	}
	
	@Override
	public int getErrorCode()
	{
		return mErrorCode;
	}

	@Override
	public boolean isReady()
	{
		return isConfigured() && !isRecognizing();
	}

	@Override
	public boolean isSuperimposed()
	{
		// Comparing from the constant side returns false while the mode is still null.
		return "SUPERIMPOSED".equals(mMode);
	}
	
	@Override
	public MSBResource getAlphabetKnowledgeResource()
	{
		return null;
	}

	@Override
	public MSBResource getSubsetKnowledgeResource()
	{
		return null;
	}


	private class RecognitionTask extends AsyncTask<Void, Void, RecognizerServiceResult>
	{	
		private MSBInput mInput;
		private ResultModel mResultModelBefore;
		private ResultModel mResultModelHwr;
		private ResultModel mResultModelAfter;
		private List<Stroke> mRemovedStrokes;
		
		public RecognitionTask(MSBInput input)
		{
			mInput = input;
			mResultModelBefore = mInput.getResultBefore();
			// The HWR model starts empty, so a failed request or an unparsable reply still returns
			// a result whose before and after models come from the input.
			mResultModelHwr = ResultModel.emptyResultModel();
			mResultModelAfter = mInput.getResultAfter();
			mRemovedStrokes = new ArrayList<Stroke>();
		}
		
		@Override
		protected RecognizerServiceResult doInBackground(Void... params)
		{
			System.currentTimeMillis();

			HwrParameter parameter = new HwrParameter(mMode, mLanguage);
			HwrInput input = new HwrInput(parameter, mInput);

			String result = null;
			final Gson	gson	= new Gson();

			HttpClient httpClient = new DefaultHttpClient();
			// the setting atk.scw.webservice.url points the post elsewhere (a run here: this machine)
			HttpPost httpPost = new HttpPost(System.getProperty("atk.scw.webservice.url", Config.WEB_SERVICES_URL));
			try
			{
				List<NameValuePair> nvps = new ArrayList<NameValuePair>();
				nvps.add(new BasicNameValuePair("apiKey", mApiKey));
				// A null input is still sent, as the writer output of JsonNull.INSTANCE in the hwrInput field.
				if (input == null)
				{
					JsonNull jsonElement = JsonNull.INSTANCE;
					StringWriter stringWriter = new StringWriter();
					gson.toJson(jsonElement, stringWriter);
					nvps.add(new BasicNameValuePair("hwrInput", stringWriter.toString()));
				}
				else
				{
					Class<?> classOfT = input.getClass();
					StringWriter stringWriter = new StringWriter();
					gson.toJson(input, classOfT, stringWriter);
					nvps.add(new BasicNameValuePair("hwrInput", stringWriter.toString()));
				}
				// The two pairs are sent as an application/x-www-form-urlencoded body.
				httpPost.setEntity(new UrlEncodedFormEntity(nvps));

				HttpResponse response = httpClient.execute(httpPost);
				HttpEntity responseEntity = response.getEntity();
				final StatusLine statusLine = response.getStatusLine();
				// Only status 200 counts as success, and only then is the body read.
				if(statusLine.getStatusCode() == HttpStatus.SC_OK)
				{
					result = EntityUtils.toString(responseEntity);				
					mErrorCode = 0;
				}
				else
				{
					mErrorCode = 5;
				}
			}
			catch(ClientProtocolException e)
			{
				e.printStackTrace();
				mErrorCode = 5;
			}
			catch(IOException e)
			{
				e.printStackTrace();
				mErrorCode = 5;
			}
			finally
			{
				// Shuts the client's connections down whether the request succeeded or threw,
				// since a new client is built for every task.
				httpClient.getConnectionManager().shutdown();
			}

			System.currentTimeMillis();

			if (0 == mErrorCode)
			{
				ResultJson resultJson = null;
				try
				{
					// A reply that is not valid JSON leaves resultJson null: mErrorCode stays 0,
					// but the HWR model remains empty.
					resultJson = gson.fromJson(result, ResultJson.class);
				}
				catch(JsonParseException e)
				{
					e.printStackTrace();
				}
				if (resultJson != null)
				{
					resultJson.complete();
					// The parsed reply is combined with the input and the length of the input's
					// pre-context text.
					mResultModelHwr = new ResultModel(resultJson, mInput, mInput.getPreContext().length());
				}
			}
			else
			{
				Log.e(TAG, "Remote recognition failed (network error)");
			}

			System.currentTimeMillis();

			// Removed strokes and strokes to hide are always empty lists for remote recognition.
			return new RecognizerServiceResult(mResultModelBefore,
					mResultModelHwr,
					mResultModelAfter,
					mRemovedStrokes,
					new ArrayList<Stroke>());
		}
		
		@Override
		protected void onPostExecute(RecognizerServiceResult res)
		{
			// Runs after doInBackground only when the task was not cancelled, and forwards the
			// result to the listener.
			notifyRecognitionResult(res);
		}
		
		@Override
		protected void onCancelled()
		{
			notifyRecognitionCancel();
		}
	}
}
