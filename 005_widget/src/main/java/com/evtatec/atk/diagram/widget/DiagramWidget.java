/*
 * Wraps the diagram engine in an Android layout so an app can capture pen input, recognize and
 * beautify diagrams, and save, restore or export them. registerCertificate creates the engine
 * context, adds the default configuration directory and opens a fresh temporary document. open
 * builds page 0, its Content, the DiagramComponent and the DiagramView, and _close deletes them
 * again. Engine callbacks (session start and end, selection changes, errors) and real pen events
 * from the capture view are posted as numbered messages to a NotificationHandler, which holds the
 * app's listeners. Many public calls check mDiagramComponent or mDiagramView for null, so they do
 * nothing before a document is open or after release.
 */
package com.evtatec.atk.diagram.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.evtatec.atk.core.CaptureInfo;
import com.evtatec.atk.core.Content;
import com.evtatec.atk.core.Document;
import com.evtatec.atk.core.EngineError;
import com.evtatec.atk.core.Extent;
import com.evtatec.atk.core.IDocumentListener;
import com.evtatec.atk.core.InkStyle;
import com.evtatec.atk.core.Layout;
import com.evtatec.atk.core.Page;
import com.evtatec.atk.core.Point;
import com.evtatec.atk.core.Rectangle;
import com.evtatec.atk.core.Renderer;
import com.evtatec.atk.core.Selection;
import com.evtatec.atk.core.ViewTransform;
import com.evtatec.atk.core.ui.CustomContext;
import com.evtatec.atk.core.ui.TouchCaptureView;
import com.evtatec.atk.core.ui.utils.FontManager;
import com.evtatec.atk.diagram.DiagramComponent;
import com.evtatec.atk.diagram.DiagramConfiguration;
import com.evtatec.atk.diagram.DiagramRecognitionListener;
import com.evtatec.atk.diagram.IDiagramEventListener;
import com.evtatec.atk.diagram.widget.views.DiagramView;
import com.evtatec.atk.ui.ITypesetListener;
import com.evtatec.atk.ui.SpanInterval;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The widget implements ITypesetListener and IDiagramEventListener because open registers it as
 * the component's typeset and event listener; the component then calls back into the
 * character-measuring methods and the session, selection and error callbacks below.
 */
public class DiagramWidget extends RelativeLayout implements DiagramWidgetApi, ITypesetListener, IDiagramEventListener {
    private static final boolean DBG = false; // debug (must be false in released version)
    private static final String TAG = "DiagramWidget";

    /**
     * Passed with the certificate bytes to Context.getInstance in registerCertificate.
     */
    private static final int DIAGRAM_WIDGET_PRODUCT_ID = 25791537;
    /**
     * Subdirectory of the app's files directory that registerCertificate adds to the configuration
     * search path.
     */
    private static final String CONFIGURATION_PATH = "conf/";
    /**
     * Together with the extension, it builds temporary document names such as
     * cacheDir/.DiagramWidget-12345.backup, where the middle part is System.currentTimeMillis().
     */
    private static final String TMP_FILENAME = ".DiagramWidget";
    private static final String TMP_FILENAME_EXTENSION = ".backup";
    /**
     * Upper bound in milliseconds that serialize waits for documentSaved; once it elapses,
     * serialize reads the file anyway.
     */
    private static final long TIMEOUT_DOCUMENT_SAVE = 2000L;


    /**
     * Makes registerCertificate return early on repeat calls; release resets it so the engine
     * context can be obtained again.
     */
    private boolean mCertificateRegistered = false;

    /**
     * Content of page 0. It is kept so that search directories added later also reach the live
     * content; open replaces it and _close deletes it.
     */
    private Content mContent;

    private DiagramListener mDiagramListener;

    private OnUndoRedoListener mOnUndoRedoListener;

    private DiagramView mDiagramView;

    /**
     * Main diagram component running in the view
     */
    private DiagramComponent mDiagramComponent;

    private Document mDocument;

    /**
     * Search directories stored without duplicates. open replays them into each new page content,
     * because addSearchDir can run before any Content exists.
     */
    private final List<String> mResourcesPath = new ArrayList<>();
    /**
     * Created in construct, set to null by release and recreated by open; the setters for
     * listeners below dereference it without a null check.
     */
    private NotificationHandler mNotifyHandler;
    private Context mContext;
    private String mStyleSheet;
    private DiagramRecognitionListener mDiagramRecognitionListener;
    /**
     * Assigned only when open creates its own temporary document. Once it is set, every later open
     * first calls _close on the current document.
     */
    private File mBackupFile;
    private String mCurrentStyleSelector = "";
    /**
     * Obtained from the certificate; release deletes it only when the engine reports zero user
     * objects.
     */
    private com.evtatec.atk.core.Context mEngineContext;
    /**
     * Kept in a field so that a DiagramView recreated by open can be given the same pen listener.
     */
    private TouchCaptureView.OnPenListener mOnCaptureListener;

    public DiagramWidget(Context context) {
        this(context, null);
    }

    public DiagramWidget(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DiagramWidget(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // In a layout editor preview nothing of the engine or the views is built.
        if (isInEditMode()) {
            return;
        }
        if (DBG) Log.d(TAG, "constructor: IN");

        construct(context);
    }

    /**
     * @see com.evtatec.atk.diagram.widget.DiagramWidgetApi#configuration()
     */
    @Override
    public DiagramConfiguration configuration() {
        // Returns null until open has created a component, and again after release.
        return mDiagramComponent != null ? mDiagramComponent.diagramConfiguration() : null;
    }

    @Override
    public String getStylesheet() {
        return mStyleSheet;
    }

    /**
     * @see com.evtatec.atk.diagram.widget.DiagramWidgetApi#setStyleSheet(String)
     */
    @Override
    public void setStyleSheet(final String pCssFile) throws FileNotFoundException {
        // The call is ignored when no document is open or the name is empty; validateStyleSheet is
        // reached only after the engine has accepted the sheet.
        if (mDocument != null) {
            if (!pCssFile.equals("")) {
                try {
                    mStyleSheet = pCssFile;
                    mDocument.setStyleSheet(mStyleSheet);
                } catch (final EngineError e) {
                    // On an engine error the stored name is cleared before the failure is reported
                    // as a FileNotFoundException.
                    mStyleSheet = null;
                    throw new FileNotFoundException("StyleSheet not found : " + pCssFile);
                }
                mDiagramComponent.validateStyleSheet();
            }
        }
    }

    @TargetApi(11)
    public void construct(final Context context) {
        if (DBG) Log.d(TAG, "construct: IN");

        //Instantiates the notification handler
        mNotifyHandler = new NotificationHandler(this);
        mContext = context;

        // The view is created here once; after _close removes it, open creates a new one.
        mDiagramView = new DiagramView(context);

        addView(mDiagramView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

        // From Ice Cream Sandwich onward the whole layout is drawn with a software layer.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }

        // Only real touches are forwarded (isSimulated false), and only while an app pen listener
        // is set. Down, move, up and abort post messages 7, 8, 6 and 9; all but abort carry the
        // CaptureInfo as the message object.
        mOnCaptureListener = new TouchCaptureView.OnPenListener() {
            @Override
            public void onPenDown(CaptureInfo captureInfo, boolean isSimulated) {
                if (!isSimulated && mNotifyHandler.getOnPenListener() != null) {
                    mNotifyHandler.sendMessage(mNotifyHandler.obtainMessage(7, captureInfo));
                }
            }

            @Override
            public void onPenMove(CaptureInfo captureInfo, boolean isSimulated) {
                if (!isSimulated && mNotifyHandler.getOnPenListener() != null) {
                    mNotifyHandler.sendMessage(mNotifyHandler.obtainMessage(8, captureInfo));
                }
            }


            @Override
            public void onPenUp(CaptureInfo captureInfo, boolean isSimulated) {
                if (!isSimulated && mNotifyHandler.getOnPenListener() != null) {
                    mNotifyHandler.sendMessage(mNotifyHandler.obtainMessage(6, captureInfo));
                }
            }

            @Override
            public void onPenAbort(boolean isSimulated) {
                if (!isSimulated && mNotifyHandler.getOnPenListener() != null) {
                    mNotifyHandler.sendMessage(mNotifyHandler.obtainMessage(9));

                }
            }

        };

        mDiagramView.getCaptureView().setOnPenListener(mOnCaptureListener);
        if (DBG) Log.d(TAG, "construct: OUT");
    }

    @Override
    public boolean registerCertificate(byte[] certificateBytes) {
        // A second call succeeds without touching the engine; the certificate bytes are then
        // ignored.
        if (mCertificateRegistered) {
            return true;
        }

        try {
            // If getInstance throws EngineError, the method returns false and the flag stays
            // false, so a later call tries again.
            mEngineContext = com.evtatec.atk.core.Context.getInstance(certificateBytes, DIAGRAM_WIDGET_PRODUCT_ID, mContext);
            mCertificateRegistered = true;

            mEngineContext.setUserObjectCountLimit(0);

            // Directory containing the model data files to initialize resource loading
            final String path = getContext().getFilesDir().getAbsolutePath() + File.separatorChar + CONFIGURATION_PATH;
            addSearchDir(path);

            // Open the document
            this.open(null);

        } catch (final EngineError e) {
            return false;
        }

        return true;
    }

    @Override
    public void addSearchDir(String dirName) {
        // Null or empty names are ignored.
        if (dirName == null || dirName.isEmpty()) {
            return;
        }

        boolean isDirExist = false;
        // Duplicates are found by exact string equality, so "conf" and "conf/" count as two
        // directories.
        for (final String s : mResourcesPath) {
            if (s.equals(dirName)) {
                isDirExist = true;
            }
        }
        if (!isDirExist) {
            // Without live content the directory is only remembered; open adds it to the content
            // later.
            if (mContent != null) {
                mContent.addConfigurationSearchDir(dirName);
            }
            mResourcesPath.add(dirName);
        }
    }

    @Override
    public void clearSearchPath() {
        if (mContent != null) {
            mContent.clearSearchPath();
        }
        mResourcesPath.clear();
    }

    @Override
    public boolean configure(final String bundlePath_, final String iniFile_) {
        return configure(bundlePath_, iniFile_, "");
    }

    @Override
    public boolean configure(final String bundlePath_, final String iniFile_, final String confOverload_) {
        // Returns false when no document has been opened, because there is no component to
        // configure.
        if (mDiagramComponent != null) {
            return mDiagramComponent.configure(bundlePath_, iniFile_, confOverload_);
        }
        return false;
    }

    @Override
    public String getWritingStyle() {
        return mCurrentStyleSelector;
    }

    @Override
    public void setWritingStyle(String pStyle) {
        // The style is stored only while a view exists; after release the call has no effect and
        // getWritingStyle keeps the old value.
        if (mDiagramView != null) {
            mCurrentStyleSelector = pStyle;
            mDiagramView.setWritingStyle(mCurrentStyleSelector);
        }
    }

    @Override
    public void release() {
        if (DBG) Log.d(TAG, "release: IN");

        // the order of these calls is important
        _close();

        if (mNotifyHandler != null) {
            mNotifyHandler.release();
            mNotifyHandler = null;
        }

        if (mResourcesPath != null) {
            mResourcesPath.clear();
        }

        if (mDiagramView != null) {
            removeView(mDiagramView);
            mDiagramView.release();
            mDiagramView = null;
        }

        // Collection and finalization run before the user object count is read. The context is
        // deleted only when that count is zero; otherwise it stays in mEngineContext.
        System.gc();
        System.runFinalization();
        if (mEngineContext != null) {
            final long uocCheck = mEngineContext.getUserObjectCount();
            if (uocCheck == 0) {
                try {
                    mEngineContext.delete();
                    mEngineContext = null;
                } catch (final EngineError e) {
                    Log.e(TAG, "Can't release engine (" + uocCheck + " User Objects alive)", e);
                }
            }
        }
        System.gc();
        System.runFinalization();

        // Cleared even when the engine context was kept, so the next registerCertificate calls
        // getInstance again.
        mCertificateRegistered = false;
        if (DBG) Log.d(TAG, "release: OUT");
    }

    @Override
    public void clearUndoStack() {
        if (mContent != null) {
            // Drops the undo history of page 0; unlike undo and redo, this goes to the page
            // directly and not through the component.
            mContent.page().preventUndo();
        }
    }

    @Override
    public void setTool(DiagramTool pTool) {
        if (mDiagramView != null) {
            mDiagramView.setTool(pTool);
        }
    }

    @Override
    public DiagramTool getTool() {
        if (mDiagramView != null) {
            return mDiagramView.getTool();
        } else {
            return null;
        }
    }

    @Override
    public void enablePrompter(final boolean enable) {
        // Needs an open document and a live view; both fields are dereferenced without a check.
        if (enable) {
            mDiagramComponent.setSmartGuideComponent(mDiagramView.getPrompter());
        } else {
            mDiagramComponent.setSmartGuideComponent(null);
        }
    }

    @Override
    public void setPalmRejection(boolean enable) {
        if (mDiagramView != null) {
            mDiagramView.enablePalmRejection(enable);
        }
    }

    @Override
    public void setPalmRejectionLeftHanded(boolean isLeftHanded) {
        if (mDiagramView != null) {
            mDiagramView.setLeftPalmRejection(isLeftHanded);
        }
    }

    @Override
    public byte[] serialize() {
        // save document to file
        final Object lock = new Object();
        // A one-element array lets the anonymous listener set the flag from inside its callback.
        final boolean[] saved = {false};
        final IDocumentListener documentListener = new IDocumentListener() {

            @Override
            public void documentSavedToTemp(Document document, boolean pageModified) {
                if (DBG) Log.d(TAG, "serialize/documentSavedToTemp: IN");
                // Each callback deletes the Document object it receives once it has used it.
                if (document != null) document.delete();
                if (DBG) Log.d(TAG, "serialize/documentSavedToTemp: OUT");
            }

            @Override
            public void documentSaved(Document document, boolean pageModified) {
                if (DBG) {
                    Log.d(TAG, "serialize/documentSaved: IN");
                }
                try {
                    // The flag is set and the waiter woken under the same lock that the waiting
                    // code below holds.
                    synchronized (lock) {
                        saved[0] = true;
                        lock.notifyAll();
                    }
                } finally {
                    if (document != null) {
                        document.delete();
                    }
                    if (DBG) {
                        Log.d(TAG, "serialize/documentSaved: OUT");
                    }
                }
            }

            @Override
            public void documentSavedAs(Document document, String path, boolean pageModified) {
                if (DBG) Log.d(TAG, "serialize/documentSavedAs: IN");
                if (document != null) document.delete();
                if (DBG) Log.d(TAG, "serialize/documentSavedAs: OUT");
            }

            @Override
            public void documentPageNumberChanged(Document document, int newPageCount, boolean pageModified) {
                if (DBG) Log.d(TAG, "serialize/documentPageNumberChanged: IN");
                if (document != null) document.delete();
                if (DBG) Log.d(TAG, "serialize/documentPageNumberChanged: OUT");
            }

            @Override
            public void documentPageImported(Document document, Page importedPage, boolean pageModified) {
                if (DBG) Log.d(TAG, "serialize/documentPageImported: IN");
                if (document != null) document.delete();
                if (DBG) Log.d(TAG, "serialize/documentPageImported: OUT");
            }

            @Override
            public void documentPathChanged(Document document, String path, boolean pageModified) {
                if (DBG) Log.d(TAG, "serialize/documentPathChanged: IN");
                if (document != null) document.delete();
                if (DBG) Log.d(TAG, "serialize/documentPathChanged: OUT");
            }

            @Override
            public void documentError(Document document, String error, int exceptionType) {
                if (DBG) Log.d(TAG, "serialize/documentError: IN");
                if (document != null) document.delete();
                if (DBG) Log.d(TAG, "serialize/documentError: OUT");
            }
        };

        mDocument.addListener(documentListener);
        mDocument.save();

        // wait async save
        synchronized (lock) {
            try {
                // The flag is checked first, so a save that already completed before this point
                // does not cost the full timeout; otherwise wait returns on notifyAll or after
                // 2000 ms.
                if (!saved[0]) {
                    lock.wait(TIMEOUT_DOCUMENT_SAVE);
                }
            } catch (final InterruptedException e) {
                Log.e(TAG, "serialize: interrupted exception while waiting for the Document to be saved");
                return null;
            }
        }
        // The listener is removed so that a later save does not call back into this request's lock
        // and flag.
        mDocument.removeListener(documentListener);

        // get saved file and read it
        final File file = mDocument.getFile();
        byte[] bytesArray = null;
        try {
            final FileInputStream fis = new FileInputStream(file);
            try {
                // The buffer is sized from the file length, for example a 4096-byte file gives a
                // 4096-byte array.
                bytesArray = new byte[(int) file.length()];
                fis.read(bytesArray); //read file into bytes[]
            } finally {
                fis.close();
            }
        } catch (final FileNotFoundException e) {
            e.printStackTrace();
        } catch (final IOException e) {
            e.printStackTrace();
        }

        // return file as bytes[]
        return bytesArray;
    }

    @Override
    public boolean unserialize(byte[] serialized) {
        // a unique path for each DiagramWidget
        final StringBuilder builder = new StringBuilder(getContext().getCacheDir().getAbsolutePath());
        builder.append(File.separator).append(TMP_FILENAME);
        builder.append("-").append(System.currentTimeMillis());

        builder.append(TMP_FILENAME_EXTENSION);

        // write serialized array in the file
        final String fileName = builder.toString();
        final File backupFile = new File(fileName);
        try {
            final FileOutputStream fos = new FileOutputStream(backupFile);
            try {
                fos.write(serialized);
                fos.flush();
            } finally {
                fos.close();
            }
            // The result of open is returned, so a file that the engine cannot load also gives
            // false.
            return open(backupFile);
        } catch (final FileNotFoundException e) {
            e.printStackTrace();
        } catch (final IOException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Deletes engine objects in a fixed order: the view is detached first, then the component,
     * then page 0 and its content, then the backing file, and last the document.
     */
    private void _close() {
        if (DBG) Log.d(TAG, "_close: IN");

        if (mDiagramView != null) {
            removeView(mDiagramView);
            mDiagramView.release();
            mDiagramView = null;
        }

        // The component is deleted before the document whose page it was built on.
        if (mDiagramComponent != null) {
            mDiagramComponent.delete();
            mDiagramComponent = null;
        }

        if (mDocument != null) {
            final Page page = mDocument.getPage(0);
            if (page != null) {
                final Content content = page.getContent();
                content.delete(); // delete content before page
                page.delete();
            }
            // The document's backing file is removed from disk, including a file written by
            // unserialize.
            final File docFile = mDocument.getFile();
            if (docFile != null && docFile.exists()) {
                docFile.delete();
            }
            mContent.delete();
            mContent = null;
            mDocument.remove();
            mDocument.delete();
            mDocument = null;
        }
        if (DBG) Log.d(TAG, "_close: OUT");
    }

    /**
     * Creates or loads a document, makes sure it has page 0, then wires the component, recognition
     * listener and view to that page. It returns false only when a given file cannot be turned
     * into a Document.
     */
    private boolean open(final File file) {
        if (DBG) Log.d(TAG, "open: IN");

        // Because mBackupFile is never cleared, every open after the first open(null) first closes
        // the current document.
        if (mBackupFile != null) {
            _close();
        }

        if (file == null) {

            // a unique path for each DiagramWidget
            final StringBuilder builder = new StringBuilder(getContext().getCacheDir().getAbsolutePath());
            builder.append(File.separator).append(TMP_FILENAME);
            builder.append("-").append(System.currentTimeMillis());
            builder.append(TMP_FILENAME_EXTENSION);
            final String fileName = builder.toString();

            // when quitting the VM, delete
            mBackupFile = new File(fileName);
            // The temporary file is also marked for deletion when the VM exits.
            mBackupFile.deleteOnExit();
            mDocument = new Document(mBackupFile);

            try {
                final AssetManager assetManager = getContext().getAssets();
                // The default stylesheet is read from the app's assets as a stream; if that fails,
                // the error is logged and the document is still opened.
                mStyleSheet = "css/style.css";
                final InputStream s = assetManager.open(mStyleSheet);
                mDocument.setStyleSheet(s);
                s.close();
            } catch (final IOException e) {
                Log.e(TAG, "Fail to set default stylesheet to the document");
                e.printStackTrace();
            }

        } else {
            try {
                mDocument = new Document(file);
            } catch (final EngineError e) {
                Log.e(TAG, "Fail to create a Document from specific file (" + file.getAbsolutePath() + ")");
                e.printStackTrace();
                return false;
            }
        }

        // add a new page if the document is empty
        if (!mDocument.hasPages()) {
            mDocument.addPage();
        }

        // set up the document on the first page
        final Page page = mDocument.getPage(0);
        final Content content = page.getContent();
        // add the whole search path to the content in order to load configurations if required
        for (final String s : mResourcesPath) {
            content.addConfigurationSearchDir(s);
        }
        // Deletes the previous content when open replaces it without _close having run first.
        if (mContent != null) {
            mContent.delete();
        }
        mContent = content;


        // The component is built on page 0, and the widget becomes its typeset and event listener.
        mDiagramComponent = new DiagramComponent(page);
        mDiagramComponent.setTypesetListener(this);
        mDiagramComponent.setEventListener(this);

        // The recognition listener is created before initializeComponent and attached to the
        // content after it.
        mDiagramRecognitionListener = new DiagramRecognitionListener(mDiagramComponent);
        mDiagramComponent.initializeComponent();

        // add the recognition listener
        mContent.addListener(mDiagramRecognitionListener);

        // The view is recreated only if _close removed it, and the stored pen listener is attached
        // to its capture view again.
        if (mDiagramView == null) {
            mDiagramView = new DiagramView(mContext);
            addView(mDiagramView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            mDiagramView.getCaptureView().setOnPenListener(mOnCaptureListener);
        }

        // Needed after release, which sets the handler to null.
        if (mNotifyHandler == null) {
            mNotifyHandler = new NotificationHandler(this);
        }

        mDiagramView.configure(page, mDiagramComponent);

        // Clean the undo stack
        page.preventUndo();

        if (DBG) Log.d(TAG, "open: OUT");

        return true;
    }

    @Override
    public void setDiagramListener(final DiagramListener listener) {
        // Requires a live notification handler, meaning after construction or open and before
        // release.
        mDiagramListener = listener;
        mNotifyHandler.setOnDiagramEventListener(mDiagramListener);
    }

    @Override
    public void setOnUndoRedoListener(final OnUndoRedoListener listener) {
        mOnUndoRedoListener = listener;
        mNotifyHandler.setOnUndoRedoListener(mOnUndoRedoListener);
    }

    @Override
    public void beautify() {
        // Unlike beautifySelection, this and recognize do not check for a component, so they need
        // an open document.
        mDiagramComponent.beautify();
    }

    @Override
    public void beautifySelection() {
        if (mDiagramComponent != null)
            mDiagramComponent.beautifySelection();
    }

    @Override
    public void recognize() {
        if (DBG) Log.d(TAG, "recognize: IN");
        mDiagramComponent.recognize();
        if (DBG) Log.d(TAG, "recognize: OUT");
    }

    @Override
    public void clear() {
        if (mDiagramComponent == null) {
            return;
        }

        if (mDiagramComponent != null) {
            mDiagramComponent.clear();
        }
    }

    @Override
    public void clearSelection() {
        if (mDiagramComponent == null) {
            return;
        }

        if (mDiagramComponent != null) {
            mDiagramComponent.clearSelection();
        }
    }

    @Override
    public void penDown(final CaptureInfo point) {
        // Synthetic events go through the same capture view as real touches.
        mDiagramView.getCaptureView().simulateTouchEvent(MotionEvent.ACTION_DOWN, point);
    }

    @Override
    public void penUp(final CaptureInfo point) {
        mDiagramView.getCaptureView().simulateTouchEvent(MotionEvent.ACTION_UP, point);
    }

    @Override
    public void penMove(final CaptureInfo point) {
        mDiagramView.getCaptureView().simulateTouchEvent(MotionEvent.ACTION_MOVE, point);
    }

    @Override
    public void penAbort() {
        // Abort has no position, so an empty CaptureInfo is passed.
        mDiagramView.getCaptureView().simulateTouchEvent(MotionEvent.ACTION_CANCEL, new CaptureInfo());
    }

    @Override
    public void addStroke(final List<CaptureInfo> points) {
        if (mDiagramComponent != null) {
            // The stroke goes straight to the component, bypassing the capture view and therefore
            // the pen listener messages.
            mDiagramComponent.addStroke(points);
        }
    }

    @Override
    public void setOnPenListener(final OnPenListener listener) {
        mNotifyHandler.setOnPenListener(listener);
    }

    @Override
    public boolean isEmpty() {
        // With no component the widget counts as empty.
        return mDiagramComponent != null ? mDiagramComponent.empty() : true;
    }

    @Override
    public boolean hasSelection() {
        if (mDiagramComponent != null) {
            return mDiagramComponent.hasSelection();
        }
        return false;
    }

    @Override
    public boolean canUndo() {
        if (mDiagramComponent == null) {
            return false;
        }
        // Undo and redo run through the component, but their availability is read from page 0.
        final Page page = mDocument.getPage(0);
        return page.canUndo();
    }

    @Override
    public void undo() {
        if (mDiagramComponent != null) {
            mDiagramComponent.undo();
        }
    }

    @Override
    public boolean canRedo() {
        if (mDiagramComponent == null) {
            return false;
        }
        final Page page = mDocument.getPage(0);
        return page.canRedo();
    }

    @Override
    public void redo() {
        if (mDiagramComponent != null) {
            mDiagramComponent.redo();
        }
    }

    @Override
    public String exportAsGraphML() {
        if (mDiagramComponent != null) {
            return mDiagramComponent.exportAsGraphML();
        } else {
            return "";
        }
    }

    @Override
    public String exportAsSVG() {
        if (mDiagramComponent != null) {
            return mDiagramComponent.exportAsSVG();
        } else {
            return "";
        }
    }

    @Override
    public Bitmap exportAsImage() {
        if (this.isEmpty()) {
            return null;
        }

        Bitmap b = null;
        final Page page = mDocument.getPage(0);
        final Layout layout = page.getLayout();
        // Two selections of the whole layout are made: this one gives the bitmap size and is later
        // emptied to serve as the cut selection; the second gives the extent that is drawn.
        final Selection selectionForExtent = new Selection(layout);
        selectionForExtent.selectAll();
        final Selection selection = new Selection(layout);
        selection.selectAll();
        try {
            final DisplayMetrics displayMetrics = this.getResources().getDisplayMetrics();
            // The transform uses the screen's dpi to map document units to pixels; for example, a
            // mapped width of 300.7 gives a bitmap 300 pixels wide, because the cast below
            // truncates.
            final ViewTransform viewTransform = new ViewTransform(displayMetrics.xdpi, displayMetrics.ydpi);
            final Extent iExtent = selectionForExtent.getExtent();
            final Point size = viewTransform.map(iExtent.getWidth(), iExtent.getHeight());
            final Point viewportPosition = viewTransform.map(iExtent.getXMin(), iExtent.getYMin());

            // Establish the zoom mMatrix for the view
            final Matrix mMatrix = new Matrix();
            // The canvas gets the inverse of this translate-then-scale matrix.
            mMatrix.postTranslate(viewportPosition.getX(), viewportPosition.getY());
            mMatrix.postScale(viewTransform.scaleX(), viewTransform.scaleY());
            final Matrix zoomMatrixInverted = new Matrix();
            mMatrix.invert(zoomMatrixInverted);

            b = Bitmap.createBitmap((int) size.getX(), (int) size.getY(), Bitmap.Config.ARGB_8888);
            final Canvas drawCanvas = new Canvas(b);
            drawCanvas.setMatrix(zoomMatrixInverted);

            //// START RENDERING ////////////////////////////////////////////
            // Use the view's renderer with an empty cut selection
            final Renderer tempRenderer = mDiagramView.getRenderer();
            // An empty cut selection is set on the view's renderer before it draws the whole
            // extent.
            selectionForExtent.selectNone();
            tempRenderer.setCutSelection(selectionForExtent);

            // extent of the whole document
            final Extent currentExtent = selection.getExtent();

            final CustomContext ctx = new CustomContext();
            ctx.canvas = drawCanvas;
            ctx.extent = currentExtent;
            ctx.needCanvasRestore = false;

            tempRenderer.commitDraw(tempRenderer.draw(currentExtent, ctx));

            // The renderer can leave a saved canvas state behind; it is restored here when that
            // flag is set.
            if (ctx.needCanvasRestore) {
                ctx.canvas.restore();
                ctx.needCanvasRestore = false;
            }
            // DST_OVER paints white only behind what was drawn, so transparent pixels become white
            // and the strokes stay on top.
            drawCanvas.drawColor(Color.WHITE, PorterDuff.Mode.DST_OVER);
            //// END RENDER ///////////////////////////////////////////////
        } finally {
            // The handles created or obtained in this method are deleted even when rendering
            // throws.
            selectionForExtent.delete();
            selection.delete();
            layout.delete();
            page.delete();
        }
        return b;
    }

    @Override
    public String getStyleSelector(final int startPosition, final int endPosition) {
        // Always returns null.
        return null;
    }

    @Override
    public List<Rectangle> getCharacterBoundingBoxes(final String label, final InkStyle inkStyle) {
        final List<Rectangle> charBoxes = new ArrayList<>();
        if (label.equals("")) return charBoxes;

        final Paint brushPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        brushPaint.setTypeface(FontManager.getTypeface(inkStyle.getFontFamily()));
        brushPaint.setTextSize(inkStyle.getFontSize());
        brushPaint.setStyle(Paint.Style.FILL);
        brushPaint.setColor(inkStyle.getColor());

        float xOffset = 0.0f;
        float gapOffset = 0.0f;
        final List<Rectangle> glyphBounds = new ArrayList<>();
        // Spaces are replaced with "x" because a space has no outline and would get a zero-width
        // box.
        final String labelx = label.replace(" ", "x");
        RectF rectx = new RectF();
        Path pathx = new Path();
        brushPaint.getTextPath("x", 0, 1, 0.0f, 0.0f, pathx);
        pathx.computeBounds(rectx, true);
        // A small extra spacing equal to 5% of the width of "x" is added after each character.
        gapOffset = rectx.width() * 0.05f;

        xOffset = 0;
        for (int i = 0; i < labelx.length(); i++) {
            float gap = 0.0f;
            // measure the character's width from its text path
            RectF rect = new RectF();
            Path path = new Path();
            brushPaint.getTextPath(labelx, i, i + 1, 0.0f, 0.0f, path);
            path.computeBounds(rect, true);
            if ((i + 1) < labelx.length()) {
                RectF rect1 = new RectF();
                Path path1 = new Path();
                brushPaint.getTextPath(labelx, i + 1, i + 2, 0.0f, 0.0f, path1);
                path1.computeBounds(rect1, true);

                RectF rect2 = new RectF();
                Path path2 = new Path();
                brushPaint.getTextPath(labelx, i, i + 2, 0.0f, 0.0f, path2);
                path2.computeBounds(rect2, true);

                // The gap is the width of the two-character outline minus both single widths. For
                // example, widths 10 and 8 with a pair width of 20 give a gap of 2; with an "x"
                // width of 12 the next box starts at 10 + 2 + 0.6 = 12.6.
                gap = rect2.width() - (rect.width() + rect1.width());
            }
            // The box top is the glyph top relative to a baseline at y 0, so glyphs that rise
            // above the baseline have a negative top.
            Rectangle g = new Rectangle(xOffset, rect.top, rect.width(), rect.height());
            charBoxes.add(g);
            xOffset += rect.width() + gap + gapOffset;
        }
        return charBoxes;
    }

    @Override
    public List<Rectangle> getCharacterBoundingBoxes(String label, List<InkStyle> inkStyle, List<SpanInterval> styleSpans) {
        final List<Rectangle> boundinboxesList = new ArrayList<>();
        int i, j;
        String tmpLabel;
        int style = 0;
        for (final SpanInterval sspan : styleSpans) {
            i = sspan.getBeginCharPosition();
            j = sspan.getEndCharPosition();

            tmpLabel = label.substring(i - 1, j);

            boundinboxesList.addAll(getCharacterBoundingBoxes(tmpLabel, inkStyle.get(style)));
            style++;
        }

        return boundinboxesList;
    }

    @Override
    public float getCharacterDefaultHeight(final InkStyle inkStyle, final int margin) {
        // Always returns 0 whatever style and margin are given.
        return 0;
    }

    /**
     * Session start callback
     */
    public void sessionStart(final String componentName) {
        // Posts message 2 and then message 10; because both are posted, the listeners run later on
        // the handler's thread and not inside the engine callback. After release the handler is
        // null and nothing is sent.
        if (DBG) Log.d(TAG, "sessionStart: IN");

        if (mNotifyHandler != null) {
            mNotifyHandler.sendMessage(mNotifyHandler.obtainMessage(2));
            mNotifyHandler.sendMessage(mNotifyHandler.obtainMessage(10));
        }

        if (DBG) Log.d(TAG, "sessionStart: OUT");
    }

    /**
     * Session end callback
     */
    @Override
    public void sessionEnd(final String componentName) {
        if (DBG) Log.d(TAG, "sessionEnd: IN");

        if (mNotifyHandler != null) {
            // Posts message 3 and then message 10, the same follow-up message that sessionStart
            // sends.
            mNotifyHandler.sendMessage(mNotifyHandler.obtainMessage(3));
            mNotifyHandler.sendMessage(mNotifyHandler.obtainMessage(10));
        }

        if (DBG) Log.d(TAG, "sessionEnd: OUT");
    }

    /**
     * Selection has been modified
     */
    @Override
    public void selectionModified() {
        if (DBG) Log.d(TAG, "selectionModified: IN");
        if (mNotifyHandler != null) {
            // Posts message 4 with no data.
            mNotifyHandler.sendMessage(mNotifyHandler.obtainMessage(4));
        }
        if (DBG) Log.d(TAG, "selectionModified: OUT");
    }

    @Override
    public void onError(final String errorMsg) {
        if (DBG) Log.d(TAG, "onError: IN");

        if (mNotifyHandler != null) {
            // The error text travels in the message's Bundle under the key "errorMessage", with
            // message code 1.
            final Bundle b = new Bundle();
            b.putString("errorMessage", errorMsg);
            final Message message = mNotifyHandler.obtainMessage(1);
            message.setData(b);
            mNotifyHandler.sendMessage(message);
        }

        if (DBG) Log.d(TAG, "onError: OUT");
    }
}
