/*
 * Carries a request's recognition settings: the input mode and language come from the caller,
 * while default properties, one superimposed-text content type and character-level result detail
 * are fixed.
 */
package com.evtatec.atk.scw.hwr.webservice.request;

/**
 * HwrParameter, as expected by the WS format 
 */
public class HwrParameter
{
    public static final String MODE_SUPERIMPOSED = "SUPERIMPOSED";

    public String       hwrInputMode    ;
    public HwrProperties hwrProperties  ;
    public String       language        ;
    public String[]      contentTypes    = {"text_superimposed"};
    public String       resultDetail    ;

    public HwrParameter(String hwrInputMode, String language)
    {
        this.hwrInputMode = hwrInputMode;
        this.hwrProperties = new HwrProperties();
        this.language = language;

        resultDetail = "CHARACTER";
    }
}
