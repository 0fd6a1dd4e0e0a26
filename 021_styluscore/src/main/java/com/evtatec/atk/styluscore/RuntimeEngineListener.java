/*
 * Answers the native runtime engine's requests for host data. It keeps the certificate, instance
 * data and licence data as Base64 strings, and two timestamps in seconds, in one private
 * SharedPreferences file. init is the step that ties these together: when the certificate it
 * receives differs from the stored one, it replaces the certificate, drops the instance and
 * licence data, and records a start date. reset clears every key before calling init.
 * requestLicenceData fetches bytes over HTTP and returns them; this class does not store them
 * itself.
 */
package com.evtatec.atk.styluscore;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.util.Base64;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.Arrays;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

/** Used by the runtime engine to ask information to its host
    - Storing & loading instance and licence data
    - Requesting server.*/
public class RuntimeEngineListener implements styluscore.IRuntimeEngineListener
{
  private static final boolean DBG = false;
  
  /**
   * Every method shares this fixed file name and these key names. Renaming any of them makes
   * values already on the device unreachable.
   */
  private static final String PREFERENCES_FILE_NAME = "f4ef8bac9f1875bc2e2c2762c31bb1f949c04848";
  private static final String KEY_DATE = "4d8be95b0232d243bf67e13f764634b4b75cd6cf";
  private static final String KEY_LAST_CONNEXION_DATE = "s4gezc8h9q6rcqykg4zcs69ugebcxyut99mg47d9";
  private static final String KEY_CERTIFICATE = "ebaed9907ac2053a6c934518a2213b42c9508908";
  private static final String KEY_LICENCE_DATA = "f976b2fb18f45aa807fc681736e44a554f4e0b98";
  private static final String KEY_INSTANCE_DATA = "9c1a5a3db7d550a39a98b80c46e6081580b226e3";

  private Context mContext;

  /** Constructor.
      @param context Current running context. */
  public RuntimeEngineListener(Context context)
  {
    mContext = context;
  }

  public byte[] getInstanceData()
  {
    SharedPreferences sharedPreferences = mContext.getApplicationContext().getSharedPreferences(PREFERENCES_FILE_NAME, Context.MODE_PRIVATE);
    // When the key is absent, the default string is decoded instead. getLicenceData below reads
    // its key the same way.
    return Base64.decode(sharedPreferences.getString(KEY_INSTANCE_DATA, ""), Base64.DEFAULT);
  }

  public byte[] getLicenceData()
  {
    SharedPreferences sharedPreferences = mContext.getApplicationContext().getSharedPreferences(PREFERENCES_FILE_NAME, Context.MODE_PRIVATE);
    return Base64.decode(sharedPreferences.getString(KEY_LICENCE_DATA, ""), Base64.DEFAULT);
  }

  public byte[] requestLicenceData(String url, int priority)
  {
    // This zero-length array is returned when the INTERNET permission is missing, when the status
    // is not 200, or when any of the caught exceptions occurs.
    byte[] data = new byte[0];

    try
    {
      // Without the permission, the method logs an error and skips the request instead of failing.
      boolean isInternetPermission = checkInternetPermission(mContext);
      if (!isInternetPermission)
      {
        android.util.Log.e("RuntimeEngineListener", "Need to add the android.permission.INTERNET");
      }
      else
      { // Create the HttpClient object
        DefaultHttpClient httpClient = new DefaultHttpClient();
        // Build an Http get on the given url
        HttpGet httpGet = new HttpGet(url);
        // Ask for the certificate content type
        httpGet.setHeader("Accept", "application/vnd.myscript.atk.certificate");
        // Get the response
        HttpResponse httpResponse = httpClient.execute(httpGet);
        // Get the response entity
        HttpEntity httpEntity = httpResponse.getEntity();
        // Check the status code
        if (httpResponse.getStatusLine().getStatusCode() == 200){
          // Only a 200 response has its body read. Every other status returns the zero-length
          // array.
          data = EntityUtils.toByteArray(httpEntity);
        }
      }
    }
    catch (UnsupportedEncodingException e) {}
    catch (ClientProtocolException e) {}
    catch (IOException e) {}
    // All three caught exceptions are swallowed, so a caller cannot tell a network failure from a
    // refused request.
    return data;
  }

  public String getDeviceId()
  {
      // Reads the platform's ANDROID_ID secure setting.
      String deviceId = Settings.Secure.getString(mContext.getContentResolver(), Settings.Secure.ANDROID_ID);
      return deviceId;
  }

  public String getAppName()
  {
    String appName = mContext.getApplicationContext().getPackageName();
    return appName;
  }

  public long getDate()
  {
    SharedPreferences sharedPreferences = mContext.getApplicationContext().getSharedPreferences(PREFERENCES_FILE_NAME, Context.MODE_PRIVATE);
    // Returns 0 until init has stored a date.
    long date = sharedPreferences.getLong(KEY_DATE, 0);
    return date;
  }

  public long getLastSuccessfulConnexionDate()
  {
    SharedPreferences sharedPreferences = mContext.getApplicationContext().getSharedPreferences(PREFERENCES_FILE_NAME, Context.MODE_PRIVATE);
    // The default of -1 keeps "never stored" apart from any stored time in seconds.
    long lastSuccessfulConnexionDate = sharedPreferences.getLong(KEY_LAST_CONNEXION_DATE, -1);
    return lastSuccessfulConnexionDate;
  }

  public void init(byte[] certificate)
  {
    SharedPreferences sharedPreferences = mContext.getApplicationContext().getSharedPreferences(PREFERENCES_FILE_NAME, Context.MODE_PRIVATE);
    byte[] certificateInPreferences = Base64.decode(sharedPreferences.getString(KEY_CERTIFICATE, ""), Base64.DEFAULT);
    // Arrays.equals compares contents. If the same certificate is passed again, nothing is changed
    // and the existing data and date are kept.
    if (! Arrays.equals(certificateInPreferences, certificate))
    {
      // Update current certificate
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(KEY_CERTIFICATE, Base64.encodeToString(certificate, Base64.DEFAULT));
        // Instance and licence data are removed because they belong to the certificate that is
        // being replaced.
        editor.remove(KEY_INSTANCE_DATA);
        editor.remove(KEY_LICENCE_DATA);
        long date = System.currentTimeMillis();
        try
        {
          // The earlier of the current time and the first install time wins. For example, a
          // current time of 9,000 ms and an install time of 4,000 ms stores 4. If the package
          // lookup fails, the current time is kept.
          long installDate = mContext.getPackageManager().getPackageInfo(getAppName(), 0).firstInstallTime;
          if(installDate < date)
            date = installDate;
        }
        catch (PackageManager.NameNotFoundException e) {}
        // Converts milliseconds to whole seconds by integer division, so 5,250 ms becomes 5.
        editor.putLong(KEY_DATE, date / 1000);
        // commit writes synchronously before it returns. Its boolean result is ignored here and in
        // the other store methods.
        editor.commit();
    }
  }

  public void reset(byte[] certificate)
  {
    SharedPreferences sharedPreferences = mContext.getApplicationContext().getSharedPreferences(PREFERENCES_FILE_NAME, Context.MODE_PRIVATE);
    SharedPreferences.Editor editor = sharedPreferences.edit();
    // Removes every key that this class writes, including the last connection date, which init
    // never sets.
    editor.remove(KEY_DATE);
    editor.remove(KEY_LAST_CONNEXION_DATE);
    editor.remove(KEY_CERTIFICATE);
    editor.remove(KEY_LICENCE_DATA);
    editor.remove(KEY_INSTANCE_DATA);
    editor.commit();

    // Rebuilds the certificate and date entries from the given certificate once the stored entries
    // are gone.
    init(certificate);
  }

  public void storeLicenceData(byte[] licenceData)
  {
    SharedPreferences sharedPreferences = mContext.getApplicationContext().getSharedPreferences(PREFERENCES_FILE_NAME, Context.MODE_PRIVATE);
    SharedPreferences.Editor editor = sharedPreferences.edit();
    editor.putString(KEY_LICENCE_DATA, Base64.encodeToString(licenceData, Base64.DEFAULT));
    editor.commit();
  }

  public void storeLastSuccessfulConnexionDate()
  {
	  SharedPreferences sharedPreferences = mContext.getApplicationContext().getSharedPreferences(PREFERENCES_FILE_NAME, Context.MODE_PRIVATE);
	  SharedPreferences.Editor editor = sharedPreferences.edit();
	  long today = System.currentTimeMillis();
	  // Stored in whole seconds, the same unit getDate uses.
	  editor.putLong(KEY_LAST_CONNEXION_DATE, today / 1000);
	  editor.commit();
  }
  
  public void storeInstanceData(byte[] instanceData)
  {
      SharedPreferences sharedPreferences = mContext.getApplicationContext().getSharedPreferences(PREFERENCES_FILE_NAME, Context.MODE_PRIVATE);
      SharedPreferences.Editor editor = sharedPreferences.edit();
      editor.putString(KEY_INSTANCE_DATA, Base64.encodeToString(instanceData, Base64.DEFAULT));
      editor.commit();
  }

  private boolean checkInternetPermission(Context context)
  {
    String permission = "android.permission.INTERNET";
    // Checks the permission for the calling process or for this app itself.
    int res = context.checkCallingOrSelfPermission(permission);
    return (res == PackageManager.PERMISSION_GRANTED);
  }

}
