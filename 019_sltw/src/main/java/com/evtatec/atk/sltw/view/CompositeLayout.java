/*
 * Stacks three full-size child views in one frame and routes layout events to them. Stroke
 * additions and removals become overlays, word changes become markers, and guide-box lists become
 * thumbnails. Thumbnails are added first, markers next and overlays last, so overlays paint on
 * top. Only the marker and overlay layers follow the horizontal offset, and the thumbnail layer
 * takes the item background set through this class.
 */
package com.evtatec.atk.sltw.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.FrameLayout;

import com.evtatec.atk.sltw.stroke.GuideBox;
import com.evtatec.atk.sltw.stroke.RenderedStroke;
import com.evtatec.atk.sltw.stroke.Word;
import com.evtatec.atk.sltw.stroke.WordLayout;

import java.util.List;

public final class CompositeLayout extends FrameLayout implements WordLayout.Listener {
	
	private MarkerView markerView;
	private OverlayView overlayView;
	private ThumbnailView thumbnailView;
	
	public CompositeLayout(Context context) {
		super(context);
		
		markerView = new MarkerView(context);
		overlayView = new OverlayView(context);
		thumbnailView = new ThumbnailView(context);
		
		// A size of -1 is MATCH_PARENT, so every layer covers the whole frame; the order of these
		// calls fixes the paint order.
		addView(thumbnailView, -1, -1);
		addView(markerView, -1, -1);
		addView(overlayView, -1, -1);
	}
	
	public void setOffset(float offset) {
		// The horizontal offset of markers and overlays. Thumbnails are not shifted.
		markerView.setOffset(offset);
		overlayView.setOffset(offset);
	}
	
	public void setThumbnailBackground(Drawable background) {
		thumbnailView.setItemBackground(background);
	}
	
	/* *************************************** LAYOUT LISTENER *************************************** */
	
	/* the contains checks avoid adding or removing the same item twice */
	
	public void onStrokeAdded(RenderedStroke stroke) {
		if (overlayView.containsOverlay(stroke) == false)
			overlayView.addOverlay(stroke);
	}
	
	public void onStrokeRemoved(RenderedStroke stroke) {
		if (overlayView.containsOverlay(stroke))
			overlayView.removeOverlay(stroke);
	}
	
	public void onWordAdded(Word word) {
		if (markerView.containsMarker(word) == false)
			markerView.addMarker(word);
	}
	
	public void onWordRemoved(Word word) {
		if (markerView.containsMarker(word))
			markerView.removeMarker(word);
	}
	
	/**
	 * A null list is ignored, here and on removal, instead of being passed to the thumbnail view.
	 */
	public void onGuideBoxesAdded(List<GuideBox> guideBoxes) {
		if (guideBoxes != null)
			thumbnailView.addItems(guideBoxes);
	}
	
	public void onGuideBoxesRemoved(List<GuideBox> guideBoxes) {
		if (guideBoxes != null)
			thumbnailView.removeItems(guideBoxes);
	}
	
	public void onGuideBoxesCleared() {
		thumbnailView.clearItems();
	}
	
}
