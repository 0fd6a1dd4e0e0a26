/*
 * Holds one piece of recognizer input, a stroke, a string or a single character, made through the
 * static factories and written into a FloatStructuredInput by addTo. The type chosen at creation
 * decides which of the two value fields is set.
 */
package com.evtatec.atk.scw.hwr;

import com.evtatec.atk.scw.model.Stroke;
import com.evtatec.engine.FloatStructuredInput;
import com.evtatec.engine.InputCharacter;

public class MSBComponent {

	private static final boolean DBG = false;
	private static final String TAG = "MSBComponent";

	public static final int TYPE_STROKE = 0;
	public static final int TYPE_STRING = 1;
	public static final int TYPE_CHARACTER = 2;

	private int mType;
	private Stroke mStroke;
	private String mString;

	private MSBComponent(int type, Stroke stroke, String string) {
		mType = type;
		mStroke = stroke;
		mString = string;
	}

	public static MSBComponent createStrokeComponent(Stroke stroke) {
		return new MSBComponent(TYPE_STROKE, stroke, null);
	}

	public static MSBComponent createStringComponent(String string) {
		return new MSBComponent(TYPE_STRING, null, string);
	}
	
	public static MSBComponent createCharacterComponent(String string) {
		return new MSBComponent(TYPE_CHARACTER, null, string);
	}

	public int getType() {
		return mType;
	}
	
	public Stroke getStroke() {
		return mStroke;
	}

	public String getString() {
		return mString;
	}

	/**
	 * A character component becomes an InputCharacter whose only alternate is the string with
	 * weight 1, and it is disposed after being added. A character of exactly " " adds nothing.
	 */
	public void addTo(FloatStructuredInput input) {
		if (mType == TYPE_STROKE) {
			input.addStroke(mStroke);
		}
		else if (mType == TYPE_STRING) {
			input.addString(mString);
		}
		else if (mType == TYPE_CHARACTER && !mString.equals(" ")){
			InputCharacter character = InputCharacter.create(input.getEngine());
			character.addAlternate(mString, 1f);
			input.addCharacter(character);
			character.dispose();
		}
	}
}
