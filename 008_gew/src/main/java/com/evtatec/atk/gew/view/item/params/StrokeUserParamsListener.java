/*
 * Bridges stroke user params between ink items and a stroke-ID callback. Byte conversion is left
 * to the base listener. createUserParamsFrom builds a fresh StrokeUserParams that carries the
 * destination item's ID and associated list. modified passes the current and desired item IDs,
 * plus the desired associated list, to the registered StrokeIdListener.
 */
package com.evtatec.atk.gew.view.item.params;

import com.evtatec.atk.styluscore.GeometryUserParams;
import com.evtatec.atk.styluscore.GeometryUserParamsListener;
import com.evtatec.atk.styluscore.InkItem;
import com.evtatec.atk.styluscore.Transform;

import java.util.List;

public class StrokeUserParamsListener extends GeometryUserParamsListener
{

	private StrokeIdListener mIdListener;

	public interface StrokeIdListener
	{
		public void strokeIdChanged(long currentId, long desidedId, List associated);
	}

	/* (non-Javadoc)
	 * @see com.evtatec.atk.styluscore.GeometryUserParamsListener#fromBytesToUserParams(com.evtatec.atk.styluscore.InkItem, byte[])
	 */
	@Override
	public Object fromBytesToUserParams(InkItem item, byte[] bytes)
	{
	    return super.fromBytesToUserParams(item, bytes);
	}

	/* (non-Javadoc)
	 * @see com.evtatec.atk.styluscore.GeometryUserParamsListener#fromUserParamsToBytes(com.evtatec.atk.styluscore.InkItem, java.lang.Object)
	 */
	@Override
	public byte[] fromUserParamsToBytes(InkItem item, Object userParams)
	{
	    return super.fromUserParamsToBytes(item, userParams);
	}

	/**
	 * Copies from dstItem, not srcItem, and primIdx and tx play no part. With no existing params,
	 * the result keeps ID -1 and an empty list. setAssociated appends into the new object's own
	 * list, so the list object differs while its elements are shared.
	 */
	public Object createUserParamsFrom(InkItem dstItem, InkItem srcItem, int primIdx, Transform tx)
	{
	    StrokeUserParams userParams = new StrokeUserParams();
	    StrokeUserParams currentUserParams = (StrokeUserParams) dstItem.getUserParams();
	    if (currentUserParams != null)
	    {
	        userParams.setItemID(currentUserParams.getItemID());
	        userParams.setAssociated(currentUserParams.getAssociated());
	    }
	    return userParams;
	}

	public void modified(GeometryUserParams currentUserParams, GeometryUserParams desiredUserParams)
	{
        // With no listener registered, the change is dropped silently.
        if (mIdListener != null )
		{
			mIdListener.strokeIdChanged(
					currentUserParams.getItemID(),
					desiredUserParams.getItemID(),
					desiredUserParams.getAssociated() );
		}
	}

	/**
	 * register a listener
	 * @param idListener
	 */
	public void setIdListener(StrokeIdListener idListener)
	{
		mIdListener = idListener;
	}

}
