/*
 * Keeps the licensing engine's persistent state in one private SharedPreferences file:
 * certificate, license and instance blobs as Base64 strings, plus two timestamps in seconds. init
 * compares the given certificate with the stored one and, only when they differ, drops instance
 * and license data and records a start date. reset clears every key first, so the following init
 * always treats the certificate as new. requestLicenseData fetches license bytes over HTTP on the
 * calling thread but does not persist them; storeLicenseData is a separate call.
 */
package com.evtatec.atk.core.certificate;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.StrictMode;
import android.provider.Settings;
import android.util.Base64;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;

public class CertificateCallbackAndroid implements ICertificatePlatformCallback {
	
	private static final String TAG = "CertificateCallback";
	private static final boolean DBG = false;

	/**
	 * Holds the application context rather than the one passed in; it is null if the constructor
	 * got null, and then every method fails with NullPointerException.
	 */
	private final Context mApplicationContext;
	
	private static final String PREFERENCES_NAME = "f4ef8bac9f1875bc2e2c2762c31bb1f949c04848";
	private static final String DATE_KEY = "4d8be95b0232d243bf67e13f764634b4b75cd6cf";
	private static final String LAST_CONNECTION_DATE_KEY = "s4gezc8h9q6rcqykg4zcs69ugebcxyut99mg47d9";
	private static final String CERTIFICATE_KEY = "ebaed9907ac2053a6c934518a2213b42c9508908";
	private static final String LICENSE_KEY = "f905be758524686051f22907a1c763694318425b";
	private static final String INSTANCE_KEY = "9c1a5a3db7d550a39a98b80c46e6081580b226e3";
	
    public CertificateCallbackAndroid(final Context context) {
        mApplicationContext = (context == null ? null : context.getApplicationContext());

        // allow the license request to run on the calling thread
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
                .permitAll().build();
        // Replaces the policy for the whole constructing thread, not just this class; without it,
        // network access on the main thread can fail with NetworkOnMainThreadException.
        StrictMode.setThreadPolicy(policy);
    }
	
	public byte[] getInstanceData() {
		// STORED INSTANCE_KEY : retrieving stored instance data
		final SharedPreferences sharedPreferences = mApplicationContext.getSharedPreferences(PREFERENCES_NAME,  Context.MODE_PRIVATE);
		// Decoding uses the same Base64.DEFAULT flag that storeInstanceData encodes with, so the
		// bytes round-trip unchanged.
		return Base64.decode( sharedPreferences.getString(INSTANCE_KEY,""), Base64.DEFAULT);
	}

	public byte[] getLicenseData() {
		// STORED LICENSE_KEY : retrieving stored license data
		final SharedPreferences sharedPreferences = mApplicationContext.getSharedPreferences(PREFERENCES_NAME,  Context.MODE_PRIVATE);
		return Base64.decode( sharedPreferences.getString(LICENSE_KEY,""), Base64.DEFAULT);
	}

				
	public byte[] requestLicenseData(String activationUrl) {
	      // Every failure path returns this empty array: missing permission, a non-200 status or
	      // any IOException. Callers cannot tell a failure from an empty response body.
	      byte[] licenseData = new byte[0];
	      
	      if (!checkInternetPermission(mApplicationContext)) {
	          Log.e(TAG, "Need to add the android.permission.INTERNET");
	          return licenseData;
	      }

	      try {
	      final URL url = new URL(activationUrl);
	        HttpURLConnection urlConnection = (HttpURLConnection)url.openConnection();
	        urlConnection.addRequestProperty("Accept", "application/vnd.myscript.atk.certificate");
	        urlConnection.connect();
	        InputStream inputStream = null;
	        try {
	          final int responseCode = urlConnection.getResponseCode();
	          // Only 200 is accepted; any other status, including other 2xx codes, yields the
	          // empty array.
	          if (responseCode != HttpURLConnection.HTTP_OK) {
	        	Log.e(TAG, "requestLicenseData(): code=" + responseCode);
	            return licenseData;
	          }
	          final ByteArrayOutputStream output = new ByteArrayOutputStream();
	          inputStream = urlConnection.getInputStream();
	          final byte[] buffer = new byte[2048];
	          int read;
	          // read returns -1 at end of stream, ending the loop; the buffer is never empty, so a
	          // 0 cannot stop it early.
	          while ((read = inputStream.read(buffer)) > 0) {
	            output.write(buffer, 0, read);
	          }
	          licenseData = output.toByteArray();
	        }
	        finally {
	          // The finally block also runs on the early return for a bad status, so the
	          // connection is still disconnected.
	          if (inputStream != null) {
	            try {
	              inputStream.close();
	            }
	            catch (IOException e) {}
	          }
	          if (urlConnection != null) {
	            urlConnection.disconnect();
	          }
	        }
	      }
	      catch (IOException e) {
	      }
	      // A malformed URL throws MalformedURLException, an IOException, so it also ends here
	      // with an empty result.
	      return licenseData;
	}
	
	public String getDeviceId() {
		  final String device_id = Settings.Secure.getString(mApplicationContext.getContentResolver(), Settings.Secure.ANDROID_ID);
		  return device_id;
	}
	
	public String getAppName() {
		  final String app_name = mApplicationContext.getPackageName();
		  return app_name;
	}

	public long getDate() {
		// [in seconds]
		final SharedPreferences sharedPreferences = mApplicationContext.getSharedPreferences(PREFERENCES_NAME,  Context.MODE_PRIVATE);
		// 0 means init has never stored a date.
		return sharedPreferences.getLong(DATE_KEY,0);
	}
	
	public long getLastSuccessfulConnectionDate() {
		// [in seconds]
		final SharedPreferences sharedPreferences = mApplicationContext.getSharedPreferences(PREFERENCES_NAME,  Context.MODE_PRIVATE);
		// -1 means no successful connection is stored, which keeps it distinct from a real time of
		// 0.
		return sharedPreferences.getLong(LAST_CONNECTION_DATE_KEY,-1);
	}

	public void init(byte[] certificate_data) {
		// reset stored keys if certificate data has changed
		final SharedPreferences sharedPreferences = mApplicationContext.getSharedPreferences(PREFERENCES_NAME,  Context.MODE_PRIVATE);
		byte[] current_certificate_data = Base64.decode( sharedPreferences.getString(CERTIFICATE_KEY,""), Base64.DEFAULT);
		// When nothing is stored, any non-empty certificate counts as changed, so the first run
		// always takes this branch.
		if (!Arrays.equals(current_certificate_data, certificate_data)) {
			final SharedPreferences.Editor edit = sharedPreferences.edit();
			edit.putString(CERTIFICATE_KEY, Base64.encodeToString(certificate_data, Base64.DEFAULT));
			edit.remove(INSTANCE_KEY);	
			edit.remove(LICENSE_KEY);						
			// STORED DATE_KEY : the earlier of the first install time and the current time, in seconds
			long time = System.currentTimeMillis();
	        try {
	            final long installTime = mApplicationContext.getPackageManager().getPackageInfo(getAppName(), 0).firstInstallTime;
	            if (installTime < time) {
	            	time = installTime;
	            }
	        } catch (PackageManager.NameNotFoundException e) {
	        }
            // Integer division truncates milliseconds, so 1,700,000,000,999 ms becomes
            // 1,700,000,000 s.
            edit.putLong(DATE_KEY, time / 1000);
			// apply updates the in-memory preferences at once and writes to disk later, so reads
			// made right after see the new values.
			edit.apply();
		}
	}
	
	public void reset(byte[] certificate_data) {
		// clear all stored data, then store the certificate again
		final SharedPreferences sharedPreferences = mApplicationContext.getSharedPreferences(PREFERENCES_NAME,  Context.MODE_PRIVATE);
		final SharedPreferences.Editor edit = sharedPreferences.edit();
		edit.remove(DATE_KEY);
		edit.remove(LAST_CONNECTION_DATE_KEY);
		edit.remove(CERTIFICATE_KEY);
		edit.remove(LICENSE_KEY);	
		edit.remove(INSTANCE_KEY);
		// Because apply takes effect in memory immediately, init below reads no stored certificate
		// and rewrites the certificate and date; the last-connection date stays removed.
		edit.apply();
		init(certificate_data);
	}
	
	public void storeLicenseData(byte[] licence_data) {
		// STORE LICENSE DATA
		final SharedPreferences sharedPreferences = mApplicationContext.getSharedPreferences(PREFERENCES_NAME,  Context.MODE_PRIVATE);
		final SharedPreferences.Editor edit = sharedPreferences.edit();
		edit.putString(LICENSE_KEY, Base64.encodeToString(licence_data, Base64.DEFAULT));		
		edit.apply();		
	}
	
	public void storeLastSuccessfulConnectionDate() {
		// STORE LAST SUCCESSFUL CONNECTION DATE
		final SharedPreferences sharedPreferences = mApplicationContext.getSharedPreferences(PREFERENCES_NAME,  Context.MODE_PRIVATE);
		final SharedPreferences.Editor edit = sharedPreferences.edit();
		long time = System.currentTimeMillis();
		// Stored in seconds, matching getLastSuccessfulConnectionDate.
		edit.putLong(LAST_CONNECTION_DATE_KEY, time / 1000);	
		edit.apply();
	}

	public void storeInstanceData(byte[] instance_data) {
		// STORE INSTANCE DATA
		final SharedPreferences sharedPreferences = mApplicationContext.getSharedPreferences(PREFERENCES_NAME,  Context.MODE_PRIVATE);
		final SharedPreferences.Editor edit = sharedPreferences.edit();
		edit.putString(INSTANCE_KEY, Base64.encodeToString(instance_data, Base64.DEFAULT));		
		edit.apply();
	}

	private static boolean checkInternetPermission(final Context context) {
	    // checkCallingOrSelfPermission also grants when this app itself holds the permission, even
	    // outside an IPC call.
	    final int res = context.checkCallingOrSelfPermission("android.permission.INTERNET");
	    final boolean hasPermission = (res == PackageManager.PERMISSION_GRANTED); 
	    return hasPermission;
	}

}
