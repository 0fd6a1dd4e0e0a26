package com.evtatec.atk.stubs.engine;

import com.evtatec.atk.core.Content;
import com.evtatec.atk.core.Context;
import com.evtatec.atk.core.Document;
import com.evtatec.atk.core.IDocumentListener;
import com.evtatec.atk.core.IPageListener;
import com.evtatec.atk.core.Layout;
import com.evtatec.atk.core.Page;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Engine stand-in for com.evtatec.atk.core.ATKCoreJNI, the native core engine (context, documents,
 * pages, layouts, contents, tools, rendering). Each handle is an entry of {@link Handles}; an
 * accessor that returns a new owning proxy gets a new handle to the same object, and delete_*
 * forgets only that handle. Natives no job reaches keep Robolectric's default answer.
 */
@Implements(className = "com.evtatec.atk.core.ATKCoreJNI", isInAndroidSdk = false)
public class ShadowATKCoreJNI {

    /** A new handle to the object behind a handle (the engine returns a new owning proxy). */
    static long share(long handle) {
        Object object = Handles.get(handle);
        return object == null ? 0 : Handles.put(object);
    }

    // ---- Context: the licence check refuses every certificate (0 handle, so getInstance gives null)

    @Implementation
    protected static long Context_getInstance__SWIG_0(byte[] certificate, long size, Object engineHandle) {
        // Rules.acceptsCertificate: no certificate is accepted. The callers of this form (the
        // widgets' registerCertificate) expect the refusal as an EngineError.
        throw new com.evtatec.atk.core.EngineError(0, false);
    }

    @Implementation
    protected static long Context_getInstance__SWIG_1(byte[] certificate, long size) {
        return 0; // Rules.acceptsCertificate: no certificate is accepted
    }

    @Implementation
    protected static long Context_getUserObjectCount(long context, Context context_) {
        return 0;
    }

    @Implementation
    protected static void delete_Context(long context) {
        // tests build a Context behind the check with any handle; nothing is kept for it
    }

    // ---- Document

    @Implementation
    protected static long new_Document__SWIG_0(String path) {
        return Handles.put(new CoreDocument(path));
    }

    @Implementation
    protected static long new_Document__SWIG_2() {
        return Handles.put(new CoreDocument(null));
    }

    @Implementation
    protected static void Document_addListener(long document, Document document_, IDocumentListener listener) {
        CoreDocument d = Handles.get(document);
        d.listeners.add(listener);
    }

    @Implementation
    protected static void Document_removeListener(long document, Document document_, IDocumentListener listener) {
        CoreDocument d = Handles.get(document);
        d.listeners.remove(listener);
    }

    @Implementation
    protected static String Document_getFilePath(long document, Document document_) {
        CoreDocument d = Handles.get(document);
        return d.path;
    }

    @Implementation
    protected static boolean Document_isModified(long document, Document document_) {
        CoreDocument d = Handles.get(document);
        return d.modified;
    }

    @Implementation
    protected static int Document_getNumberOfPages(long document, Document document_) {
        CoreDocument d = Handles.get(document);
        return d.pages.size();
    }

    @Implementation
    protected static boolean Document_hasPages(long document, Document document_) {
        return Document_getNumberOfPages(document, document_) > 0;
    }

    @Implementation
    protected static long Document_getPage__SWIG_0(long document, Document document_, int index) {
        CoreDocument d = Handles.get(document);
        return index >= 0 && index < d.pages.size() ? Handles.put(d.pages.get(index)) : 0;
    }

    @Implementation
    protected static long Document_getPage__SWIG_1(long document, Document document_, String id) {
        CoreDocument d = Handles.get(document);
        CorePage page = d.page(id);
        return page == null ? 0 : Handles.put(page);
    }

    @Implementation
    protected static long Document_addPage(long document, Document document_) {
        CoreDocument d = Handles.get(document);
        return Document_addPageAt(document, document_, d.pages.size());
    }

    @Implementation
    protected static long Document_addPageAt(long document, Document document_, int index) {
        CoreDocument d = Handles.get(document);
        long page = Handles.put(d.addPage(index));
        for (IDocumentListener listener : d.listeners.toArray(new IDocumentListener[0])) {
            listener.documentPageNumberChanged(document_, d.pages.size(), true);
        }
        return page;
    }

    @Implementation
    protected static int Document_indexOfPage(long document, Document document_, long page, Page page_) {
        CoreDocument d = Handles.get(document);
        return d.pages.indexOf(Handles.<CorePage>get(page));
    }

    @Implementation
    protected static void delete_Document(long document) {
        Handles.remove(document);
    }

    // ---- Page

    @Implementation
    protected static long Page_document(long page, Page page_) {
        CorePage p = Handles.get(page);
        return p.document == null ? 0 : Handles.put(p.document);
    }

    @Implementation
    protected static void Page_addListener(long page, Page page_, IPageListener listener) {
        CorePage p = Handles.get(page);
        p.listeners.add(listener);
    }

    @Implementation
    protected static void Page_removeListener(long page, Page page_, IPageListener listener) {
        CorePage p = Handles.get(page);
        p.listeners.remove(listener);
    }

    @Implementation
    protected static long Page_getLayout(long page, Page page_) {
        CorePage p = Handles.get(page);
        return Handles.put(p.layout);
    }

    @Implementation
    protected static long Page_getContent(long page, Page page_) {
        CorePage p = Handles.get(page);
        return Handles.put(p.content);
    }

    @Implementation
    protected static boolean Page_valid(long page, Page page_) {
        return Handles.get(page) != null;
    }

    @Implementation
    protected static String Page_getId(long page, Page page_) {
        CorePage p = Handles.get(page);
        return p.id;
    }

    @Implementation
    protected static void delete_Page(long page) {
        Handles.remove(page);
    }

    // ---- Layout

    @Implementation
    protected static long new_Layout__SWIG_0() {
        return Handles.put(new CoreLayout(null));
    }

    @Implementation
    protected static long Layout_page(long layout, Layout layout_) {
        CoreLayout l = Handles.get(layout);
        return l.page == null ? 0 : Handles.put(l.page);
    }

    @Implementation
    protected static boolean Layout_valid(long layout, Layout layout_) {
        return Handles.get(layout) != null;
    }

    @Implementation
    protected static void delete_Layout(long layout) {
        Handles.remove(layout);
    }

    // ---- Content

    @Implementation
    protected static long new_Content() {
        return Handles.put(new CoreContent(null));
    }

    @Implementation
    protected static void delete_Content(long content) {
        Handles.remove(content);
    }

    // ---- geometry (006/007): the core natives GeometryWidget's jobs reach, on GeomValues and the
    // page's GeomScene (items drawn by the renderer through its IPageView)

    @Implementation
    protected static long new_CaptureInfo() {
        return Handles.put(new GeomValues.Point());
    }

    @Implementation
    protected static void CaptureInfo_x_set(long jarg1, com.evtatec.atk.core.CaptureInfo jarg1_, float jarg2) {
        Handles.<GeomValues.Point>get(jarg1).x = jarg2;
    }

    @Implementation
    protected static float CaptureInfo_x_get(long jarg1, com.evtatec.atk.core.CaptureInfo jarg1_) {
        return Handles.<GeomValues.Point>get(jarg1).x;
    }

    @Implementation
    protected static void CaptureInfo_y_set(long jarg1, com.evtatec.atk.core.CaptureInfo jarg1_, float jarg2) {
        Handles.<GeomValues.Point>get(jarg1).y = jarg2;
    }

    @Implementation
    protected static float CaptureInfo_y_get(long jarg1, com.evtatec.atk.core.CaptureInfo jarg1_) {
        return Handles.<GeomValues.Point>get(jarg1).y;
    }

    @Implementation
    protected static void CaptureInfo_w_set(long jarg1, com.evtatec.atk.core.CaptureInfo jarg1_, float jarg2) {
        Handles.<GeomValues.Point>get(jarg1).w = jarg2;
    }

    @Implementation
    protected static float CaptureInfo_w_get(long jarg1, com.evtatec.atk.core.CaptureInfo jarg1_) {
        return Handles.<GeomValues.Point>get(jarg1).w;
    }

    @Implementation
    protected static void CaptureInfo_f_set(long jarg1, com.evtatec.atk.core.CaptureInfo jarg1_, float jarg2) {
        Handles.<GeomValues.Point>get(jarg1).f = jarg2;
    }

    @Implementation
    protected static float CaptureInfo_f_get(long jarg1, com.evtatec.atk.core.CaptureInfo jarg1_) {
        return Handles.<GeomValues.Point>get(jarg1).f;
    }

    @Implementation
    protected static void CaptureInfo_t_set(long jarg1, com.evtatec.atk.core.CaptureInfo jarg1_, long jarg2) {
        Handles.<GeomValues.Point>get(jarg1).t = jarg2;
    }

    @Implementation
    protected static long CaptureInfo_t_get(long jarg1, com.evtatec.atk.core.CaptureInfo jarg1_) {
        return Handles.<GeomValues.Point>get(jarg1).t;
    }

    @Implementation
    protected static long new_Point__SWIG_0() {
        return Handles.put(new GeomValues.Point());
    }

    @Implementation
    protected static long new_Point__SWIG_1(float jarg1, float jarg2) {
        return Handles.put(new GeomValues.Point(jarg1, jarg2));
    }

    @Implementation
    protected static float Point_getX(long jarg1, com.evtatec.atk.core.Point jarg1_) {
        return Handles.<GeomValues.Point>get(jarg1).x;
    }

    @Implementation
    protected static float Point_getY(long jarg1, com.evtatec.atk.core.Point jarg1_) {
        return Handles.<GeomValues.Point>get(jarg1).y;
    }

    @Implementation
    protected static long new_Extent__SWIG_2(float jarg1, float jarg2, float jarg3, float jarg4) {
        return Handles.put(new GeomValues.Box(jarg1, jarg2, jarg3, jarg4));
    }

    @Implementation
    protected static float Extent_getXMin(long jarg1, com.evtatec.atk.core.Extent jarg1_) {
        return Handles.<GeomValues.Box>get(jarg1).xMin;
    }

    @Implementation
    protected static float Extent_getYMin(long jarg1, com.evtatec.atk.core.Extent jarg1_) {
        return Handles.<GeomValues.Box>get(jarg1).yMin;
    }

    @Implementation
    protected static float Extent_getXMax(long jarg1, com.evtatec.atk.core.Extent jarg1_) {
        return Handles.<GeomValues.Box>get(jarg1).xMax;
    }

    @Implementation
    protected static float Extent_getYMax(long jarg1, com.evtatec.atk.core.Extent jarg1_) {
        return Handles.<GeomValues.Box>get(jarg1).yMax;
    }

    // ViewTransform: the identity (one view pixel is one page unit)

    @Implementation
    protected static long new_ViewTransform(float jarg1, float jarg2) {
        return Handles.put(new GeomValues.Box(0, 0, jarg1, jarg2));
    }

    @Implementation
    protected static float ViewTransform_scaleX(long jarg1, com.evtatec.atk.core.ViewTransform jarg1_) {
        return 1;
    }

    @Implementation
    protected static float ViewTransform_scaleY(long jarg1, com.evtatec.atk.core.ViewTransform jarg1_) {
        return 1;
    }

    @Implementation
    protected static long ViewTransform_zoomOffset(long jarg1, com.evtatec.atk.core.ViewTransform jarg1_) {
        return Handles.put(new GeomValues.Point(0, 0));
    }

    @Implementation
    protected static long ViewTransform_map__SWIG_0(long jarg1, com.evtatec.atk.core.ViewTransform jarg1_, float jarg2, float jarg3) {
        return Handles.put(new GeomValues.Point(jarg2, jarg3));
    }

    @Implementation
    protected static long ViewTransform_imap__SWIG_0(long jarg1, com.evtatec.atk.core.ViewTransform jarg1_, float jarg2, float jarg3) {
        return Handles.put(new GeomValues.Point(jarg2, jarg3));
    }

    @Implementation
    protected static long InkStroke_getPath(long jarg1, com.evtatec.atk.core.InkStroke jarg1_) {
        return share(jarg1);
    }

    @Implementation
    protected static int Path_getLength(long jarg1, com.evtatec.atk.core.Path jarg1_) {
        return Handles.<GeomValues.Path>get(jarg1).points.size();
    }

    @Implementation
    protected static long Path_get(long jarg1, com.evtatec.atk.core.Path jarg1_, int jarg2) {
        return Handles.put(Handles.<GeomValues.Path>get(jarg1).points.get(jarg2));
    }

    @Implementation
    protected static int InkStyle_color_get(long jarg1, com.evtatec.atk.core.InkStyle jarg1_) {
        return Handles.<GeomValues.Style>get(jarg1).color;
    }

    @Implementation
    protected static float InkStyle_width_get(long jarg1, com.evtatec.atk.core.InkStyle jarg1_) {
        return Handles.<GeomValues.Style>get(jarg1).width;
    }

    @Implementation
    protected static float InkStyle_FontSize_get(long jarg1, com.evtatec.atk.core.InkStyle jarg1_) {
        return Handles.<GeomValues.Style>get(jarg1).fontSize;
    }

    @Implementation
    protected static byte[] InkStyle_getBrush(long jarg1, com.evtatec.atk.core.InkStyle jarg1_) {
        return Handles.<GeomValues.Style>get(jarg1).brush.getBytes(java.nio.charset.StandardCharsets.UTF_8);
    }

    @Implementation
    protected static byte[] InkStyle_getFillStyle(long jarg1, com.evtatec.atk.core.InkStyle jarg1_) {
        return Handles.<GeomValues.Style>get(jarg1).fillStyle.getBytes(java.nio.charset.StandardCharsets.UTF_8);
    }

    @Implementation
    protected static byte[] InkStyle_getFontFamily(long jarg1, com.evtatec.atk.core.InkStyle jarg1_) {
        return Handles.<GeomValues.Style>get(jarg1).fontFamily.getBytes(java.nio.charset.StandardCharsets.UTF_8);
    }

    /** A style the document's style sheet resolves (GeomScene.resolve); any other is an EngineError. */
    @Implementation
    protected static long Layout_resolveStyle(long jarg1, Layout jarg1_, int jarg2, String jarg3) {
        CoreLayout l = Handles.get(jarg1);
        String sheet = l.page == null || l.page.document == null ? "" : l.page.document.styleSheet;
        try {
            return Handles.put(GeomScene.resolve(sheet, jarg3));
        } catch (IllegalArgumentException e) {
            throw new com.evtatec.atk.core.EngineError(0, false);
        }
    }

    @Implementation
    protected static void Document_setStyleSheetFromString(long jarg1, Document jarg1_, String jarg2) {
        Handles.<CoreDocument>get(jarg1).styleSheet = jarg2;
    }

    /** Writes the document's geometry to its file, then tells its listeners from another thread. */
    @Implementation
    protected static void Document_save(long jarg1, Document jarg1_) {
        final CoreDocument d = Handles.get(jarg1);
        boolean saved;
        try {
            java.nio.file.Files.write(new java.io.File(d.path).toPath(),
                    GeomComponent.write(d).getBytes(java.nio.charset.StandardCharsets.UTF_8));
            d.modified = false;
            saved = true;
        } catch (java.io.IOException e) {
            saved = false;
        }
        final boolean success = saved;
        final IDocumentListener[] listeners = d.listeners.toArray(new IDocumentListener[0]);
        final long[] handles = new long[listeners.length];
        for (int i = 0; i < handles.length; i++) {
            handles[i] = share(jarg1);
        }
        new Thread(() -> {
            for (int i = 0; i < listeners.length; i++) {
                listeners[i].documentSaved(new Document(handles[i], true), success);
            }
        }, "document-saved").start();
    }

    @Implementation
    protected static void Content_addListener(long jarg1, Content jarg1_, com.evtatec.atk.core.IContentListener jarg2) {
        GeomValues.contentListeners(Handles.get(jarg1)).add(jarg2);
    }

    @Implementation
    protected static void Content_removeListener(long jarg1, Content jarg1_, com.evtatec.atk.core.IContentListener jarg2) {
        GeomValues.contentListeners(Handles.get(jarg1)).remove(jarg2);
    }

    /** Configuring a field behind the licence check succeeds: its listeners hear start and end. */
    @Implementation
    protected static void Content_configure__SWIG_1(long jarg1, Content jarg1_, String jarg2, String jarg3, String jarg4) {
        CoreContent c = Handles.get(jarg1);
        for (com.evtatec.atk.core.IContentListener listener : GeomValues.contentListeners(c).toArray(
                new com.evtatec.atk.core.IContentListener[0])) {
            listener.configurationStart(new Content(share(jarg1), true), jarg2);
            listener.configurationEnd(new Content(share(jarg1), true), jarg2);
        }
    }

    @Implementation
    protected static long new_Selection__SWIG_1(long jarg1, Layout jarg1_) {
        CoreLayout l = Handles.get(jarg1);
        return Handles.put(new GeomValues.Selection(GeomScene.of(l.page)));
    }

    @Implementation
    protected static long Selection_selectAll(long jarg1, com.evtatec.atk.core.Selection jarg1_) {
        GeomValues.Selection s = Handles.get(jarg1);
        s.items.addAll(s.scene.items);
        return jarg1;
    }

    @Implementation
    protected static long Selection_getExtent(long jarg1, com.evtatec.atk.core.Selection jarg1_) {
        return Handles.put(GeomScene.extent(Handles.<GeomValues.Selection>get(jarg1).items));
    }

    @Implementation
    protected static long new_Filter(long jarg1, long jarg2, com.evtatec.atk.core.Selection jarg2_, int jarg3) {
        return Handles.put(new GeomValues.Filter(jarg1, Handles.get(jarg2), jarg3));
    }

    @Implementation
    protected static long new_SWIGVectorFilter() {
        return Handles.put(new java.util.ArrayList<GeomValues.Filter>());
    }

    @Implementation
    protected static void SWIGVectorFilter_push_back(long jarg1, com.evtatec.atk.core.SWIGVectorFilter jarg1_, long jarg2,
                                                     com.evtatec.atk.core.Filter jarg2_) {
        Handles.<java.util.List<GeomValues.Filter>>get(jarg1).add(Handles.get(jarg2));
    }

    @Implementation
    protected static long new_Renderer__SWIG_0(long jarg1, Layout jarg1_, boolean jarg2) {
        return Handles.put(new GeomValues.Renderer(Handles.get(jarg1)));
    }

    @Implementation
    protected static long new_Renderer__SWIG_1(long jarg1, Layout jarg1_) {
        return Handles.put(new GeomValues.Renderer(Handles.get(jarg1)));
    }

    @Implementation
    protected static void Renderer_setView(long jarg1, com.evtatec.atk.core.Renderer jarg1_, com.evtatec.atk.core.IPageView jarg2) {
        Handles.<GeomValues.Renderer>get(jarg1).view = jarg2;
    }

    /** Draws the page's geometry items through the view; a filter flags its items with its tag or skips them. */
    @Implementation
    @SuppressWarnings("unchecked")
    protected static long Renderer_draw__SWIG_0(long jarg1, com.evtatec.atk.core.Renderer jarg1_, long jarg2,
                                                com.evtatec.atk.core.Extent jarg2_, Object jarg3, long jarg4,
                                                com.evtatec.atk.core.SWIGVectorFilter jarg4_) {
        GeomValues.Renderer r = Handles.get(jarg1);
        if (r.view != null && r.layout != null && r.layout.page != null) {
            GeomScene.of(r.layout.page).draw((com.evtatec.atk.core.IPageView<Object>) r.view, jarg3,
                    Handles.<java.util.List<GeomValues.Filter>>get(jarg4));
        }
        return 0;
    }

    /** Draws the stroke being drawn with the geometry component through the view. */
    @Implementation
    @SuppressWarnings("unchecked")
    protected static void Renderer_drawCapture__SWIG_0(long jarg1, com.evtatec.atk.core.Renderer jarg1_, long jarg2,
                                                       com.evtatec.atk.core.Extent jarg2_, Object jarg3) {
        GeomValues.Renderer r = Handles.get(jarg1);
        GeomComponent c = r.component;
        if (r.view != null && c != null) {
            c.drawCapture((com.evtatec.atk.core.IPageView<Object>) r.view, jarg3);
        }
    }

    @Implementation
    protected static long LayoutItemLine_getLineSegment(long jarg1, com.evtatec.atk.core.LayoutItemLine jarg1_) {
        return share(jarg1);
    }

    @Implementation
    protected static long LineSegment_getP1(long jarg1, com.evtatec.atk.core.LineSegment jarg1_) {
        GeomScene.Item line = Handles.get(jarg1);
        return Handles.put(new GeomValues.Point(line.x1, line.y1));
    }

    @Implementation
    protected static long LineSegment_getP2(long jarg1, com.evtatec.atk.core.LineSegment jarg1_) {
        GeomScene.Item line = Handles.get(jarg1);
        return Handles.put(new GeomValues.Point(line.x2, line.y2));
    }

    @Implementation
    protected static long LayoutItemArc_getCenterParametrization(long jarg1, com.evtatec.atk.core.LayoutItemArc jarg1_) {
        return share(jarg1);
    }

    @Implementation
    protected static float CenterEllipticArc_cx_get(long jarg1, com.evtatec.atk.core.CenterEllipticArc jarg1_) {
        return Handles.<GeomScene.Item>get(jarg1).x1;
    }

    @Implementation
    protected static float CenterEllipticArc_cy_get(long jarg1, com.evtatec.atk.core.CenterEllipticArc jarg1_) {
        return Handles.<GeomScene.Item>get(jarg1).y1;
    }

    @Implementation
    protected static float CenterEllipticArc_rx_get(long jarg1, com.evtatec.atk.core.CenterEllipticArc jarg1_) {
        return Handles.<GeomScene.Item>get(jarg1).x2;
    }

    @Implementation
    protected static float CenterEllipticArc_ry_get(long jarg1, com.evtatec.atk.core.CenterEllipticArc jarg1_) {
        return Handles.<GeomScene.Item>get(jarg1).y2;
    }

    @Implementation
    protected static float CenterEllipticArc_phi_get(long jarg1, com.evtatec.atk.core.CenterEllipticArc jarg1_) {
        return 0;
    }

    @Implementation
    protected static float CenterEllipticArc_startAngle_get(long jarg1, com.evtatec.atk.core.CenterEllipticArc jarg1_) {
        return 0;
    }

    @Implementation
    protected static float CenterEllipticArc_sweepAngle_get(long jarg1, com.evtatec.atk.core.CenterEllipticArc jarg1_) {
        return (float) (2 * Math.PI);
    }

    @Implementation
    protected static long LayoutItemPoint_getPoint(long jarg1, com.evtatec.atk.core.LayoutItemPoint jarg1_) {
        GeomScene.Item point = Handles.get(jarg1);
        return Handles.put(new GeomValues.Point(point.x1, point.y1));
    }
}
