/*
 * Reads text from the app's assets and turns JSON arrays into typed lists with Gson. readAsset
 * loads a whole file as one string, and readAssetList parses that string element by element into
 * instances of the given class. parseJsonList does the same for a string already in hand but
 * catches any error.
 */
package com.allavan.crmclientapp.android.modules.tqcx.utils;

import android.content.Context;
import android.content.res.AssetManager;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class JsonUtils {

    /**
     * 读取Asset文件内容
     *
     * @param context
     * @param fileName
     * @return
     */
    public static String readAsset(Context context,String fileName){
        StringBuilder builder = new StringBuilder();
        AssetManager assetManager = context.getAssets();

        // try-with-resources closes the reader and the asset stream even when reading fails.
        try (InputStream inputStream = assetManager.open(fileName);
             BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream))) {
            String line;
            while((line = bufferedReader.readLine()) != null){
                // readLine strips line breaks and none are added back, so a file with lines a and
                // b yields "ab"; JSON still parses, but text that depends on newlines does not
                // survive.
                builder.append(line);
            }
        } catch (IOException e) {
            // On a missing or unreadable file the error is printed and the text read so far,
            // possibly empty, is returned.
            e.printStackTrace();
        }
        return builder.toString();

    }

    /**
     * 读取Asset文件列表
     *
     * @param context
     * @param fileName
     * @param cls
     * @param <T>
     * @return
     */
    public static <T> List<T> readAssetList(Context context,String fileName,Class<T> cls){
        String json = readAsset(context, fileName);
        List<T> list = new ArrayList<>();
        // There is no catch here, so input that is not a JSON array makes getAsJsonArray throw to
        // the caller.
        JsonArray jsonArray = new JsonParser().parse(json).getAsJsonArray();
        for(JsonElement element : jsonArray){
            T t = new Gson().fromJson(element,cls);
            list.add(t);
        }
        return list;

    }


    /**
     * 解析json数组字符串
     *
     * @param json
     * @param cls
     * @param <T>
     * @return
     */
    public static <T> List<T> parseJsonList(String json, Class<T> cls) {
        List<T> list = new ArrayList<>();
        try {
            JsonArray jsonArray = new JsonParser().parse(json).getAsJsonArray();
            for (JsonElement item : jsonArray) {
                T t = new Gson().fromJson(item, cls);
                list.add(t);
            }
        } catch (Exception e) {
            // Elements parsed before a failure stay in the list, so a bad third element gives a
            // list of two rather than an error.
            e.printStackTrace();
        }
        return list;
    }
}
