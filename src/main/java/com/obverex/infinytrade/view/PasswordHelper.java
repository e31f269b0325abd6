/*
 * Stores a password encrypted with a 3DES key kept as a serialized object in a file under the
 * app's files directory, and reads it back. The ciphertext is Base64-encoded into
 * SharedPreferences. savePassword and getPassword both find the key file through getKeyFilePath
 * and load it with readKey. The first save generates the key and writes it with saveKey.
 */
package com.obverex.infinytrade.view;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;

/**
 * @description :<br><br> 用于保存密码的帮助类
 */

public class PasswordHelper {

    public static String prefsName = "privateInfo";

    //保存密码到sharedPreferences
    public static void savePassword(Context context, String rawPassword) {
        // getKeyFilePath creates an empty key file on first use. readKey fails on that empty
        // stream and returns null, which is what triggers key generation below.
        String keyFilePath = getKeyFilePath(context, keyFileName);
        SecretKey secretKey = readKey(keyFilePath); //读取存储的key
        if (secretKey == null) { //无key，说明首次保存key
            secretKey = generateKey(); //生成密钥
            saveKey(secretKey, keyFilePath); //存储密钥
        }

        // Base64.DEFAULT may insert line breaks; decryptWithStoredKey decodes with the same flag.
        String password = Base64.encodeToString(encrypt3DES(rawPassword, secretKey), Base64.DEFAULT); //对密码加密
        SharedPreferences.Editor editor = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).edit();
        editor.putString("password", password);
        // commit writes synchronously, so the value is on disk when this method returns.
        editor.commit();

    }

    //获取存储的password
    public static String getPassword(Context context) {
        String password = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE)
                .getString("password", "");
        // An empty stored value comes back as the empty string; a failed decryption comes back as
        // null.
        return decryptWithStoredKey(context, password);
    }

    /**
     * Returns the input unchanged when it is empty or no key can be read, so callers cannot tell
     * plaintext from ciphertext in that case.
     */
    public static String decryptWithStoredKey(Context context, String password) {
        if (!TextUtils.isEmpty(password)) {
            SecretKey storedKey = readKey(getKeyFilePath(context, keyFileName));
            if (storedKey != null) {
                return decrypt3DES(Base64.decode(password.getBytes(), Base64.DEFAULT), storedKey);//对存储的密码用存储的key解密
            }
        }
        return password;
    }

    /*
     *  3DES Code and Decode
     */

    //3DES加密
    public static byte[] encrypt3DES(String rawData, SecretKey key) {
        try {
            // PKCS5 padding rounds output to 8-byte blocks. A 10-byte UTF-8 password becomes 16
            // bytes, which is 24 Base64 characters.
            Cipher cipher = Cipher.getInstance("DESede/ECB/PKCS5Padding"); //DESede代表3DES
            cipher.init(Cipher.ENCRYPT_MODE, key);
            return cipher.doFinal(rawData.getBytes("utf-8")); //加密完成字节数组
        } catch (Exception e) {
            Log.d("PasswordHelp", "encrypt3DES error:" + e.getMessage());
            return null;
        }
    }

    //3DES解密
    public static String decrypt3DES(byte[] encryptedWord, SecretKey key) {
        try {
            Cipher cipher = Cipher.getInstance("DESede/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, key);
            System.out.println(Cipher.DECRYPT_MODE);
            // A wrong key or altered ciphertext normally fails padding checks here and ends in the
            // catch, returning null.
            byte[] clearByte = cipher.doFinal(encryptedWord); //解密后的字节数组
            System.out.println(3);
            return new String(clearByte,"utf-8");
        } catch (Exception e) {
            Log.d("PasswordHelp", "decoder3DES error:" + e.getMessage());
            return null;
        }
    }

    //生成3DES秘钥
    public static SecretKey generateKey() {
        try {
            KeyGenerator keyGen = KeyGenerator.getInstance("DESede");

            // 168 bits is the effective 3DES strength; the encoded key is 24 bytes, the length
            // DESedeKeySpec requires.
            keyGen.init(168);
            // 生成密钥
            byte[] keyBytes = keyGen.generateKey().getEncoded();
            DESedeKeySpec dks = new DESedeKeySpec(keyBytes );// 第二步，生成密钥

            //创建一个密钥工厂，然后用它把DESKeySpec转换成 一个SecretKey对象
            SecretKeyFactory factory = SecretKeyFactory.getInstance("DESede");
            // Passing the raw bytes through the factory yields the key in the factory's provider
            // form, which is what gets serialized.
            return factory.generateSecret(dks);//第三步，生成密钥
        } catch (Exception e) {
            e.printStackTrace();
            Log.d("PasswordHelp", "get3DESKey error:" + e.toString());
            return null;
        }
    }

    /*
     *  File Save and Read
     */

    //保存密钥到文件
    public static final String keyFileName = "encryptionKey";
    /**
     * Returns false on any failure, so a caller can tell whether the key reached disk.
     * savePassword ignores the result and encrypts with the in-memory key anyway.
     */
    public static boolean saveKey(SecretKey secretKey, String path) {
        try {
            FileOutputStream fos = new FileOutputStream(path); //文件输出流

            ObjectOutputStream oos = new ObjectOutputStream(fos);

            oos.writeObject(secretKey);
            oos.flush();
            oos.close();
            return true;
        }catch (Exception e){
            Log.d("PasswordHelp", "saveKey error:" + e.toString());
            return false;
        }
    }

    //读取文件存的key
    public static SecretKey readKey(String path) {
        // Any failure, such as a missing or empty file, a non-key object (ClassCastException) or a
        // null path, is logged and yields null.
        SecretKey secretKey = null;
        FileInputStream fis = null;
        try {
            fis = new FileInputStream(path);
            ObjectInputStream ois = new ObjectInputStream(fis);
            Object readObj = ois.readObject();
            secretKey = (SecretKey) readObj;
            ois.close();
        }catch (Exception e){
            Log.d("PasswordHelp", "readKey error:" + e.toString());
        } finally {
            // Closing the underlying stream in finally covers the paths where the object stream
            // never got closed.
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                    Log.d("PasswordHelp", "readKey close error:" + e.toString());
                }
            }
        }
        return secretKey;
    }
    /**
     * Returns null for an empty name or when the file cannot be created. Otherwise the file always
     * exists on return, possibly empty.
     */
    public static String getKeyFilePath(Context context, String fileName) {
        if (TextUtils.isEmpty(fileName)) {
            return null;
        }

        File fileDir = new File(context.getFilesDir().getAbsolutePath() + "/key"); //密钥文件夹
        Log.d("PasswordHelp","getPath: "+fileDir.getPath());

        if (!fileDir.exists() || !fileDir.isDirectory()) {
            fileDir.mkdirs(); //创建文件夹
        }

        File encryptionKey = new File(fileDir, fileName); //密钥文件
        if (!encryptionKey.exists() || !encryptionKey.isFile()) {
            try {
                encryptionKey.createNewFile();
            } catch (IOException e) {
                Log.d("PasswordHelp", "getPath error:" + e.toString());
                return null;
            }
        }
        return encryptionKey.getPath();
    }

}
