package com.evtatec.atk.sltw.util;

import android.graphics.PointF;
import android.os.Environment;

import com.evtatec.atk.sltw.stroke.layout.SegmentLayout;
import com.evtatec.atk.sltw.stroke.RenderedStroke;
import com.evtatec.atk.styluscore.InkItem;
import com.evtatec.atk.styluscore.Path;
import com.evtatec.atk.styluscore.VoTimeStamp;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/**
 * A disposable stroke file loader.
 *
 * Loads recorded strokes from a text file in external storage.
 */
public final class StrokeFileLoader {
    private SegmentLayout converter;

    private StrokeLoadListener listener;
    public interface StrokeLoadListener {
        void onStrokeLoaded(RenderedStroke stroke, int msDelay);
    }

    /**
     * @param converter converts the loaded ink items into strokes
     */
    public StrokeFileLoader(SegmentLayout converter) {
        this.converter = converter;
    }

    public void setListener(StrokeLoadListener listener) {
        this.listener = listener;
    }

    /**
     * Load a stroke file from external storage.
     *
     * This method passes the strokes that are being loaded back to the #listener,
     * as they are parsed but before the file is fully loaded.
     * Therefore, a delay in the stroke, as recorded in the file, can be emulated.
     *
     * @param filePath relative to your external storage directory
     */
    public void loadFromExternalStorage(String filePath) {
        // filePath is resolved under the external storage root.
        String storage = Environment.getExternalStorageDirectory().getAbsolutePath();
        String absoluteFilePath = storage + File.separator + filePath;
        int delayMilis = 0;

        File file = new File(absoluteFilePath);
        try {
            FileInputStream fis = new FileInputStream(file);
            BufferedReader br = new BufferedReader(new InputStreamReader(fis));
            try {
            String line, state;
            String[] chunk;

            state = null;
            List<PointF> tempPath = new ArrayList<PointF>();
            int[] timestamps = new int[]{0, 0};
            while ((line = br.readLine()) != null || !tempPath.isEmpty()) {
                // An empty line splits into one empty token and does not stop the loop. Only a
                // line of spaces yields no token.
                // The end of the file ends the last stroke, as the next AddStroke line would.
                chunk = line != null ? line.split(" ") : new String[] {"AddStroke"};

                if (chunk.length == 0) {
                    // Stop at a line without any token.
                    break;
                }

                // Store all points until we hit another command
                if (state != null && state.equals("addingStroke")) {
                    // Only two-token lines after an AddStroke are points. A timestamps line has
                    // four tokens, so it is never taken as a point.
                    if (chunk.length == 2) {
                        try {
                            float x = Float.parseFloat(chunk[0]);
                            float y = Float.parseFloat(chunk[1]);
                            tempPath.add(new PointF(x, y));
                        } catch (NumberFormatException nfx) {
                            // Malformed points are skipped.
                        }
                    }
                }

                if (chunk.length == 4 && chunk[1].equals("timestamps")) {
                    // The delay is the gap from the previous stroke's end to this stroke's start.
                    // For example, 1000 1200 followed by 1500 1800 gives 300.
                    try {
                        delayMilis = Math.abs(Integer.parseInt(chunk[2]) - timestamps[1]);
                        timestamps[0] = Integer.parseInt(chunk[2]);
                        timestamps[1] = Integer.parseInt(chunk[3]);
                    } catch (NumberFormatException nfx) {
                        // Malformed timestamps are ignored.
                    }
                }

                // Points collected since the previous AddStroke are handed over when the next
                // AddStroke line or the end of the file is read, with the most recent timestamps.
                if (chunk[0].equals("AddStroke")) {
                    if (!tempPath.isEmpty()) {
                        Path path = new Path();
                        path.startAt(tempPath.get(0).x, tempPath.get(0).y);
                        for (int i = 1; i < tempPath.size(); i++) {
                            path.lineTo(tempPath.get(i).x, tempPath.get(i).y);
                        }

                        InkItem item = InkItem.createStroke(path);
                        item.setTimeStamp(new VoTimeStamp(timestamps[0]));
                        // Duration is end minus start, for example 1800 - 1500 = 300.
                        item.setDuration(timestamps[1] - timestamps[0]);

                        RenderedStroke stroke = converter.toStrokeSnapshot(item);
                        // setListener must be called before loading a file with strokes, or this
                        // throws NullPointerException.
                        listener.onStrokeLoaded(stroke, delayMilis);
                        // Reset so each delay is reported only once.
                        delayMilis = 0;
                        tempPath.clear();
                    }
                    state = "addingStroke";
                }
            }

            } finally {
                br.close();
            }
        } catch (IOException e) {
            // The file could not be read; nothing more is loaded.
            return;
        }
    }
}
