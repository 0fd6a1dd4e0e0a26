package com.evtatec.atk.maw.recognition;

/**
 * The flags of one recognition request: which kind of change started it and how its result is
 * handled (fontified, solved, kept as an undo step).
 */
public final class RecognitionBeautifier
{
    //
    // Flag bits, each a single bit
    //

    /** The request comes from an erase gesture. */
    public static final int FLAG_ERASE = 1;
    /** The field was restored (undo, redo, clear, loaded ink): consumed after one result. */
    public static final int FLAG_UNDO_RESET = 2;
    /** Strokes were written or typed. */
    public static final int FLAG_STROKE_CHANGE = 4;
    /** The items are cleared and the field is solved again. */
    public static final int FLAG_CLEAR_ITEMS = 8;
    /** The result is handled even when the field did not change. */
    public static final int FLAG_FORCE_REFRESH = 16;
    /** The ink comes from a form input. */
    public static final int FLAG_FORM_INPUT = 32;


    //
    // Request types, read as the flag bits above
    //

    /** Recognize a restored field. */
    public static final int RECOGNIZE = FLAG_UNDO_RESET;
    /** Refresh the display after a setting changed. */
    public static final int UPDATE = FLAG_FORCE_REFRESH;
    /** Solve the field now. */
    public static final int SOLVE = FLAG_CLEAR_ITEMS | FLAG_FORCE_REFRESH;
    /** Refresh the display and solve. */
    public static final int SOLVE_UPDATE = SOLVE | UPDATE;
    /** Recompute a result after a solver setting changed. */
    public static final int RECOMPUTE = FLAG_FORCE_REFRESH;
    /** Recompute a result after the decimals count changed. */
    public static final int DECIMALS = FLAG_FORCE_REFRESH;


    //
    // Instance members
    //

    private int flags;


    //
    // Constructors
    //

    public RecognitionBeautifier()
    {
        this(0);
    }

    public RecognitionBeautifier(int flags)
    {
        this.flags = flags;
    }

    public RecognitionBeautifier(RecognitionBeautifier other)
    {
        this(other.flags);
    }


    //
    // Methods
    //

    public final int getFlags()
    {
        return this.flags;
    }
    public final void setFlags(int flags)
    {
        this.flags = flags;
    }
    /**
     * The state a new request is built from: its flags.
     */
    public final int getStateId()
    {
        return this.flags;
    }
}
