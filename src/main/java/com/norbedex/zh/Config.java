package com.norbedex.zh;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The game's settings: an asset JSON file, copied into the app's cache folder and parsed from the bytes copied.
 */
public class Config {
    private static JSONObject mConfig = new JSONObject();

    /**
     * Deletes the folder dir under the app's cache directory with all it holds.
     */
    public static void clearCacheDir(Context context, String dir) {
        delete(new File(context.getCacheDir(), dir));
    }

    private static void delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        file.delete();
    }

    /**
     * Copies the asset folder/file to dir/folder/file under the cache directory and loads its JSON.
     */
    public static void loadConfigFile(Context context, String dir, String folder, String file)
            throws Exception {
        File target = new File(context.getCacheDir(), dir + "/" + folder + "/" + file);
        target.getParentFile().mkdirs();
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        InputStream in = context.getAssets().open(folder + "/" + file);
        OutputStream out = new FileOutputStream(target);
        try {
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
                bytes.write(buffer, 0, n);
            }
        } finally {
            in.close();
            out.close();
        }
        mConfig = new JSONObject(bytes.toString("UTF-8"));
    }

    /**
     * Throws when the loaded config has no such key.
     */
    public static String getString(String key) throws JSONException {
        return mConfig.getString(key);
    }
}
