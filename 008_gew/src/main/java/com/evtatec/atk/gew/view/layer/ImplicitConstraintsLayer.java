/*
 * A StrokesLayer that adds nothing beyond its constructor.
 */
package com.evtatec.atk.gew.view.layer;

import android.content.Context;

public class ImplicitConstraintsLayer extends StrokesLayer
{
    public ImplicitConstraintsLayer(Context context)
    {
        super(context);
    }
}
