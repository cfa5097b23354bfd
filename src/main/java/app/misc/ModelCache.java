/*
 * Persists Java-serialized objects as encrypted files under the app cache directory, with one
 * directory per hashed session id and tag and one file per key. init must run before any save or
 * read: it fixes the cache root and loads or creates the cipher key and vector, which are kept
 * wrapped by a CipherManager key in a small JSON file. save and saveJson serialize, encrypt and
 * write a file. read and readAs decrypt and deserialize it, and readAs then parses a stored JSON
 * string with Gson. Save, read and delete all take a read-write lock shared by every file in the
 * same directory.
 */
package app.misc;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import org.json.JSONException;
import org.json.JSONObject;

import app.logging2.AppLog;
import app.util2.Codec;
import app.util2.TextUtils2;
import crypto.CipherConfig;
import crypto.CipherManager;
import fileutil.FileUtils2;

public abstract class ModelCache {

    //静态文件路径
    private volatile static String cacheDir;
    //静态锁对象集合
    private final static Map<String, ReadWriteLock> lockMap = new HashMap<>();

    /**
     * Doubles as init's done flag: once it is non-null, init returns at once. writeObjectFile and
     * readObjectFile use it to encrypt and decrypt.
     */
    private volatile static CipherConfig cipher;

    private static Gson gson = new Gson();

    //解析str的json对象
    public static Object readAs(String sessionId, String tag, String keyId, Class clazz) {
        // Only a stored String, as saveJson writes, is parsed. Any other stored type, a missing
        // file or malformed JSON yields null.
        Object o = ModelCache.read(sessionId, tag, keyId);
        if (o instanceof String) {
            try {
                return gson.fromJson((String) o, clazz);
            } catch (JsonSyntaxException e) {
                AppLog.logWarning(e.toString());
                return null;
            }
        }
        return null;
    }

    /**
     * 读
     *
     * @param sessionId SessionId
     * @param tag       业务标识 例：模型标识
     * @param key       业务key
     * @return Object
     */
    public static Object read(String sessionId, String tag, String key) {
        return readObjectFile(resolvePath(sessionId, tag), key);
    }

    /**
     * 删除
     *
     * @param sessionId SessionId
     * @param tag       业务标识 例：模型标识
     * @param key       业务key
     */
    public static void delete(String sessionId, String tag, String key) {
        String path = resolvePath(sessionId, tag);
        // The map is read and filled while holding its monitor, so every thread gets the same
        // lock for one path.
        ReadWriteLock readWriteLock;
        synchronized (lockMap) {
            readWriteLock = lockMap.get(path);
            if (readWriteLock == null) {
                readWriteLock = new ReentrantReadWriteLock();
                lockMap.put(path, readWriteLock);
            }
        }
        // The write lock waits for current readers and writers of the directory and keeps new ones
        // out while the file is removed.
        readWriteLock.writeLock().lock();
        File file = new File(path, key);
        FileUtils2.deleteRecursively(file);
        readWriteLock.writeLock().unlock();
    }

    /**
     * 保存
     *
     * @param sessionId SessionId
     * @param tag       业务标识 例：模型标识
     * @param value     业务对象
     * @param key       业务key
     */
    public static void save(String sessionId, Object value, String tag, String key) {
        // The value comes before tag and key here, unlike read and delete. A null value is dropped
        // without any error.
        writeObjectFile(value, resolvePath(sessionId, tag), key);
    }

    //保存 json字符
    public static void saveJson(String sessionId, Object value, String tag, String key) {
        // Storing JSON text makes the cached object a plain String, which readAs later parses back
        // into whatever class it is given.
        String json = gson.toJson(value);
        save(sessionId, json, tag, key);
    }

    //本地路径路径 拼接
    private static String resolvePath(String sessionId, String tag) {
        // Example: root R, session s and tag t give R/<md5 hex of s>/t, and the key then names the
        // file inside it. Hashing turns any session id into a fixed-form directory name.
        return cacheDir + File.separator + Codec.md5Hex(sessionId) + File.separator + tag;
    }

    //初始化 确定 静态文件路径 和 静态加密器
    public static void init(Context context) {
        // Double-checked on cipher: the outer test avoids the lock after the first run, and the
        // inner one stops a thread that waited on the lock from repeating the setup.
        if (cipher == null) {
            synchronized (ModelCache.class) {
                if (cipher != null) {
                    return;
                }
                // The key file sits under this root at iac_model/iac_model and does not depend on
                // the session, so one key pair covers all sessions.
                cacheDir = context.getCacheDir().getAbsolutePath() + File.separator + "iac_model_cache";
                File file = new File(cacheDir);
                if (!file.exists()) {
                    file.mkdirs();
                }
                CipherManager manager = CipherManager.getInstance();
                // There are three paths: the wrapping key exists and the stored pair unwraps; it
                // exists but the pair is missing or unusable; or no wrapping key exists yet.
                if (manager.hasKey("iac_model_file_key")) {
                    JSONObject json = readJsonFile();
                    String aesKey = null;
                    String vector = null;
                    if (json != null) {
                        aesKey = manager.decrypt(json.optString("IAC_TPSERIALIZEUTILS_AES_KEY", ""),
                                "iac_model_file_key");
                        vector = manager.decrypt(json.optString("IAC_TPSERIALIZEUTILS_AES_VECTOR", ""),
                                "iac_model_file_key");
                    }
                    // Without a usable pair, files written under the earlier key cannot be
                    // decrypted, so the whole root is deleted. writeJsonFile's mkdirs recreates
                    // the needed directories afterwards.
                    if (TextUtils2.isEmpty(aesKey) || TextUtils2.isEmpty(vector)) {
                        //json解析失败
                        FileUtils2.deleteRecursively(file);

                        cipher = new CipherConfig();
                        writeJsonFile(manager.encrypt(cipher.getKey(), "iac_model_file_key"),
                                manager.encrypt(cipher.getVector(), "iac_model_file_key"));
                    } else {
                        cipher = new CipherConfig(aesKey, vector);
                    }
                } else {
                    // The wrapping key must exist before encrypt can use it. The new pair then
                    // overwrites any key file already there.
                    manager.generateKey(context, "iac_model_file_key");
                    cipher = new CipherConfig();
                    writeJsonFile(manager.encrypt(cipher.getKey(), "iac_model_file_key"),
                            manager.encrypt(cipher.getVector(), "iac_model_file_key"));
                }
            }
        }
    }

    //文件读取加密器
    private static JSONObject readJsonFile() {
        File file = new File(cacheDir + File.separator + "iac_model" + File.separator + "iac_model");

        FileReader fileReader = null;
        BufferedReader bufferedReader = null;
        JSONObject jsonObject = null;
        try {
            fileReader = new FileReader(file);
            bufferedReader = new BufferedReader(fileReader);

            StringBuilder sbTxt = new StringBuilder();
            String strReadLine;
            while ((strReadLine = bufferedReader.readLine()) != null) {
                sbTxt.append(strReadLine);
            }
            // Lines are joined without separators, which JSON tolerates. A missing file or bad
            // JSON is logged and null is returned, which init treats as having no pair.
            jsonObject = new JSONObject(sbTxt.toString());
        } catch (IOException | JSONException e) {
            AppLog.logWarning(e.toString());
        } finally {
            try {
                if (bufferedReader != null) {
                    bufferedReader.close();
                }
                if (fileReader != null) {
                    fileReader.close();
                }
            } catch (IOException e1) {
                AppLog.logWarning(e1.toString());
            }
        }
        return jsonObject;
    }

    //加密器写入文件
    private static void writeJsonFile(String aesKey, String vector) {
        File file = new File(cacheDir + File.separator + "iac_model");
        if (!file.exists()) {
            file.mkdirs();
        }
        file = new File(file, "iac_model");

        FileWriter fileWriter = null;
        BufferedWriter bufferedWriter = null;
        try {
            // Both values arrive already wrapped by the caller. Failures are only logged, and init
            // has set cipher before calling here, so the in-memory cipher stays in use even if
            // nothing was written.
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("IAC_TPSERIALIZEUTILS_AES_KEY", aesKey);
            jsonObject.put("IAC_TPSERIALIZEUTILS_AES_VECTOR", vector);

            fileWriter = new FileWriter(file);
            bufferedWriter = new BufferedWriter(fileWriter);
            bufferedWriter.write(jsonObject.toString());
            bufferedWriter.flush();
        } catch (IOException | JSONException e) {
            AppLog.logWarning(e.toString());
        } finally {
            try {
                if (bufferedWriter != null) {
                    bufferedWriter.close();
                }
                if (fileWriter != null) {
                    fileWriter.close();
                }
            } catch (IOException e1) {
                AppLog.logWarning(e1.toString());
            }
        }
    }

    //保存文件
    private static void writeObjectFile(Object object, String path, String fileName) {
        if (object == null || TextUtils2.isEmpty(path) || TextUtils2.isEmpty(fileName)) {
            return;
        }

        File parentFile = new File(path);
        if (!parentFile.exists()) {
            parentFile.mkdirs();
        }
        String filePath = path + File.separator + fileName;

        ReadWriteLock readWriteLock;
        // Looked up by directory rather than by file, so writes to different keys of one tag still
        // run one at a time.
        synchronized (lockMap) {
            readWriteLock = lockMap.get(path);
            if (readWriteLock == null) {
                readWriteLock = new ReentrantReadWriteLock();
                lockMap.put(path, readWriteLock);
            }
        }
        readWriteLock.writeLock().lock();

        FileOutputStream fileOutputStream = null;
        ObjectOutputStream objectOutputStream = null;
        try {
            fileOutputStream = new FileOutputStream(new File(filePath));

            // The object is serialized into memory first because the cipher takes the whole byte
            // array at once rather than a stream.
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            objectOutputStream = new ObjectOutputStream(baos);

            objectOutputStream.writeObject(object);
            objectOutputStream.flush();
            objectOutputStream.close();

            byte[] bytes = baos.toByteArray();
            byte[] encrypt = cipher.encrypt(bytes);
            fileOutputStream.write(encrypt);
            fileOutputStream.flush();
            fileOutputStream.close();
        } catch (Exception e) {
            AppLog.logWarning(e.toString());
        } finally {
            if (objectOutputStream != null) {
                try {
                    objectOutputStream.close();
                } catch (IOException e1) {
                    AppLog.logWarning(e1.toString());
                }
            }
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (IOException e) {
                    AppLog.logWarning(e.toString());
                }
            }
            readWriteLock.writeLock().unlock();
        }
    }

    //读文件
    private static Object readObjectFile(String path, String fileName) {
        if (TextUtils2.isEmpty(path) || TextUtils2.isEmpty(fileName)) {
            return null;
        }

        String filePath = path + File.separator + fileName;

        File file = new File(filePath);
        // An absent path, a directory or a zero-length file returns null before any lock is
        // touched.
        if (!file.exists() || !file.isFile() || file.length() == 0) {
            return null;
        }

        ReadWriteLock readWriteLock;
        synchronized (lockMap) {
            readWriteLock = lockMap.get(path);
            if (readWriteLock == null) {
                readWriteLock = new ReentrantReadWriteLock();
                lockMap.put(path, readWriteLock);
            }
        }
        // With the read lock, several reads of one directory run together, but each waits for a
        // writer to finish.
        readWriteLock.readLock().lock();

        FileInputStream fileInputStream = null;
        ObjectInputStream objectInputStream = null;
        Object object = null;
        try {
            fileInputStream = new FileInputStream(file);

            // The buffer is sized from the file length because decrypt needs the complete
            // ciphertext in one array.
            byte[] bytes = new byte[(int) file.length()];
            fileInputStream.read(bytes);

            byte[] decrypt = cipher.decrypt(bytes);

            ByteArrayInputStream bais = new ByteArrayInputStream(decrypt);
            objectInputStream = new ObjectInputStream(new BufferedInputStream(bais));

            // On any failure object stays null, which is then what read returns.
            object = objectInputStream.readObject();

            objectInputStream.close();
        } catch (Exception e) {
            AppLog.logWarning(e.toString());
        } finally {
            if (fileInputStream != null) {
                try {
                    fileInputStream.close();
                } catch (IOException e) {
                    AppLog.logWarning(e.toString());
                }
            }
            if (objectInputStream != null) {
                try {
                    objectInputStream.close();
                } catch (IOException e) {
                    AppLog.logWarning(e.toString());
                }
            }
            readWriteLock.readLock().unlock();
        }
        return object;
    }
}
