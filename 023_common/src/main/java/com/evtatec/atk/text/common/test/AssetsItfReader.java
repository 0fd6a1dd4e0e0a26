/*
 * Reads a text ink file from the app's assets while the constructor runs and turns it into strokes
 * scaled into a target size. Keyword lines set the baseline, set the box that maps raw coordinates
 * into the target, or close the current stroke. Other lines add points to the current Path.
 * finishStroke moves a non-empty path into mStrokes; getStrokes and getBaseline read the result
 * afterwards.
 */
package com.evtatec.atk.text.common.test;

import android.content.Context;

import com.evtatec.atk.core.CaptureInfo;
import com.evtatec.atk.core.Path;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

public class AssetsItfReader {

	/**
	 * Finished strokes in file order; only non-empty paths are added.
	 */
	private ArrayList<Path> mStrokes = new ArrayList<Path>();
	private float mBaseline = 0;

	private float mOffsetX = 0;
	private float mOffsetY = 0;
	/**
	 * Scale from file units to target units; it stays 1, and the offsets stay 0, until an
	 * AddActiveBox line parses.
	 */
	private float mRatio = 1;

	private Path mPath = new Path();

	private void finishStroke() {
		if (!mPath.empty()) {
			mStrokes.add(mPath);
			// A fresh Path, so the stored stroke is not extended by later points.
			mPath = new Path();
		}
	}

	public AssetsItfReader(Context context, String filename, int tgtWidth, int tgtHeight) {
		try {
			InputStream is = context.getAssets().open(filename);
			BufferedReader reader = new BufferedReader(new InputStreamReader(is));
			String line;
			while ((line = reader.readLine()) != null) {
				line = line.trim();
				if (line.startsWith("#"))
					continue;
				if (line.startsWith("SetGuideLines")) {
					finishStroke();
					String[] args = line.split("\\s+");
					// Token 2 is the baseline; a bad number keeps the previous value.
					if (args.length >= 4) {
						try {
							mBaseline = Float.parseFloat(args[2]);
						} catch (Exception e) {
						}
					}
					continue;
				} else if (line.startsWith("AddActiveBox")) {
					finishStroke();
					String[] args = line.split("\\s+");
					if (args.length >= 5) {
						try {
							mOffsetX = Float.parseFloat(args[1]);
							mOffsetY = Float.parseFloat(args[2]);
							float width = Float.parseFloat(args[3]);
							float height = Float.parseFloat(args[4]);
							float ratioX = tgtWidth / width;
							float ratioY = tgtHeight / height;
							// The smaller ratio lets the whole box fit while keeping its aspect,
							// e.g. a 200 by 100 box into 400 by 400 gives ratios 2 and 4, so 2.
							mRatio = Math.min(ratioX, ratioY);
						} catch (Exception e) {
						}
					}
					continue;
				} else if (line.startsWith("AddStroke")) {
					finishStroke();
					continue;
				}

				// Points use the offset and ratio in effect when they are read, so a box line must
				// come before the points it maps. Lines with fewer than two tokens, such as blank
				// lines, add nothing, and any parse failure drops the whole line.
				String[] args = line.split("\\s+");
				try {
					CaptureInfo ci = null;
					if (args.length >= 5) {
						ci = new CaptureInfo();
						ci.setX(mRatio * (Float.parseFloat(args[0]) - mOffsetX));
						ci.setY(mRatio * (Float.parseFloat(args[1]) - mOffsetY));
						ci.setT(Long.parseLong(args[2]));
						ci.setF(Float.parseFloat(args[3]));
						ci.setW(Float.parseFloat(args[4]));
					} else if (args.length >= 2) {
						ci = new CaptureInfo();
						ci.setX(mRatio * (Float.parseFloat(args[0]) - mOffsetX));
						ci.setY(mRatio * (Float.parseFloat(args[1]) - mOffsetY));
					}
					if (ci != null) {
						if (mPath.empty())
							mPath.startAt(ci);
						else
							mPath.lineTo(ci);
					}
				} catch (Exception e) {
				}
			}
			// The last stroke has no closing keyword, so it is added here.
			if (!mPath.empty())
				mStrokes.add(mPath);
			reader.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public Path[] getStrokes() {
		Path[] array = new Path[mStrokes.size()];
		return mStrokes.toArray(array);
	}

	public float getBaseline() {
		// Same mapping as point Y, e.g. baseline 150, offset 50 and ratio 2 give 200.
		return mRatio * (mBaseline - mOffsetY);
	}
}
