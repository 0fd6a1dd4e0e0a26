/*
 * Keeps a document's pages, path, style sheet and listeners in memory, and stores them in one
 * binary file through DataOutputStream. Save writes the style sheet and page count, then for each
 * page its items, its geometry text as length-prefixed UTF-8 bytes, its areas, and its fields,
 * where each field's items are written as indexes into that page's item list. Opening an existing
 * path reads the same order back, restoring each page's items before its fields so those indexes
 * resolve, and clears the pages if reading fails. It then posts each page's content processing to
 * the main looper, so it runs only after the constructor has returned.
 */
package com.evtatec.atk.stubs.engine;

import android.os.Handler;
import android.os.Looper;

import com.evtatec.atk.core.IDocumentListener;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Engine stand-in: the native document of com.evtatec.atk.core (ATKCoreJNI's Document_* natives).
 * Holds its pages in order, its file path, style sheet and the Java listeners handed to it. Save
 * writes the pages, their items, their geometry (GeomScene) and their content (active areas, fields
 * and the items each holds) to the document's file; opening a path that exists reads them back,
 * then has the pages' fields recognized, as the engine does for the ink it opens.
 */
public final class CoreDocument {

    public String path;
    public String styleSheet = "";
    public boolean modified;
    public final List<CorePage> pages = new ArrayList<>();
    public final List<IDocumentListener> listeners = new ArrayList<>();

    public CoreDocument(String path) {
        this.path = path;
        if (path != null && new File(path).isFile()) {
            try {
                read(new File(path));
            } catch (IOException e) {
                pages.clear();
            }
            // after the Java side has added its listeners to the content
            new Handler(Looper.getMainLooper()).post(() -> {
                for (CorePage page : pages) {
                    page.content.process(null);
                }
            });
        }
    }

    /** Adds a new page at index (the end when index is the page count). */
    public CorePage addPage(int index) {
        CorePage page = new CorePage(this);
        pages.add(index, page);
        modified = true;
        return page;
    }

    /** The page with that id, or null. */
    public CorePage page(String id) {
        for (CorePage page : pages) {
            if (page.id.equals(id)) {
                return page;
            }
        }
        return null;
    }

    /** Writes the document to path; true when written. */
    public boolean save(String path) {
        try (DataOutputStream out = new DataOutputStream(new FileOutputStream(path))) {
            out.writeUTF(styleSheet);
            out.writeInt(pages.size());
            for (CorePage page : pages) {
                out.writeUTF(page.id);
                List<CoreItem> items = page.layout.items();
                out.writeInt(items.size());
                for (CoreItem item : items) {
                    out.writeInt(item.kind.ordinal());
                    out.writeInt(item.style.color);
                    out.writeFloat(item.style.width);
                    out.writeInt(item.path.points.size());
                    for (CoreValues.Point p : item.path.points) {
                        out.writeFloat(p.x);
                        out.writeFloat(p.y);
                    }
                    out.writeInt(item.glyphs.size());
                    for (CoreValues.Glyph g : item.glyphs) {
                        out.writeUTF(g.label);
                        for (float f : g.parallelogram) {
                            out.writeFloat(f);
                        }
                    }
                }
                byte[] geometry = GeomScene.of(page).write().getBytes(StandardCharsets.UTF_8);
                out.writeInt(geometry.length);
                out.write(geometry);
                out.writeInt(page.content.areas.size());
                for (Map.Entry<String, CoreValues.Box> area : page.content.areas.entrySet()) {
                    CoreValues.Box b = area.getValue();
                    out.writeUTF(area.getKey());
                    out.writeFloat(b.xMin);
                    out.writeFloat(b.yMin);
                    out.writeFloat(b.xMax);
                    out.writeFloat(b.yMax);
                }
                out.writeInt(page.content.fields.size());
                for (Map.Entry<String, CoreContent.Field> field : page.content.fields.entrySet()) {
                    out.writeUTF(field.getKey());
                    out.writeInt(field.getValue().type);
                    List<Integer> held = new ArrayList<>();
                    for (CoreItem item : field.getValue().items) {
                        if (items.contains(item)) {
                            held.add(items.indexOf(item));
                        }
                    }
                    out.writeInt(held.size());
                    for (int index : held) {
                        out.writeInt(index);
                    }
                }
            }
        } catch (IOException e) {
            return false;
        }
        this.path = path;
        modified = false;
        return true;
    }

    private void read(File file) throws IOException {
        try (DataInputStream in = new DataInputStream(new FileInputStream(file))) {
            styleSheet = in.readUTF();
            int pageCount = in.readInt();
            for (int i = 0; i < pageCount; i++) {
                CorePage page = addPage(pages.size());
                page.id = in.readUTF();
                List<CoreItem> items = new ArrayList<>();
                int itemCount = in.readInt();
                for (int j = 0; j < itemCount; j++) {
                    CoreItem item = new CoreItem(CoreItem.Kind.values()[in.readInt()]);
                    item.style.color = in.readInt();
                    item.style.width = in.readFloat();
                    int points = in.readInt();
                    for (int k = 0; k < points; k++) {
                        item.path.points.add(new CoreValues.Point(in.readFloat(), in.readFloat()));
                    }
                    int glyphs = in.readInt();
                    for (int k = 0; k < glyphs; k++) {
                        String label = in.readUTF();
                        float[] p = new float[6];
                        for (int m = 0; m < 6; m++) {
                            p[m] = in.readFloat();
                        }
                        item.glyphs.add(new CoreValues.Glyph(label, p));
                    }
                    items.add(item);
                }
                page.layout.restore(items);
                byte[] geometry = new byte[in.readInt()];
                in.readFully(geometry);
                GeomScene.of(page).read(new String(geometry, StandardCharsets.UTF_8));
                int areas = in.readInt();
                for (int j = 0; j < areas; j++) {
                    page.content.areas.put(in.readUTF(),
                            new CoreValues.Box(in.readFloat(), in.readFloat(), in.readFloat(), in.readFloat()));
                }
                int fields = in.readInt();
                for (int j = 0; j < fields; j++) {
                    String name = in.readUTF();
                    CoreContent.Field field = new CoreContent.Field(in.readInt());
                    int held = in.readInt();
                    for (int k = 0; k < held; k++) {
                        field.items.add(items.get(in.readInt()));
                    }
                    page.content.fields.put(name, field);
                }
            }
        }
        modified = false;
    }
}
