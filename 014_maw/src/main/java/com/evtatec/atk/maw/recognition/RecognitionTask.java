package com.evtatec.atk.maw.recognition;

import android.os.AsyncTask;

/**
 * Loads recognizer resources on a worker thread, then reports completion on the UI thread.
 */
public final class RecognitionTask 
extends AsyncTask {

    public interface TaskCallback {
        public void onTaskComplete(boolean success);
    }

    private RecognizerCore recognizer;
    private TaskCallback callback;

    private String language;
    private String[] words;
    private byte[] imageData;
    private int mode;

    private boolean success = false;

    public RecognitionTask(RecognizerCore recognizer, TaskCallback callback,
            String language, String[] words, byte[] imageData, int mode){
        this.recognizer = recognizer;

        this.language = language;
        this.words = words;
        this.imageData = imageData;
        this.mode = mode;

        this.callback = callback;

    }

    //The system calls this to perform work in a worker thread and
    //delivers it the parameters given to AsyncTask.execute()
    protected final Object doInBackground(Object[] params) {
        // loadResources runs on the worker thread, not the UI thread.
        this.success = recognizer.loadResources(this.language, this.words, this.imageData, this.mode);
        return null;
    }

    //The system calls this to perform work in the UI thread and delivers
    //the result from doInBackground()
    protected final void onPostExecute(Object result) {
        // The callback is skipped when no callback was given or the task was cancelled.
        if (this.callback != null && !isCancelled()){
            callback.onTaskComplete(this.success);
        }
    }
}
