package com.evtatec.atk.stubs.engine;

import com.evtatec.atk.core.Content;
import com.evtatec.atk.core.ContentFieldType;
import com.evtatec.atk.core.IContentListener;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Engine stand-in: the content of a page (ATKCoreJNI's Content_* natives): active areas (name,
 * extent), recognition fields (name, type, the layout items added to them), guides, and the Java
 * listeners handed to it, which it calls around configuration and recognition. Recognition itself
 * follows the plain rules (Rules.text over a field's strokes), read by the result classes.
 */
public final class CoreContent {

    /** A content field: its type (ContentFieldType value) and the items added to it. */
    public static final class Field {
        public final int type;
        public final List<CoreItem> items = new ArrayList<>();
        public final List<String> guides = new ArrayList<>();

        Field(int type) {
            this.type = type;
        }
    }

    public final CorePage page;
    public final Map<String, CoreValues.Box> areas = new LinkedHashMap<>();
    public final Map<String, Field> fields = new LinkedHashMap<>();
    public final Map<String, CoreValues.Guide> guides = new LinkedHashMap<>();
    public final List<String> searchDirs = new ArrayList<>();
    public final List<IContentListener> listeners = new ArrayList<>();
    /** Stand-in parts told of each field recognized (the smart guide components). */
    public final List<java.util.function.Consumer<String>> recognized = new ArrayList<>();

    public CoreContent(CorePage page) {
        this.page = page;
    }

    private Content proxy() {
        return new Content(Handles.put(this), true);
    }

    public void configure(String fieldName) {
        for (IContentListener listener : new ArrayList<>(listeners)) {
            listener.configurationStart(proxy(), fieldName);
        }
        for (IContentListener listener : new ArrayList<>(listeners)) {
            listener.configurationEnd(proxy(), fieldName);
        }
    }

    /** Recognizes the field (or every field for null): start, update, end to the listeners. */
    public void process(String fieldName) {
        for (Map.Entry<String, Field> e : new ArrayList<>(fields.entrySet())) {
            if (fieldName != null && !fieldName.equals(e.getKey())) {
                continue;
            }
            for (IContentListener listener : new ArrayList<>(listeners)) {
                listener.recognitionStart(proxy(), e.getKey());
            }
            for (IContentListener listener : new ArrayList<>(listeners)) {
                listener.recognitionUpdate(proxy(), e.getKey(), ContentFieldType.swigToEnum(e.getValue().type));
            }
            for (IContentListener listener : new ArrayList<>(listeners)) {
                listener.recognitionEnd(proxy(), e.getKey());
            }
            for (java.util.function.Consumer<String> part : new ArrayList<>(recognized)) {
                part.accept(e.getKey());
            }
        }
    }

    /** The strokes of a field's items still in the layout, for the text rule. */
    public List<Rules.Stroke> strokes(String fieldName) {
        List<Rules.Stroke> strokes = new ArrayList<>();
        Field field = fields.get(fieldName);
        if (field == null) {
            return strokes;
        }
        List<CoreItem> live = page != null ? page.layout.items() : field.items;
        for (CoreItem item : field.items) {
            if (item.kind == CoreItem.Kind.STROKE && live.contains(item)) {
                strokes.add(item.path.stroke());
            }
        }
        return strokes;
    }
}
