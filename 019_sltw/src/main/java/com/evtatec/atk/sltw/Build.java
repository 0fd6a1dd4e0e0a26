/*
 * Publishes the widget's version name, integer version code and release string as constants;
 * neither class can be instantiated.
 */
package com.evtatec.atk.sltw;

public class Build {

    public static class VERSION 
    {

        private VERSION() {}
        
        public static final String VERSION_NAME = "3.6.0";
        public static final int VERSION_CODE = 1503060075;   
        public static final String RELEASE = "3.6.0.1503060075";
    }

    private Build() {}

}
