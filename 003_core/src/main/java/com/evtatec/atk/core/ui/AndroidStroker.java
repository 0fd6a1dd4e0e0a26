package com.evtatec.atk.core.ui;

import android.graphics.Path;

/**
 * AndroidStroker's class handles stroking logic of an input path.
 * It computes an Android path for stroking data provided by a Path object of the SDK.
 * Stroking of a Path creates a Path for displaying purposes.
 */
public class AndroidStroker extends NativeStroker<android.graphics.Path> {

	/** Width of line used to render stroking data */
	private float width;
	/** Mode of stroke computation */
	private Stroking stroking;

	/**
	 * Constructor of class.
	 * 
	 * @param width Width of line used to render stroking data
	 * @param stroking Mode of stroke computation
	 */
	public AndroidStroker(float width, Stroking stroking) {
		this.width = width;
		this.stroking = stroking;
	}

	/**
	 * Stroke an input Path to populate an Android path. This call fills in an
	 * Android path with data provided by an input to display.
	 * 
	 * @param input The SDK input path
	 * @param output The requested Android path
	 */
	public void stroke(com.evtatec.atk.core.Path input, android.graphics.Path output) {
		// Cleared first, so a null or empty input leaves an empty path rather than the previous
		// content.
		output.reset();
		if (input == null || input.empty()) {
			return;
		}

		// The native call returns a flat float array of commands, each an action code followed by
		// its coordinates. For example, [0, 1, 2, 1, 5, 6, 3] gives moveTo(1,2), lineTo(5,6),
		// close.
		float data[] = strokeBuffered(com.evtatec.atk.core.Path.getCPtr(input), width, stroking
				.ordinal());
		computePath(data, output);

		// Non-zero winding, so areas covered by overlapping contours of the same direction stay
		// filled.
		output.setFillType(android.graphics.Path.FillType.WINDING);
	}
	

    private static void computePath(float[] data, android.graphics.Path output) {
        if (data == null) {
            return;
        }
        // k steps over each operand with ++k, then once more past the command. An unknown action
        // code or an array cut off mid-command stops decoding and keeps what was already drawn.
        for (int k = 0; k < data.length;) {
            try {
                int action = (int) data[k];
                switch (action) {
                    case ACTION_MOVE_TO: {
                        output.moveTo(data[++k], data[++k]);
                        break;
                    }
                    case ACTION_LINE_TO: {
                        output.lineTo(data[++k], data[++k]);
                        break;
                    }
                    case ACTION_QUAD_TO: {
                        output.quadTo(data[++k], data[++k], data[++k], data[++k]);
                        break;
                    }
                    case ACTION_CLOSE: {
                        output.close();
                        break;
                    }
                    default:
                        return;
                }
                ++k;
            } catch (ArrayIndexOutOfBoundsException e) {
                return;
            }
        }
    }

	@Override
	public Stroking getStroking() {
		return stroking;
	}

	/**
	 * Set the width of line used to render stroking data
	 * 
	 * @param width Width of stroke
	 */
	public void setWidth(float width) {
		this.width = width;
	}

	/**
	 * Get the width used to render stroking data
	 * 
	 * @return Width of stroke
	 */
	public float getWidth() {
		return width;
	}

	/**
	 * Set the drawing mode for stroking
	 * 
	 * @param stroking Mode of drawing stroker
	 */
	public void setStroking(Stroking stroking) {
		this.stroking = stroking;
	}
}
