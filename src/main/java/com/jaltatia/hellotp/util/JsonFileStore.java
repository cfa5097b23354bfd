/*
 * Persists one object as JSON in a named file in the app's private storage. Gson reads it back
 * using the class given at construction. load returns null when the file is missing or empty, or
 * when reading fails. save replaces the whole file.
 */
package com.jaltatia.hellotp.util;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;

public class JsonFileStore {
    private Context context;
    private String fileName;
    private Class type;

    public JsonFileStore(Context context, String fileName, Class type) {
        this.context = context;
        this.fileName = fileName;
        this.type = type;
    }


    public Object load() {
        BufferedReader reader = null;
        final Gson gson = new Gson();
        Object obj = null;

        try {

            FileInputStream fis = context.openFileInput(fileName);
            reader = new BufferedReader(new InputStreamReader(fis));
            StringBuilder sb = new StringBuilder();

            String line = null;
            // readLine drops line terminators, so lines are joined without newlines; JSON treats
            // newlines as whitespace, so parsing is unaffected.
            while ((line = reader.readLine()) != null) {
                sb.append(line);
            }

            // An empty file yields null without invoking Gson.
            if (TextUtils.isEmpty(sb)) return null;

            AppLog.info("JSONSerializer", "loading data: " + sb);
            obj = gson.fromJson(sb.toString(), type);

        } catch (FileNotFoundException e) {
            // we do nothing, the file was just never created
        } catch (IOException e) {
            // On any other read error the stack trace is printed and load returns whatever obj
            // holds, which is null if parsing was not reached.
            e.printStackTrace();
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }


        return obj;
    }

    public void save(Object obj) {
        Gson gson = new Gson();
        String jsonString = gson.toJson(obj);

        if (TextUtils.isEmpty(jsonString)) return;

        AppLog.info("JSONSerializer", "saving data: " + jsonString);

        Writer writer = null;
        try {
            // MODE_PRIVATE truncates any existing file, so each save replaces the previous
            // contents rather than appending.
            FileOutputStream fos = context.openFileOutput(fileName, Context.MODE_PRIVATE);
            writer = new OutputStreamWriter(fos);

            writer.write(jsonString);

        } catch (IOException e) {
            e.printStackTrace();
        } finally {

            // Closing the writer flushes its buffered characters, so the JSON is fully written to
            // the file only here.
            if (writer != null) {
                try {
                    writer.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }

            }
        }

    }
}
