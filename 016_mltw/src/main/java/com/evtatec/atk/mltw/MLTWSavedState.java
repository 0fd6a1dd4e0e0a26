package com.evtatec.atk.mltw;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

/**
 * This class encapsulates the state of the {@link MultiLineTextWidget} to be
 * saved.
 */
public class MLTWSavedState extends View.BaseSavedState {

	/**
	 * Android rebuilds a Parcelable through a public static field with exactly this name; renaming
	 * it breaks state restore.
	 */
	public static final Parcelable.Creator<MLTWSavedState> CREATOR =
		new Parcelable.Creator<MLTWSavedState>() {
			
			@Override
			public MLTWSavedState createFromParcel(Parcel source) {
				return new MLTWSavedState(source);
			}
			
			@Override
			public MLTWSavedState[] newArray(int size) {
				return new MLTWSavedState[size];
			}
	};

		
	private byte[] mModel;
    
    
    /**
     * Constructor called by the {@link MultiLineTextWidget}
     */
    public MLTWSavedState(Parcelable superState, byte[] model) {
    	super(superState);
    	
    	// The array is kept as given, not copied.
    	mModel = model;
    }
    
    /**
     * Constructor called from {@link #CREATOR}
     */
    private MLTWSavedState(Parcel in) {
    	super(in);
    	
    	// createByteArray returns null when a null array was written, so mModel may still be null
    	// after a restore.
    	if (in != null) {
    		try {
    			mModel = in.createByteArray();
    		}
    		catch (NullPointerException npe) {
    			// skip
    		}
    	}
    }
    

    /**
     * Getter for the model.
     */
    public byte[] getModel() {
    	return mModel;
    }
    
    @Override
    public void writeToParcel(Parcel out, int flags) {
    	super.writeToParcel(out, flags);
    	// Written after the superclass state, matching the read order in the Parcel constructor;
    	// swapping them corrupts the restore.
    	out.writeByteArray(mModel);
    }	    
	
}
