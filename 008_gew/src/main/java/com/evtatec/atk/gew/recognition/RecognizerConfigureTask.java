/*
 * Runs RecognizerCore.configure on a background thread through AsyncTask and hands the boolean
 * result to a listener on the UI thread. The task keeps the recognizer, configuration, resources
 * and data it was built with and passes them to configure unchanged.
 */
package com.evtatec.atk.gew.recognition;

import android.os.AsyncTask;

/**
 * Task running the recognizer configuration in background.
 */
public class RecognizerConfigureTask extends AsyncTask<Void,Void,Boolean> {

    /**
     * Callback notified with the configuration result.
     */
    public interface OnRecognizerConfigureTaskListener{
        void onRecognizerConfigureTask( boolean success );
    }

    private RecognizerCore recognizer;
    private String configuration;
    private String[] resources;
    private byte[] data;
    private OnRecognizerConfigureTaskListener listener;

    public RecognizerConfigureTask(RecognizerCore recognizer, OnRecognizerConfigureTaskListener listener, String configuration, String[] resources, byte[] data){
        this.recognizer=recognizer;
        this.configuration=configuration;
        this.resources=resources;
        this.data=data;
        this.listener=listener;
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        // Runs on the background thread; configure returns a primitive boolean that is boxed here,
        // so onPostExecute never receives null from this path.
        return recognizer.configure(configuration, resources, data);
    }

    @Override
    protected void onPostExecute(Boolean isConfigured) {

        // No callback is made when no listener was given or when the task has been cancelled.
        if (listener != null&&!isCancelled()){

            listener.onRecognizerConfigureTask(isConfigured);

        }
    }
}
