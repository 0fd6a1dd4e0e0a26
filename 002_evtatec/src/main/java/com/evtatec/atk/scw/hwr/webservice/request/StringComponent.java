package com.evtatec.atk.scw.hwr.webservice.request;

/**
 * StringComponent, as expected by the WS format 
 */
public class StringComponent
{
    /**
     * Fixed type value telling the service this component is text.
     */
    public String type = "string";
    public String string;
    public Object boundingBox = null;
    public StringComponent(String str)
    {
        string = str;
    }
}
