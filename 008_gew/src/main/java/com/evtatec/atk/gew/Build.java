package com.evtatec.atk.gew;

/**
 * Holds build information.
 * <p/>
 * {@code Build} class members hold build values.
 */
public class Build
{
    /**
     * Shares its name with the platform's android.os.Build.VERSION, so GeometryWidget names the
     * platform class in full.
     */
    public static class VERSION
    {

        public static final String RELEASE = "1.0.0.${env.BUILD_NUMBER}";
    }

}
