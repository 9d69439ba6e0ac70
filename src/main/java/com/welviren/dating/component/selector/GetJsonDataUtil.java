/*
 * Reads a file from the app's assets folder, named relative to that folder, and returns its text
 * as one string.
 */
package com.welviren.dating.component.selector;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class GetJsonDataUtil {

    public String getJson(Context context, String fileName) {

        StringBuilder stringBuilder = new StringBuilder();
        try {
            AssetManager assetManager = context.getAssets();
            BufferedReader bf = new BufferedReader(new InputStreamReader(
                    assetManager.open(fileName)));
            String line;
            while ((line = bf.readLine()) != null) {
                // readLine strips line endings and nothing is added back, so the lines are joined
                // with no separator.
                stringBuilder.append(line);
            }
        } catch (IOException e) {
            // On a missing or unreadable asset the error is printed and whatever was read so far
            // is returned, possibly an empty string, instead of throwing.
            e.printStackTrace();
        }
        return stringBuilder.toString();
    }
}
