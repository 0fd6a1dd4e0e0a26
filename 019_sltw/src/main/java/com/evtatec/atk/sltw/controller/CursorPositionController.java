package com.evtatec.atk.sltw.controller;

import android.util.Log;

import com.evtatec.atk.sltw.layout.LayoutController;
import com.evtatec.atk.sltw.f.caret.TextLineModel;

import java.util.Arrays;
import java.util.Comparator;

/**
 * Maps between text indices and x coordinates using per-character capture intervals.
 */
public final class CursorPositionController {

    
    public CursorPositionController(LayoutController layout) {
        this.layout = layout;
        charInfos = null;
        charInfoIndex = -1;
    }
    
    
    public void setCursorIndex(int index) {
        cursorIndex = index;
    }
    
    
    public int getCursorIndex() {
        return cursorIndex;
    }
    
    
    public float getCursorX() {
        return cursorX;
    }
    
    
    public boolean updateCursorX() {
        
        // check if cursor index is inside text bounds
        // if yes update its coordinate and return true
        final int maxIndex = layout.getWordList().getTextLength();
        // Valid indices are 0 through textLength inclusive, since the end of the text is a caret
        // position.
        if (cursorIndex >= 0 && cursorIndex <= maxIndex) {
            cursorX = layout.getWordList().getCaretX(cursorIndex);
            return true;
        }
        
        // otherwise keep previous coordinate and return false
        return false;
    }
    
    
    /**
     * Snapshots cursorIndex as the target. With no elements, charInfos is null and the index
     * search logs and yields -1.
     */
    public void computeCharInfos() {
        
        measuring = true;
        targetIndex = cursorIndex;

        // collect characters bounds
        // for right-to-left words, use right bound
        // for left-to-right words, use left bound
        charInfos = getCharacterInfo();
        
        // retrieve info index of target from collected characters
        charInfoIndex = findCharacterInfoIndex(targetIndex);
    }
    
    
    public void stopMeasuring() {
        measuring = false;
    }
    
    
    /**
     * Walks one info at a time from the last position toward x, keeping charInfoIndex between
     * calls. It stops at either end of the array.
     */
    public int getIndexForX(float x) {
        
        // no measure, return target
        if (charInfos == null || charInfoIndex < 0) return targetIndex;
        
        // traverse info arrays to find the nearest inside bounds
        final var leftToRight = !layout.isRightToLeft();
        var done = false;
        while (! done) {
            
            // test current info bound
            done = true;
            var info = charInfos[charInfoIndex];
            
            // using the bounds of the current info, determine which way we should traverse
            if ((leftToRight ? (x < info.left) : (x > info.left)) && charInfoIndex != 0) {
                // cursor is to the left (best visually) of this character info, keep traversing left
                charInfoIndex--;
                done = false;
            }

            // using the bounds of the current info, determine which way we should traverse
            else if ((leftToRight ? (x > info.right) : (x < info.right)) && charInfoIndex != charInfos.length - 1) {
                // cursor is to the right of this character info, keep traversing right
                charInfoIndex++;
                done = false;
            }
            
            // after moving to another info
            if (!done) {

                // target the index of this info
                targetIndex = charInfos[charInfoIndex].index;
            }
        }
        
        return targetIndex;
    }
    
    
    private LayoutController layout;
    private CharacterInfo[] charInfos;
    private int charInfoIndex;
    private int cursorIndex;
    private float cursorX;    
    private boolean measuring;
    private int targetIndex;

    
    private CharacterInfo[] getCharacterInfo() {
        
        // reference to word list
        final TextLineModel wordList = layout.getWordList();
        final int elementCount = wordList.getElementCount();
        if (elementCount == 0) {
            return null;
        }
        
        // allocate array to hold character infos
        final CharacterInfo[] infos = new CharacterInfo[wordList.getTextLength() + 1];
        
        // create a character info for each character
        int charIndex = 0;
        for (int elementIndex = 0; elementIndex < elementCount; ++elementIndex) {
            
            // right-to-left: use word rights as x positions, left-to-right: use word lefts as x positions
            final var word = wordList.getElement(elementIndex);
            final var coords = word.isRtl() ? word.getRights() : word.getLefts();
            for (int coordIndex = 0; coordIndex < coords.length; ++coordIndex) {
                
                // populate a new character info
                final var info = new CharacterInfo();
                info.index = charIndex++;
                info.x = coords[coordIndex];
                
                // populate info array
                infos[info.index] = info;
            }
        }
        
        // add a character info for end of text
        final var lastWord = wordList.getLastElement();        
        final var info = new CharacterInfo();
        info.index = wordList.getTextLength();
        // End of text sits at the last word's far edge: its right in left-to-right, its left in
        // right-to-left.
        info.x = lastWord.isRtl() ? lastWord.getBounds().left : lastWord.getBounds().right;
        infos[info.index] = info;

        // sort infos according to their x coordinate, right to left in right-to-left mode and vice-versa
        if (layout.isRightToLeft()) {
            Arrays.sort(infos, byXDescending);
        } else {
            Arrays.sort(infos, byXAscending);
        }
        
        // for each of the infos
        for (int i = 0; i < infos.length; ++i) {
            final var current = infos[i];
            
            // compute left boundary
            if (i == 0) {
                // first element, left bound is left laying space
                current.left = layout.getLeadingSpace();
            } else {
                // otherwise, (2 * previous + cur) / 3
                final var previous = infos[i - 1];
                // Example: previous x 0, current x 30 gives left 10, while previous right is
                // (0+30)/2 = 15. Neighbouring intervals overlap on 10..15, and getIndexForX keeps
                // whichever info it already holds there.
                current.left = (2f * previous.x + current.x) / 3f;
            }
            
            // compute right boundary
            if (i == infos.length - 1) {
                // last element, right bound is right laying space
                current.right = layout.getTrailingSpace();
            } else {
                // otherwise, (next + cur) / 2
                final var next = infos[i + 1];
                current.right = (next.x + current.x) / 2f;
            }

        }
        
        // return constructed infos
        return infos;
    }
    
    
    /**
     * Linear search; returns -1 when the index is absent or charInfos is null.
     */
    private int findCharacterInfoIndex(int index) {
        
        // search for info w given index inside infos array
        if (charInfos != null) {
            for (int i = 0; i < charInfos.length; ++i) {
                if (charInfos[i].index == index) {
                    return i;
                }
            }
        }
        
        // (this should not happen)
        Log.e("CursorPositionController", "Error searching for character info for out-of-bounds cursor index " + index);
        return -1;
    }
    
    
    /**
     * index is a text position, x its caret coordinate, and left and right bound the x range that
     * selects it.
     */
    private final class CharacterInfo {
        
        int index;
        float x;
        float left;
        float right;
    };

    
    /**
     * Arrays.sort on objects is stable, so infos with equal x keep their index order.
     */
    private Comparator<CharacterInfo> byXAscending = new Comparator<CharacterInfo>() {

        public int compare(CharacterInfo ci1, CharacterInfo ci2) {
            final float x1 = ci1.x;
            final float x2 = ci2.x;

            return x1 < x2 ? -1
                    : x1 > x2 ? 1
                    : 0;
        }
    };
    
    
    private Comparator<CharacterInfo> byXDescending = new Comparator<CharacterInfo>() {

        public int compare(CharacterInfo ci1, CharacterInfo ci2) {
            final float x1 = ci1.x;
            final float x2 = ci2.x;

            return x1 > x2 ? -1
                    : x1 < x2 ? 1
                    : 0;
        }
    };

    
}
