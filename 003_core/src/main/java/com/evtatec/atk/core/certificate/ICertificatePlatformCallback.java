package com.evtatec.atk.core.certificate;

/**
 * Platform hooks the engine uses to keep license, instance and certificate data between runs and
 * to fetch license data from the activation server. Dates exchanged through this interface are
 * counted in seconds, and the stored date is derived when a certificate is first stored or
 * changes.
 */
public interface ICertificatePlatformCallback {
	
	/**
	 * Called by the engine.
	 * @return the stored license data
	 */
	public byte[] getLicenseData();

	/**
	 * Called by the engine.
	 * Connect to the activation server which URL is provided by the library.
	 * @param url of the activation server
	 * @return licence data
	 */
	public byte[] requestLicenseData(String url);
	
	/**
	 * Called by the engine.
	 * Store the license data.
	 * @param licence_data licence data
	 */
	public void storeLicenseData(byte[] licence_data);
	
	/**
	 * Called by the engine.
	 * Store the last successful connection date as the current time.
	 */
	public void storeLastSuccessfulConnectionDate();
	
	/**
	 * Called by the engine.
	 * Store the certificate data.
	 */
	public void init(byte[] certificate_data);
	
	/**
	 * Called by the engine.
	 * Clear the stored data and store the certificate data again.
	 */
	public void reset(byte[] certificate_data);
	
	/**
	 * Called by the engine.
	 * @return the stored instance data.
	 */
	public byte[] getInstanceData();
	
	/**
	 * Called by the engine.
	 * Store instance data.
	 */
	public void storeInstanceData(byte[] instance_data);

	/**
	 * Called by the engine.
	 * Return the currently stored time.
	 * @return the stored date(in seconds)
	 */
	public long getDate();
	
	/**
	 * Called by the engine.
	 * @return the device ID
	 */
	public String getDeviceId();

	/**
	 * Called by the engine.
	 * @return the package name of the application
	 */
	public String getAppName();

	/**
	 * Called by the engine.
	 * Return the last successful connection date stored 
	 * @return the stored last successful connection date
	 */
	public long getLastSuccessfulConnectionDate();

}
