package com.evtatec.atk.mltw.model;

import android.graphics.PointF;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

/**
 * Stroke object. A stroke has a color and is composed of a series of points with a common thickness.
 */
public class Stroke implements Parcelable
{
	// mPoints the list of points that composes this stroke
	private PointF[] mPoints;

	// mThickness the thickness shared by all points
	private float mThickness;

	// mColor the color of the stroke
	private int mColor;

	public Stroke(PointF[] points, float thickness, int color)
	{
		// The array is kept as given, not copied. Changes made through it or through getPoints()
		// also change equals and hashCode.
		mPoints = points;
		mThickness = thickness;
		mColor = color;
	}

	public PointF[] getPoints()
	{
		return mPoints;
	}

	public float getThickness()
	{
		return mThickness;
	}

	public int getColor()
	{
		return mColor;
	}

	// Parcelable implementation

	// Creator used to build a stroke from a parcel
	public static final Creator<Stroke> CREATOR = new Creator<Stroke>()
	{
		@Override
		public Stroke createFromParcel(Parcel in)
		{
			return new Stroke(in);
		}

		@Override
		public Stroke[] newArray(int size)
		{
			return new Stroke[size];
		}
	};

	protected Stroke(Parcel in)
	{
		// The read order must match writeToParcel: thickness, then color, then points.
		mThickness = in.readFloat();
		mColor = in.readInt();
		// the parcel returns a Parcelable[], copy it into a PointF[]
		Parcelable[] parcelables = in.readParcelableArray(PointF.class.getClassLoader());
		// readParcelableArray returns a Parcelable[], which cannot be cast to PointF[], so the
		// elements are copied into a typed array. A null array stays null.
		mPoints = parcelables == null ? null : Arrays.copyOf(parcelables, parcelables.length, PointF[].class);
	}

	@Override
	public int describeContents()
	{
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		dest.writeFloat(mThickness);
		dest.writeInt(mColor);
		dest.writeParcelableArray(mPoints, 0);
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + mColor;
		result = prime * result + Arrays.hashCode(mPoints);
		// floatToIntBits makes NaN equal to NaN and treats 0.0 and -0.0 as different, the same as
		// in equals.
		result = prime * result + Float.floatToIntBits(mThickness);
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		Stroke other = (Stroke) obj;
		if (mColor != other.mColor)
			return false;
		if (!Arrays.equals(mPoints, other.mPoints))
			return false;
		if (Float.floatToIntBits(mThickness) != Float.floatToIntBits(other.mThickness))
			return false;
		return true;
	}

	@Override
	public String toString() {
		return "Stroke [mPoints=" + (mPoints == null ? null : mPoints.length) + ", mThickness=" + mThickness + ", mColor=" + mColor
				+ "]";
	}

	
}
