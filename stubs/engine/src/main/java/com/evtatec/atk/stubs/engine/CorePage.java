package com.evtatec.atk.stubs.engine;

import com.evtatec.atk.core.IPageListener;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Engine stand-in: a page of a native document (ATKCoreJNI's Page_* natives): its layout (the
 * ink), its content (recognition fields and guides), the Java listeners handed to it, and its undo
 * history (the layout's items before each change). A transaction groups changes into one step.
 * Undo and redo change the ink, so the content's fields are recognized again.
 */
public final class CorePage {

    public String id = UUID.randomUUID().toString();
    public CoreDocument document;
    public final CoreLayout layout = new CoreLayout(this);
    public final CoreContent content = new CoreContent(this);
    public String styleSheet = "";
    public final List<IPageListener> listeners = new ArrayList<>();

    private final List<List<CoreItem>> undo = new ArrayList<>();
    private final List<List<CoreItem>> redo = new ArrayList<>();
    private int transactions;
    private boolean recordedInTransaction;

    public CorePage(CoreDocument document) {
        this.document = document;
    }

    void recordUndo(List<CoreItem> before) {
        redo.clear();
        if (transactions > 0) {
            if (recordedInTransaction) {
                return;
            }
            recordedInTransaction = true;
        }
        undo.add(before);
    }

    public boolean canUndo() {
        return !undo.isEmpty();
    }

    public boolean canRedo() {
        return !redo.isEmpty();
    }

    public boolean undo() {
        if (undo.isEmpty()) {
            return false;
        }
        redo.add(layout.items());
        layout.restore(undo.remove(undo.size() - 1));
        content.process(null);
        return true;
    }

    public boolean redo() {
        if (redo.isEmpty()) {
            return false;
        }
        undo.add(layout.items());
        layout.restore(redo.remove(redo.size() - 1));
        content.process(null);
        return true;
    }

    public void preventUndo() {
        undo.clear();
        redo.clear();
    }

    /** Opens a transaction: the changes until it ends make one undo step. */
    public void begin() {
        if (transactions++ == 0) {
            recordedInTransaction = false;
        }
    }

    /** Ends a transaction; rollback restores the items it began with. */
    public void end(boolean rollback) {
        if (transactions == 0) {
            return;
        }
        transactions--;
        if (rollback && recordedInTransaction && transactions == 0) {
            layout.restore(undo.remove(undo.size() - 1));
        }
    }
}
