package com.evtatec.atk.diagram.widget.views;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.widget.FrameLayout;

import com.evtatec.atk.core.Layout;
import com.evtatec.atk.core.Page;
import com.evtatec.atk.core.Renderer;
import com.evtatec.atk.core.Tool;
import com.evtatec.atk.core.ViewTransform;
import com.evtatec.atk.core.ui.DocumentRenderingView;
import com.evtatec.atk.core.ui.TouchCaptureView;
import com.evtatec.atk.diagram.DiagramComponent;
import com.evtatec.atk.diagram.DiagramEraser;
import com.evtatec.atk.diagram.DiagramPen;
import com.evtatec.atk.diagram.widget.DiagramComponentListener;
import com.evtatec.atk.diagram.widget.DiagramWidgetApi;
import com.evtatec.atk.ui.SmartGuide;
import com.evtatec.atk.ui.SmartGuideComponent;

/**
 * <p>
 * This class is the UI component that is a drawing surface for diagrams.
 * This view create its own ATK Renderer, using the Layout/Page that is passed in.
 * </p>
 * 
 * DiagramView is composed of sub-components :
 * - {@link DocumentRenderingView}, A view that renders on a surface the content of a page.
 * 		DiagramView uses one instance of this class with the ATK Renderer it creates.
 * - {@link TouchCaptureView}, capture touch events and passes them to the current tool
 * 		to produce ink for the Page.
 * - {@link SmartGuide}, the smart guide displayed over the capture view.
 *
 */
public class DiagramView extends FrameLayout
{
	private static final String TAG = "DiagramView";

	private static final boolean DBG = false;

	/** The view's context. */
	private Context mContext;

	/** The ATK Page that is bound to this component */
	private Page mPage;
	
	/** ATK Core Renderer. */
	private Renderer mRenderer;

	/** ATK view transform. */
	private ViewTransform mViewTransform;

	/** ATK DiagramComponent. */
	private DiagramComponent mComponent;

    // Listener forwarding the smart guide prompter actions to the component.
    private DiagramComponentListener mComponentListener;

	/** Diagram pen. */
	private DiagramPen mPen;

	/** Diagram eraser. */
	private DiagramEraser mEraser;

	/** Diagram current tool. */
	private Tool mTool;

	/** Smart guide */
	private SmartGuide mSmartGuide;
	
	/** Smart guide component */
	private SmartGuideComponent mSmartguideComponent;

	/**
	 * The view rendering the content of the page
	 */
	private DocumentRenderingView mDocumentView;

    /**
     * The view capturing the touch events to produce ink
     */
	private TouchCaptureView mInkCaptureView;
	
	/** The Layout of the bound page. */
	private Layout mLayout;

	public DiagramView(Context context) {
		this(context, null);
	}

	public DiagramView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}
	public DiagramView(Context context, AttributeSet attrs, int defStyle) {
	
		super(context, attrs, defStyle);
		mContext = context;

		final DisplayMetrics metrics = getResources().getDisplayMetrics();
		// One transform built from the screen's physical x and y dpi is shared by the pen, eraser,
		// component, smart guide and rendering view, so they all map coordinates the same way.
		mViewTransform = new ViewTransform(metrics.xdpi, metrics.ydpi);


		// create the underlying DocumentRenderingView
		mDocumentView = new DocumentRenderingView(context, attrs);
        // Children are added in order, so the capture view sits above the rendering view in the
        // FrameLayout: it is drawn on top and is offered touch events first.
        addView(mDocumentView, -1);

        // Create the underlying InkCaptureView
		mInkCaptureView = new TouchCaptureView(context, attrs);
		addView(mInkCaptureView, -1);
	}
	
	/**
	 * Configure the DiagramView with the view transform and default renderer. This needs to be called before
	 * using the DiagramView.
	 *
	 * @param page the ATK page from which we want to display the content
	 * @param component the ATK DiagramComponent
	 *
	 */
	public void configure(Page page, DiagramComponent component)
	{
		mPage = page;
		mLayout = page.getLayout();
		// Create the renderer for the page layout
		mRenderer = new Renderer(mLayout);
		mComponent = component;
		mComponent.setRenderer(mRenderer);

		mPen = new DiagramPen(mComponent, mViewTransform, mRenderer);
		mPen.init();
		mPen.initGesture();
		mPen.setStyleSelector("smartpen");

		mEraser = new DiagramEraser(mComponent, mViewTransform, mRenderer);
		// The pen is the default tool; it is bound to the capture view at the end of configure().
		mTool = mPen;
		mComponent.setViewTransform(mViewTransform);
		mSmartguideComponent = new SmartGuideComponent(page, mViewTransform);
        mComponentListener = new DiagramComponentListener(mComponent);
        mSmartguideComponent.setPrompterActionListener(mComponentListener);
		mDocumentView.setPage(page, mViewTransform, mRenderer);
		// The smart guide is created after the capture view exists, and it is registered as the
		// component's listener only once it has been built.
		mSmartGuide = new SmartGuide(mContext, mInkCaptureView, mSmartguideComponent);
		mSmartguideComponent.setSmartGuideListener(mSmartGuide);
		mComponent.setSmartGuideComponent(mSmartguideComponent);
		mInkCaptureView.setPage(page, mTool);
		page.preventUndo();
	}
	
	/**
	 * Enables or disables palm rejection.
	 * @param isEnabled true enables palm rejection, false disables it 
	 */
	public void enablePalmRejection(boolean isEnabled){
		boolean enablePalmRejection = isEnabled;
		// mInkCaptureView is null only after release().
		if(mInkCaptureView != null){
			mInkCaptureView.setPalmRejectionEnabled(enablePalmRejection);
		}
	}
	
	/**
	 * Sets user is left-handed or not
	 * @param isLeftHanded true if user is left-handed, false otherwise
	 */
	public void setLeftPalmRejection(boolean isLeftHanded){
		boolean setLeftPalmRejection = isLeftHanded;
		if(mInkCaptureView != null){
			mInkCaptureView.setPalmRejectionLeftHanded(setLeftPalmRejection);
		}
	}
	
	/**
	 * Set the writing selector style
	 * @param styleSelector the style selector
	 */
	public void setWritingStyle(String styleSelector) {
		// Requires configure() to have run, since mTool is null until then.
		mTool.setStyleSelector(styleSelector);
	}

	/**
	 * Get the SmartGuideComponent instance of this view
	 * @return The SmartGuideComponent instance of this view
	 */
	public SmartGuideComponent getPrompter() {
		return mSmartguideComponent;
	}

	/**
	 * set the current diagram tool, either the pen or the eraser
	 * @param tool the new tool
	 */
	public void setTool(DiagramWidgetApi.DiagramTool tool) {
		
		if( tool == DiagramWidgetApi.DiagramTool.SMART_PEN) {
			mTool = mPen;
		} 
		else if( tool == DiagramWidgetApi.DiagramTool.ERASER) {
			mTool = mEraser;
		}
		else {
			// An unrecognized tool keeps the current tool and leaves the capture view as it is.
			return;
		}
		// Before configure() mPage is null, so only the field changes; configure() then binds
		// whichever tool is current.
		if (mPage != null && mTool != null) {
			mInkCaptureView.setPage(mPage, mTool);
		}
	}

	/**
	 * Get the current tool of this view (Ex : DiagramTool.SMART_PEN)
	 * @return The current tool of this view
	 */
	public DiagramWidgetApi.DiagramTool getTool() {
		// Any tool other than the pen instance is reported as ERASER.
		if (mTool == mPen) {
			return DiagramWidgetApi.DiagramTool.SMART_PEN;
		} else {
			return DiagramWidgetApi.DiagramTool.ERASER;
		}
	}
	
	/**
	 * get the view on which to render ink.
	 * @return the DocumentRenderingView instance
	 */
	public DocumentRenderingView getInkView() {
		return mDocumentView;
	}
	

	/**
	 * get the view capturing touch events to produce ink
	 * @return the TouchCaptureView instance
	 */
	public TouchCaptureView getCaptureView() {
		return mInkCaptureView;
	}

	/**
	 * Get the renderer of the DiagramView
	 * @return The renderer of the DiagramView
	 */
	public Renderer getRenderer()
	{
		return mRenderer;
	}

	/**
	 * Release the resources bound to the current page
	 */
	public void delete()
	{
		if( mDocumentView != null )
		{
			mDocumentView.release();
		}

		if( mInkCaptureView != null )
		{
			// The capture view is unbound from the page and tool first, so no further input
			// reaches objects released below.
			mInkCaptureView.setPage(null, null);
		}

		if (mComponentListener != null) {
			// Detaching the component here means smart guide prompter actions no longer reach it.
			mComponentListener.setComponent(null);
			mComponentListener = null;
		}

		if( mComponent != null )
		{
			// detach smartGuideComponent from component
			mComponent.setSmartGuideComponent(null);
			mComponent = null;
		}

		if( mSmartGuide != null )
		{
			mSmartGuide.release();
      		mSmartGuide = null;
		}
		
		if( mSmartguideComponent != null )
		{
			// Both listeners are cleared before delete() so the component no longer calls back
			// into released objects.
			mSmartguideComponent.setSmartGuideListener(null);
			mSmartguideComponent.setPrompterActionListener(null);
			mSmartguideComponent.delete();
			mSmartguideComponent = null;
		}

		mTool = null;
		mPen = null;

		// The layout is deleted last, once every object built on it or its renderer has been
		// detached.
		if ( mLayout != null ) {
			mLayout.delete();
			mLayout = null;
		}
	}

	/**
	 * Release the DiagramView
	 */
	public void release()
	{
		// The child views are nulled only after delete(), which still uses them. After this,
		// configure() cannot be called again, because it needs mDocumentView and mInkCaptureView.
		delete();
		
		mInkCaptureView = null;
		mDocumentView = null;
	}
}
