/*
 * Owns one StrokeUserParams and one StrokeUserParamsListener, both created at construction, and
 * wires the given ID callback into that listener. A later setIdListener replaces the callback on
 * the same listener.
 */
package com.evtatec.atk.gew.view.item.params;

public class StrokeUserParamsObserver
{

    private StrokeUserParams userParams;
    private StrokeUserParamsListener listener;

    public StrokeUserParamsObserver( StrokeUserParamsListener.StrokeIdListener idListener)
    {
    	userParams = new StrokeUserParams();
    	listener = new StrokeUserParamsListener();
    	setIdListener(idListener);
    }

    public StrokeUserParamsListener getListener()
    {
        return listener;
    }

    public void setIdListener(StrokeUserParamsListener.StrokeIdListener idListener)
    {
    	listener.setIdListener(idListener);
    }

    public StrokeUserParams getUserParams()
    {
        return userParams;
    }
}
