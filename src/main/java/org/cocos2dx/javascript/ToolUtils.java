/*
 * Reads text assets bundled with the app into Strings, either in one byte read or line by line.
 */
package org.cocos2dx.javascript;

import android.content.Context;
import android.content.res.AssetManager;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class ToolUtils {
    /**
     * Decodes the bytes as UTF-8. It returns null when the asset cannot be opened or read, so
     * callers must handle null.
     */
    public static String loadJSONFromAsset(Context context,String jsonName) {
        String json = null;
        try {
            InputStream is = context.getAssets().open(jsonName);
            int size = is.available();
            // The buffer is sized from available() and filled by a single read call, and the
            // stream is closed before decoding.
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            json = new String(buffer, "UTF-8");
        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }
        return json;
    }

    /**
     * Unlike loadJSONFromAsset, errors are only logged and the text gathered so far is returned,
     * which may be empty but is never null. Every line, including the last, gets a trailing "\n".
     * InputStreamReader decodes with the default charset.
     */
    public static String readFromAssets(Context context, String assetName) {
        StringBuilder sb = new StringBuilder();
        AssetManager assetManager = context.getAssets();
        InputStream inputStream = null;
        try {
            inputStream = assetManager.open(assetName);
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream))) {
                String line;
                while ((line = reader.readLine()) != null) {
                    sb.append(line).append("\n");
                }
            }
        } catch (IOException e) {
            Log.e("sgt-ToolUtils", "Error reading file from assets", e);
        }finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {}
            }
        }
        return sb.toString();
    }
}
