package com.evtatec.atk.inw;

/**
 * This class holds build flags.
 */
public class Build {

    /**
     * Private constructors here and in VERSION keep these holders of constants from ever being
     * instantiated.
     */
    private Build() {
    }

    /**
     * Version constants.
     */
    public static class VERSION {

        private VERSION() {
        }

        /**
         * Version name.
         */
        public static final String VERSION_NAME = "1.0.1";

        /**
         * Version code.
         */
        public static final int VERSION_CODE = 1503060006;

        /**
         * Version release.
         */
        public static final String RELEASE = ".1503060006";
    }
}
